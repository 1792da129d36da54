/*
 * Stand-in for the PhotoView library's listener (com.github.chrisbanes:PhotoView is not served by
 * a registry). Own code with only what the project uses.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Called when the user taps the image view outside the shown photo.
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
