/*
 * Hosts the comment thread of one canvas in one room: a list, an input box with a post button, and
 * pull-to-refresh. onCreateView binds the views, creates a CommentPresenter, reads the ids and
 * loads the user, room and comments before building the list and the input. reloadComments repeats
 * the loading and is triggered by pull-to-refresh, room-update broadcasts, profile-update events
 * and the presenter through the contract. Delete requests from the adapter go through a
 * confirmation dialog, with the chosen record held in selectedComment between the two steps. The
 * keyboard listener is undone in onDestroyView; broadcasts and EventBus are undone in onDestroy.
 */
package com.wellatia.main.v7_mvp.canvas.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.TrackingType;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.event.ProfileUpdatedEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.BroadcastHelper;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.recyclerview.decoration.LineItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CanvasCommentFragment extends BaseFragment
        implements CanvasCommentAdapter.CommentListener, CanvasCommentContract.View {

    /**
     * The binding class binds rlRoot to R.id.root and rlComment to R.id.rlComment.
     */
    @BindView(R.id.root)
    RelativeLayout rlRoot, rlComment;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.tvPost)
    CButton tvPost;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.etComment)
    CEditText etComment;
    @BindView(R.id.imgProfile)
    ProfileImageView imgProfile;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Captured in onAttach; used for the adapter, the dialog, the drawable and keyboard hiding.
     */
    private Context context;
    /**
     * Both default to 1 when a key is missing from the arguments, and stay 0 when there is no
     * arguments bundle at all.
     */
    private int roomId, canvasId;
    private RoomEntity room;
    private User currentUser;
    /**
     * The record whose delete was requested. It is set in onCommentDeleted and used when the
     * dialog's positive button is pressed.
     */
    private MeetingRecord selectedComment;
    /**
     * The list last returned by the presenter; the adapter is given this same list.
     */
    private List<MeetingRecord> comments;
    private CanvasCommentAdapter adapter;
    private CanvasCommentContract.Presenter presenter;
    private Unregistrar keyboardUnregistrar;

    public static CanvasCommentFragment newInstance() {
        return new CanvasCommentFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), TrackingType.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_canvas_comment, container, false);
        ButterKnife.bind(this, view);
        presenter = new CommentPresenter(this);
        // The order matters. The ids must be read before the room and comments are fetched, and
        // comments must be loaded before setupViews builds the adapter around them.
        readArguments();
        currentUser = presenter.getCurrentUser();
        room = presenter.getRoom(roomId);
        comments = presenter.getComments(roomId, canvasId);
        setupViews();
        applyTheme();
        setupCommentInput();
        // Needs currentUser to be non-null, because loadProfile calls methods on it directly.
        loadProfile();
        // Runs after setup so the empty state, the adapter and the input's enabled state and hint
        // all reflect the loaded room.
        reloadComments(true);
        return view;
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getInt("roomId", 1);
            canvasId = arguments.getInt("canvasId", 1);
        }
    }

    private void setupViews() {
        AppUtils.setToolbarTitle(getActivity(), getTitle());
        llEmptyState.showEmptyState("canvasComment");
        adapter = new CanvasCommentAdapter(context, comments, this);
        rvComment.setLayoutManager(new LinearLayoutManager(context));
        rvComment.addItemDecoration(new LineItemDecoration(context, false));
        rvComment.setAdapter(adapter);
        // Every ROOM_UPDATE broadcast re-reads the comments and room without a progress indicator.
        // The receiver is unregistered in onDestroy.
        BroadcastHelper.register(this, BroadcastHelper.BroadcastAction.ROOM_UPDATE, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reloadComments(false);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
        if (getActivity() != null) {
            // The listener receives whether the keyboard opened. The returned Unregistrar is kept
            // so onDestroyView can remove it.
            keyboardUnregistrar = KeyboardVisibilityEvent.registerEventListener(getActivity(), this::scrollToBottom);
        }
    }

    private void refresh() {
        reloadComments(false);
    }

    private void scrollToBottom(boolean opened) {
        // With 5 comments, opening the keyboard scrolls to position 4. An empty list is skipped,
        // since position -1 would be invalid.
        if (opened && adapter.getItemCount() > 0) {
            rvComment.smoothScrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public void applyTheme() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        themeHelper.applyBackground(rlRoot, rlComment);
        themeHelper.applyButtonStyle(tvPost);
        themeHelper.applyButtonTextStyle(tvPost);
        themeHelper.applyEditTextStyle(etComment);
        etComment.setHintTextColor(themeHelper.getHintColor());
        // The background is replaced before the tint, so the colour filter below applies to the
        // new rounded drawable.
        etComment.setBackground(context.getDrawable(R.drawable.custom_button_rounded_colorfg));
        etComment.getBackground().setColorFilter(themeHelper.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
        tvPost.getBackground().setColorFilter(themeHelper.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
        tvPost.setTextColor(themeHelper.getButtonTextColor());
        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getRefreshColor());
    }

    @OnClick
    public void onPostClicked() {
        if (etComment.getText() != null) {
            // Input is trimmed, so "  hi " is posted as "hi" and whitespace-only input is ignored.
            // The box is cleared before the presenter is called.
            String comment = etComment.getText().toString().trim();
            if (!comment.isEmpty()) {
                hideKeyboard();
                etComment.setText("");
                presenter.postComment(comment, roomId, canvasId);
            }
        }
    }

    public void setupCommentInput() {
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etComment.getText() != null) {
                    // The post button appears as soon as the box holds any character, including
                    // only spaces, which onPostClicked then ignores.
                    tvPost.setVisibility(etComment.getText().length() > 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadProfile() {
        String name = currentUser.getName();
        imgProfile.setProfile(currentUser.getProfileImage());
        ServiceLocator.getImageLoader().loadProfile(name, currentUser.getAvatarUrl(), imgProfile,2);
    }

    @Override
    public void reloadComments(boolean showProgress) {
        // Both the list and the room are re-fetched, so a change to the room's disable-comment
        // flag takes effect here.
        comments = presenter.getComments(roomId, canvasId);
        room = presenter.getRoom(roomId);
        if (comments != null) {
            // A null list leaves the empty state's visibility unchanged. Any non-empty list hides
            // it.
            llEmptyState.setVisibility(comments.size() > 0 ? View.GONE : View.VISIBLE);
        }
        if (adapter != null) {
            adapter.setComments(comments);
        }
        // Disable-comment 1 means commenting is disabled for this room; a room not stored locally
        // leaves commenting on.
        boolean commentDisabled = room != null && room.getDisableComment() == 1;
        // The three flags together stop the box from taking focus by touch or otherwise; the hint
        // below shows the reason.
        etComment.setClickable(!commentDisabled);
        etComment.setFocusable(!commentDisabled);
        etComment.setFocusableInTouchMode(!commentDisabled);
        etComment.setHint(AppUtils.localize(commentDisabled ? "Admin has disabled comment feature" : "Write a comment"));
        // Ends the pull-to-refresh spinner on every reload path.
        stopRefreshing();
    }

    @Override
    public String getTitle() {
        return AppUtils.localize(getString(R.string.comments));
    }

    @Override
    public void onCommentDeleted(MeetingRecord recordBean, int position) {
        // The record is only stored here; nothing is deleted until the user confirms.
        selectedComment = recordBean;
        showDeleteConfirmation();
    }

    private void showDeleteConfirmation() {
        new AlertDialog.Builder(context)
                .setMessage(AppUtils.localize(getString(R.string.delete_comment_confirmation)))
                .setPositiveButton(AppUtils.localize(getString(R.string.yes)), this::onDeleteConfirmed)
                .setNegativeButton(AppUtils.localize(getString(R.string.no)), CanvasCommentFragment::dismissDialog)
                .show();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int i) {
        dialog.dismiss();
        // After the presenter call, the adapter gets the fragment's current comments list and is
        // redrawn. That list is re-read from the presenter only in reloadComments.
        presenter.deleteComment(selectedComment);
        adapter.setComments(comments);
        stopRefreshing();
    }

    private static void dismissDialog(DialogInterface c, int index) {
        c.dismiss();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideSoftKeyboard(context, getActivity());
    }

    @Override
    public void showToast(int message) {
        // getString needs the fragment to be attached to its host, so toasts are skipped
        // otherwise.
        if (isAdded() || isVisible()) {
            AppUtils.showToast(AppUtils.localize(getString(message)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // onResume runs on every return to the foreground, and EventBus rejects a second
            // registration, so the check prevents that exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        if (keyboardUnregistrar != null) {
            // Undone with the view because the listener was registered while building the view in
            // setupViews.
            keyboardUnregistrar.unregister();
            keyboardUnregistrar = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Failures in these cleanup steps are printed and do not stop the EventBus unregistration
        // or super.onDestroy.
        try {
            BroadcastHelper.unregister(this);
            etComment.clearFocus();
            hideKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void stopRefreshing() {
        // The isAdded guard keeps late presenter callbacks from touching the layout after the
        // fragment has left its host.
        if (isAdded() && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCommentViewed(MeetingRecord i) {
        presenter.markCommentViewed(i);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpdateProfileEvent(ProfileUpdatedEvent result) {
        if (isAdded() && presenter != null) {
            currentUser = presenter.getCurrentUser();
            room = presenter.getRoom(roomId);
            loadProfile();
            reloadComments(false);
        }
    }
}
