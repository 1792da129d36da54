/*
 * Hosts a single fragment in R.id.activity_mainframe, picked from the intent extras on first
 * creation. By default it is a SingleCanvasFragment for roomId, canvasId and msgId. When
 * redirectCommentView is true it is a CanvasCommentFragment instead, and commentEnabled comes from
 * the stored room for the current event. On recreation the fragment manager brings the fragment
 * back, and only level is read from the saved state.
 */
package com.wellatia.main.v7_mvp.canvas.single_canvas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.v7_mvp.canvas.comment.CanvasCommentFragment;

public class SingleCanvasActivity extends BaseActivity2 {

    /**
     * Written to the saved state and read back on recreation; no other line in this class assigns
     * it.
     */
    int level;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("level", level);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_custom);
        ButterKnife.bind(this);

        // A fragment is added only on first creation, because after a configuration change the
        // FragmentManager restores the fragment it already holds; adding again here would stack a
        // second copy.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Absent extras fall back to getInt's default of 0.
                int roomId = bundle.getInt("roomId");
                int canvasId = bundle.getInt("canvasId");
                int msgId = bundle.getInt("msgId");

                boolean redirectCommentView = bundle.getBoolean("redirectCommentView", false);

                // The canvas fragment is built first and is the default; it is replaced only when
                // a redirect to comments is asked for.
                Fragment fragment = SingleCanvasFragment.newInstanceWithArgs(roomId, canvasId, msgId);
                if (redirectCommentView) {
                    // The room lookup matches both roomId and the current event id;
                    // limit(1).unique() yields at most one row, or null when none matches.
                    RoomEntity room =  AppDatabase.daoSession.getCDRoomDao().queryBuilder().where(CDRoomDao.Properties.RoomId.eq(roomId), CDRoomDao.Properties.EventId.eq(AppConstants.currentEventId))
                            .limit(1).unique();

                    Bundle args = new Bundle();
                    args.putInt("canvasId", canvasId);
                    args.putInt("roomId", roomId);
                    // Comments count as enabled only when the room is stored and disableComment is exactly 0.
                    args.putBoolean("commentEnabled", room != null && room.getDisableComment() == 0);

                    // The comment fragment gets the same three argument keys that
                    // SingleCanvasFragment.onCommentClicked passes it.
                    fragment = CanvasCommentFragment.newInstance();
                    fragment.setArguments(args);
                }

                // The transaction is added without a back stack entry, so the hosted fragment is
                // the bottom of this activity's stack.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.activity_mainframe, fragment)
                        .commit();
            }
        } else {
            level = savedInstanceState.getInt("level");
        }
    }
}
