/*
 * Shows one discussion room, or the comment thread under one message, as a scrolling list with a
 * text box for posting. The field named presenter (a DiscussionRoomModelImpl built in
 * onCreateView) supplies rooms, messages and identities and performs fetch, post, like and delete
 * requests, and it reports back through the methods this fragment implements. While the fragment
 * is resumed, a Handler loop fetches messages every seven seconds, starting with one fetch
 * straight away, and onDestroyView stops that loop. An EventBus RefreshEvent reloads the list and
 * diffs it against the shown one to update counts, drop deleted posts or show a new-posts banner.
 * A profile event reloads the avatar.
 */
package com.wellatia.main.v7_mvp.discussion.room;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.shared.event.ProfileUpdatedEvent;
import com.wellatia.main.shared.event.RefreshEvent;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.dialog.CBaseListDialog;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.model.Identity;
import com.wellatia.main.shared.model.SortOption;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.util.executor.BackgroundExecutor;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.shared.view.recyclerview.decoration.ListItemDecoration;
import com.wellatia.main.v7_mvp.canvas.ScrollingLinearLayoutManager;
import com.wellatia.main.v7_mvp.likes.LikesFragment;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One class serves both modes: parentId 0 lists top-level posts, and a nonzero parentId lists the
 * comments of that message. It receives adapter, sort, identity and toolbar callbacks itself.
 */
