/*
 * Opens the launcher under Robolectric at a phone's size, prints the title of each card the grid
 * has laid out, and draws the whole window into target/start.png.
 */
package com.cyvotec.saver;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here: launches the launcher at a phone's size,
 * prints the cards' titles and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView cards = activity.findViewById(R.id.menu_recycler_view);
        // getChildCount counts only the card views attached to the grid, not every item in the
        // adapter.
        for (int i = 0; i < cards.getChildCount(); i++) {
            System.out.println(((TextView) cards.getChildAt(i).findViewById(R.id.title)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The decor view spans 360 by 640 dp, which at xhdpi's two pixels per dp gives a 720 by
        // 1280 pixel bitmap.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels into the bitmap.
        screen.draw(new android.graphics.Canvas(picture));
        // The relative path resolves against the working directory, and the target folder must
        // already exist or this throws.
        FileOutputStream out = new FileOutputStream("target/start.png");
        // PNG is lossless, so the quality of 100 has no effect.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
