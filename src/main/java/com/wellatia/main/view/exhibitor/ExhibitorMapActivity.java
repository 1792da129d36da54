/*
 * Shows an exhibitor's booth on its floorplan in a dialog-style screen. onCreate resolves the
 * booth from the launching intent, either by booth id or through the booth item that links the
 * exhibitor id to a booth. It then loads the booth and its floorplan for the current event and
 * hands their ids to an ExhibitorMapFragment placed in llContent. Whenever a lookup comes back
 * empty, the activity finishes instead. The close icon acts as the back button, and a zoom level
 * is carried across recreation in the saved state.
 */
package com.wellatia.main.view.exhibitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.config.LogType;
import com.wellatia.main.base.BaseActivity;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDBoothDao;
import com.wellatia.main.greendao.CDBoothItemDao;
import com.wellatia.main.greendao.CDFloorplanDao;
import com.wellatia.main.greendao.Booth;
import com.wellatia.main.greendao.BoothItem;
import com.wellatia.main.greendao.Floorplan;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorMapActivity extends BaseActivity{


    private ThemeHelper themeHelper;
    private int itemId;
    private int boothId;
    private List<Integer> boothIds;
    /**
     * Saved under "level" in onSaveInstanceState and read back in onCreate after a recreation.
     */
    private int zoomLevel = 1; //default


    @BindView(R.id.ivClose)
    ImageView ivClose;

    @BindView(R.id.tvTitle)
    MpTextView tvTitle;

    @BindView(R.id.llBtmOptions)
    LinearLayout llBtmOptions;

    @BindView(R.id.llContent)
    LinearLayout llContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.log(this.getClass().getSimpleName(), LogType.TRANSACTION);
        // The no-title feature has to be requested before the content view is set, so it comes
        // before super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cbase);
        ButterKnife.bind( this);
        themeHelper = ServiceLocator.getThemeHelper();
        themeHelper.applyBackground(tvTitle);
        themeHelper.applyTitleStyle(tvTitle);
        themeHelper.applyContentBackground(llContent);
        themeHelper.applyIconStyle(ivClose);
        showCloseButton();

        llBtmOptions.setVisibility(View.GONE);


        Intent intent = getIntent();
        Bundle args = new Bundle();

        itemId = intent.getIntExtra("id", 0);
        boothId = intent.getIntExtra("boothid", 0);
        // Both extras default to 0, so an intent that carries neither has nothing to show.
        if(itemId == 0 && boothId ==0){
            // finish only schedules the close, so the return after it is what stops the rest of
            // onCreate, here and at each later exit.
            closeActivity();
            return;
        }
        ((ViewGroup)this.findViewById(R.id.llContent)).removeAllViews();

        BoothItem boothItem = AppDatabase.daoSession.getCDBoothItemDao()
                .queryBuilder().where(CDBoothItemDao.Properties.EventId.eq(AppConstants.eventId),
                        CDBoothItemDao.Properties.ItemType.eq("exhibitor"),
                        CDBoothItemDao.Properties.ItemId.eq(itemId)).limit(1).unique();

        if(boothItem!=null){
            // An explicit boothid extra wins; the item's booth id is used only when none was
            // passed. For example, id 42 with no boothid takes the booth linked to exhibitor 42.
            if(boothId==0){
                boothId = boothItem.getBoothId();
            }
        }

        if(boothId == 0) {
            closeActivity();
            return;
        }
        Booth booth = AppDatabase.daoSession.getCDBoothDao().queryBuilder()
                .where(CDBoothDao.Properties.EventId.eq(AppConstants.eventId),
                        CDBoothDao.Properties.BoothId.eq(boothId)).limit(1).unique();

        if (booth == null) { closeActivity(); return; }
        Floorplan floorplan = AppDatabase.daoSession.getCDFloorplanDao().queryBuilder()
                .where(CDFloorplanDao.Properties.EventId.eq(AppConstants.eventId),
                        CDFloorplanDao.Properties.FloorplanId.eq(booth.getFloorplanId())).limit(1).unique();

        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.exhibitor_button_map));

        if(floorplan == null){ closeActivity(); return; }

        args.putInt("floorplanid", floorplan.getFloorplanId());
        args.putInt("boothid", booth.getBoothId());
        args.putIntegerArrayList("boothids", (ArrayList<Integer>) boothIds);

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation; otherwise only the zoom level is restored.
        if(savedInstanceState == null){
            ExhibitorMapFragment mapFragment = ExhibitorMapFragment.newInstance(args);
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.llContent, mapFragment)
                    .commit();
        }else{
            zoomLevel = savedInstanceState.getInt("level");
        }

    }

    private void showCloseButton(){
        ivClose.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void closeMap(){
        // Behaves like the back button, which by default finishes this activity.
        this.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("level", zoomLevel);
    }

    private void closeActivity(){
        finish();
    }

}
