/*
 * Presents a dialog-styled screen that collects an email address and asks a presenter to send
 * content or a document to it, optionally offering a local download. onCreate reads the launch
 * extras and the stored address, fills and themes the views, attaches the remember-address
 * listener and then builds the presenter. The presenter reports back through showSuccess,
 * showMessage and the loading methods. The remembered address lives in the rememberedEmail
 * preferences file, which the checkbox listener writes and startup reads once. Send and download
 * clicks reach the presenter with the contentId and type taken from the extras.
 */
package com.wellatia.main.v7_mvp.email_dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.view.textview.MpTextView;

public class EmailDialogActivity extends BaseActivity implements EmailDialogContract.EmailDialogView {
  @BindView(R.id.llRoot) CardView llRoot;
  @BindView(R.id.etInput) EditText etEmail;
  @BindView(R.id.chkRememberEmail) CheckBox chkRememberEmail;
  @BindView(R.id.chkDisclaimer) CheckBox chkDisclaimer;
  @BindView(R.id.tvCancel) MpTextView tvCancel;
  @BindView(R.id.tvSend) MpTextView tvSend;
  @BindView(R.id.tvTitle) MpTextView tvTitle;
  @BindView(R.id.tvSubTitle) MpTextView tvSubTitle;
  @BindView(R.id.tvDownload) MpTextView tvDownload;
  @BindView(R.id.ivDownload) ImageView ivDownload;
  @BindView(R.id.pbLoading) ProgressBar pbLoading;
  @BindView(R.id.llDownload) LinearLayout llDownload;
  @BindView(R.id.rlHeaderWrapper) RelativeLayout rlHeaderWrapper;
  @BindView(R.id.vDivider) View vDivider;

  /**
   * Address prefilled into the input: the remembered one, or else the profile address unless it
   * ends in the excluded domain suffix.
   */
  private String email;
  private String disclaimerText;
  /**
   * isDownload is true only for type 1 and reveals the download row; remembered sets the
   * checkbox's initial state.
   */
  private boolean isDownload, remembered;
  /**
   * type stays -1 when the extras lack it, and the presenter starts no request for values other
   * than 1, 3, 4 and 5.
   */
  private int contentId, type = -1;


