/*
 * Hosts the comment screen for one feed item: the comment list or an empty state, a comment box
 * with a post button, and the viewer's avatar. onCreateView binds the views, creates the
 * presenter, reads the feed id and loads the comments before building the adapter, and that order
 * matters. Posting and deleting go through HomeCommentPresenter, which calls back reloadComments,
 * showMessage and the loading methods. A FeedRefreshEvent on EventBus also triggers a reload. The
 * fragment is registered with EventBus while its view exists and is unregistered in onDestroyView.
 */
package com.wellatia.main.v7_mvp.home.comment;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.event.FeedRefreshEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeCommentFragment extends Fragment implements HomeCommentAdapter.OnCommentDeleteListener, HomeCommentContract.View {

    @BindView(R.id.imgProfile)
    ProfileImageView imgProfile;
    @BindView(R.id.root)
    ConstraintLayout rlRoot;
    @BindView(R.id.tvEmptyStateTitle)
    MpTextView tvEmptyStateTitle;
    @BindView(R.id.tvEmptyStateSubTitle)
    MpTextView tvEmptyStateSubTitle;
    @BindView(R.id.ivEmptyState)
    ImageView ivEmptyState;
    @BindView(R.id.llEmptyState)
    LinearLayout llEmptyState;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.etComment)
    CEditText etComment;
    @BindView(R.id.tvPost)
    CButton tvPost;
    @BindView(R.id.rlComment)
    RelativeLayout rlComment;

    private HomeCommentAdapter adapter;
    /**
     * The list handed to the adapter; reloadComments replaces it with a fresh query result rather
     * than editing it.
     */
    private List<CDFeed> comments;
    private HomeCommentContract.Presenter presenter;
    /**
     * Created in setupViews, so showLoading and hideLoading need onCreateView to have run first.
     */
    private CustomTextLoadingDialog loadingDialog;
    /**
     * Stays 0 unless newInstance stored a value in the arguments.
     */
    private int feedId;
    /**
     * Stored in onAttach, which runs before onCreateView, and used for the presenter, adapter,
     * dialogs and keyboard handling.
     */
    private Context context;

    /**
     * Passes the feed id through the arguments Bundle so it survives the system recreating the
     * fragment; readArguments reads it back under the same "feedId" key.
     */
    public static HomeCommentFragment newInstance(int feedId) {
        HomeCommentFragment fragment = new HomeCommentFragment();
        Bundle args = new Bundle();
        args.putInt("feedId", feedId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.activity_feed_usercomment, container, false);
        // The views must be bound before setupViews, applyTheme and addTextWatcher touch them.
        ButterKnife.bind(this, view);
        presenter = new HomeCommentPresenter(context, this);
        // Must run before getComments, which queries by feedId.
        readArguments();
        comments = presenter.getComments(feedId);
        setupViews();
        applyTheme();
        addTextWatcher();
        return view;
    }

    private void setupViews() {
        loadingDialog = new CustomTextLoadingDialog(context, AppUtils.localize(getString(R.string.loading)));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AppConstants.appContext, RecyclerView.VERTICAL, false);
        rvComment.setLayoutManager(linearLayoutManager);
        adapter = new HomeCommentAdapter(context, comments, this);
        rvComment.setAdapter(adapter);
        rvComment.addItemDecoration(new DividerItemDecoration(context, false));
        // EventBus throws if the same subscriber registers twice, so this check keeps a repeated
        // setupViews from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Inside the navigation activity the fragment hides the badge and shows its own title;
        // other BaseActivity hosts only get the toolbar title set.
        Activity act = getActivity();
        if (act instanceof SmNavigationActivity) {
            ((SmNavigationActivity) act).hideNotificationBadge();
            ((SmNavigationActivity) act).setFragmentTitle(getString(R.string.comments));
            ((SmNavigationActivity) act).showTitleText();
        } else if (act instanceof BaseActivity) {
            AppUtils.setToolbarTitle(act, getString(R.string.comments));
        }
        // The stored "userid" string must parse as an integer, or parseInt throws
        // NumberFormatException; an unknown user skips the avatar setup.
        User user = UserUtils.getUser(Integer.parseInt(PrefsUtils.getString("userid")));
        if (user != null) {
            String name = user.getName();
            imgProfile.setVisibility(View.VISIBLE);
            imgProfile.setProfile(user.getProfileId());
            // An empty name falls back to the guest string before it is passed to the image
            // loader.
            if (name.isEmpty()) {
                name = getString(R.string.guest);
            }
            String imglink = user.getImageUrl();
            ServiceLocator.getImageLoader().loadProfile(name, imglink, imgProfile, 1);
        }
    }

    private void applyTheme() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        themeHelper.applyRootBackground(rlRoot, rlComment);
        themeHelper.tintEmptyStateIcon(ivEmptyState);
        themeHelper.applySubtitleText(tvEmptyStateSubTitle);
        themeHelper.applyTitleText(tvEmptyStateTitle);
        themeHelper.applyButtonBackground(tvPost);
        themeHelper.applyButtonTextColor(tvPost);

        themeHelper.applyEditTextColor(etComment);
        themeHelper.applyCardBackground(etComment);
        etComment.setHintTextColor(themeHelper.getHintColor());
        // SRC_ATOP tints the button's existing background drawable with the button color while
        // keeping the drawable's shape.
        tvPost.getBackground().setColorFilter(themeHelper.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
        tvPost.setTextColor(themeHelper.getButtonTextColor());
    }

    private void addTextWatcher() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the post button only while the box holds at least one character;
                // whitespace counts, so "  " still shows it.
                if (etComment.getText() != null) {
                    tvPost.setVisibility((etComment.getText().length() > 0) ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void showEmptyState() {
        rvComment.setVisibility(View.GONE);
        llEmptyState.setVisibility(View.VISIBLE);
    }

    private void showList() {
        rvComment.setVisibility(View.VISIBLE);
        llEmptyState.setVisibility(View.GONE);
    }

    @Override
    public void reloadComments() {
        comments = presenter.getComments(feedId);
        // An empty result shows the empty state and leaves the previous adapter attached to the
        // hidden list.
        if (comments.size() > 0) {
            showList();
            // A new adapter is built because the presenter returns a new list; the null check
            // skips this until setupViews has created the first adapter.
            if (adapter != null) {
                adapter = new HomeCommentAdapter(context, comments, this);
                rvComment.setAdapter(adapter);
            }
        } else {
            showEmptyState();
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments feedId stays 0; with arguments but no "feedId" key, getInt also
        // returns 0.
        if (bundle != null) {
            feedId = bundle.getInt("feedId", 0);
        }
    }

    @Override
    public void showLoading() {
        // isAdded keeps the dialog from showing while the fragment is detached, and the isShowing
        // check keeps it from being shown twice.
        if (isAdded() && !loadingDialog.isShowing()) {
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
        AppUtils.hideKeyboard(context, getActivity());
        // Clearing the box also fires the text watcher, which hides the post button again.
        etComment.setText("");
    }

    @Override
    public void showMessage(int messageId) {
        AppUtils.showToast(AppUtils.localize(getString(messageId)));
    }

    @OnClick(R.id.tvPost)
    public void onPostClicked() {
        if (this.etComment.getText() != null) {
            // The text is trimmed before it is sent; the keyboard is hidden and the box cleared as
            // soon as the request starts, before its result arrives.
            presenter.postComment(etComment.getText().toString().trim(), feedId);
            hideKeyboard();
        }
    }

    @Override
    public void onCommentDelete(final CDFeed cdFeed, final int position) {
        // Asks for confirmation first; only "yes" forwards the comment to the presenter, and "no"
        // just closes the dialog.
        new AlertDialog.Builder(context)
                .setMessage(AppUtils.localize(getString(R.string.delete_comment_confirmation)))
                .setPositiveButton(AppUtils.localize(getString(R.string.yes)), (dialog, which) -> {
                    dialog.dismiss();
                    if (comments != null) {
                        presenter.deleteComment(cdFeed, position);
                    }
                })
                .setNegativeButton(AppUtils.localize(getString(R.string.no)), (dialog, which) -> {
                    // dismiss dialog
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity act = getActivity();
        if (act instanceof SmNavigationActivity) {
            ((SmNavigationActivity) act).showLogo();
        }
        // Pairs with the registration in setupViews, so events stop arriving once the view is
        // gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread, so reloadComments can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnFeedRefresh(FeedRefreshEvent someMessage) {

        // presenter is created in onCreateView; the check keeps an event from running a query
        // before that.
        if (presenter != null) {
            reloadComments();
        }
    }
}
