/*
 * Shows one canvas post and the actions on it. onCreateView reads roomId and canvasId from the
 * arguments, creates the presenter and asks it to load the canvas. The presenter then works with
 * the fragment through the SingleCanvasView callbacks. bindCanvas pulls the room and canvas back
 * from the presenter and fills the header, like and comment counts, caption and image. The like,
 * comment, share, more (download or delete), caption and image handlers either delegate to the
 * presenter or open other screens, and they rely on the canvas field that bindCanvas set. While
 * the fragment is resumed, a ROOM_UPDATE broadcast re-reads room, commentEnabled and canvas, and a
 * RefreshEvent on EventBus re-reads the canvas and redraws its counts.
 */
package com.wellatia.main.v7_mvp.canvas.single_canvas;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.icrav2020.wellatia.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.dialog.ConfirmDialog;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.event.RefreshEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.BroadcastHelper;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.CProfileTimeView;
import com.wellatia.main.shared.view.CustomTypefaceSpan;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.canvas.FullScreenImageActivity;
import com.wellatia.main.v7_mvp.canvas.comment.CanvasCommentFragment;
import com.wellatia.main.v7_mvp.likes.LikesFragment;
import com.wellatia.main.v7_mvp.tab_mode.BottomNavigationActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleCanvasFragment extends BaseFragment implements SingleCanvasContract.SingleCanvasView {

    /**
     * Captured in onAttach and used for the presenter, the dialogs, image loading and starting
     * activities.
     */
    private Context context;
    private SingleCanvasContract.SingleCanvasPresenter presenter;

    /**
     * Taken from the arguments with a default of 1 for a missing key; without any arguments bundle
     * both stay 0.
     */
    private int roomId, canvasId;
    /**
     * room and canvas are set in bindCanvas and re-read on ROOM_UPDATE, and canvas also on
     * RefreshEvent. canvas is null until the first bind.
     */
    private RoomEntity room;
    private MeetingRecord canvas;
    private boolean sharingEnabled;

    /**
     * Stays false until a room with disableComment equal to 0 is seen. It is passed to the comment
     * screen as commentEnabled.
     */
    private boolean commentEnabled;

    @BindView(R.id.llSingleCanvas)
    LinearLayout llSingleCanvas;

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.svRoot)
    ScrollView svRoot;

    @BindView(R.id.imgLike)
    ImageView imgLike;

    @BindView(R.id.tvLike)
    MpTextView tvLike;

    @BindView(R.id.tvComment)
    MpTextView tvComment;

    @BindView(R.id.imgShare)
    ImageView imgShare;

    @BindView(R.id.imgMore)
    ImageView imgMore;

    @BindView(R.id.tvCaption)
    ExpandableTextView tvCaption;

    @BindView(R.id.imgCanvas)
    ImageView imgCanvas;

    @BindView(R.id.imgComment)
    ImageView imgComment;

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;

    @BindView(R.id.ptvProfile)
    CProfileTimeView ptvProfile;

    @BindView(R.id.llActionPanel)
    LinearLayout llActionPanel;

    @BindView(R.id.llPlaceHolder)
    LinearLayout llPlaceHolder;

    @BindView(R.id.imgPlaceHolder)
    ImageView imgPlaceHolder;

    private CustomTextLoadingDialog loadingDialog;
    private CBaseCustomDialog errorDialog;
    private Dialog moreDialog;
    private ConfirmDialog permissionDialog;
    private ThemeHelper styler;

    /**
     * Kept as a field because onMoreClicked toggles its visibility for each canvas before the more
     * dialog opens.
     */
    private MpTextView tvDelete;

    /**
     * Sets no arguments, so readArguments leaves roomId and canvasId at 0.
     */
    public static SingleCanvasFragment newInstance() {
        SingleCanvasFragment fragment = new SingleCanvasFragment();

        return fragment;
    }

    /**
     * Stores roomId and canvasId under the keys that readArguments reads back.
     */
    public static SingleCanvasFragment newInstanceWithArgs(int roomId, int canvasId, int msgId) {
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        args.putInt("canvasId", canvasId);
        args.putInt("msgId", msgId);

        SingleCanvasFragment fragment = new SingleCanvasFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Starts with getScreenName's empty name; bindCanvas replaces it with the localized room
        // name when the room exists.
        AppUtils.setScreenName(getActivity(), getScreenName());

        View rootView = inflater.inflate(R.layout.fragment_single_canvas, container, false);
        ButterKnife.bind(this, rootView);

        styler = ServiceLocator.getThemeHelper();
        // The presenter must exist and the ids must be read before loadCanvas runs; otherwise the
        // load would use ids of 0.
        presenter = new SingleCanvasPresenterImpl(context, this);
        readArguments();
        presenter.loadCanvas(roomId, canvasId);
        initDialogs();
        applyStyles();
        initMoreDialog();

        return rootView;
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            roomId = bundle.getInt("roomId", 1);
            canvasId = bundle.getInt("canvasId", 1);
        }

        // Read from the app options each time the view is created. bindCanvas uses it to show or
        // hide imgShare.
        sharingEnabled = AppUtils.isOptionEnabled("option_canvas_sharing");
    }

    private void applyStyles() {
        styler.applyBackground(svRoot);

        styler.applyActionColor(imgLike, imgShare, tvLike, tvComment);
        styler.applyCardBackground(root, llSingleCanvas);
        styler.applyTextColor(imgComment);
        styler.applyPlaceholderIcon(imgPlaceHolder);
        styler.applyPlaceholderBackground(llPlaceHolder);
    }

    private void initDialogs() {
        root.setVisibility(View.VISIBLE);
        loadingDialog = new CustomTextLoadingDialog(context, AppUtils.localize(getString(R.string.loading)));

        permissionDialog = new ConfirmDialog(context);
    }

    /**
     * The more dialog takes the existing window attributes and then overrides the size to full
     * width and content height. Resizing is skipped when the dialog has no window.
     */
    private void initMoreDialog() {
        moreDialog = new Dialog(context);
        moreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        moreDialog.setContentView(R.layout.dialog_canvas_more);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        if(moreDialog.getWindow() != null) {
            lp.copyFrom(moreDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            moreDialog.getWindow().setAttributes(lp);
        }

        LinearLayout root = moreDialog.findViewById(R.id.root);
        MpTextView tvDownload = moreDialog.findViewById(R.id.tvDownloadCanvas);
        tvDelete = moreDialog.findViewById(R.id.tvDelete);

        styler.applyBackground(root);
        styler.applyTextColor(tvDownload, tvDelete);
        // The warning colour is applied after the general text colour, so it is what tvDelete ends
        // up with.
        styler.applyWarningColor(tvDelete);

        tvDownload.setOnClickListener(view -> onDownloadClicked(view));
        tvDelete.setOnClickListener(view -> onDeleteClicked(view));
    }

    private void onDownloadClicked(View view) {
        downloadCanvas();
        moreDialog.dismiss();
    }

    private void onDeleteClicked(View view) {
        // The more dialog is closed first, so only the delete confirmation stays on screen.
        moreDialog.dismiss();

        new AlertDialog.Builder(context)
                .setMessage(AppUtils.localize(getString(R.string.delete_confirmation)))
                .setPositiveButton(AppUtils.localize(getString(R.string.delete)), (dialogInterface, i) -> onDeleteConfirmed(dialogInterface, i))
                .setNegativeButton(AppUtils.localize(getString(R.string.cancel)), (dialogInterface, i) -> onDeleteCancelled(dialogInterface, i))
                .show();
    }

    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        // Hands the currently bound canvas to the presenter for deletion.
        presenter.deleteCanvas(canvas);

        dialogInterface.dismiss();
    }

    private static void onDeleteCancelled(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private void downloadCanvas() {
        // When the storage permission is missing, the app's own rationale dialog is shown first.
        // The system request through Dexter runs only after the user taps Allow; when the
        // permission is already granted, the download starts at once.
        if (ContextCompat.checkSelfPermission(AppConstants.appContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            permissionDialog.setMessage(R.string.permission_storage_rationale);
            permissionDialog.setPositiveButton(R.string.allow, view -> onStoragePermissionAllowed(view));
            permissionDialog.setNegativeButton(R.string.deny, view -> onStoragePermissionDenied(view));

            permissionDialog.show();
        } else {
            presenter.downloadCanvas(getFileName(canvas));
        }
    }

    private void onStoragePermissionAllowed(View view) {
        permissionDialog.dismiss();
        Dexter.withActivity(getActivity())
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse permissionGrantedResponse) {
                        presenter.downloadCanvas(getFileName(canvas));
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse permissionDeniedResponse) {
                        AppUtils.showToast(R.string.permission_storage_rationale);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permissionRequest, PermissionToken permissionToken) {
                        // The rationale was already shown in permissionDialog, so the request goes
                        // on straight to the system prompt.
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
    }

    private void onStoragePermissionDenied(View view) {
        AppUtils.showToast(R.string.permission_storage_rationale);
        permissionDialog.dismiss();
    }

    @Override
    @SuppressLint("CheckResult")
    public void bindCanvas() {
        // bindCanvas takes no parameters. It reads both records from the presenter by the ids
        // taken from the arguments.
        room = presenter.getRoom(roomId);
        canvas = presenter.getCanvas(canvasId);

        // Only a missing canvas triggers the error dialog; a missing room only skips the room
        // settings below.
        if (canvas == null) {
            showErrorDialog();
        } else {
            if (room != null) {
                AppUtils.setScreenName(getActivity(), AppUtils.localize(room.getName()));
                commentEnabled = room.getDisableComment() == 0;
            }

            rlHeader.setVisibility(View.VISIBLE);
            llActionPanel.setVisibility(View.VISIBLE);

            // The record fields used here: userId holds the
            // poster's user id (see the delete check in onMoreClicked), createdOn the post time,
            // totalLikes the like count, commentCount the comment count, caption the caption and files the
            // attachment JSON.
            User user = UserUtils.getUser(canvas.getUserId());
            ptvProfile.bindProfile(user, AppUtils.formatTime(canvas.getCreatedOn()));

            String userName = "";
            if (user != null) {
                userName = user.getDisplayName();
            }

            // A missing user, or a name that is empty or only whitespace, becomes "Guest", since
            // trim().matches("") is true only for an empty string.
            if (userName.trim().matches("")) {
                userName = "Guest";
            }

            // A liked canvas gets the filled icon in the accent colour; otherwise the outline icon
            // is tinted with the icon colour.
            imgLike.setImageResource(canvas.getLiked() ? R.drawable.ic_feed_liked_20dp : R.drawable.ic_feed_like_20dp);
            imgLike.setColorFilter(canvas.getLiked() ? styler.getAccentColor() : styler.getIconColor());

            // A null or non-positive count shows a single space instead of a number; for example 0
            // gives " " and 12 gives "12". onUpdateMessages uses the same rule.
            tvLike.setText(canvas.getTotalLikes() == null || canvas.getTotalLikes() <= 0 ? " " : canvas.getTotalLikes().toString());
            tvComment.setText(canvas.getCommentCount() == null || canvas.getCommentCount() <= 0 ? " " : canvas.getCommentCount().toString());

            imgShare.setVisibility(sharingEnabled ? View.VISIBLE : View.GONE);

            // "NOMESSAGE" marks a post without a caption
            String description = canvas.getCaption() != null && !canvas.getCaption().isEmpty() && !canvas.getCaption().equalsIgnoreCase("NOMESSAGE") ? canvas.getCaption() : "";
            // The name and the description are joined with one space. For example "Guest" plus
            // "Hi" gives "Guest Hi": bold spans 0 to 5 and regular spans 5 to 8.
            SpannableStringBuilder content = new SpannableStringBuilder(userName + " " + description);

            // The caption is set and shown only when the description adds non-blank text. For
            // "Guest " the trimmed lengths are both 5, so tvCaption keeps its layout visibility.
            if (content.toString().trim().length() > userName.trim().length()) {
                content.setSpan( new CustomTypefaceSpan(FontUtils.getTypeface("bold")), 0, userName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                content.setSpan( new CustomTypefaceSpan(FontUtils.getTypeface("regular")), userName.length(), content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                tvCaption.setVisibility(View.VISIBLE);
                tvCaption.setText(content);
            }

            // With no activity attached, the metrics stay unset and width is 0.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            }

            int width = displayMetrics.widthPixels;

            RequestOptions requestOptions = ServiceLocator.getDefaultImageOptions().clone();

            // The image is requested at the screen width by width/1.8. For example 1080 px wide
            // gives a height of 600.
            requestOptions.override(width, (int) (width / 1.8));

            // setResource is empty, so the target draws the image only in onResourceReady, which
            // also hides the placeholder. onLoadStarted swaps the placeholder back in, and a
            // failed load leaves the placeholder showing.
            ImageLoader.load(context, getFileName(canvas), requestOptions, new ImageViewTarget<Drawable>(imgCanvas) {
                @Override
                protected void setResource(Drawable resource) { }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    imgCanvas.setVisibility(View.VISIBLE);
                    llPlaceHolder.setVisibility(View.GONE);

                    imgCanvas.setImageDrawable(resource);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    super.onLoadStarted(placeholder);

                    imgCanvas.setVisibility(View.GONE);
                    llPlaceHolder.setVisibility(View.VISIBLE);
                }
            }, null);
        }
    }

    /**
     * Takes "filename" from the first element of the JSON array in files. Malformed JSON, an empty
     * array or a missing key all give "" rather than an exception.
     */
    private String getFileName(MeetingRecord message) {
        String url = "";
        try {
            JSONArray array = new JSONArray(message.getFiles());
            JSONObject details = array.getJSONObject(0);

            url = details.getString("filename");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return url;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered on every resume and unregistered in onPause, so room updates are picked up
        // only while the screen is in front. The receiver refreshes the fields but not the views.
        BroadcastHelper.register(this, BroadcastHelper.BroadcastAction.ROOM_UPDATE, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                room = presenter.getRoom(roomId);
                if (room != null) {
                    // commentEnabled is also set when the canvas is bound with a room present.
                    commentEnabled = room.getDisableComment() == 0;
                }

                canvas = presenter.getCanvas(canvasId);
            }
        });

        // onResume can run many times, while EventBus unregistration happens only in onDestroy.
        // EventBus throws on a second register of the same subscriber, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // An exception from either unregister call is printed and ignored, so teardown carries on.
        try {
            BroadcastHelper.unregister(this);

            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        BroadcastHelper.unregister(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void showMessage(int message) {
        AppUtils.showToast(AppUtils.localize(getString(message)));
    }

    @Override
    public void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    public void showErrorDialog() {
        // A new error dialog is built on each call. Its OK button pops the back stack and finishes
        // the host activity.
        errorDialog = new CBaseCustomDialog(context, R.string.error, R.string.no_content_available);
        errorDialog.setPositiveButton(R.string.ok, view -> onErrorOkClicked(view));
        errorDialog.show();
    }

    private void onErrorOkClicked(View view) {
        errorDialog.dismiss();

        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
            getActivity().finish();
        }
    }

    @OnClick({R.id.imgLike, R.id.tvLike})
    public void onLikeClicked(View view) {
        // The like icon toggles the like through the presenter. The count opens the likes list
        // only when it is above zero, and it is added to the back stack so Back returns here.
        switch (view.getId()) {
            case R.id.imgLike:
                presenter.toggleLike(canvas);
                break;

            case R.id.tvLike:
                if (canvas.getTotalLikes() != null && canvas.getTotalLikes() > 0) {
                    LikesFragment likesFragment = LikesFragment.newInstance("canvas", canvasId, true);

                    if(getActivity() != null) {
                        getActivity().getSupportFragmentManager().beginTransaction()
                                .add(R.id.activity_mainframe, likesFragment)
                                .addToBackStack("")
                                .commit();
                    }
                }
                break;
        }
    }

    @OnClick(R.id.imgComment)
    public void onCommentClicked() {
        // The argument keys match those that SingleCanvasActivity sets when it redirects straight
        // to comments.
        CanvasCommentFragment fragment = CanvasCommentFragment.newInstance();

        Bundle args = new Bundle();
        args.putInt("canvasId", canvas.getCanvasId());
        args.putInt("roomId", roomId);
        args.putBoolean("commentEnabled", commentEnabled);

        fragment.setArguments(args);

        if (getActivity() != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();

            // In tab mode the host is cast to BottomNavigationActivity and adds the fragment
            // itself. Otherwise the fragment slides in over activity_mainframe and goes on the
            // back stack.
            if (AppUtils.isTabMode()) {
                ((BottomNavigationActivity) getActivity()).addFragment(fragment, "commentFragment");
            } else {
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                fragmentTransaction.add(R.id.activity_mainframe, fragment)
                        .addToBackStack("")
                        .commit();
            }
        }
    }

    @OnClick(R.id.imgShare)
    public void onShareClicked() {
        // The share text is built from the canvas together with its first attachment's file name.
        AppUtils.share(context, AppUtils.buildShareText(canvas, getFileName(canvas)));
    }

    @OnClick(R.id.imgMore)
    public void onMoreClicked() {
        if (canvas != null) {
            // Delete is offered only when the canvas's userId equals the current user's id.
            tvDelete.setVisibility(canvas.getUserId() == AppConstants.currentUserId ? View.VISIBLE : View.GONE);
            moreDialog.show();
        }
    }

    @OnClick(R.id.tvCaption)
    public void onCaptionClicked() {
        tvCaption.toggle();
    }

    @OnClick(R.id.imgCanvas)
    public void onPreviewImage() {
        Intent i = new Intent(context, FullScreenImageActivity.class);
        // The full-screen viewer gets the same file name that the inline image was loaded from.
        i.putExtra("link", getFileName(canvas));
        context.startActivity(i);
    }

    @Override
    public void showLoading() {
        // The dialog is shown only while the fragment is added to its activity. hideLoading
        // dismisses it whenever it is showing.
        if (isAdded()) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void confirmAccess() {
        AppUtils.checkAccess(context, getActivity());
    }

    @Override
    public String getScreenName() {
        return "";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessages(RefreshEvent event) {
        // Only a refresh event re-reads the canvas. Only the two count texts are redrawn from it;
        // the like icon and caption keep what bindCanvas set.
        if (event.isRefresh()) {
            canvas = presenter.getCanvas(canvasId);

            if (canvas != null) {
                tvLike.setText(canvas.getTotalLikes() == null || canvas.getTotalLikes() <= 0 ? " " : canvas.getTotalLikes().toString());
                tvComment.setText(canvas.getCommentCount() == null || canvas.getCommentCount() <= 0 ? " " : canvas.getCommentCount().toString());
            }
        }
    }
}
