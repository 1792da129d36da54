/*
 * Shows one content item's pages as images in a two-column grid and returns the chosen page
 * through the activity result code. The content id and page count come from intent extras. The
 * entity is looked up by that id and the current AppConstants.eventId, and each page path is the
 * entity's file path with its extension cut off, followed by "-<index>.png". Tapping a page
 * finishes with that page's zero-based index as the result code; pressing back, or failing to find
 * the entity or its file path, finishes with -1.
 */
package com.wellatia.main.shared.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.base.BaseViewerActivity;
import com.wellatia.main.greendao.CDContentDao;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.shared.util.AppUtils;

import java.util.ArrayList;

public class PDFGridView extends BaseViewerActivity implements PDFPreviewAdapter.PageSelectListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private PDFPreviewAdapter adapter;

    Context context;

    @Override
    protected void init(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_pdfgridview);
        ButterKnife.bind(this);
        context = this;

        // Hides the annotation and grid icons in the action bar's custom view, so those actions
        // are not offered from this screen.
        getSupportActionBar().getCustomView().findViewById(R.id.imageAnnotation).setVisibility(View.GONE);
        getSupportActionBar().getCustomView().findViewById(R.id.imageGridview).setVisibility(View.GONE);

        //receive data from intent
        int contentId = getIntent().getIntExtra("contentid", 0);
        // With a missing extra, the page count defaults to 0, giving an empty list and an empty
        // grid.
        int totalpages = getIntent().getIntExtra("totalpages", 0);

        ContentEntity contentEntity = AppDatabase.instance.getCDContentDao().queryBuilder().where(CDContentDao.Properties.ContentId.eq(contentId), CDContentDao.Properties.EventId.eq(AppConstants.eventId)).unique();
        // Either a missing row or a row with no file path ends the screen with result -1 before
        // any path is built.
        if (contentEntity == null || contentEntity.getFilePath() == null) {
            AppUtils.showToast("Unable to Open content");
            setResult(-1);
            finish();
            return;
        }

        // The file path is expected to contain a '.', since lastIndexOf returns -1 otherwise.
        // Example: "/d/report.pdf" becomes "/d/report", and with 2 pages the loop builds
        // "/d/report-0.png" and "/d/report-1.png".
        String strpath = contentEntity.getFilePath().substring(0, contentEntity.getFilePath().lastIndexOf("."));

        ArrayList<String> pagePaths = new ArrayList<>();
        for (int i = 0; i < totalpages; i++) {
            pagePaths.add(strpath + "-" + i + ".png");
        }


        recyclerView.setHasFixedSize(true);
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Passing this activity as the listener means onPageSelected below receives the taps.
        adapter = new PDFPreviewAdapter(context, pagePaths, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        setResult(-1);
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        // The zero-based adapter position is itself the result code, so page 0 returns 0.
        setResult(position);
        finish();
    }

    /**
     * Left empty so these actions from the base viewer do nothing on this screen.
     */
    @Override
    protected void addPdfAnnotation() {
    }

    @Override
    protected void openGridview() {
    }
}
