package com.wellatia.main.shared.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.greendao.ContentEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Files of the event's contents: their web address, their local copy under
 * AppConstants.contentDirectory, downloads to AppConstants.DOWNLOAD_DIR and files to share.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The web address of a content's file; a path without a host is on the event's server.
     */
    public static String getContentUrl(ContentEntity content) {
        if (content == null || TextUtils.isEmpty(content.getFilePath())) {
            return "";
        }
        String path = content.getFilePath().trim();
        if (path.contains("://")) {
            return path;
        }
        String base = ApiEndpoints.baseUrl.endsWith("/") ? ApiEndpoints.baseUrl : ApiEndpoints.baseUrl + "/";
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * Where the local copy of a content's file is kept, or "" when it has no file.
     */
    public static String getStoragePath(ContentEntity content) {
        if (content == null || TextUtils.isEmpty(content.getFilePath())) {
            return "";
        }
        return new File(AppConstants.contentDirectory, fileName(content.getFilePath())).getAbsolutePath();
    }

    private static String fileName(String path) {
        String name = path.trim();
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /**
     * Whether the file is of the given type; a PDF must also start with the PDF signature.
     */
    public static boolean isPdf(String path, String mimeType) {
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName()).toLowerCase(Locale.ROOT);
        String fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (!"application/pdf".equals(mimeType)) {
            return mimeType != null && mimeType.equals(fileType);
        }
        byte[] signature = new byte[5];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(signature) == 5 && "%PDF-".equals(new String(signature, "US-ASCII"));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Downloads the address to fileName in AppConstants.DOWNLOAD_DIR, in the background.
     */
    public static void downloadFile(Context context, final String url, final String fileName) {
        downloadFile(url, new File(AppConstants.DOWNLOAD_DIR, fileName), null);
    }

    /**
     * Downloads the address to the target file, in the background; done, when given, runs there
     * once the file is stored.
     */
    public static void downloadFile(final String url, final File target, final Runnable done) {
        AppUtils.runInBackground(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    Log.w(TAG, "download failed: " + response.code() + " " + url);
                    return;
                }
                File dir = target.getParentFile();
                if (dir != null && !dir.exists() && !dir.mkdirs()) {
                    Log.w(TAG, "cannot create " + dir);
                    return;
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
                if (done != null) {
                    done.run();
                }
            } catch (IOException e) {
                Log.w(TAG, "download failed: " + url, e);
                if (target.exists() && !target.delete()) {
                    Log.w(TAG, "cannot remove " + target);
                }
            }
        });
    }

    /**
     * A new empty file in the app's cache folder "shared", e.g. for an image to share; null when
     * it cannot be made.
     */
    public static File createFile(String prefix, String suffix) {
        Context context = AppConstants.appContext;
        if (context == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "shared");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try {
            return File.createTempFile(prefix, suffix, dir);
        } catch (IOException e) {
            Log.w(TAG, "cannot create a file in " + dir, e);
            return null;
        }
    }

    /**
     * Removes the local copy of a file (given by its path or address), so it is fetched again.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.isAbsolute() || !file.exists()) {
            file = new File(AppConstants.contentDirectory, fileName(path));
        }
        if (file.isFile() && !file.delete()) {
            Log.w(TAG, "cannot remove " + file);
        }
    }
}
