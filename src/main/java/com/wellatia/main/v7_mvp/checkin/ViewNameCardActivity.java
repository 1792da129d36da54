/*
 * Builds the whole screen in init. It reads the V7InstanceUser from the "profile" extra and closes
 * at once if it is missing, then themes and fills the card views. showText hides optional text
 * fields that are empty, and the card picture appears only when its path is non-empty. The e-mail
 * line starts a mailto intent, and the profile button passes the same object, cast to V7Profile,
 * to AttendeeProfileActivity.
 */
package com.wellatia.main.v7_mvp.checkin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.V7InstanceUser;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.attendee.profile.AttendeeProfileActivity;

/**
 * The business card of a person whose QR code was scanned (extra "profile"): photo, name, job,
 * company, e-mail (a tap writes to them), card picture and biography, with a way on to their full
 * profile.
 */
public class ViewNameCardActivity extends BaseActivity2 {

    private V7InstanceUser profile;

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setContentView(R.layout.activity_name_card);
        setTitle(AppUtils.localize(getString(R.string.name_card_title)));

        profile = getIntent().getParcelableExtra("profile");
        // finish does not stop init by itself, so the return keeps the code below from using a
        // null profile.
        if (profile == null) {
            finish();
            return;
        }

        ProfileImageView imgPhoto = findViewById(R.id.imgNameCardPhoto);
        MpTextView tvName = findViewById(R.id.tvNameCardName);
        MpTextView tvTitle = findViewById(R.id.tvNameCardTitle);
        MpTextView tvCompany = findViewById(R.id.tvNameCardCompany);
        MpTextView tvEmail = findViewById(R.id.tvNameCardEmail);
        ImageView imgBusinessCard = findViewById(R.id.imgNameCardBusinessCard);
        MpTextView tvBio = findViewById(R.id.tvNameCardBio);
        MpTextView tvViewProfile = findViewById(R.id.tvNameCardViewProfile);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyRootBackground(findViewById(R.id.svNameCard));
        theme.applyPrimaryText(tvName);
        theme.applySecondaryText(tvTitle, tvCompany, tvBio);
        theme.applyLinkColor(tvEmail);
        theme.applyButtonStyle(tvViewProfile);

        ServiceLocator.getImageLoader().loadProfile(profile.getName(), profile.getImageUrl(), imgPhoto, 3);
        tvName.setText(profile.getName());
        showText(tvTitle, profile.getJobTitle());
        showText(tvCompany, profile.getCompany());
        showText(tvEmail, profile.getEmail());
        showText(tvBio, profile.getBio());

        // Only a non-empty path makes the picture visible and loads it. Otherwise the view keeps
        // the visibility it has in the layout.
        if (!profile.getBusinessCardPath().isEmpty()) {
            imgBusinessCard.setVisibility(View.VISIBLE);
            ImageLoader.load(this, profile.getBusinessCardPath(), imgBusinessCard);
        }

        tvEmail.setOnClickListener(v -> writeEmail());
        tvViewProfile.setText(AppUtils.localize(getString(R.string.chat_room_view_profile)));
        tvViewProfile.setOnClickListener(v -> {
            Intent intent = new Intent(this, AttendeeProfileActivity.class);
            // The cast passes the same object under its V7Profile type for the "V7Profile" extra.
            intent.putExtra("V7Profile", (V7Profile) profile);
            startActivity(intent);
        });
    }

    /**
     * The text is set even when empty, and visibility then hides null or empty values. For
     * example, a null company leaves the company line hidden.
     */
    private static void showText(MpTextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void writeEmail() {
        // The address goes straight into a mailto URI. ACTION_SENDTO with a mailto URI limits the
        // choice to apps that handle e-mail.
        Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + profile.getEmail()));
        try {
            startActivity(mailto);
        } catch (Exception e) {
            AppUtils.showToast(R.string.error_message_noapps_operation);
        }
    }
}
