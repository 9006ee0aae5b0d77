package Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * File helpers of the media screens: the type of a file from its extension, copying it, and
 * handing it or an app to the system.
 */
public class allinone {

    /**
     * MIME type from the extension, upper or lower case; null when the extension is unknown.
     */
    static String mimeType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    static boolean isType(String path, String prefix) {
        String type = mimeType(path);
        return type != null && type.startsWith(prefix);
    }

    public static boolean isVideo(String path) {
        return isType(path, "video/");
    }

    public static boolean isAudio(String path) {
        return isType(path, "audio/");
    }

    public static boolean isImage(String path) {
        return isType(path, "image/");
    }

    public static boolean isPDF(String path) {
        return isType(path, "application/pdf");
    }

    /**
     * Copies src into desFolder under its own name.
     *
     * @param deleteSource whether src is deleted after the copy.
     * @return the new file.
     * @throws IOException when src cannot be read or the copy cannot be written.
     */
    public static File moveFile(File src, File desFolder, boolean deleteSource) throws IOException {
        File des = new File(desFolder, src.getName());
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(des);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (deleteSource) {
            src.delete();
        }
        return des;
    }

    /**
     * Opens the file in a viewer app.
     */
    public static void mPlayer(String path, Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mimeType(path));
        activity.startActivity(intent);
    }

    /**
     * Offers the file to the apps that can share it.
     */
    public static void mediaShare(String path, Activity activity) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(mimeType(path));
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        activity.startActivity(Intent.createChooser(share, "Share"));
    }

    /**
     * Starts the app with this package, or says that it is not installed.
     */
    public static void runApp(String packageName, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            Toast.makeText(context, "The app is not installed.", Toast.LENGTH_SHORT).show();
            return;
        }
        // The context may be the application's, which has no task of its own.
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }
}
