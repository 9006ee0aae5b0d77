package Utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

/**
 * Runs a task once its permissions are held, or asks for them; the answer reaches the activity's
 * onRequestPermissionsResult under the request code given here.
 */
public class Permission {
    private String[] permissions;
    private Runnable run;
    private int requestCode;

    public Permission(String[] permissions, Runnable run, int requestCode) {
        this.permissions = permissions;
        this.run = run;
        this.requestCode = requestCode;
    }

    public void check(Activity activity) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        run.run();
    }

    /**
     * Tells the user that the screen needs the permission and closes it.
     */
    public void notgrantedPermission(Activity activity) {
        Toast.makeText(activity, "Storage permission is needed to show and save files.", Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
