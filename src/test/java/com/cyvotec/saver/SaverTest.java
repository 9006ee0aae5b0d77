/*
 * Drives the saver's screens under Robolectric as a user would. Each test lays out files in the
 * shadowed external storage, opens a screen, clicks its rows or menu items, and checks the
 * intents, toasts, files and preferences that follow. Before each test, storage is mounted and the
 * write permission granted, so screens go straight to their listing unless a test takes the
 * permission back. The helpers make folders, open screens, find rows and read the next started
 * intent.
 */
package com.cyvotec.saver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import Utils.allinone;

/** The app's features, each run from the app's own screens under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SaverTest {
    /**
     * Folder, relative to external storage, that the whatsappapi screen lists; the business test
     * uses its own folder instead.
     */
    private static final String STATUSES = "/WhatsApp/Media/.Statuses";
    private Application app;

    @Before
    public void mountedAndGranted() {
        // Runs before every test, so each screen starts with storage mounted and the permission
        // held.
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Makes the folder under external storage; each file is newer than the one before. */
    private File folder(String path, String... names) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), path);
        dir.mkdirs();
        for (int i = 0; i < names.length; i++) {
            File file = new File(dir, names[i]);
            FileOutputStream out = new FileOutputStream(file);
            out.write(names[i].getBytes());
            out.close();
            // Timestamps are one million ms apart in the order given: "old", "mid", "new" get
            // 1000000, 2000000 and 3000000, so a newest-first listing shows them reversed.
            file.setLastModified(1000000L * (i + 1));
        }
        return dir;
    }

    private <T extends Activity> T screen(Class<T> type) {
        // setup() runs create, start and resume, so by the time it returns the screen has listed
        // its folder and laid out its rows.
        return Robolectric.buildActivity(type).setup().get();
    }

    private View row(Activity screen, int id, int position) {
        RecyclerView list = screen.findViewById(id);
        // findViewHolderForAdapterPosition gives null for a row with no laid-out view, so tests
        // ask only for rows that fit the screen size set in @Config.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent started(Activity screen) {
        // Each call takes the next started intent off the queue, so successive calls return
        // successive starts, which the menu loop relies on.
        return shadowOf(screen).getNextStartedActivity();
    }

    private void install(String packageName) {
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity makes getLaunchIntentForPackage return an intent for the
        // package instead of null.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void menuCardsOpenTheirScreens() {
        MainActivity menu = screen(MainActivity.class);
        // Listed in card order, so index i matches the card with id i + 1.
        Class<?>[] screens = {whatsappapi.class, faceapi.class, instaapi.class, pinterest.class, tweetapi.class, businesswhatsappapi.class};
        for (int i = 0; i < screens.length; i++) {
            row(menu, R.id.menu_recycler_view, i).performClick();
            assertEquals(screens[i].getName(), started(menu).getComponent().getClassName());
        }
    }

    @Test
    public void screenListsNewestFirstWithBanner() throws Exception {
        // Given oldest first; the listing must reverse them, and the pdf counts as a row like the
        // media files.
        folder(STATUSES, "old.jpg", "mid.mp4", "new.pdf");
        whatsappapi screen = screen(whatsappapi.class);
        String[] names = new String[3];
        for (int i = 0; i < 3; i++) {
            names[i] = screen.whatsappStatusFiles[i].getName();
        }
        assertEquals(Arrays.asList("new.pdf", "mid.mp4", "old.jpg"), Arrays.asList(names));
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        // The banner goes in as the layout's first child.
        assertTrue(((LinearLayout) screen.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void emptyFolderSaysSo() throws Exception {
        // No names makes an empty but existing folder, so the screen finds nothing to show rather
        // than no folder.
        folder(STATUSES);
        screen(whatsappapi.class);
        assertEquals("No items to display", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionIsAskedThenDeniedOrGranted() {
        // Denied before the screen exists, so its check asks for the permission instead of
        // listing.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        whatsappapi denied = screen(whatsappapi.class);
        assertEquals(123, shadowOf(denied).getLastRequestedPermission().requestCode);
        denied.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_DENIED});
        // Right after the denial the screen is still open; its closing waits on the main looper.
        assertFalse(denied.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Running the looper for 500 ms lets the queued close happen, with a toast shown.
        assertTrue(denied.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());

        whatsappapi granted = screen(whatsappapi.class);
        granted.onRequestPermissionsResult(123, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // On a grant the screen starts a fresh whatsappapi and finishes itself, as the next two
        // checks expect.
        assertTrue(granted.isFinishing());
        assertEquals(whatsappapi.class.getName(), started(granted).getComponent().getClassName());
    }

    @Test
    public void thumbnailsFollowTheType() throws Exception {
        // By timestamp the rows come out as a.mp4, b.GIF, c.mp3, d.pdf, so rows 0 to 3 are video,
        // gif, audio and pdf.
        folder(STATUSES, "d.pdf", "c.mp3", "b.GIF", "a.mp4");
        whatsappapi screen = screen(whatsappapi.class);
        assertEquals(View.VISIBLE, row(screen, R.id.my_recycler_view, 0).findViewById(R.id.iconplayer).getVisibility());
        assertEquals(View.GONE, row(screen, R.id.my_recycler_view, 0).findViewById(R.id.iconplayergif).getVisibility());
        // The GIF badge shows although the extension is upper case.
        assertEquals(View.VISIBLE, row(screen, R.id.my_recycler_view, 1).findViewById(R.id.iconplayergif).getVisibility());
        int[] drawables = {R.drawable.music, R.drawable.pdf};
        for (int i = 0; i < 2; i++) {
            android.widget.ImageView thumbnail = row(screen, R.id.my_recycler_view, 2 + i).findViewById(R.id.thumbnail);
            // The audio row gets the music drawable and the pdf row the pdf drawable, read back by
            // resource id.
            assertEquals(drawables[i], shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        }
        // A recycled video or gif row bound to another file loses its badge.
        RecyclerView list = screen.findViewById(R.id.my_recycler_view);
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Binding rows 0 and 1 to position 3, the pdf, must clear the badges left from their
            // first binding.
            list.getAdapter().bindViewHolder(holder, 3);
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.iconplayer).getVisibility());
            assertEquals(View.GONE, holder.itemView.findViewById(R.id.iconplayergif).getVisibility());
        }
    }

    @Test
    public void saveCopiesIntoTheSaveFolder() throws Exception {
        // folder returns the directory, so the source is the file inside it.
        File source = new File(folder(STATUSES, "s.jpg"), "s.jpg");
        whatsappapi screen = screen(whatsappapi.class);
        row(screen, R.id.my_recycler_view, 0).findViewById(R.id.save).performClick();
        // With no saved preference, the copy lands in "Saver" under external storage.
        File saveFolder = new File(Environment.getExternalStorageDirectory(), "Saver");
        assertEquals("s.jpg", new String(java.nio.file.Files.readAllBytes(new File(saveFolder, "s.jpg").toPath())));
        // A copy, not a move: the status file stays where it was.
        assertTrue(source.exists());
        // The folder used is then kept in the "saver" preferences under "save_dir".
        assertEquals(saveFolder.getPath(), screen.getSharedPreferences("saver", 0).getString("save_dir", null));
        assertEquals("Saved Successful.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveIntoAFolderThatCannotBeMadeFails() throws Exception {
        folder(STATUSES, "s.jpg");
        // commit writes at once, so the screen built next already reads this folder.
        app.getSharedPreferences("saver", 0).edit().putString("save_dir", new File(Environment.getExternalStorageDirectory(), "no/such").getPath()).commit();
        whatsappapi screen = screen(whatsappapi.class);
        row(screen, R.id.my_recycler_view, 0).findViewById(R.id.save).performClick();
        assertEquals("Sorry we can't save file. try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openGifInViewerAndOtherFilesElsewhere() throws Exception {
        // g.GIF is newer, so it is row 0 and v.mp4 row 1.
        File dir = folder(STATUSES, "v.mp4", "g.GIF");
        whatsappapi screen = screen(whatsappapi.class);
        row(screen, R.id.my_recycler_view, 0).findViewById(R.id.card_view).performClick();
        Intent gif = started(screen);
        assertEquals(gifanimate.class.getName(), gif.getComponent().getClassName());
        assertEquals(new File(dir, "g.GIF").getAbsolutePath(), gif.getStringExtra("gif"));
        // The viewer opened from that intent stays open, so the path it got can be loaded.
        assertFalse(Robolectric.buildActivity(gifanimate.class, gif).setup().get().isFinishing());

        row(screen, R.id.my_recycler_view, 1).findViewById(R.id.card_view).performClick();
        Intent view = started(screen);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The type comes from the extension, so mp4 gives "video/mp4".
        assertEquals("video/mp4", view.getType());
        assertEquals(Uri.fromFile(new File(dir, "v.mp4")), view.getData());
    }

    @Test
    public void shareOffersTheFile() throws Exception {
        File dir = folder(STATUSES, "p.png");
        whatsappapi screen = screen(whatsappapi.class);
        // The row's share button has the id "view".
        row(screen, R.id.my_recycler_view, 0).findViewById(R.id.view).performClick();
        Intent chooser = started(screen);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // createChooser wraps the send intent in EXTRA_INTENT, so the test unwraps it.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(dir, "p.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void menuGoOpensTheAppOrSaysItIsMissingAndUpCloses() throws Exception {
        folder(STATUSES);
        whatsappapi screen = screen(whatsappapi.class);
        // Nothing is installed yet, so there is no launch intent and the screen only shows the
        // toast.
        shadowOf(screen).clickMenuItem(R.id.go);
        assertEquals("The app is not installed.", ShadowToast.getTextOfLatestToast());
        install("com.whatsapp");
        shadowOf(screen).clickMenuItem(R.id.go);
        // Once the package has a launcher activity, the launch goes to that package and the screen
        // stays open.
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(screen.isFinishing());
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void businessScreenUsesItsOwnFolderAndApp() throws Exception {
        // The business screen lists this folder, not STATUSES.
        folder("/WhatsApp Business/Media/.Statuses", "w.jpg");
        install("com.whatsapp.w4b");
        businesswhatsappapi screen = screen(businesswhatsappapi.class);
        assertEquals("w.jpg", screen.whatsappStatusFiles[0].getName());
        shadowOf(screen).clickMenuItem(R.id.go);
        assertEquals("com.whatsapp.w4b", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void typesFollowTheExtensionInEitherCase() {
        for (String path : new String[]{"/a/v.mp4", "/a/V.MP4"}) {
            assertTrue(allinone.isVideo(path));
            assertFalse(allinone.isImage(path));
        }
        assertTrue(allinone.isAudio("/a/s.MP3") && allinone.isAudio("/a/s.mp3"));
        assertTrue(allinone.isImage("/a/i.JPG") && allinone.isImage("/a/i.gif"));
        assertTrue(allinone.isPDF("/a/d.PDF") && allinone.isPDF("/a/d.pdf"));
        // For "/a/noextension" lastIndexOf('.') is -1, so the whole path becomes the extension,
        // MimeTypeMap finds no type and every check is false.
        assertFalse(allinone.isVideo("/a/notes.txt") || allinone.isAudio("/a/notes.txt") || allinone.isImage("/a/notes.txt") || allinone.isPDF("/a/noextension"));
    }
}
