/*
 * Hosts the canvas room list fragment on a portrait-locked screen. On a fresh start it builds the
 * fragment from the launch intent and adds it to the main frame. On recreation it only reads
 * savedLevel back, and onSaveInstanceState writes it again under "level", so the value carries
 * across recreations.
 */
package com.wellatia.main.v7_mvp.canvas.canvas_room_list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.TrackingType;
import com.wellatia.main.shared.util.AppUtils;

public class v7CanvasRoomListActivity extends BaseActivity2 {

    int savedLevel;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("level", savedLevel);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        AppUtils.logScreen(this.getClass().getSimpleName(), TrackingType.TRANSACTION);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_custom);

        // Only a fresh start adds the fragment. After recreation the fragment manager restores the
        // existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {

            Bundle extras = getIntent().getExtras();

            v7CanvasRoomListFragment homeFragment;

            if (extras != null) {
                // The roomId extra becomes the fragment's screen id; when the extras lack it,
                // getInt yields 0.
                homeFragment = v7CanvasRoomListFragment.newInstanceWithRoomId(
                        extras.getInt("roomId"));
            } else {
                homeFragment = v7CanvasRoomListFragment.newInstance();
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_mainframe, homeFragment).commit();
        } else {
            savedLevel = savedInstanceState.getInt("level");
        }

    }
}
