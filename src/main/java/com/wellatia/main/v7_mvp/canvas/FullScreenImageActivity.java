package com.wellatia.main.v7_mvp.canvas;

import android.os.Build;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.f.f_2;
import com.bumptech.glide.load.b.j;
import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.config.LogCategory;
import com.wellatia.main.greendao.CDCanvasDao;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;

public class FullScreenImageActivity extends BaseActivity {

    @BindView(R.id.parent_layout)
    RelativeLayout root;
    @BindView(R.id.canvas_image)
    PhotoView image;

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
     * The id extra wins over link. With neither, the empty string is returned and showImage
     * rejects it.
     */
    private String resolveUrl() {
        String url = "";
        if (getIntent().hasExtra("id")) {
            int contentId = getIntent().getIntExtra("id", 0);
            // Takes the title of the first result for this id and the current event. An empty
            // result throws from get(0), which onCreate does not catch.
            url = AppDatabase.DaoHolder.getCDCanvasDao().f().a(CDCanvasDao.Properties.Id.a(contentId), CDCanvasDao.Properties.EventId.a(AppConstants.currentEventId))
                    .b(CDCanvasDao.Properties.SortKey).c().get(0).getTitle();
        } else if (getIntent().hasExtra("link")) {
            url = getIntent().getStringExtra("link");
        }
        return url;
    }

    private void showImage(String link) {

        // An empty or invalid link shows a message and closes the screen. The return skips the
        // loader and tap setup.
        if (!isValidUrl(link)) {
            AppUtils.showMessage("Invalid URL");
            finish();
            return;
        }

        f_2 imageOptions = new f_2()
                .a(j.a)
                .a(R.drawable.image_eventbanner)
                .b(R.drawable.image_eventbanner)
                .a(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            imageOptions.e();
        }

        ImageLoader.loadImage(this, link, image);

        // Tapping outside the photo closes the screen, like imgClose does.
        image.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
            @Override
            public void onOutsidePhotoTap(ImageView view) {
                finish();
            }
        });
    }

    private boolean isValidUrl(String link) {

        if (link == null || link.isEmpty()) {
            return false;
        }

        // The whole string must match Patterns.WEB_URL, not merely contain a URL.
        return Patterns.WEB_URL.matcher(link).matches();
    }
}
