/*
 * Shows one image full screen in a zoomable PhotoView. onCreate resolves a URL from the launching
 * intent, either by looking up a canvas record by its "id" extra or by taking the "link" string.
 * showImage then checks the URL and either loads it or closes the screen with a message. The close
 * button and a tap outside the photo both finish the activity.
 */
package com.wellatia.main.v7_mvp.canvas;

import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.config.LogCategory;
import com.wellatia.main.greendao.CDCanvasDao;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;

import java.util.List;

public class FullScreenImageActivity extends BaseActivity {

    @BindView(R.id.parent_layout)
    RelativeLayout root;
    @BindView(R.id.canvas_image)
    PhotoView image;

    /**
     * ButterKnife.bind must run after setContentView, so the views exist before showImage uses
     * image.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canvas_view);
        ButterKnife.bind(this);

        showImage(resolveUrl());

        AppUtils.logScreen(getClass().getSimpleName(), LogCategory.TRANSACTION);
    }

    @OnClick(R.id.imgClose)
    public void onDismiss() {
        finish();
    }

    /**
     * An "id" extra wins over "link"; with neither, the result is the empty string.
     */
    private String resolveUrl() {
        String url = "";
        if (getIntent().hasExtra("id")) {
            // A missing id would read as 0, but hasExtra has already been checked.
            int contentId = getIntent().getIntExtra("id", 0);
            // Takes the url of the first result for this id and the current event. With no
            // result the url stays empty and showImage rejects it.
            List<MeetingRecord> found = AppDatabase.DaoHolder.getCDCanvasDao().queryBuilder().where(CDCanvasDao.Properties.Id.eq(contentId), CDCanvasDao.Properties.EventId.eq(AppConstants.currentEventId))
                    .orderDesc(CDCanvasDao.Properties.CreatedOn).limit(1).list();
            // found holds at most one record, the newest by createdOn when several rows match.
            if (!found.isEmpty()) {
                url = found.get(0).getUrl();
            }
        } else if (getIntent().hasExtra("link")) {
            url = getIntent().getStringExtra("link");
        }
        return url;
    }

    private void showImage(String link) {

        // Null, empty or malformed links show "Invalid URL" and finish, and return keeps the load
        // from running on a finishing activity.
        if (!isValidUrl(link)) {
            AppUtils.showMessage("Invalid URL");
            finish();
            return;
        }

        RequestOptions imageOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_eventbanner)
                .error(R.drawable.image_eventbanner)
                .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imageOptions.disallowHardwareConfig();
        }

        ImageLoader.loadImage(this, link, image);

        // Taps outside the photo's drawn area close the screen, as the close button does.
        image.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView view) {
                finish();
            }
        });
    }

    /**
     * Returns true only when the whole string matches Android's WEB_URL pattern, not just part of
     * it.
     */
    private boolean isValidUrl(String link) {

        if (link == null || link.isEmpty()) {
            return false;
        }

        return Patterns.WEB_URL.matcher(link).matches();
    }
}
