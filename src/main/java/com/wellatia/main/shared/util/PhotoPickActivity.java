/*
 * Runs as a short-lived screen with no layout: onCreate launches the system content picker and
 * onActivityResult receives the chosen Uri. crop decodes the image, turns it upright from its EXIF
 * orientation and cuts the largest centred 1.8:1 rectangle. It then shrinks the crop to at most
 * 1600 pixels wide and writes it as a JPEG file. A cancel or any failure ends with
 * RESULT_CANCELED, success returns the file's Uri, and the screen finishes either way.
 */
package com.wellatia.main.shared.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.icrav2020.wellatia.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick a photo from the device, crops its centre to the photo wall's 1.8:1 frame and
 * returns the cropped file's Uri under "croppedImageUri". Used through Router.
 */
public class PhotoPickActivity extends Activity {
    private static final String EXTRA_URI = "croppedImageUri";
    private static final String TAG = "PhotoPickActivity";
    private static final int REQUEST_PICK = 1;
    private static final float RATIO = 1.8f;
    private static final int MAX_WIDTH = 1600;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a first launch opens the picker. After recreation, such as a rotation, the pending
        // result still arrives, and launching again would stack a second picker.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                AppUtils.showToast(R.string.error_message_noapps_operation);
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File cropped = null;
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // crop returns null for every failure, which the next check turns into a cancel.
            cropped = crop(data.getData());
        }
        if (cropped == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_URI, Uri.fromFile(cropped)));
        }
        finish();
    }

    private File crop(Uri source) {
        Bitmap bitmap;
        // The Uri is opened here and again in applyOrientation, because decoding consumes the
        // stream.
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + source, e);
            return null;
        }
        // decodeStream gives null when the data is not a decodable image.
        if (bitmap == null) {
            return null;
        }
        // Orientation is applied before measuring, so the crop is taken from the upright photo.
        bitmap = applyOrientation(source, bitmap);
        int width = bitmap.getWidth();
        // A 4000×3000 photo gives height round(4000 / 1.8) = 2222, which fits, so the crop is
        // 4000×2222 starting 389 pixels down. A 4000×1000 panorama also gives 2222, which is too
        // tall, so height becomes 1000 and width 1800, starting 1100 pixels in.
        int height = Math.round(width / RATIO);
        if (height > bitmap.getHeight()) {
            height = bitmap.getHeight();
            width = Math.round(height * RATIO);
        }
        Bitmap frame = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2,
                width, height);
        if (width > MAX_WIDTH) {
            // A 4000-wide crop becomes 1600×889; narrower crops keep their size.
            frame = Bitmap.createScaledBitmap(frame, MAX_WIDTH, Math.round(MAX_WIDTH / RATIO), true);
        }
        File file = FileUtils.createFile("crop", ".jpg");
        if (file == null) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. The stream is closed before the file is handed back, so a
            // failure while closing also ends in null.
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file;
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
            return null;
        }
    }

    private Bitmap applyOrientation(Uri source, Bitmap bitmap) {
        int orientation;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            if (in == null) {
                return bitmap;
            }
            // A missing or unreadable tag falls back to ORIENTATION_NORMAL, which the default case
            // returns unchanged.
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read orientation of " + source, e);
            return bitmap;
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.postScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                // For the mirrored-and-rotated cases the rotation comes first, then the horizontal
                // flip, because each post call applies after the matrix built so far.
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.postRotate(270);
                matrix.postScale(-1, 1);
                break;
            default:
                return bitmap;
        }
        // Applies the matrix to the whole image with filtering; a 90° or 270° turn swaps width and
        // height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
