package com.wellatia.main.base;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the stand-alone screens. Offers runtime permission requests.
 */
public class BaseActivity extends AppCompatActivity {

    private PermissionRequester permissionRequester;

    /**
     * Calls listener.onGranted() once the permission is held, or onDenied() when the user refuses.
     */
    public void requestPermission(PermissionRequester.PermissionListener listener, String permission) {
        if (permissionRequester == null) {
            permissionRequester = new PermissionRequester(this);
        }
        permissionRequester.request(listener, permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (permissionRequester == null || !permissionRequester.onResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
