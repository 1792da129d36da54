/*
 * Hosts one room screen in portrait. It reads the room's type, id, name and parent id from the
 * launching intent and adds either a discussion room fragment or a canvas list fragment to the
 * main frame. The fragment is added only on a first creation; after recreation only the saved
 * level is read back.
 */
package com.wellatia.main.v7_mvp.discussion.room;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.v7_mvp.canvas.v7CanvasListFragment;

public class RoomActivity extends BaseActivity2 {
  private int roomId;
  private String roomType;
  private int parentId;
  private String roomName;
  /**
   * Written to and read from the saved state under "level"; nothing else in this class changes it.
   */
  private int savedLevel;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("level", savedLevel);
  }

  @Override
  protected void init(Bundle savedInstanceState) {
    AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);

    // disable screen rotation (force portrait)
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    setContentView(R.layout.activity_main_new);

    Bundle extras = getIntent().getExtras();
    // Without extras the fields keep their defaults: roomType stays null and the ids stay 0.
    if (extras != null) {

      roomType = extras.getString("roomType", "");
      roomId = extras.getInt("roomid", 0);
      roomName = extras.getString("name", "");

      parentId = extras.getInt("parentid", 0);
    }

    // The fragment manager restores added fragments after recreation, so adding only when there is
    // no saved state avoids a second copy.
    if (savedInstanceState == null) {
      Fragment frag;
      // equalsIgnoreCase with a null roomType is false, so a launch without extras takes the
      // canvas branch.
      if (ModuleRouter.roomTypeMessage.equalsIgnoreCase(roomType)) {

        // A nonzero parent id picks the three-argument factory; 0 is also the value when the extra
        // is missing.
        if (parentId != 0) {
          frag = DiscussionRoomFragment.newInstance(roomId, roomName, parentId);
        } else {
          frag = DiscussionRoomFragment.newInstance(roomId, roomName);
        }

      }
      else
      {
        frag = new v7CanvasListFragment();
        // The canvas fragment receives the whole extras bundle, which is null when the intent had
        // none.
        frag.setArguments(extras);
      }

      getSupportFragmentManager().beginTransaction().add(R.id.activity_mainframe, frag).commit();
    } else {
      savedLevel = savedInstanceState.getInt("level");
    }
  }


}
