/*
 * Screen for editing the user's event profile. Four privacy switches are loaded from PrefsUtils
 * with the restoring flag set, so loading them sends nothing to the server. Each change sends all
 * four values through EventProfileService, and a failure reloads the stored values. A picked photo
 * is copied to the cache, uploaded, and its returned URL is saved on the local User. The profile
 * form itself is a GuestFieldFragment added into flEditProfileFields.
 */
package com.wellatia.main.v7_mvp.profile.event_profile;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.event.BmStatusEvent;
import com.wellatia.main.shared.event.ProfileUpdatedEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.base.ApiCallback;
import com.wellatia.main.v7_mvp.onboard.rsvp.RsvpOnboardContract;
import com.wellatia.main.v7_mvp.profile.event_profile.custom_fields.GuestFieldFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The user's own profile in the event: the photo (updateInstanceProfilePhoto), whether others may
 * chat with them, meet them through business matching and see their contact details and e-mail
 * (updateInstanceUser), and the event's profile form (GuestFieldFragment). Changes are announced
 * with ProfileUpdatedEvent.
 */
public class AdvEditProfileActivity extends BaseActivity2 implements RsvpOnboardContract.RsvpOnboardView {

    /**
     * Request code that matches the picker result in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 1;

    private EventProfileService service;
    private CustomTextLoadingDialog loadingDialog;
    private ProfileImageView imgEditPhoto;
    private SwitchCompat swChat;
    private SwitchCompat swBusinessMatching;
    private SwitchCompat swShowContact;
    private SwitchCompat swShowEmail;
    /**
     * True while showPrivacy sets the switches, so the change listener doesn't send the values it
     * is only restoring.
     */
    private boolean restoring;

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setContentView(R.layout.activity_adv_edit_profile);
        setTitle(AppUtils.localize(getString(R.string.edit_profile_title)));

        service = new EventProfileService(this);
        loadingDialog = new CustomTextLoadingDialog(this, AppUtils.localize(getString(R.string.loading)));

        imgEditPhoto = findViewById(R.id.imgEditPhoto);
        MpTextView tvEditName = findViewById(R.id.tvEditName);
        MpTextView tvEditPhoto = findViewById(R.id.tvEditPhoto);
        swChat = findViewById(R.id.swEditChat);
        swBusinessMatching = findViewById(R.id.swEditBusinessMatching);
        swShowContact = findViewById(R.id.swEditShowContact);
        swShowEmail = findViewById(R.id.swEditShowEmail);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyRootBackground(findViewById(R.id.llEditProfileRoot));
        theme.applyPrimaryText(tvEditName, swChat, swBusinessMatching, swShowContact, swShowEmail);
        theme.applyLinkColor(tvEditPhoto);

        // The user can be absent; the name and avatar then fall back to "".
        User user = UserUtils.findUser(PrefsUtils.getInt("userid"));
        String name = user == null ? "" : user.getName();
        tvEditName.setText(name);
        ServiceLocator.getImageLoader().loadProfile(name, user == null ? "" : user.getAvatarUrl(), imgEditPhoto, 2);
        tvEditPhoto.setText(AppUtils.localize(getString(R.string.edit_profile_change_photo)));
        tvEditPhoto.setOnClickListener(v -> pickPhoto());
        imgEditPhoto.setOnClickListener(v -> pickPhoto());

        swChat.setText(AppUtils.localize(getString(R.string.edit_profile_chat)));
        swBusinessMatching.setText(AppUtils.localize(getString(R.string.edit_profile_business_matching)));
        swShowContact.setText(AppUtils.localize(getString(R.string.edit_profile_show_contact)));
        swShowEmail.setText(AppUtils.localize(getString(R.string.edit_profile_show_email)));
        showPrivacy();
        // One listener for all four switches; any change sends the full set of four values.
        CompoundButton.OnCheckedChangeListener privacyListener = (button, checked) -> {
            if (!restoring) updatePrivacy();
        };
        swChat.setOnCheckedChangeListener(privacyListener);
        swBusinessMatching.setOnCheckedChangeListener(privacyListener);
        swShowContact.setOnCheckedChangeListener(privacyListener);
        swShowEmail.setOnCheckedChangeListener(privacyListener);

