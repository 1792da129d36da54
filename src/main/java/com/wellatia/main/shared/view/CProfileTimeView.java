/*
 * A tappable row showing a user's avatar, name, position and company, and a time text. bindProfile
 * fills the views and falls back to Guest or Anonymous when no user is given. bindProfileById
 * first loads the user by id and then calls bindProfile. The anonymous flag must be set before
 * binding to affect the fallback name. A click opens the attendee profile screen for the bound
 * user unless tapping has been turned off.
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

public class CProfileTimeView extends ConstraintLayout {
    public CProfileTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CProfileTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @BindView(R.id.profile_time_pic)
    ProfileImageView ivPic;

    @BindView(R.id.profile_time_name)
    MpTextView tvName;

    @BindView(R.id.profile_time_details)
    MpTextView tvDetails;

    @BindView(R.id.profile_time_time)
    MpTextView tvTime;

    @BindView(R.id.profile_time_view)
    ConstraintLayout root;


    Context context;
    /**
     * Last bound user, or null; the click handler uses it to decide whether a profile can be
     * opened.
     */
    User profile;

    public void init(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.component_profile_time_view, this, true);
        ButterKnife.bind(this, v);

        this.context = context;

        ThemeHelper helper = ServiceLocator.getThemeHelper();
        helper.applyPrimaryText(tvName);
        helper.applySecondaryText(tvDetails);
        helper.applyTertiaryText(tvTime);
    }

    boolean anonymous;

    public void setProfileAsAnonymous(boolean anonymous) {
        this.anonymous = anonymous;
    }

    public void bindProfileById(int id, String timestampText) {
        User p = UserUtils.getUserById(id);
        bindProfile(p, timestampText);
    }

    public void bindProfile(User profile, String timestampText) {

        if (profile != null) {
            this.profile = profile;
            String name = profile.getFullName();
            // Adds a comma only when both position and company are non-empty: Lead and Studio give
            // "Lead, Studio", while an empty position gives just "Studio". A null position or
            // company would throw here.
            String details =
                    profile.getPosition() + (profile.getPosition().isEmpty() || profile.getCompany().isEmpty() ? "" : ", ")
                            + profile.getCompany();


            // Guest is shown only in the name view; the avatar below still receives the empty
            // name.
            tvName.setText(name.isEmpty() ? "Guest":name );
            tvDetails.setVisibility(details.isEmpty() ? View.GONE:View.VISIBLE);
            tvDetails.setText(details);

            ivPic.setProfile(profile.getId());
            ServiceLocator.getAvatarLoader().loadAvatar(name, profile.getPhotoUrl(), ivPic, 2);

        } else {
            this.profile = null;

            tvDetails.setVisibility(View.GONE);
            tvName.setText(anonymous ? "Anonymous" : "Guest");

            // The avatar gets an empty photo URL and the same placeholder name as the title.
            ServiceLocator.getAvatarLoader().loadAvatar(anonymous ? "Anonymous" : "Guest", "", ivPic, 2);
        }

        tvTime.setText(timestampText);
    }

    /**
     * Checked again in the click handler, so a click that reaches it while this is false does
     * nothing.
     */
    boolean tappable = true;
    public void setTappable(boolean enabled) {
        tappable = enabled;
        root.setClickable(enabled);
        root.setFocusable(enabled);
    }

    @OnClick
    void onProfileClicked() {

        if (tappable) {
            try {
                if (profile != null) {
                    Intent intent = new Intent(context, AttendeeProfileActivity.class);
                    // The profile screen gets a V7Profile built from userId, not from the id
                    // passed to setProfile above. A null userId throws here and is caught below.
                    intent.putExtra("V7Profile", new V7Profile(profile.getUserId().intValue()));
                    context.startActivity(intent);
                } else {
                    AppUtils.showToast("User cannot be viewed.");
                }
            } catch (Exception err) {
                // Any failure while opening the screen is swallowed; it is logged only when
                // Crashlytics is enabled in AppConfig.
                if (AppConfig.crashlyticsEnabled) {
                    Crashlytics.logException(err);
                }
            }
        }
    }
}