  private Context context;
  private CustomTextLoadingDialog loadingDialog;
  private EmailDialogContract.EmailDialogPresenter presenter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);
    // Window features must be requested before setContentView adds content, so this call comes
    // first.
    this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE); // disabling the Action Bar from activity
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_email_dialog);
    setTheme(R.style.CustomDialogTheme);
    context = this;
    // Binding has to follow setContentView, since the bound views are looked up in the inflated
    // layout.
    ButterKnife.bind(this);

    // These steps run in this order because bindViews reads the fields loadIntentData sets.
    // Listeners are added only after the checkbox gets its initial state, so that setChecked does
    // not write preferences.
    loadIntentData();
    bindViews();
    applyTheme();
    setupListeners();

    // The presenter is created last; onOKClicked and onDownloadClicked check for null in case a
    // click arrives before this line runs.
    presenter = new EmailDialogPresenterImpl(context, this);

    setFinishOnTouchOutside(true);
  }

  @Override
  protected void onDestroy() {
    // Detaching first makes any request that is still finishing skip the view; clearing the
    // disposables then drops pending ones.
    presenter.detachView();
    presenter.onDestroy();
    super.onDestroy();
  }

  private void loadIntentData() {
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      type = extras.getInt("type", -1);
      contentId = extras.getInt("contentId");
    }

    isDownload = type == 1;

    disclaimerText = AppUtils.getLocalizedString("email_disclaimer_body");

    email = context.getSharedPreferences("rememberedEmail", MODE_PRIVATE).getString("email", AppConstants.DEFAULT_EMAIL);
    // An empty stored value means nothing is remembered, so the profile address is used instead.
    // For example, a profile address ending in the excluded suffix gives an empty field and an
    // unchecked box. Any other stored value marks the address as remembered.
    if (email != null && email.matches("")) {
      email = PrefsUtils.getString("user_email");
      if (email.endsWith("@vendor.example")) {
        email = "";
      }
    } else {
      remembered = true;
    }
  }

  private void bindViews() {
    loadingDialog = new CustomTextLoadingDialog(context, AppUtils.translate(getString(R.string.loading)));
    etEmail.setText(email);
    // Places the cursor after the prefilled text.
    etEmail.setSelection(etEmail.getText().length());

    chkRememberEmail.setChecked(remembered);
    chkRememberEmail.setText(AppUtils.translate(context.getString(R.string.rmb_email)));

    if (isDownload){
      llDownload.setVisibility(View.VISIBLE);
      vDivider.setVisibility(View.VISIBLE);
    }

    // The disclaimer checkbox stays hidden when the localized text is empty.
    if (!disclaimerText.matches("")){
      chkDisclaimer.setText(disclaimerText);
      chkDisclaimer.setVisibility(View.VISIBLE);
    }

  }

  private void applyTheme() {
    ThemeHelper themeHelper = ServiceLocator.getThemeHelper();

    themeHelper.applyCardTheme(llRoot, etEmail, chkRememberEmail);
    themeHelper.applyHeaderTheme(rlHeaderWrapper);
    themeHelper.applyButtonTheme(tvCancel, tvSend);
    themeHelper.applyCheckBoxTheme(chkRememberEmail, chkDisclaimer);
    themeHelper.applyTextTheme(tvTitle, tvSubTitle, ivDownload, tvDownload);

    etEmail.setTextColor(themeHelper.getTextColor());
    etEmail.setHintTextColor(themeHelper.getHintColor());
    etEmail.setHintTextColor(themeHelper.getHintColor());

    // getButtonDrawable exists only from API 23, so older devices keep the default checkbox tint.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (chkRememberEmail.getButtonDrawable() != null) {
        chkRememberEmail.getButtonDrawable().setColorFilter(themeHelper.getAccentColor(), PorterDuff.Mode.SRC_ATOP);
      }
      if (chkDisclaimer.getButtonDrawable() != null) {
        chkDisclaimer.getButtonDrawable().setColorFilter(themeHelper.getAccentColor(), PorterDuff.Mode.SRC_ATOP);
      }
    }
  }

  private void setupListeners() {
    chkRememberEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking stores the text currently typed in the address field.
        // Unchecking clears the whole rememberedEmail file with a synchronous commit.
        SharedPreferences preferences = context.getSharedPreferences("rememberedEmail", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        if (isChecked) {
          // Only the text present at the moment of checking is saved; later edits are not stored
          // unless the box is toggled again.
          editor.putString("email", etEmail.getText().toString().trim());
          editor.apply();
        } else {
          editor.clear();
          editor.commit();
        }
      }
    });
  }

  @Override
  public void showSuccess() {
    // Hides the progress bar that onOKClicked showed; the activity finishes only when the user
    // presses OK in the dialog.
    pbLoading.setVisibility(View.GONE);

    final SuccessDialog dialog = new SuccessDialog(context);
    dialog.setTitle(context.getResources().getString(R.string.canvas_email_success_title));
    dialog.setMessage(context.getString(R.string.email_success_message));
    dialog.addButton(R.string.ok, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        finish();
      }
    });
    dialog.show();
  }

  @Override
  public void showLoading() {
    // The isShowing guards make repeated show or hide calls harmless.
    if (!loadingDialog.isShowing()) {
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
  public void showNetworkError() {
    AppUtils.showNetworkError(context, this);
  }

  @Override
  public void showMessage(int messageId) {
    AppUtils.showToast(messageId);
  }

  @OnClick(R.id.tvCancel)
  public void onCancelClicked() {
    finish();
  }

  @OnClick(R.id.tvSend)
  public void onOKClicked() {
    pbLoading.setVisibility(View.VISIBLE);

    // Whitespace-only input counts as empty: for example "  " trims to "" and shows the
    // required-address toast instead of calling the presenter.
    if (etEmail.getText().toString().trim().isEmpty()) {
      pbLoading.setVisibility(View.GONE);
      AppUtils.showToast(getString(R.string.error_email_required));
    } else if (presenter != null) {
      // The trimmed address is sent together with the contentId and type from the launch extras.
      presenter.sendEmail(etEmail.getText().toString().trim(), contentId, type);
    }
  }

  @OnClick(R.id.llDownload)
  public void onDownloadClicked() {
    if (presenter != null){
      presenter.download(contentId);
    }
  }
}
