package com.wellatia.main.base;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for one runtime permission at a time on behalf of an activity and reports the answer to a
 * PermissionListener. The activity passes its onRequestPermissionsResult on to onResult.
 */
public class PermissionRequester {

    public interface PermissionListener {
        void onGranted();

        void onDenied();
    }

    private static final int REQUEST_CODE = 7001;

    private final Activity activity;
    private PermissionListener pending;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * A permission that is already held is reported at once; otherwise the system asks the user.
     */
    public void request(PermissionListener listener, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onGranted();
            return;
        }
        pending = listener;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    /**
     * Returns true when the result answered a request made here.
     */
    public boolean onResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return false;
        }
        PermissionListener listener = pending;
        pending = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listener.onGranted();
        } else {
            listener.onDenied();
        }
        return true;
    }
}
