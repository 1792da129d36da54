package com.wellatia.main.v7_mvp.attendee.profile;

import android.os.Bundle;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;

/**
 * ゲストのプロフィールを表示するActivity。
 */
public class AttendeeProfileActivity extends BaseActivity2 {

  /**
   * Written to the saved state and read back under the key "level".
   */
  private int level;

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt("level", level);
  }

  @Override
  protected void init(Bundle savedInstanceState) {

    setRequestedOrientation(1);//Always portrait

    setContentView(R.layout.activity_main_new);

    // On a fresh start the fragment is built from the intent extra. After recreation the fragment
    // manager restores the earlier fragment, so adding it again would stack a second copy.
    if (savedInstanceState == null) {
      AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);

      // Get profile from parcelable.
      V7Profile profile = getIntent().getParcelableExtra("V7Profile");

      // Outcoming fragment
      AttendeeProfileFragment fragment = AttendeeProfileFragment.newInstanceWithProfile(profile, true);

      // The fragment is built with isFromChat true, so its openChatRoom calls popBackStack() on this
      // activity's fragment manager before opening the room.
      getSupportFragmentManager().beginTransaction()
          .add(R.id.activity_mainframe, fragment)
          .commit();
    } else {
      // restore configuration changed data
      level = savedInstanceState.getInt("level");
    }

    // The title is set on both paths, because the saved state does not hold it.
    setTitle(ModuleRouter.getModuleTitleByKey("ipad_module_attendee"));
  }
}
