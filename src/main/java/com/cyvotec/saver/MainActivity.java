/*
 * Builds the launcher's six menu cards from drawable, string and colour resources and shows them
 * in a two-column grid. The list order fixes each card's id, 1 to 6, which is passed with the
 * cards to subLayoutClass, the adapter that draws and handles them.
 */
package com.cyvotec.saver;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The launcher: a grid of six cards, one for each app whose media can be saved.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The ids follow subLayoutClass's switch: 1 whatsappapi ... 6 businesswhatsappapi.
        ArrayList<subLayoutMap> data = new ArrayList<subLayoutMap>();
        data.add(card(R.drawable.ic_whatsapp, R.string.mn_whatsappapi, R.color.whatsapp, 1));
        data.add(card(R.drawable.ic_face, R.string.mn_faceapi, R.color.face, 2));
        data.add(card(R.drawable.ic_insta, R.string.mn_instaapi, R.color.insta, 3));
        data.add(card(R.drawable.ic_pinterest, R.string.mn_pinterest, R.color.pinterest, 4));
        data.add(card(R.drawable.ic_tweet, R.string.mn_tweetapi, R.color.tweet, 5));
        data.add(card(R.drawable.ic_businesswhatsapp, R.string.mn_businesswhatsappapi, R.color.businesswhatsapp, 6));

        // This id resolves only after setContentView has inflated the layout; looked up earlier it
        // would give null and setLayoutManager would throw.
        RecyclerView mRecyclerView = findViewById(R.id.menu_recycler_view);
        // Two columns put the six cards into three rows of two.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(new subLayoutClass(this, data));
    }

    /**
     * Turns the three resource ids into a drawable, a text and a colour int for this activity's
     * context; the last argument passes through unchanged as the card's id.
     */
    private subLayoutMap card(int icon, int title, int color, int id) {
        return new subLayoutMap(ContextCompat.getDrawable(this, icon), getString(title), ContextCompat.getColor(this, color), id);
    }
}