public class DiscussionRoomFragment extends Fragment implements DiscussionRoomAdapter.OnMessageActionListener, DiscussionSortAdapter.OnSortItemClickListener, IdentityListAdapter.OnIdentityClickListener, DiscussionRoomContract.DiscussionRoomPresenter, SmNavigationActivity.RightActionListener {
    private Context context;
    /**
     * Null until onCreateView, so code that can run earlier or from callbacks checks it before
     * use.
     */
    private DiscussionRoomContract.DiscussionRoomModel presenter;
    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;
    @BindView(R.id.editQuestion)
    EditText etQuestion;
    @BindView(R.id.ivArrowUp)
    ImageView ivArrowUp;
    @BindView(R.id.ivChangeIdentity)
    ImageView ivChangeIdentity;
    @BindView(R.id.ivProfile)
    ImageView ivProfilePic;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.llNewPosts)
    LinearLayout llNewPosts;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CustomTextLoadingDialog mainLoadingDialog;
    private CBaseListDialog optionsDialog;
    @BindView(R.id.rlChatWrapper)
    RelativeLayout rlChatWrapper;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.rvMessages)
    RecyclerView rvMessages;
    private CBaseListDialog sortsDialog;
    @BindView(R.id.tvNewPosts)
    MpTextView tvNewPosts;
    @BindView(R.id.tvSubmitButton)
    CButton tvSubmitButton;
    @BindView(R.id.tvTextLimit)
    MpTextView tvTextLimit;
    /**
     * Created once, by the first updateAdapter call that finds the room; later calls only pass it
     * a new list.
     */
    private DiscussionRoomAdapter messageAdapter = null;
    private RoomEntity room = null;
    /**
     * Adapter positions index straight into this list, so openComments and toggleLike replace
     * entries in it at the position the adapter reports.
     */
    private List<DiscussionMessage> messages = null;
    private boolean isComment = false;
    private boolean quietDiscussion = false;
    /**
     * Zero means top-level posts; otherwise it is the id of the message whose comments are shown,
     * and it goes into loadMessages, postMessage and the read marking.
     */
    private int parentId = 0;
    private int roomId = 0;
    private boolean anonymousOption = false;
    private boolean hideNames = false;
    private String roomName;
    /**
     * Changed by the sort dialog; true asks loadMessages for newest first.
     */
    private boolean mostRecentFirst = true;
    /**
     * Zero means no length filter and no visible counter; it comes from the web_charlimit option.
     */
    private int charLimit = 0;
    /**
     * Sent with each new post, and saved to preferences in onPause.
     */
    private boolean anonymousSelected = false;
    private List<Identity> identities = new ArrayList();
    private int selectedIdentityIndex = 0;
    private int selectedSortIndex = 0;
    /**
     * Sent with every fetch; only setLastTimestamp changes it, so it stays 0 until that is called.
     */
    private int lastTimestamp = 0;
    /**
     * Created at the end of onCreateView, which runs before onResume starts statusChecker.
     */
    private Handler mHandler = null;
    // Polls the room for new messages every 7 seconds
    private Runnable statusChecker = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            // When the room is not known yet, the fetch is skipped but the loop goes on, so it
            // starts working once a room is found.
            if (DiscussionRoomFragment.this.presenter != null && DiscussionRoomFragment.this.room != null) {
                DiscussionRoomFragment.this.presenter.fetchMessages(DiscussionRoomFragment.this.roomId, DiscussionRoomFragment.this.lastTimestamp, DiscussionRoomFragment.this.room.getSyncKey());
            }
            // Rescheduling itself keeps the poll going until onDestroyView removes the pending
            // callback.
            DiscussionRoomFragment.this.mHandler.postDelayed(DiscussionRoomFragment.this.statusChecker, 7000L);
        }
    };

    /**
     * Builds a top-level room with no name; readArguments then gives roomName "", so no action bar
     * title is set.
     */
    public static DiscussionRoomFragment newInstance(int roomId) {
        DiscussionRoomFragment fragment = new DiscussionRoomFragment();
        Bundle args = new Bundle();
        args.putInt("roomid", roomId);
        args.putBoolean("isComment", false);
        fragment.setArguments(args);
        return fragment;
    }

    public static DiscussionRoomFragment newInstanceWithName(int roomId, String roomName) {
        DiscussionRoomFragment fragment = new DiscussionRoomFragment();
        Bundle args = new Bundle();
        args.putInt("roomid", roomId);
        args.putString("roomName", roomName);
        args.putBoolean("isComment", false);
        fragment.setArguments(args);
        return fragment;
    }

    // RoomActivity and ProjectorListFragment open the room through these overloads.
    public static DiscussionRoomFragment newInstance(int roomId, String roomName) {
        return newInstanceWithName(roomId, roomName);
    }

    public static DiscussionRoomFragment newInstance(int roomId, String roomName, int parentId) {
        return newCommentInstance(roomId, roomName, parentId);
    }

    /**
     * Builds the comment thread of message parentId; isComment true switches the empty-state title
     * to the no-comments text.
     */
    public static DiscussionRoomFragment newCommentInstance(int roomId, String roomName, int parentId) {
        DiscussionRoomFragment fragment = new DiscussionRoomFragment();
        Bundle args = new Bundle();
        args.putInt("roomid", roomId);
        args.putInt("parentid", parentId);
        args.putString("roomName", roomName);
        args.putBoolean("isComment", true);
        fragment.setArguments(args);
        return fragment;
    }

    public void setRoom(RoomEntity room) {
        this.room = room;
    }

    /**
     * A missing key falls back to its default: 0 for both ids, "" for the name, false for
     * isComment.
     */
    public void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.roomId = bundle.getInt("roomid", 0);
            this.parentId = bundle.getInt("parentid", 0);
            this.roomName = bundle.getString("roomName", "");
            this.isComment = bundle.getBoolean("isComment", false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Handler handler = this.mHandler;
        if (handler != null && this.statusChecker != null) {
            handler.removeCallbacks(this.statusChecker);
        }
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).hideRightIcon();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discussion_details, container, false);
        ButterKnife.bind(this, view);
        // The empty state gets its content up front so it is ready whenever loadMessages fades it
        // in.
        this.llEmptyState.showEmptyState("ipad_module_discussion");
        loadOptions();
        this.presenter = new DiscussionRoomModelImpl(this);
        readArguments();
        this.room = this.presenter.findRoom(this.roomId);
        setupRecyclerView();
        setupTextWatcher();
        applyTheme();
        loadProfilePic();
        loadMessages(true);
        this.mHandler = new Handler();
        return view;
    }

    /**
     * A null or empty web_charlimit becomes "0", which means no limit; the other three values are
     * plain boolean options.
     */
    public void loadOptions() {
        this.quietDiscussion = AppUtils.getBooleanOption("option_ipad_quietdiscussion");
        this.anonymousOption = AppUtils.getBooleanOption("option_ipad_anonymousopt");
        this.hideNames = AppUtils.getBooleanOption("option_hidenames");
        String limit = AppUtils.getStringOption("web_charlimit");
        if (limit == null || limit.equalsIgnoreCase("")) {
            limit = "0";
        }
        this.charLimit = Integer.parseInt(limit);
    }

    /**
     * Re-reads the room and shows or hides the input row to match its flags; stopRefreshing runs
     * at the end even when no room is found, so the swipe spinner always stops.
     */
    public void refreshRoomState() {
        RoomEntity room = this.presenter.findRoom(this.roomId);
        if (room != null) {
            setRoom(room);
            // Input is hidden for read-only rooms, and for comment views (parentId set) when
            // comments are disabled.
            if (room.getReadOnly().intValue() == 1 || (this.parentId != 0 && room.getDisableComments().intValue() == 1)) {
                this.ivProfilePic.setVisibility(View.GONE);
                this.ivChangeIdentity.setVisibility(View.GONE);
                this.rlChatWrapper.setVisibility(View.GONE);
                this.tvSubmitButton.setVisibility(View.GONE);
            } else {
                this.ivProfilePic.setVisibility(View.VISIBLE);
                this.etQuestion.setHint(R.string.discussion_comment_hint);
                // hideNames is checked again below and can hide this icon even when anonymous
                // posting is allowed.
                this.ivChangeIdentity.setVisibility(this.anonymousOption ? View.VISIBLE : View.GONE);
                this.rlChatWrapper.setVisibility(View.VISIBLE);
                // The send button shows only while the box holds text, as in the text watcher.
                this.tvSubmitButton.setVisibility(this.etQuestion.getText().length() > 0 ? View.VISIBLE : View.GONE);
                if (this.hideNames) {
                    this.ivChangeIdentity.setVisibility(View.GONE);
                } else if (this.anonymousOption) {
                    this.ivChangeIdentity.setVisibility(View.VISIBLE);
                }
            }
        }
        stopRefreshing();
    }

    private void stopRefreshing() {
        if (this.mSwipeRefreshLayout.isRefreshing()) {
            this.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reloads from the model with the current room, parent, sort and quiet setting. When the list
     * is empty, updateAdapter true (the first load) leaves the skeleton in place; false
     * cross-fades the skeleton to the empty state, or just shows the empty state if neither was
     * visible. When there are messages, whichever placeholder is visible fades into the list and
     * the adapter gets the new data.
     */
    public void loadMessages(boolean updateAdapter) {
        this.messages = this.presenter.loadMessages(this.roomId, this.parentId, this.mostRecentFirst, this.quietDiscussion);
        if (this.messages == null || this.messages.size() == 0) {
            if (!updateAdapter) {
                if (this.csvSkeletonView.getVisibility() == View.VISIBLE) {
                    ViewTransitions.crossFade(this.csvSkeletonView, this.llEmptyState);
                    this.rvMessages.setVisibility(View.GONE);
                    return;
                } else if (this.llEmptyState.getVisibility() == View.GONE) {
                    this.llEmptyState.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            }
            return;
        }
        if (this.csvSkeletonView.getVisibility() == View.VISIBLE) {
            ViewTransitions.crossFade(this.csvSkeletonView, this.rvMessages);
            this.llEmptyState.setVisibility(View.GONE);
        } else if (this.llEmptyState.getVisibility() == View.VISIBLE) {
            ViewTransitions.crossFade(this.llEmptyState, this.rvMessages);
        }
        updateAdapter();
    }

    /**
     * Besides the list, this sets the title when a name was given, creates the loading dialog,
     * sets the input hint and length limit, sets the empty-state title and connects
     * pull-to-refresh.
     */
    public void setupRecyclerView() {
        if (!this.roomName.matches("")) {
            AppUtils.setActionBarTitle(getActivity(), this.roomName);
        }
        this.mainLoadingDialog = new CustomTextLoadingDialog(this.context);
        ScrollingLinearLayoutManager manager = new ScrollingLinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false, 200);
        this.rvMessages.setLayoutManager(manager);
        this.rvMessages.addItemDecoration(new ListItemDecoration(this.context, false));
        if (this.anonymousOption) {
            this.etQuestion.setHint(AppUtils.formatText(getString(R.string.discussion_post_hint)));
        }
        // The LengthFilter stops input at the limit, and the counter starts at the full limit,
        // e.g. 280, and counts down as the user types.
        if (this.charLimit != 0) {
            this.etQuestion.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.charLimit)});
            this.tvTextLimit.setText(String.valueOf(this.charLimit));
            this.tvTextLimit.setVisibility(View.VISIBLE);
        }
        this.llEmptyState.tvEmptyStateTitle.setText(getString(this.isComment ? R.string.v7_canvas_no_comment_title : R.string.discussion_empty_title));
        this.mSwipeRefreshLayout.setOnRefreshListener(() -> refreshMessages());
    }

    /**
     * Asks for messages newer than lastTimestamp using the room's sync key and hides the new-posts
     * banner; it reads room without a null check, unlike the poll.
     */
    private void refreshMessages() {
        this.presenter.fetchMessages(this.roomId, this.lastTimestamp, this.room.getSyncKey());
        setNewPostsVisible(false);
    }

    public void applyTheme() {
        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(this.root);
        theme.applySecondaryTextColor(this.tvTextLimit);
        theme.applyButtonContentColor(this.tvSubmitButton, this.tvNewPosts, this.ivArrowUp);
        this.etQuestion.setTextColor(theme.getTextColor());
        this.etQuestion.setHintTextColor(theme.getHintColor());
        // The cast needs the chat wrapper's background to be a GradientDrawable; otherwise it
        // throws ClassCastException.
        GradientDrawable drawable = (GradientDrawable) this.rlChatWrapper.getBackground();
        drawable.setStroke(0, theme.getInputBackgroundColor());
        drawable.setColor(theme.getInputBackgroundColor());
        this.mSwipeRefreshLayout.setColorSchemeColors(theme.getAccentColor());
        // SRC_ATOP tints only the drawable's existing pixels, so the button keeps its shape and
        // takes the theme color.
        this.tvSubmitButton.getBackground().setColorFilter(theme.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
        this.ivChangeIdentity.getBackground().setColorFilter(theme.getIconBackgroundColor(), PorterDuff.Mode.SRC_ATOP);
        this.llNewPosts.getBackground().setColorFilter(theme.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Only onTextChanged acts: it toggles the send button and shows the characters left, charLimit
     * minus the text length, e.g. limit 280 with 30 typed shows 250.
     */
    public void setupTextWatcher() {
        this.etQuestion.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DiscussionRoomFragment.this.tvSubmitButton.setVisibility(DiscussionRoomFragment.this.etQuestion.getText().length() > 0 ? View.VISIBLE : View.GONE);
                DiscussionRoomFragment.this.tvTextLimit.setText(String.valueOf(DiscussionRoomFragment.this.charLimit - DiscussionRoomFragment.this.etQuestion.getText().length()));
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Later avatar loads replace earlier ones: the first identity's avatar comes first, the
     * anonymous avatar when anonymous is chosen, and with hideNames the anonymous avatar always
     * wins and both icons stop taking clicks.
     */
    private void loadProfilePic() {
        this.identities = this.presenter.loadIdentities();
        List<Identity> list = this.identities;
        if (list != null && list.size() > 0) {
            ServiceLocator.getImageLoader().loadAvatar(this.identities.get(0).getFirstName() + " " + this.identities.get(0).getLastName(), this.identities.get(0).getImageUrl(), this.ivProfilePic, 2);
        }
        if (this.anonymousOption) {
            this.ivProfilePic.setClickable(true);
            this.ivChangeIdentity.setClickable(true);
            this.ivChangeIdentity.setVisibility(this.hideNames ? View.GONE : View.VISIBLE);
            if (this.anonymousSelected) {
                try {
                    ServiceLocator.getImageLoader().loadAvatar(this.context.getString(R.string.anonymous), "", this.ivProfilePic, 2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (this.hideNames) {
            this.ivProfilePic.setClickable(false);
            this.ivChangeIdentity.setClickable(false);
            try {
                ServiceLocator.getImageLoader().loadAvatar(this.context.getString(R.string.anonymous), "", this.ivProfilePic, 2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Looks up the room again and does nothing when it is missing. The adapter enables comment
     * actions only when the room allows comments and this is a top-level list, since comment
     * threads do not nest.
     */
    private void updateAdapter() {
        this.room = this.presenter.findRoom(this.roomId);
        RoomEntity roomEntity = this.room;
        if (roomEntity != null) {
            DiscussionRoomAdapter discussionRoomAdapter = this.messageAdapter;
            if (discussionRoomAdapter == null) {
                this.messageAdapter = new DiscussionRoomAdapter(this.context, this.messages, this, roomEntity.getDisableComments().intValue() == 0 && this.parentId == 0, this.hideNames, this.quietDiscussion);
                this.rvMessages.setAdapter(this.messageAdapter);
            } else {
                discussionRoomAdapter.updateMessages(this.messages);
                // With the new-posts banner showing, the list scrolls to the top, where new posts
                // appear.
                if (this.llNewPosts.getVisibility() == View.VISIBLE) {
                    this.rvMessages.smoothScrollToPosition(0);
                }
            }
            // Top-level views mark the whole room read; comment views mark only that message's
            // comments read.
            if (this.parentId == 0) {
                ServiceLocator.getReadTracker().markRoomRead(this.room.getId().longValue());
            } else {
                ServiceLocator.getReadTracker().markCommentsRead(this.parentId);
            }
        }
    }

    /**
     * Hiding fades the banner out over 500 ms and sets it GONE only when the fade ends; if it is
     * already hidden nothing happens. Showing is immediate.
     */
    private void setNewPostsVisible(boolean isVisible) {
        if (!isVisible) {
            if (this.llNewPosts.getVisibility() == View.VISIBLE) {
                Animation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setDuration(500L);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override // android.view.animation.Animation.AnimationListener
                    public void onAnimationEnd(Animation animation) {
                        DiscussionRoomFragment.this.llNewPosts.setVisibility(View.GONE);
                    }

                    @Override // android.view.animation.Animation.AnimationListener
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override // android.view.animation.Animation.AnimationListener
                    public void onAnimationStart(Animation animation) {
                    }
                });
                this.llNewPosts.startAnimation(animation);
                return;
            }
            return;
        }
        this.llNewPosts.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on RefreshEvent; the diff is skipped when the fragment has no list yet or the model
     * returns null.
     */
    private void reloadMessages() {
        if (this.presenter != null) {
            List<DiscussionMessage> newMessages = this.presenter.loadMessages(this.roomId, this.parentId, this.mostRecentFirst, this.quietDiscussion);
            if (this.messages != null && newMessages != null) {
                diffMessagesInBackground(this.messages, newMessages);
            }
        }
    }

    private void diffMessagesInBackground(List<DiscussionMessage> oldMessages, List<DiscussionMessage> newMessages) {
        AppUtils.runInBackground(() -> diffMessages(oldMessages, newMessages));
    }

    /**
     * Walks the old list from the end so that removing entry i2 does not shift entries not yet
     * visited. Each old message is looked up by id through the model: a missing one is dropped,
     * and a changed one has its comment count, like count and new-comment flag copied in place.
     * The copy holds the same message objects as messages, so the adapter sees those new values.
     * Example: old ids [5,4,3] and new ids [6,5,4] leave newMessagesIds as [6]; id 3 is not found,
     * so it is removed.
     */
    private void diffMessages(List<DiscussionMessage> oldMessages, List<DiscussionMessage> newMessages) {
        List<DiscussionMessage> mutableOldMessages = new ArrayList<>(oldMessages);
        ArrayList<Integer> newMessagesIds = new ArrayList<>();
        ArrayList<Integer> changedItemsIndices = new ArrayList<>();
        boolean isItemRemoved = false;
        for (int i = 0; i < newMessages.size(); i++) {
            newMessagesIds.add(Integer.valueOf(newMessages.get(i).getId()));
        }
        for (int i2 = mutableOldMessages.size() - 1; i2 >= 0; i2--) {
            DiscussionMessage message = mutableOldMessages.get(i2);
            int messageId = message.getId();
            DiscussionRoomContract.DiscussionRoomModel discussionRoomModel = this.presenter;
            if (discussionRoomModel != null) {
                DiscussionMessage newMessage = discussionRoomModel.findMessage(messageId, this.quietDiscussion);
                if (newMessage == null) {
                    mutableOldMessages.remove(i2);
                    isItemRemoved = true;
                } else if (message.getCommentCount() != newMessage.getCommentCount() || message.getLikeCount() != newMessage.getLikeCount() || message.hasNewComments() != newMessage.hasNewComments()) {
                    message.setCommentCount(newMessage.getCommentCount());
                    message.setLikeCount(newMessage.getLikeCount());
                    message.setHasNewComments(newMessage.hasNewComments());
                    changedItemsIndices.add(Integer.valueOf(i2));
                }
            }
            // Ids still in newMessagesIds at the end are posts not yet shown, which decide whether
            // the banner appears.
            if (messageId != 0 && newMessagesIds.contains(Integer.valueOf(messageId))) {
                newMessagesIds.remove(Integer.valueOf(messageId));
            }
        }
        BackgroundExecutor.getInstance().execute(() -> showNewPostsIndicator(newMessagesIds, newMessages));
        // A removal makes the full refresh win, because changedItemsIndices holds positions in the
        // old list and a removal can shift them.
        if (isItemRemoved) {
            BackgroundExecutor.getInstance().execute(() -> notifyAdapterChanged());
        } else if (changedItemsIndices.size() > 0) {
            BackgroundExecutor.getInstance().execute(() -> notifyItemsChanged(changedItemsIndices));
        }
    }

    /**
     * newMessagesIds can only be non-empty if newMessages is too, so get(0) has an entry; the
     * banner is skipped when the first post in the new list was written by the current user.
     */
    private void showNewPostsIndicator(ArrayList<Integer> newMessagesIds, List<DiscussionMessage> newMessages) {
        if (newMessagesIds.size() > 0 && newMessages.get(0).getAuthorId() != AppConstants.currentUserId) {
            setNewPostsVisible(true);
        }
    }

    private void notifyAdapterChanged() {
        this.messageAdapter.notifyDataSetChanged();
    }

    private void notifyItemsChanged(ArrayList<Integer> changedItemsIndices) {
        for (int i = 0; i < changedItemsIndices.size(); i++) {
            this.messageAdapter.notifyItemChanged(changedItemsIndices.get(i).intValue());
        }
    }

    /**
     * Does nothing unless anonymous posting is allowed; the dialog lists the loaded identities
     * with the current choice marked and reports picks to onIdentityClick.
     */
    @OnClick
    void onAnonymousModeClicked() {
        if (!this.anonymousOption) {
            return;
        }
        Context context = this.context;
        this.optionsDialog = new CBaseListDialog(context, R.string.change, new IdentityListAdapter(context, this.identities, this.selectedIdentityIndex, this));
        this.optionsDialog.show();
    }

    @OnClick
    void onSendBtnClicked() {
        if (this.presenter != null) {
            String data = this.etQuestion == null ? "" : this.etQuestion.getText().toString();
            resetInput();
            if (data.equals("")) {
                showToast(R.string.discussion_toast_emptypost);
            } else {
                this.presenter.postMessage(data, this.roomId, this.parentId, this.anonymousSelected);
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        SharedPreferences.Editor administratorPrefsEditor = AppUtils.getPreferences().edit();
        administratorPrefsEditor.putBoolean("DiscussionAnonymousOpt", this.anonymousSelected);
        administratorPrefsEditor.apply();
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof SmNavigationActivity) {
            if (this.quietDiscussion) {
                ((SmNavigationActivity) getActivity()).hideRightButton();
            } else {
                ((SmNavigationActivity) getActivity()).showRightButton();
                ((SmNavigationActivity) getActivity()).setRightButton(this, R.drawable.ic_filter);
            }
        }
        if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).setRightIcon(this, R.drawable.ic_filter);
            ((BaseActivity2) getActivity()).showRightIcon();
        }
        if (this.presenter != null) {
            // requireNonNull throws if the fragment has no activity.
            Objects.requireNonNull(getActivity()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            this.presenter.attachPresenter(this);
        }
        // Calling run directly fetches at once and schedules the next poll in 7 seconds.
        this.statusChecker.run();
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard twice: directly through InputMethodManager when an activity exists, then
     * through AppUtils.
     */
    private void resetInput() {
        this.etQuestion.setText("");
        this.etQuestion.clearFocus();
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService("input_method");
            imm.hideSoftInputFromWindow(this.etQuestion.getWindowToken(), 0);
        }
        hideKeyboard();
    }

    @Override
    public void showLoading() {
        if (!this.mainLoadingDialog.isShowing()) {
            this.mainLoadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (this.mainLoadingDialog.isShowing()) {
            this.mainLoadingDialog.dismiss();
        }
    }

    @Override
    public void hideKeyboard() {
        AppUtils.hideKeyboard(this.context, getActivity());
    }

    @Override
    public void showToast(int resId) {
        AppUtils.showToast(resId);
    }

    @Override
    public void openComments(DiscussionMessage message, int position) {
        message.setHasNewComments(false);
        this.messages.set(position, message);
        this.messageAdapter.notifyDataSetChanged();
        DiscussionRoomFragment commentFragment = newCommentInstance(this.roomId, "Comments", message.getId());
        if (getActivity() != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(R.id.activity_mainframe, commentFragment).commit();
        }
    }

    @Override
    public void toggleLike(DiscussionMessage message, int position) {
        try {
            message.setLikeCount(message.isLiked() ? message.getLikeCount() - 1 : message.getLikeCount() + 1);
            message.setLiked(!message.isLiked());
            this.messages.set(position, message);
            this.messageAdapter.updateMessages(this.messages);
            if (this.presenter != null) {
                this.presenter.restoreMessage(message.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openLikes(DiscussionMessage message) {
        LikesFragment likesFragment = LikesFragment.newInstance("message", message.getId(), false);
        if (getActivity() != null) {
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.addToBackStack("");
            fragmentTransaction.add(R.id.activity_mainframe, likesFragment).commit();
        }
    }

    @Override
    public void deleteMessage(DiscussionMessage message) {
        DiscussionRoomContract.DiscussionRoomModel discussionRoomModel = this.presenter;
        if (discussionRoomModel != null) {
            discussionRoomModel.deleteMessage(message.getId());
        }
    }

    @Override // com.wellatia.main.v7_mvp.discussion.room.IdentityListAdapter.OnIdentityClickListener
    public void onIdentityClick(Identity data, int position) {
        this.anonymousSelected = data.isAnonymous();
        this.identities.get(position).setIndex(position);
        this.selectedIdentityIndex = position;
        loadProfilePic();
        this.optionsDialog.dismiss();
    }

    @Override // com.wellatia.main.v7_mvp.discussion.room.DiscussionSortAdapter.OnSortItemClickListener
    public void onItemClick(SortOption data, int position) {
        this.mostRecentFirst = data.isMostRecent();
        this.selectedSortIndex = position;
        loadMessages(false);
        this.sortsDialog.dismiss();
    }

    @Override // com.wellatia.main.v7_mvp.main_.SmNavigationActivity.RightActionListener
    public void onRightActionClicked() {
        List<SortOption> sortOptions = new ArrayList<>();
        SortOption recentSort = new SortOption();
        recentSort.setTitle("Most Recent");
        recentSort.setMostRecent(true);
        sortOptions.add(recentSort);
        SortOption likesSort = new SortOption();
        likesSort.setTitle("Most Likes");
        sortOptions.add(likesSort);
        Context context = this.context;
        this.sortsDialog = new CBaseListDialog(context, R.string.sort_by, new DiscussionSortAdapter(context, sortOptions, this.selectedSortIndex, this));
        this.sortsDialog.show();
    }

    @OnClick
    void onClickNewPosts() {
        setNewPostsVisible(false);
        if (this.presenter != null) {
            loadMessages(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUpdateProfileEvent(ProfileUpdatedEvent event) {
        DiscussionRoomContract.DiscussionRoomModel discussionRoomModel = this.presenter;
        if (discussionRoomModel != null) {
            loadProfilePic();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessages(RefreshEvent event) {
        if (event.shouldRefresh()) {
            reloadMessages();
        }
    }

    /**
     * The value is the lower bound sent with the next poll or pull-to-refresh fetch.
     */
    public void setLastTimestamp(int timestamp) {
        this.lastTimestamp = timestamp;
    }

    /**
     * Shown only while the fragment is added. Closing it, by OK or otherwise, leaves the screen: a
     * back press inside SmNavigationActivity, and finishing the activity in any other host.
     */
    public void showErrorDialog() {
        if (isAdded()) {
            final CBaseCustomDialog dialog = new CBaseCustomDialog(this.context, R.string.error, R.string.no_content_available);
            dialog.show();
            dialog.setPositiveButton(R.string.ok, new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override // android.content.DialogInterface.OnDismissListener
                public void onDismiss(DialogInterface dialogInterface) {
                    if (DiscussionRoomFragment.this.getActivity() != null) {
                        if (DiscussionRoomFragment.this.getActivity() instanceof SmNavigationActivity) {
                            DiscussionRoomFragment.this.getActivity().onBackPressed();
                        } else {
                            DiscussionRoomFragment.this.getActivity().finish();
                        }
                    }
                }
            });
        }
    }
}
