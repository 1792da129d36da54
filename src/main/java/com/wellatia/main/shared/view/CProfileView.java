/*
 * Shows a user's picture, name and a company/position line, and opens the attendee profile screen
 * when any of those parts is tapped. The constructors inflate the layout into this view and bind
 * the child fields. bindProfile fills them and stores the user that onProfileClicked later reads;
 * bindProfileById looks the user up first. A bind call must therefore come before a tap, since the
 * click handler builds its profile from the stored user.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.icrav2020.wellatia.R;
import com.wellatia.main.AppConfig;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.attendee.profile.AttendeeProfileActivity;

public class CProfileView extends ConstraintLayout {

  //region Variables
  Context context;

  @BindView(R.id.profile_pic) ProfileImageView ivPic;
  @BindView(R.id.profile_name) MpTextView tvName;
  @BindView(R.id.profile_details) MpTextView tvDetails;

  User profile;

  ThemeHelper theme;
  //endregion

  //region Constructors
  public CProfileView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Both constructors call init, so the child views exist before any bind call.
    init(context);
  }

  public CProfileView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
  }
  //endregion

  //region Init
  public void init(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // attachToRoot is true, so the inflated children become children of this view and ButterKnife
    // binds against them.
    View container = inflater.inflate(R.layout.component_profile_view, this, true);
    ButterKnife.bind(this, container);
    this.context = context;
  }
  //endregion

  //region Bind
  public void bindProfile(User profile, int size) {
    theme = ServiceLocator.getThemeHelper();
    theme.applyDetailsTheme(tvDetails);
    theme.applyNameTheme(tvName);

    // A null user gives the guest state: details hidden, the placeholder name, and an image loaded
    // with an empty URL at the caller's size.
    if (profile != null) {
      this.profile = profile;

      String name = profile.getName();
      tvName.setText(name);
      tvDetails.setVisibility(View.VISIBLE);
      // The comma goes in only when company and position are both non-empty: "Clinic" and "Nurse"
      // give "Clinic, Nurse", while "" and "Nurse" give "Nurse". Both getters must return non-null
      // here.
      tvDetails.setText(profile.getCompany() + (!profile.getCompany().isEmpty() && !profile.getPosition().isEmpty() ? ", " : "") + profile.getPosition());
      ivPic.setProfile(profile.getUserId());
      ServiceLocator.getImageLoader().loadProfileImage(name, profile.getPhotoUrl(), ivPic, 2);
    } else {
      this.profile = null;
      tvDetails.setVisibility(View.GONE);
      tvName.setText("Guest");
      ServiceLocator.getImageLoader().loadProfileImage("Guest", "", ivPic, size);
    }
  }

  public void bindProfileById(int id, int size) {
    User profile = UserUtils.getUserById(id);
    bindProfile(profile, size);
  }
  //endregion

  //region OnClick
  @OnClick({R.id.profile_pic, R.id.profile_name, R.id.profile_details})
  void onProfileClicked() {
    // With no bound user, profile is null and getUserId throws. The catch turns that, or any
    // failure to start the activity, into an error message, plus a Crashlytics report in debug
    // builds.
    try {
      Intent i = new Intent(context, AttendeeProfileActivity.class);
      V7Profile p = new V7Profile(profile.getUserId());
      i.putExtra("V7Profile", p);
      context.startActivity(i);
    } catch (Exception e) {
      AppUtils.showError("User cannot be viewed.");
      if (AppConfig.DEBUG) Crashlytics.logException(e);
    }
  }
  //endregion
}
