/*
 * Shows a cropped photo with a caption field and posts both to a room when the toolbar's right
 * action is tapped. The room id and image URI arrive as fragment arguments; without an image URI,
 * the screen shows an error and leaves at once. Tapping the photo opens the cropper, and its
 * result replaces the image. The presenter uploads the post and calls back hideLoading together
 * with showSuccess or showError. After success, closing the confirmation dialog pops this fragment
 * and notifies the static listener.
 */
package com.wellatia.main.v7_mvp.canvas.post_canvas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.Router;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import java.io.File;

@SuppressWarnings("FieldCanBeLocal")
public class PostCanvasFragment extends Fragment implements PostCanvasContract.View, SmNavigationActivity.RightActionListener {

    /**
     * Saved in onAttach and used by the presenter, the dialogs and Glide, so all of these are
     * created after attachment.
     */
    private Context context;
    private PostCanvasContract.Presenter presenter;

    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.svPhoto)
    ScrollView svPhoto;
    @BindView(R.id.etCaption)
    CEditText etCaption;
    @BindView(R.id.imgCanvas)
    ImageView imgCanvas;

    /**
     * imageFile and imageUri name the same photo: wherever the URI is set, the file is built from
     * its path.
     */
    private File imageFile;
    private Uri imageUri;
    private String roomId;

    private CBaseCustomDialog confirmDialog;

    private CustomTextLoadingDialog loadingDialog;

    /**
     * Static, so each newInstance call replaces the listener for every instance; goBack skips it
     * when it is null, as after the system recreates this fragment without newInstance.
     */
    private static PostCanvasFragment.Listener callback;

    /**
     * The returned fragment has no arguments of its own. Unless a Bundle with "croppedImageUri"
     * (and "roomid") is set before it is shown, onCreateView shows an error and goes back.
     */
    public static PostCanvasFragment newInstance(PostCanvasFragment.Listener listener) {
        PostCanvasFragment fragment = new PostCanvasFragment();
        callback = listener;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(this.getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_post_canvas, container, false);
        ButterKnife.bind(this, view);

        // ADJUST_PAN pans the window when the keyboard opens, so the focused caption field stays
        // visible instead of the layout being resized.
        if (getActivity() != null) {
            getActivity().getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // A new presenter is made each time the view is created, holding the Context saved in
        // onAttach. Its release method has an empty body in PostCanvasPresenter.
        presenter = new PostCanvasPresenter(context, this);
        presenter.release();

        setupToolbar();
        setupConfirmDialog();

        // Arguments are read after the views are bound. A missing image URI ends with an error
        // toast and a back-stack pop, though the inflated view is still returned.
        readArguments();

        if (imageUri == null) {
            AppUtils.showDefaultError();
            goBack();
        } else {
            // getPath takes only the URI's path part. If that file cannot be loaded, loadImage
            // falls back to the URI itself.
            imageFile = new File(imageUri.getPath());
            loadImage();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        AppUtils.setTitle(getActivity(), R.string.canvas_share_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity) getActivity()).hideRightTextButton();
        }
    }

    private void setupToolbar() {
        // Under SmNavigationActivity, this fragment is registered as the listener that receives
        // onRightActionClicked. Under BaseActivity2, the button is only shown and labelled here.
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity) getActivity()).hideNotificationBadge();
            ((SmNavigationActivity) getActivity()).showRightTextButton();
            ((SmNavigationActivity) getActivity()).setRightTextListener(this,
                    AppUtils.localize("Post"));
        } else if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).showRightItem();
            ((BaseActivity2) getActivity()).setRightTextButton(AppUtils.localize("Post"));
        }

        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        themeHelper.styleRoot(llRoot);
        themeHelper.styleScrollView(svPhoto);

        themeHelper.styleEditText(etCaption);

        etCaption.setHintTextColor(themeHelper.getHintColor());

        // Not cancelable, so the user cannot dismiss the spinner while the upload runs; only
        // hideLoading removes it.
        loadingDialog = new CustomTextLoadingDialog(context, AppUtils.localize(getString(R.string.loading)));
        loadingDialog.setCancelable(false);
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomid");
            imageUri = arguments.getParcelable("croppedImageUri");
        }
    }

    @Override
    public void showLoading() {
        // Showing the dialog requires the fragment to be attached, and the isShowing check makes
        // repeated calls harmless.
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
    public void showError(int resId) {
        AppUtils.showToast(resId);
    }

    private void goBack() {
        // The listener is notified before the pop, and the pop only happens while an activity is
        // still attached.
        if (callback != null) callback.onFinished();
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    private void setupConfirmDialog() {
        confirmDialog = new CBaseCustomDialog(context, R.string.empty_string, R.string.canvas_post_message);
        // Closing the success dialog dismisses it and then leaves the screen through goBack.
        confirmDialog.setButton(R.string.close, (View v) -> onDialogClose(v));
    }

    private void onDialogClose(View v) {
        confirmDialog.dismiss();
        goBack();
    }

    /**
     * Loads the local file first; through Glide's error request, it retries with the URI when the
     * file load fails. The custom target draws the result itself in onResourceReady by turning the
     * drawable into a bitmap with ImageLoader.toBitmap. Because onResourceReady is overridden, the
     * transition argument is ignored and the image appears without animation.
     */
    public void loadImage() {
        try {
            Glide.with(context)
                    .load(imageFile)
                    .error(
                            Glide.with(context).load(imageUri)
                    )
                    .into(new com.bumptech.glide.request.target.ImageViewTarget(imgCanvas) {
                        @Override
                        protected void setResource(Object resource) {
                            applyResource((Drawable) resource);
                        }

                        @Override
                        public void onResourceReady(Object resource, com.bumptech.glide.request.transition.Transition glideAnimation) {
                            showImage((Drawable) resource, glideAnimation);
                        }

                        public void showImage(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> glideAnimation) {
                            imgCanvas.setImageBitmap(ImageLoader.toBitmap(context, resource));
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }

                        protected void applyResource(Drawable resource) {

                        }
                    });
        } catch (Exception e) {
            // Glide reports load failures to the target rather than throwing them, so this catch
            // only sees setup exceptions, and it just prints them.
            e.printStackTrace();
        }
    }

    @Override
    public void showSuccess() {
        if (confirmDialog != null) {
            confirmDialog.show();
        }
    }

    private String getCaption() {
        // A null text yields an empty caption, and trimming sends "  hi " as "hi".
        return etCaption.getText() != null ? etCaption.getText().toString().trim() : "";
    }

    /**
     * Opens the photo cropper. onActivityResult takes the cropped image back under request code
     * 6001.
     */
    @OnClick(R.id.imgCanvas)
    public void onCanvasClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("roomid", Integer.parseInt(roomId));
        // Go To Photo Cropper
        Router.openPhotoCropper(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled result keeps the current image. Any other result code for request 6001 is
        // treated as a new image and needs data carrying a "croppedImageUri" extra, since both are
        // dereferenced.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == 6001) {
            imageUri = data.getParcelableExtra("croppedImageUri");
            imageFile = new File(imageUri.getPath());
            loadImage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the success dialog so it does not outlive the fragment.
        if (confirmDialog != null) confirmDialog.cancel();
        // A running upload then reports to no view.
        if (presenter != null) presenter.detachView();
        // BaseActivity2's right item is hidden here in onDestroy, while SmNavigationActivity's
        // button is already hidden in onDestroyView.
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).hideRightItem();
        }
    }

    // ====================================================================================
    // RightActionListener
    // ====================================================================================

    @Override
    public void onRightActionClicked() {
        // The loading dialog goes up before the upload starts, and the presenter takes it down
        // through hideLoading on success or error. Only under SmNavigationActivity is the post
        // button hidden afterwards.
        showLoading();
        // Post Canvas
        presenter.postCanvas(imageFile, getCaption(), roomId);

        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity) getActivity()).hideRightTextButton();
        }
    }

    @Override
    public void release() {

    }

    /**
     * Implemented by the caller passed to newInstance. onFinished runs each time the screen leaves
     * through goBack, either after a missing image or after the success dialog closes.
     */
    public interface Listener {
        void onFinished();
    }
}
