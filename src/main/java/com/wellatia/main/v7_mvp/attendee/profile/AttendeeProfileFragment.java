/*
 * Shows one attendee's profile card and custom fields, with chat, meeting and bookmark actions,
 * acting as the view half of an MVP pair. onCreateView binds the views, applies theme styles, then
 * creates AttendeeProfilePresenterImpl and calls start. The presenter then drives the fragment
 * through the contract: setters store state in this fragment's fields, and render and show or hide
 * calls update the widgets. Clicks and CHANNEL_UPDATE broadcasts are forwarded to the presenter,
 * while taps on phone and email fields open dial or mail intents directly. A profile must be set,
 * from arguments or a setter, before isOwnProfile, renderProfile or openChatRoom run.
 */
package com.wellatia.main.v7_mvp.attendee.profile;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.V7ChatHistory;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.BroadcastHelper;
import com.wellatia.main.shared.util.ImageLoader;
import android.text.method.LinkMovementMethod;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.business_matching.create_meeting.BMDateTimeSelectionFragment;
import com.wellatia.main.v7_mvp.chat.ChatDisabledDialog;
import com.wellatia.main.v7_mvp.chat.room.ChatRoomActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.profile.CFieldDropdown;
import com.wellatia.main.v7_mvp.profile.CFieldHeader;
import com.wellatia.main.v7_mvp.profile.CFieldShortAnswer;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;
import com.wellatia.main.v7_mvp.profile.GuestFieldListener;
import com.wellatia.main.v7_mvp.profile.GuestItem;
import com.wellatia.main.v7_mvp.profile.GuestItems;
import com.wellatia.main.v7_mvp.profile.event_profile.AdvEditProfileActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

/**
 * ゲストプロフィールを表示するFragmentです。
 */
public class AttendeeProfileFragment extends Fragment implements AttendeeProfileContract.AttendeeProfileView, ChatDisabledDialog.ChatDisabledListener, GuestFieldListener {

  /**
   * Set in onAttach and used later for the presenter, the dialog, intents and animations.
   */
  private Context context;
  /**
   * Assigned only in initDialogs, so initDialogs must run before renderProfile uses it.
   */
  private ImageLoader avatarLoader;
  /**
   * Assigned in applyStyles; renderProfile and renderFields also read it for the body style and
   * the link colour.
   */
  private ThemeHelper profileStyle;

  private AttendeeProfileContract.AttendeeProfilePresenter presenter;

  private V7Profile profile;
  private GuestItems guestItems;
  private boolean pendingUpdate;
  private boolean bookmarkVisible;
  private boolean bookmarked;
  private boolean chatEnabled;
  /**
   * Stays -1 until the presenter calls setChannelId; openChatRoom passes whatever value is held as
   * the "channelId" extra.
   */
  private int channelId = -1;
  /**
   * Read from the "isFromChat" argument in loadArguments; when true, openChatRoom pops the back
   * stack first.
   */
  private boolean fromChat = false;

  /**
   * Created in initDialogs; until then showChatDisabledDialog does nothing.
   */
  private ChatDisabledDialog chatDisabledDialog;
  /**
   * Reset to false on each chat click; openChatRoom returns early while it is true.
   */
  private boolean chatBlocked = false;