        // On recreation the fragment manager restores the form fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flEditProfileFields, GuestFieldFragment.newInstance(false, false, false, null))
                    .commit();
        }
    }

    /**
     * The stored settings; contact details and e-mail count as shown until turned off.
     */
    private void showPrivacy() {
        restoring = true;
        swChat.setChecked(PrefsUtils.getBoolean("chatstatus"));
        swBusinessMatching.setChecked(PrefsUtils.getBoolean("bmstatus"));
        // With no stored "showcontact" the switch is on; only a stored false turns it off.
        swShowContact.setChecked(!PrefsUtils.hasPref("showcontact") || PrefsUtils.getBoolean("showcontact"));
        swShowEmail.setChecked(!PrefsUtils.hasPref("showemail") || PrefsUtils.getBoolean("showemail"));
        restoring = false;
    }

    private void updatePrivacy() {
        final boolean bmStatus = swBusinessMatching.isChecked();
        // Compared with the stored value as it stood before the request, so BmStatusEvent is
        // posted only when business matching actually changed.
        final boolean bmChanged = bmStatus != PrefsUtils.getBoolean("bmstatus");
        showLoading();
        // Each switch is sent as 1 for on and 0 for off.
        service.updateInstanceUser(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"),
                swChat.isChecked() ? 1 : 0, bmStatus ? 1 : 0,
                swShowContact.isChecked() ? 1 : 0, swShowEmail.isChecked() ? 1 : 0,
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        hideLoading();
                        if (bmChanged) {
                            EventBus.getDefault().post(new BmStatusEvent(bmStatus));
                        }
                        EventBus.getDefault().post(new ProfileUpdatedEvent(true));
                    }

                    @Override
                    public void onFailure(Throwable t, String message) {
                        hideLoading();
                        showError(R.string.error_message_rest);
                        // Back to what the server still has.
                        showPrivacy();
                    }
                });
    }

    private void pickPhoto() {
        // CATEGORY_OPENABLE limits the choice to content whose stream can be opened, which
        // copyToCache needs.
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(pick, REQUEST_PHOTO);
        } catch (ActivityNotFoundException e) {
            // No app on the device can handle the picker intent.
            AppUtils.showToast(R.string.error_message_noapps_operation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a content Uri goes on to copy and upload.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File photo = copyToCache(data.getData());
            if (photo == null) {
                showError(R.string.error_message_rest);
            } else {
                uploadPhoto(photo);
            }
        }
    }

    private File copyToCache(Uri uri) {
        // A fixed name in the cache directory, so each new pick overwrites the previous copy.
        File file = new File(getCacheDir(), "profile_photo.jpg");
        // try-with-resources closes both streams on every path, including the early return and
        // exceptions.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at end of stream; each pass writes only the bytes actually read.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return file;
        } catch (Exception e) {
            // Any failure while opening or copying gives null, and the caller shows an error.
            e.printStackTrace();
            return null;
        }
    }

    private void uploadPhoto(File photo) {
        showLoading();
        service.updateProfilePhoto(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), photo, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
                hideLoading();
                String url = "";
                try {
                    // The URL stays "" when the reply is not JSON or has no "profilephoto".
                    url = new JSONObject(result).optString("profilephoto", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                User user = UserUtils.findUser(PrefsUtils.getInt("userid"));
                // The local user is updated only when both the user and a URL are present.
                if (user != null && !url.isEmpty()) {
                    user.setProfilephoto(url);
                    user.setPhotoPath(url);
                    // Saved to the database so other screens that read the user get the new photo.
                    AppDatabase.daoSession.getCDProfileDao().update(user);
                }
                // Reloads the photo from the returned URL, or with "" when none came back.
                ServiceLocator.getImageLoader().loadProfile(user == null ? "" : user.getName(), url, imgEditPhoto, 2);
                AppUtils.showToast(R.string.edit_profile_photo_updated);
                // Posted even when no URL was stored, as long as the upload succeeded.
                EventBus.getDefault().post(new ProfileUpdatedEvent(true));
            }

            @Override
            public void onFailure(Throwable t, String message) {
                hideLoading();
                showError(R.string.error_message_rest);
            }
        });
    }

    @Override
    public void showLoading() {
        // Not shown on a finishing activity, and not shown a second time when it is already up.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboard(this, this);
    }

    @Override
    public void showError(int error) {
        AppUtils.showError(error);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity's window goes away.
        hideLoading();
        super.onDestroy();
    }
}
