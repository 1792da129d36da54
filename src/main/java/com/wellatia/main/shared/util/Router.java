package com.wellatia.main.shared.util;

import android.content.Intent;

import androidx.fragment.app.Fragment;

/**
 * Opens the photo picker for a screen. The picked photo comes back to the fragment's
 * onActivityResult with request code 6001 and, under "croppedImageUri", the file Uri of the photo
 * cropped to the photo wall's 1.8:1 frame.
 */
public class Router {
    private static final int REQUEST_PHOTO = 6001;

    public static void openImagePicker(Fragment fragment) {
        if (fragment.getContext() != null) {
            fragment.startActivityForResult(new Intent(fragment.getContext(), PhotoPickActivity.class), REQUEST_PHOTO);
        }
    }

    /**
     * Picks a photo again, in place of the one being posted.
     */
    public static void openPhotoCropper(Fragment fragment) {
        openImagePicker(fragment);
    }
}