  @BindView(R.id.llRoot)
  LinearLayout llRoot;
  @BindView(R.id.llProfile)
  LinearLayout llProfile;
  @BindView(R.id.ivProfileImage)
  ImageView ivProfileImage;
  @BindView(R.id.tvName)
  MpTextView tvName;
  @BindView(R.id.tvCompany)
  MpTextView tvCompany;
  @BindView(R.id.tvJobTitle)
  MpTextView tvJobTitle;
  @BindView(R.id.tvBio)
  MpTextView tvBio;
  @BindView(R.id.ivBookmark)
  ImageView ivBookmark;
  @BindView(R.id.llChatWrapper)
  LinearLayout llChatWrapper;
  @BindView(R.id.llBMWrapper)
  LinearLayout llBMWrapper;
  @BindView(R.id.llOptions)
  LinearLayout llOptions;
  @BindView(R.id.tvChat)
  MpTextView tvChat;
  @BindView(R.id.tvArrangeMeeting)
  MpTextView tvArrangeMeeting;
  @BindView(R.id.tvEmptyStateTitle)
  MpTextView tvEmptyStateTitle;
  @BindView(R.id.tvEmptyStateMessage)
  MpTextView tvEmptyStateMessage;
  @BindView(R.id.llInterestEmptyState)
  LinearLayout llInterestEmptyState;
  @BindView(R.id.llFields)
  LinearLayout llFields;
  @BindView(R.id.llSkeletonRoot)
  LinearLayout llSkeletonRoot;
  @BindView(R.id.sflSkeletonView)
  ShimmerFrameLayout sflSkeletonView;
  @BindView(R.id.llCustomSkeletonView)
  LinearLayout llCustomSkeletonView;

  public static AttendeeProfileFragment newInstance() {
    return new AttendeeProfileFragment();
  }

    /**
     * Packs the profile and the chat flag into the arguments bundle under the same keys that
     * loadArguments reads back.
     */
    public static AttendeeProfileFragment newInstanceWithProfile(V7Profile profile, boolean isFromChat) {
    AttendeeProfileFragment fragment = new AttendeeProfileFragment();
    Bundle args = new Bundle();
    args.putParcelable("profile", profile);
    args.putBoolean("isFromChat", isFromChat);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    // Stored for later use; onCreateView hands it to the presenter, and initDialogs passes it to
    // the dialog.
    context = activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Inflate the layout for this fragment
    View root = inflater.inflate(R.layout.fragment_attendee_profile, container, false);

    // Binding must come before applyStyles and presenter creation, because both touch the bound
    // views.
    ButterKnife.bind(this, root);

    // Toolbar actions and the right icon are hidden only for these host activity types; any other
    // host is left unchanged.
    if (getActivity() instanceof SmNavigationActivity) {
      ((SmNavigationActivity) getActivity()).hideToolbarActions();
    }

    if (getActivity() instanceof BaseActivity2) {
      ((BaseActivity2) getActivity()).hideRightIcon();
    }

    // Apply profile styles.
    applyStyles();

    // Instantiate presenter.
    presenter = new AttendeeProfilePresenterImpl(context, this);

    // The presenter is started before the root is returned, so anything it renders goes to widgets
    // that are bound but not yet attached.
    presenter.start();

    return root;
  }

  /**
   * Pulls the shared theme helper, colours the card, text and icon views, and keeps the helper in
   * profileStyle for later renders.
   */
  private void applyStyles() {
    profileStyle = ServiceLocator.getThemeHelper();
    profileStyle.applyCardBackground(llProfile, llChatWrapper, llBMWrapper, llCustomSkeletonView);
    profileStyle.applyRootBackground(llRoot);
    profileStyle.applyMessageText(tvEmptyStateMessage);
    profileStyle.applySubtitleText(tvCompany, tvEmptyStateTitle);
    profileStyle.applyBodyText(tvJobTitle);
    profileStyle.applyTitleText(tvName);
    profileStyle.applyButtonText(tvArrangeMeeting, tvChat);
    ivBookmark.setColorFilter(profileStyle.getIconColor());

    ViewTransitions.applySkeletonStyle(sflSkeletonView, profileStyle.getSkeletonColor());
  }

  // region Interface

  /**
   * bookmarkボタンを表示し、その状態を更新します。
   */
  @Override
  public void updateBookmarkIcon() {

    // 一旦bookmarkボタンを表示
    ivBookmark.setVisibility(View.VISIBLE);

    // On the user's own profile the icon becomes an edit button whatever the bookmark state;
    // onBookmarkClicked makes the same split and opens the editor instead of bookmarking.
    if (isOwnProfile()) {

      // 強制的にeditボタンに変更
      ivBookmark.setImageResource(R.drawable.ic_edit_btn);

    } else {

      // bookmarkボタンの状態を切り替え
      if (isBookmarked()) {
        ivBookmark.setImageResource(R.drawable.ic_bookmark_selected);
      } else {
        ivBookmark.setImageResource(R.drawable.ic_bookmark_deselect);
      }
    }
  }

