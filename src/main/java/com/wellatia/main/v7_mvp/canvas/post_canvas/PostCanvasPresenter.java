/*
 * Uploads a photo with its caption to a room as a multipart request, using the api key and
 * instance id from AppConstants. It then reports the outcome to the view, which may have been
 * detached in the meantime.
 */
package com.wellatia.main.v7_mvp.canvas.post_canvas;

import android.annotation.SuppressLint;
import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.ApiRequest;

import java.io.File;

import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public class PostCanvasPresenter implements PostCanvasContract.Presenter {

    private Context context;
    private PostCanvasContract.View view;

    PostCanvasPresenter(Context context, PostCanvasContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(PostCanvasContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void release() {

    }

    @Override
    @SuppressLint("CheckResult")
    public void postCanvas(File media, String caption, String room_id) {
        try {
            // Describes the file part as field "media" with a JPEG type and a fixed file name,
            // matching the file added below under the same "media" name.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fieldname", "media");
            jsonObject.put("mimetype", "image/jpeg");
            jsonObject.put("filename", "media.jpg");

            ApiRequest.create().setUrl(ApiEndpoints.postCanvas)
                    .addParam("apikey", AppConstants.apiKey)
                    .addParam("instanceid", AppConstants.instanceId)
                    .addParam("message", caption)
                    .addParam("roomid", room_id)
                    .addJsonParam("media", jsonObject)
                    .addFile("media", media)
                    .build()
                    .setOnSuccess(response -> onPosted(response))
                    .setOnError((error, s) -> onPostError(error, s))
                    .execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPosted(Object response) {
        // After detachView the result is dropped, so a fragment destroyed mid-upload is never
        // touched.
        if (view == null) return;
        view.hideLoading();
        view.showSuccess();
    }

    private void onPostError(Exception error, String s) {
        if (view == null) return;
        view.hideLoading();
        // Any failure reported by the request shows the same generic REST error, and the exception
        // is printed.
        view.showError(R.string.error_message_rest);
        error.printStackTrace();
    }
}