  /**
   * ユーザーのオプションを表示します。
   */
  @Override
  public void showOptions() {
    llOptions.setVisibility(View.VISIBLE);
  }

  /**
   * ユーザーのオプションを非表示にします。
   */
  @Override
  public void hideOptions() {
    llOptions.setVisibility(View.GONE);
  }

  /**
   * チャットボタンを表示します。
   */
  @Override
  public void showChatButton() {
    llChatWrapper.setVisibility(View.VISIBLE);
  }

  /**
   * チャットボタンを非表示にします。
   */
  @Override
  public void hideChatButton() {
    llChatWrapper.setVisibility(View.GONE);
  }

  /**
   * Business Matchingボタンを表示します。
   */
  @Override
  public void showBusinessMatchingButton() {
    llBMWrapper.setVisibility(View.VISIBLE);
  }

  /**
   * Business Matchingボタンを非表示にします。
   */
  @Override
  public void hideBusinessMatchingButton() {
    llBMWrapper.setVisibility(View.GONE);
  }

  /**
   * チャットルームを開きます。
   */
  @Override
  public void openChatRoom() {
    // Any exception, including requireNonNull failing when no activity is attached, is caught and
    // printed, and the chat room is then not opened.
    try {
      if(chatBlocked)
        return;
      // popBackStack only queues the pop on the fragment manager; the intent below is still
      // started within this call.
      if (fromChat)
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();


      // Builds a minimal chat history entry from the shown profile's name, image and id;
      // ChatRoomActivity receives it together with the channel id.
      V7ChatHistory data = new V7ChatHistory();
      data.setName(getProfile().getName());
      data.setImageUrl(getProfile().getImageUrl());
      data.setUserId(getProfile().getId());
      Intent intent = new Intent(context, ChatRoomActivity.class);
      intent.putExtra("channelId", getChannelId());
      intent.putExtra("chatHistory", data);
      startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * チャット無効ダイアログを表示します。
   */
  @Override
  public void showChatDisabledDialog() {
    if (chatDisabledDialog != null) {
      chatDisabledDialog.show();
    }
  }

  @Override
  public V7Profile getProfile() {
    return profile;
  }

  @Override
  public void setProfile(V7Profile profile) {
    this.profile = profile;
  }

  @Override
  public boolean isPendingUpdate() {
    return pendingUpdate;
  }

  @Override
  public void setPendingUpdate(boolean pendingUpdate) {
    this.pendingUpdate = pendingUpdate;
  }

  @Override
  public boolean isBookmarkVisible() {
    return bookmarkVisible;
  }

  @Override
  public void setChatEnabled(boolean chatEnabled) {
    this.chatEnabled = chatEnabled;
  }

  @Override
  public void setBookmarkVisible(boolean bookmarkVisible) {
    this.bookmarkVisible = bookmarkVisible;
  }

  @Override
  public boolean isBookmarked() {
    return bookmarked;
  }

  @Override
  public void setBookmarked(boolean bookmarked) {
    this.bookmarked = bookmarked;
  }

  @Override
  public int getChannelId() {
    return channelId;
  }

  @Override
  public void setChannelId(int channelId) {
    this.channelId = channelId;
  }

  public GuestItems getGuestItems() {
    return guestItems;
  }

  @Override
  public void setGuestItems(GuestItems guestItems) {
    this.guestItems = guestItems;
  }

  @Override
  public boolean isOwnProfile() {
    // Compares against the global login user id; profile must be non-null here.
    return profile.getId() == AppConstants.loginUserId;
  }

  @Override
  public void loadArguments() {
    // Arguments exist only when the fragment was built with newInstanceWithProfile; with
    // newInstance the profile stays null and fromChat stays false.
    Bundle args = getArguments();
    if (args != null) {
      profile = args.getParcelable("profile");
      fromChat = args.getBoolean("isFromChat", false);
    }
  }

  @Override
  public void registerChannelReceiver() {

    // Each call replaces the fragment's receiver, which onDestroy removes. Every CHANNEL_UPDATE
    // broadcast is forwarded to the presenter.
    BroadcastHelper.unregister(this);
    BroadcastHelper.register(this, BroadcastHelper.BroadcastAction.CHANNEL_UPDATE, new BroadcastReceiver() {

      @Override
      public void onReceive(Context context, Intent intent) {
        // Reads the presenter field when the broadcast arrives, so it always reaches the presenter
        // that onCreateView created most recently.
        presenter.onChannelUpdated();
      }
    });
  }

  /**
   * プロフィールに表示するためのダイアログの初期化を行います。
   */
  @Override
  public void initDialogs() {

    // 画像ローダーを初期化。
    avatarLoader = ServiceLocator.getImageLoader();

    // チャット無効時に表示するダイアログ。
    chatDisabledDialog = new ChatDisabledDialog(context, this);

    // ブックマークボタン表示状態を切替
    ivBookmark.setVisibility(bookmarkVisible ? View.VISIBLE : View.GONE);
  }

  /**
   * カスタムフィールドの種類を変換。
   */
  private String toFieldType(String type) {
    // Example: "email" and "industry" both map to "text", while "date" or "mcq" come back
    // unchanged. renderFields uses the result only to decide whether a field is single-line.
    switch (type) {
      case "firstname":
      case "lastname":
      case "email":
      case "title":
      case "company":
      case "phonenumber":
      case "industry":
        return "text";

      default:
        return type;
    }
  }

  /**
   * プロフィール内のカスタムフィールドを表示します。
   */
  @Override
  public void renderFields() {

    // Clears earlier field views so repeated renders do not stack duplicates; 0 is LinearLayout's
    // SHOW_DIVIDER_NONE.
    llFields.removeAllViews();
    llFields.setShowDividers(0);

    // Each field view receives its list index i, and onFieldClicked uses that index to look the
    // item up again in guestItems.
    for (int i = 0; i < guestItems.items.size(); i++) {

      GuestItem item = guestItems.items.get(i);

      String customFieldType = item.type;
      String type = toFieldType(customFieldType);
      boolean isOwnProfile = true;
      CFieldShortAnswer cShortText;

      // Country picker.
      if (customFieldType.equals("country")) {

        // Country is shown as a non-clickable dropdown whose options come from the whole
        // guestItems; continue skips the short-answer path below.
        CFieldDropdown cDropdown = new CFieldDropdown(context, item.label, item.value, false, item.required, i, this, isOwnProfile);

        cDropdown.setDropdownOptions(guestItems);
        cDropdown.setAnswerClickable(false);
        cDropdown.setDividerbarVisible(true);
        llFields.addView(cDropdown);

        continue;
      }

      // Headers.
      if (customFieldType.equalsIgnoreCase("h1") || customFieldType.equalsIgnoreCase("h2") || customFieldType.equalsIgnoreCase("p")) {

        // h1, h2 and p match case-insensitively and render only the label and type, with no
        // answer.
        CFieldHeader cHeader = new CFieldHeader(context, item.label, item.type, i);
        llFields.addView(cHeader);

        continue;
      }

      // Every other type becomes a short-answer view, and the type-specific branches below fill in
      // its answer.
      cShortText = new CFieldShortAnswer(context, item.label, item.value, false, item.required, i, this, isOwnProfile);

      // Single-line only for types that toFieldType maps to "text", such as firstname or
      // phonenumber; types such as mcq or checkbox may wrap.
      cShortText.setSingleLine(type.equalsIgnoreCase("text"));

      // 多肢選択 or ドロップダウン。
      if (customFieldType.equalsIgnoreCase("mcq") || customFieldType.equalsIgnoreCase("dropdown")) {

        cShortText.setAnswerFocusable(false);

        // 選択肢。
        if (item.value instanceof Long) {

          // A Long value is matched against the choice ids and the first match sets the label; any
          // other value type leaves the answer as the constructor set it.
          Long value = (Long) item.value;

          for (int j = 0; j < item.choices.size(); j++) {
            FieldChoice choice = item.choices.get(j);
            if (choice.id.equals(value)) {
              cShortText.setAnswer(choice.label);
              break;
            }
          }
        }

        // チェックボックス。
      } else if (customFieldType.equalsIgnoreCase("checkbox")) {

        cShortText.setAnswerFocusable(false);

        // チェックボックスの値。
        if (item.value instanceof ArrayList) {

          // Example: choices A(1), B(2), C(3) with value [1, 3] give "A, C", in choice order
          // rather than value order; an empty list gives an empty answer.
          ArrayList<?> valueList = (ArrayList<?>) item.value;
          String choiceString = "";

          for (int j = 0; j < item.choices.size(); j++) {

            FieldChoice choice = item.choices.get(j);

            if (valueList.contains(choice.id)) {
              choiceString += (choiceString.equalsIgnoreCase("") ? "" : ", ") + choice.label;
            }
          }

          cShortText.setAnswer(choiceString);
        }

        // 日付。
      } else if (customFieldType.equalsIgnoreCase("date")) {

        Calendar cal = Calendar.getInstance();
        // The value is read as seconds since the epoch, so 1700000000 becomes 1700000000000 ms
        // before it is formatted as day, full month name and year in the default locale.
        cal.setTimeInMillis(Long.valueOf(item.value.toString()) * 1000);
        cShortText.setAnswerFocusable(false);
        cShortText.setAnswer(new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault()).format(cal.getTime()));

        // 普通項目。
      } else {

        // 回答。
        if (item.value instanceof String) {
          cShortText.setAnswer((String) item.value);
        }

        // メール。電話番号リンクのカラーセット。
        if (item.type.equals("email") || item.type.equals("phonenumber")) {
          // Email and phone answers get the link colour; onFieldClicked turns taps on them into
          // mail or dial intents.
          cShortText.setAnswerColor(profileStyle.getLinkColor());
        }
      }

      // Applied after every branch, so each short-answer field ends up non-focusable.
      cShortText.setAnswerFocusable(false);
      llFields.addView(cShortText);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Forwarded each time the fragment resumes; onResume always comes after onCreateView, so the
    // presenter already exists.
    presenter.onResume();
  }

  @Override
  public void renderProfile() {

    tvName.setText(getProfile().getName());

    tvCompany.setText(getProfile().getCompany());
    // An empty company, job title or bio hides its row; these getters must return non-null strings
    // or equalsIgnoreCase throws.
    tvCompany.setVisibility(getProfile().getCompany().equalsIgnoreCase("") ? View.GONE : View.VISIBLE);

    tvJobTitle.setText(getProfile().getJobTitle());
    tvJobTitle.setVisibility(getProfile().getJobTitle().equalsIgnoreCase("") ? View.GONE : View.VISIBLE);

    tvBio.setText(getProfile().getBio());
    tvBio.setVisibility(getProfile().getBio().equalsIgnoreCase("") ? View.GONE : View.VISIBLE);

    // プロフィール画像表示
    avatarLoader.loadAvatar(getProfile().getName(), getProfile().getImageUrl(), ivProfileImage, 4);

    // The body style is applied again on every render, before link handling is set on the bio.
    profileStyle.applyBodyText(tvBio);

    // 自己紹介の httpリンク部分をクリック出来るようにセット。
    tvBio.setMovementMethod(new LinkMovementMethod());

    // 必要であれば、スケルトン view の表示を終了する。
    if(llSkeletonRoot.getVisibility() == View.VISIBLE) {
      // The skeleton fades out only while it is still visible, which is the first render; later
      // refreshes update the card in place.
      ViewTransitions.crossFade(llSkeletonRoot, llProfile);
    }
  }

  @Override
  public void showProgress() {
    AppUtils.showProgress(context, getActivity());
  }

  @Override
  public void showMessage(int resId) {
    AppUtils.showMessage(resId);
  }

  // endregion

  // region Event Handlers

  @OnClick
  public void onBookmarkClicked() {
    // 自分のプロフィールの場合：プロフィール編集画面へ遷移。
    if (isOwnProfile()) {
      getActivity().startActivity(new Intent(getContext(), AdvEditProfileActivity.class));
    }
    // 他ゲストの場合：ブックマーク。
    else {
      if (presenter != null) {
        presenter.onBookmarkClick();
      }
    }

    // アニメーション。
    AnimatorSet anim = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.state_toggle);
    // The state_toggle animation plays on the icon in both branches, whether the editor opened or
    // a bookmark change was sent.
    anim.setTarget(ivBookmark);
    anim.start();
  }

  @OnClick
  public void onChatClicked() {
    // Clears the block flag before each attempt, so an openChatRoom call that follows this click
    // is not skipped.
    chatBlocked = false;
    if (presenter != null) {
      presenter.onChatClick();
    }
  }

  @OnClick
  public void onArrangeMeetingClicked() {
    // Opens meeting date selection for the shown attendee's id; this needs a non-null profile.
    BMDateTimeSelectionFragment fragment = BMDateTimeSelectionFragment.newInstance(getProfile().getId());
    AppUtils.openFragment(getActivity(), fragment);
  }

  // endregion

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removes the CHANNEL_UPDATE receiver from registerChannelReceiver so that broadcasts stop
    // reaching the presenter.
    BroadcastHelper.unregister(this);
    clearData();
  }

  /**
   * プロフィールを更新。
   */
  @Override
  public void refreshProfile() {
    if (presenter != null) {
      // Does nothing if onCreateView has not yet created the presenter.
      presenter.refresh();
    }
  }

  /**
   * カスタムフィールドの電話番号、メールのリンク
   */
  @Override
  public void onFieldClicked(int index) {

    // index is the position each field view got in renderFields, so it only matches while
    // guestItems is the list that was rendered.
    GuestItem item = getGuestItems().items.get(index);

    if (item.type.equalsIgnoreCase("phonenumber")) {
      try {
        // Dashes and spaces are stripped, so "12-34 56" becomes "tel:123456"; if no dialer handles
        // the intent, the catch shows a toast.
        String str = "tel:" + item.value.toString().replace("-", "").replace(" ", "");
        Intent toDail = new Intent(Intent.ACTION_DIAL);
        toDail.setData(Uri.parse(str));
        getContext().startActivity(toDail);
      } catch (Exception e) {
        AppUtils.showToast(getContext().getString(R.string.error_message_noapps_operation));
        e.printStackTrace();
      }
    } else if (item.type.equalsIgnoreCase("email")) {
      Intent mailto = new Intent(Intent.ACTION_SENDTO);
      mailto.setData(Uri.parse("mailto:" + item.value.toString()));
      // The address is also passed as EXTRA_EMAIL; if no app handles SENDTO, the exception is only
      // printed.
      mailto.putExtra(Intent.EXTRA_EMAIL, item.value.toString());
      try {
        this.startActivity(mailto);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Left empty: taps on dropdown, date, checkbox and choice fields do nothing on this screen.
   */
  @Override
  public void onDropdownClicked(int index) {

  }

  @Override
  public void onDateClicked(int index) {

  }

  @Override
  public void onCheckboxClicked(int index) {

  }

  @Override
  public void onChoiceClicked(int index) {

  }

  // region Overridden methods

  @Override
  public void unblockView() {

  }

  /**
   * Empty, so the clearData call in onDestroy has no effect.
   */
  @Override
  public void clearData() {

  }

  // endregion
}
