/*
 * Shows the canvases of one room in two RecyclerViews, a list and a three-column grid, and sends
 * user actions either to other screens or to the CanvasModel held in the presenter field.
 * onCreateView reads the room id and name from the arguments, looks up the room and shows the
 * records the presenter already holds. It then starts a timer that reloads them silently every
 * seven seconds while the fragment is resumed. When onLikeUpdated runs or a RefreshEvent asks for
 * it, the presenter's records are diffed against those on screen: removed ones are dropped,
 * changed fields are copied in place and unseen ids raise the new-posts banner. The more, confirm
 * and permission dialogs share state through selectedCanvas, selectedPosition and downloadPath,
 * which the adapter callbacks set before any dialog opens.
 */
package com.wellatia.main.v7_mvp.canvas;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.icrav2020.wellatia.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.dialog.CanvasOptionsDialog;
import com.wellatia.main.shared.dialog.ConfirmDialog;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.event.RefreshEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FileUtils;
import com.wellatia.main.shared.util.Router;
import com.wellatia.main.shared.util.ShareHelper;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.util.executor.BackgroundExecutor;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.DebouncedClickListener;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.canvas.comment.CanvasCommentFragment;
import com.wellatia.main.v7_mvp.canvas.post_canvas.PostCanvasFragment;
import com.wellatia.main.v7_mvp.canvas.single_canvas.SingleCanvasFragment;
import com.wellatia.main.v7_mvp.likes.LikesFragment;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.tab_mode.BottomNavigationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment for displaying posted canvases
 */
public class v7CanvasListFragment extends BaseFragment implements CanvasGridAdapter.CanvasSelectListener,
        CanvasListAdapter.CanvasActionListener, CanvasContract.CanvasPresenter, PostCanvasFragment.Listener {
    /**
     * Period of the silent reload, in milliseconds. onResume uses the same value as its first
     * delay, so a resumed screen waits 7 s before its next poll.
     */
    private static final long REFRESH_INTERVAL_MS = 7000L;

    @BindView(R.id.actionBar)
    LinearLayout actionBar;
    @BindView(R.id.csvSkeletonView)
    CSkeletonView csvSkeletonView;
    @BindView(R.id.fabUpload)
    FloatingActionButton fabUpload;
    @BindView(R.id.imgGridMode)
    ImageView imgGridMode;
    @BindView(R.id.imgListMode)
    ImageView imgListMode;
    @BindView(R.id.ivArrowUp)
    ImageView ivArrowUp;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.llNewPosts)
    LinearLayout llNewPosts;
    @BindView(R.id.rlGridMode)
    RelativeLayout rlGridMode;
    @BindView(R.id.rlListMode)
    RelativeLayout rlListMode;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.rvCanvasGrid)
    RecyclerView rvCanvasGrid;
    @BindView(R.id.rvCanvasList)
    RecyclerView rvCanvasList;
    @BindView(R.id.swipeRefreshCanvasGrid)
    SwipeRefreshLayout swipeRefreshCanvasGrid;
    @BindView(R.id.swipeRefreshCanvasList)
    SwipeRefreshLayout swipeRefreshCanvasList;
    @BindView(R.id.swipeRefreshEmptyState)
    SwipeRefreshLayout swipeRefreshEmptyState;
    @BindView(R.id.tvNewPosts)
    MpTextView tvNewPosts;
    @BindView(R.id.vGridMode)
    View vGridMode;
    @BindView(R.id.vListMode)
    View vListMode;

    /**
     * Typed as the contract's CanvasView but holds the CanvasModel built in onCreateView; every
     * load, like, delete and download request goes through it.
     */
    private CanvasContract.CanvasView presenter;
    // Silently reloads the canvases and reschedules itself
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Skipped until saveTimestamp has found the room, but the reschedule below still runs,
            // so polling keeps retrying each period.
            if (presenter != null && room != null) {
                presenter.loadCanvases(roomId, pageNumber, room.getRoomKey(), true);
            }
            // Reposts itself unconditionally; only removeCallbacks in onPause, onResume or
            // onDestroy stops the chain.
            refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
        }
    };
    private CanvasGridAdapter gridAdapter;
    private Handler refreshHandler;
    /**
     * Set from the room's disable-comment flag in saveTimestamp and passed on to the comment and
     * single-canvas screens.
     */
    private boolean commentEnabled;
    /**
     * Null until saveTimestamp finds the room by roomId. The swipe refreshes and onFinished read
     * its key directly, so they need that lookup to have found the room.
     */
    private RoomEntity room;
    /**
     * Set only by saveTimestamp; the first call passes this field's own default of 0.
     */
    private int pageNumber;
    /**
     * Wall-clock time of the last onPause, 0 before the first pause; onResume compares it against
     * a one-minute threshold.
     */
    private long lastPauseTime;
    private Context context;
    private Dialog moreDialog;
    private MpTextView deleteView;
    private boolean isListMode = true;
    private ConfirmDialog permissionDialog;
    /**
     * Replaced by showRefreshState, and by the diff when records were removed. The adapters
     * receive a list at construction and later ones through updateItems.
     */
    private List<MeetingRecord> canvases = new ArrayList<>();
    /**
     * selectedCanvas, selectedPosition and downloadPath are set by the adapter callbacks before
     * the more or options dialog opens, and are read when the user confirms there.
     */
    private MeetingRecord selectedCanvas;
    /**
     * Taken from the roomid argument; it is 0 when that argument is absent.
     */
    private int roomId;
    private CanvasOptionsDialog optionsDialog;
    private CanvasListAdapter listAdapter;
    private String roomName;
    private CustomTextLoadingDialog loadingDialog;
    private int selectedPosition;
    private ThemeHelper themeHelper;
    private String downloadPath;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context, kept for building dialogs, adapters and intents.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppUtils.trackScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_canvas_listview, container, false);
        ButterKnife.bind(this, view);

        refreshHandler = new Handler();
        presenter = new CanvasModel(context, this);
        readArguments();

        // applyTheme has to run before updateViewModeIcons and setupMoreDialog, which read the
        // themeHelper it assigns. setupRecyclerViews creates loadingDialog, which showLoading and
        // hideLoading dereference.
        setupRecyclerViews();
        applyTheme();
        updateViewModeIcons();
        setupMoreDialog();

        // Looks up the room with page 0, then shows whatever records the presenter already has,
        // leaving the skeleton up if there are none.
        saveTimestamp(pageNumber);
        showRefreshState(true, false);
        // Called directly rather than posted, so the first silent load happens at once and the
        // runnable then schedules the next one 7 s later.
        refreshRunnable.run();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the timer keeps a paused screen from polling; the timestamp lets onResume tell
        // a short pause from a long one.
        lastPauseTime = System.currentTimeMillis();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens here and unregistration only in onDestroy. The isRegistered guard
        // is needed because EventBus throws when the same subscriber registers twice, which would
        // otherwise happen on every resume.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (refreshHandler != null) {
            // Removing before posting keeps a single pending copy. onCreateView's direct run has
            // already posted one, and without the removal each resume would start a further
            // polling chain.
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL_MS);
        }
        // Example: a 90 s pause gives 90000 > 60000, so the display is rebuilt from presenter data
        // without scrolling to the top, because isFromOnResume is true.
        if (lastPauseTime > 0 && (System.currentTimeMillis() - lastPauseTime) > 60 * 1000) {
            showRefreshState(false, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHandler != null && refreshRunnable != null) {
            refreshHandler.removeCallbacks(refreshRunnable);
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (optionsDialog != null) {
            optionsDialog.cancel();
        }
    }

    @Override
    public void showLoading() {
        // isAdded guards against presenter callbacks that arrive after the fragment has left its
        // activity; the isShowing checks make repeated show or hide calls harmless.
        if (isAdded()) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (isAdded()) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void showToast(int messageId) {
        AppUtils.showToast(AppUtils.formatText(getString(messageId)));
    }

    @Override
    public void showShareError() {
        AppUtils.showErrorDialog(context, getActivity());
    }

    private void setupRecyclerViews() {
        AppUtils.setTitle(getActivity(), getRoomTitle());

        llEmptyState.showEmptyState("ipad_module_canvas");

        // Loading and permission dialogs
        loadingDialog = new CustomTextLoadingDialog(context, AppUtils.formatText(getString(R.string.loading)));
        permissionDialog = new ConfirmDialog(context);


        // List view
        rvCanvasList.setLayoutManager(new ScrollingLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false, 200));
        rvCanvasList.setHasFixedSize(true);
        rvCanvasList.setItemViewCacheSize(3);
        rvCanvasList.setDrawingCacheEnabled(true);
        // Turning off change animations stops rows from flashing when notifyItemChanged updates
        // likes or update times.
        if (rvCanvasList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) rvCanvasList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // setChangeDuration(0) also covers an item animator that is not a SimpleItemAnimator,
        // where the cast above cannot apply.
        if (rvCanvasList.getItemAnimator() != null) {
            rvCanvasList.getItemAnimator().setChangeDuration(0L);
        }

        // Grid view
        rvCanvasGrid.setLayoutManager(new GridLayoutManager(context, 3));
        // Three columns per row. The grid copies the list's cache and animator settings, so both
        // react alike to notifyItemChanged.
        rvCanvasGrid.setHasFixedSize(true);
        rvCanvasGrid.setItemViewCacheSize(3);
        rvCanvasGrid.setDrawingCacheEnabled(true);
        if (rvCanvasGrid.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) rvCanvasGrid.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (rvCanvasGrid.getItemAnimator() != null) {
            rvCanvasGrid.getItemAnimator().setChangeDuration(0L);
        }

        // Refresh listeners
        swipeRefreshCanvasList.setOnRefreshListener(() -> refreshList());
        swipeRefreshCanvasGrid.setOnRefreshListener(() -> refreshGrid());
        swipeRefreshEmptyState.setOnRefreshListener(() -> refreshEmptyState());

        // The options dialog is the delete confirmation: it opens from the more dialog's delete
        // entry, and its confirm button deletes selectedCanvas.
        optionsDialog = new CanvasOptionsDialog(context);
        optionsDialog.setOnCancelClickListener(view -> onOptionsCancel(view));
        optionsDialog.setOnConfirmClickListener(view -> onOptionsDelete(view));

        fabUpload.setOnClickListener(new DebouncedClickListener(1000L) {
            @Override
            public void onDebouncedClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("roomid", getRoomId());
                Router.openImagePicker(v7CanvasListFragment.this);
            }
        });
    }

    /**
     * All three pull-to-refresh views issue the same non-silent load, differing from the timer's
     * load only in the last flag. Their spinners are cleared by stopRefreshing, which
     * showRefreshState runs.
     */
    private void refreshList() {
        presenter.loadCanvases(roomId, pageNumber, room.getRoomKey(), false);
    }

    private void refreshGrid() {
        presenter.loadCanvases(roomId, pageNumber, room.getRoomKey(), false);
    }

    private void refreshEmptyState() {
        presenter.loadCanvases(roomId, pageNumber, room.getRoomKey(), false);
    }

    private void onOptionsCancel(View view) {
        optionsDialog.dismiss();
    }

    private void onOptionsDelete(View view) {
        // selectedCanvas and selectedPosition come from the row whose more button was tapped; the
        // presenter receives the displayed list, the canvas id and that row's position.
        presenter.deleteCanvas(canvases, selectedCanvas.getCanvasId(), selectedPosition);
        optionsDialog.dismiss();
    }

    @Override
    public void onLikeUpdated() {
        // Re-reads the presenter's records and diffs them against the displayed list;
        // onUpdateMessages also reaches this method.
        List<MeetingRecord> updatedCanvases = presenter.getCanvases(roomId);
        if (canvases != null && updatedCanvases != null) {
            diffCanvases(canvases, updatedCanvases);
        }
    }

    @Override
    public void onAccessDenied() {
        if (isAdded()) {
            // Shown only while attached; dismissing it, by its button or otherwise, leaves the
            // screen.
            CBaseCustomDialog baseCustomDialog = new CBaseCustomDialog(context, R.string.error, R.string.no_content_available);
            baseCustomDialog.show();
            baseCustomDialog.setButton(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseCustomDialog.dismiss();
                }
            });
            baseCustomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (getActivity() != null) {
                        // Inside SmNavigationActivity leaving means going back; anywhere else the
                        // whole activity is finished.
                        if (getActivity() instanceof SmNavigationActivity) {
                            getActivity().onBackPressed();
                        } else {
                            getActivity().finish();
                        }
                    }
                }
            });
        }
    }

    private void applyTheme() {
        themeHelper = ServiceLocator.getThemeHelper();

        themeHelper.applySelectableStyle(rlListMode, new View[]{imgListMode, vListMode});
        themeHelper.applySelectableStyle(rlGridMode, new View[]{imgGridMode, vGridMode});
        themeHelper.tintIcon(ivArrowUp);
        themeHelper.applyBackground(llEmptyState, rvCanvasList, rvCanvasGrid, root);

        fabUpload.setBackgroundTintList(ColorStateList.valueOf(themeHelper.getAccentColor()));
        fabUpload.setColorFilter(themeHelper.getAccentTextColor());

        swipeRefreshCanvasList.setColorSchemeColors(themeHelper.getPrimaryColor());
        swipeRefreshCanvasGrid.setColorSchemeColors(themeHelper.getPrimaryColor());
        swipeRefreshEmptyState.setColorSchemeColors(themeHelper.getPrimaryColor());

        tvNewPosts.setTextColor(themeHelper.getAccentTextColor());
        // SRC_ATOP tints the banner's background drawable with the accent colour while keeping the
        // drawable's shape and transparency.
        llNewPosts.getBackground().setColorFilter(themeHelper.getAccentColor(), PorterDuff.Mode.SRC_ATOP);
    }

    private void setupMoreDialog() {
        moreDialog = new Dialog(context);
        // FEATURE_NO_TITLE removes the title bar, and it has to be requested before
        // setContentView. MATCH_PARENT width makes the dialog span the full width.
        moreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        moreDialog.setContentView(R.layout.dialog_canvas_more);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // getWindow can return null, and in that case the dialog keeps its default size.
        if (moreDialog.getWindow() != null) {
            params.copyFrom(moreDialog.getWindow().getAttributes());
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            moreDialog.getWindow().setAttributes(params);
        }

        LinearLayout moreRoot = moreDialog.findViewById(R.id.root);
        MpTextView tvDownloadCanvas = moreDialog.findViewById(R.id.tvDownloadCanvas);
        // Kept in a field because onMoreClicked shows or hides it for each canvas.
        deleteView = moreDialog.findViewById(R.id.tvDelete);

        themeHelper.applyBackground(moreRoot);
        themeHelper.applyTextColor(tvDownloadCanvas, deleteView);
        themeHelper.applyWarningText(deleteView);

        tvDownloadCanvas.setOnClickListener(view -> onMoreDownload(view));
        deleteView.setOnClickListener(view -> onMoreDelete(view));
    }

    private void onMoreDownload(View view) {
        // Starts the download of the URL stored by onMoreClicked, going through the permission
        // check first; the menu is dismissed in both cases.
        requestStoragePermission();
        moreDialog.dismiss();
    }

    private void onMoreDelete(View view) {
        // The menu closes first and the confirmation opens after it; deletion only happens from
        // that confirmation's confirm button.
        moreDialog.dismiss();
        if (optionsDialog != null) {
            optionsDialog.show();
        }
    }

    private void readArguments() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // roomName serves only as the title until the room record is found.
            roomName = bundle.getString("name");
            roomId = bundle.getInt("roomid", 0);
        }
    }

    @Override
    public String getRoomTitle() {
        return AppUtils.formatText(room == null ? roomName : room.getName());
    }

    @Override
    public void saveTimestamp(int pageNumber) {
        // Resolves the room by roomId and stores the given page. A missing room shows a toast and
        // leaves the screen; otherwise the room's flags are applied.
        room = presenter.findRoom(roomId);
        this.pageNumber = pageNumber;
        if (room == null && getActivity() != null) {
            AppUtils.showLongToast(AppUtils.formatText(this.getString(R.string.discussion_toast_invalidroom)));
            getActivity().onBackPressed();
        } else {
            // Comments count as enabled only when the disable-comment flag is 0. The same test decides
            // sharingEnabled when the adapters are built.
            commentEnabled = room.getDisableComment() == 0;
            if (getFragmentManager() != null) {
                CanvasCommentFragment commentFragment = (CanvasCommentFragment) getFragmentManager().findFragmentByTag("commentFragment");
                PostCanvasFragment postCanvasFragment = (PostCanvasFragment) getFragmentManager().findFragmentByTag("PostCanvasFragment");
                // The title is set only when this list is the visible screen, and not while the
                // comment or post fragment, found by their tags, is on top.
                if (isVisible() && commentFragment == null && postCanvasFragment == null) {
                    AppUtils.setTitle(getActivity(), room == null ? roomName : room.getName());
                }
            }

            // A read-only room, flag 1, hides the upload button and drops the list and grid
            // padding; any other value shows the button.
            if (room.getReadOnly() == 1) {
                fabUpload.hide();
                rvCanvasList.setPadding(0, 0, 0, 0);
                rvCanvasGrid.setPadding(0, 0, 0, 0);
            } else {
                fabUpload.show();
            }
        }
    }

    @Override
    public void showRefreshState(boolean initialLoad, boolean isFromOnResume) {
        // Reloads the displayed list from the presenter on each call. A non-empty result goes to
        // the adapters and an empty one to the empty-state view.
        canvases = presenter.getCanvases(roomId);
        actionBar.setVisibility(canvases.size() > 0 ? View.VISIBLE : View.GONE);

        if (canvases != null) {
            if (canvases.size() == 0) {
                // An empty result on the first load changes nothing, so the skeleton stays up
                // until a later call. On later calls the skeleton cross-fades to the empty state
                // if it is still shown.
                if (!initialLoad) {
                    if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                        ViewTransitions.crossFade(csvSkeletonView, swipeRefreshEmptyState);
                    } else {
                        updateEmptyVisibility();
                    }
                }
            } else {
                // Adapters are built once, on the first non-empty result, and both share that
                // list; later results reach them through showCanvases and updateItems.
                if (listAdapter == null && gridAdapter == null) {
                    // With no room found yet, sharing defaults to enabled.
                    boolean sharingEnabled = (room == null || room.getDisableComment() == 0);
                    listAdapter = new CanvasListAdapter(context, canvases, this, sharingEnabled);
                    gridAdapter = new CanvasGridAdapter(context, canvases, this);
                    rvCanvasList.setAdapter(listAdapter);
                    rvCanvasGrid.setAdapter(gridAdapter);
                }

                // There are three display paths. The first load swaps the skeleton out at once,
                // and a skeleton still showing later is cross-faded. Otherwise the items are
                // pushed and both views scrolled to the top, except after a long pause in
                // onResume.
                if (initialLoad) {
                    rvCanvasList.setVisibility(View.VISIBLE);
                    csvSkeletonView.setVisibility(View.GONE);
                } else if (csvSkeletonView.getVisibility() == View.VISIBLE) {
                    ViewTransitions.crossFade(csvSkeletonView, rvCanvasList);
                } else if (!isFromOnResume) {
                    showCanvases(canvases);
                }

                updateEmptyVisibility();
            }

            // Clears any pull-to-refresh spinner, whether or not the result was empty.
            stopRefreshing();
        }
    }

    private void requestStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked. When it is granted the download starts straight
        // away; otherwise an in-app rationale dialog appears first, and the system request follows
        // only after Allow.
        if (ContextCompat.checkSelfPermission(AppConstants.appContext, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            permissionDialog.setMessage(R.string.permission_storage_rationale);
            permissionDialog.setPositiveButton(R.string.allow, view -> onPermissionAllow(view));
            permissionDialog.setNegativeButton(R.string.deny, view -> onPermissionDeny(view));
            permissionDialog.show();
        } else {
            presenter.downloadCanvas(downloadPath);
        }
    }

    private void onPermissionAllow(View view) {
        permissionDialog.dismiss();
        Dexter.withActivity(this.getActivity())
                .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        presenter.downloadCanvas(downloadPath);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        AppUtils.showToastRes(R.string.permission_storage_rationale);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Goes on to the system prompt instead of showing a second rationale,
                        // since the in-app dialog has already given one.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    private void onPermissionDeny(View view) {
        AppUtils.showToastRes(R.string.permission_storage_rationale);
        permissionDialog.dismiss();
    }

    @Override
    public void showCanvases(List<MeetingRecord> canvases) {
        // Both adapters get the same list, and each view scrolls back to position 0.
        if (listAdapter != null) {
            listAdapter.updateItems(canvases);
            rvCanvasList.smoothScrollToPosition(0);
        }

        if (gridAdapter != null) {
            gridAdapter.updateItems(canvases);
            rvCanvasGrid.smoothScrollToPosition(0);
        }

        updateEmptyVisibility();
    }

    private void updateEmptyVisibility() {
        // Only the list RecyclerView is toggled here; the grid's visibility is set by the mode
        // buttons.
        if (canvases != null && canvases.size() == 0) {
            swipeRefreshEmptyState.setVisibility(View.VISIBLE);
            rvCanvasList.setVisibility(View.GONE);
        } else {
            swipeRefreshEmptyState.setVisibility(View.GONE);
            rvCanvasList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getRoomId() {
        return roomId;
    }

    @OnClick
    public void onClickNewPosts() {
        // Fades the banner out and rebuilds the display, which scrolls both views to the top.
        setNewPostsVisible(false);
        showRefreshState(false, false);
    }

    public static v7CanvasListFragment newInstance() {
        return new v7CanvasListFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 0 is Activity.RESULT_CANCELED, so cancelled results are ignored.
        if (resultCode == 0) {
            return;
        }

        if (requestCode == 1515) {
            ShareHelper.showPopup(getActivity(), AppUtils.formatText(getString(R.string.canvas_post_title)), AppUtils.formatText(getString(R.string.canvas_post_message)), "PopIcon_Share");
        } else if (requestCode == 6001) {
            PostCanvasFragment postCanvasFragment = PostCanvasFragment.newInstance(this);
            Bundle bundle = new Bundle();
            bundle.putParcelable("croppedImageUri", data.getParcelableExtra("croppedImageUri"));
            bundle.putString("roomid", roomId + "");
            postCanvasFragment.setArguments(bundle);

            if (getActivity() != null) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // In tab mode the bottom-navigation activity pushes the fragment. Otherwise it is
                // added over this one in activity_mainframe with a back-stack entry, under the tag
                // that saveTimestamp looks for.
                if (AppUtils.isTabMode()) {
                    ((BottomNavigationActivity) getActivity()).pushFragment(postCanvasFragment, "V7CanvasListFragment");
                } else {
                    transaction.add(R.id.activity_mainframe, postCanvasFragment, "PostCanvasFragment").addToBackStack("").commit();
                }
            }
        }
    }

    @OnClick
    public void onListModeClick() {
        // Tapping the mode that is already active does not switch. It re-pushes the items, scrolls
        // to the top and hides the banner at once, without the fade.
        if (!isListMode) {
            isListMode = true;
            updateViewModeIcons();
            swipeRefreshCanvasGrid.setVisibility(View.GONE);
            swipeRefreshCanvasList.setVisibility(View.VISIBLE);
            rvCanvasGrid.setVisibility(View.GONE);
            rvCanvasList.setVisibility(View.VISIBLE);
        } else {
            showCanvases(canvases);
            llNewPosts.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onGridModeClick() {
        if (isListMode) {
            isListMode = false;
            updateViewModeIcons();
            swipeRefreshCanvasGrid.setVisibility(View.VISIBLE);
            swipeRefreshCanvasList.setVisibility(View.GONE);
            rvCanvasGrid.setVisibility(View.VISIBLE);
            rvCanvasList.setVisibility(View.GONE);
        } else {
            showCanvases(canvases);
            llNewPosts.setVisibility(View.GONE);
        }
    }

    private void updateViewModeIcons() {
        // The active mode's icon gets the selected colour and its indicator view is shown; the
        // other mode's icon gets the unselected colour and its indicator is hidden.
        imgListMode.setColorFilter(isListMode ? themeHelper.getSelectedColor() : themeHelper.getUnselectedColor(), PorterDuff.Mode.SRC_ATOP);
        vListMode.setVisibility(isListMode ? View.VISIBLE : View.GONE);
        imgGridMode.setColorFilter(!isListMode ? themeHelper.getSelectedColor() : themeHelper.getUnselectedColor(), PorterDuff.Mode.SRC_ATOP);
        vGridMode.setVisibility(isListMode ? View.GONE : View.VISIBLE);
    }

    private void stopRefreshing() {
        if (swipeRefreshCanvasList.isRefreshing()) {
            swipeRefreshCanvasList.setRefreshing(false);
        }

        if (swipeRefreshCanvasGrid.isRefreshing()) {
            swipeRefreshCanvasGrid.setRefreshing(false);
        }

        if (swipeRefreshEmptyState.isRefreshing()) {
            swipeRefreshEmptyState.setRefreshing(false);
        }
    }

    @Override
    public void onImageClicked(String link, int listPosition) {
        // Opens FullScreenImageActivity with the image link as its only extra.
        Intent intent = new Intent(context, FullScreenImageActivity.class);
        intent.putExtra("link", link);
        context.startActivity(intent);
    }

    @Override
    public void onLikeToggled(MeetingRecord canvas, int listPosition) {
        // Overwrites selectedPosition, which onOptionsDelete also reads; the like request itself
        // needs only the record.
        selectedPosition = listPosition;
        presenter.likeCanvas(canvas);
    }

    @Override
    public void onLikesClicked(MeetingRecord canvas) {
        if (getActivity() != null) {
            // Adds the likes list over this screen in both modes; unlike the comment and
            // single-canvas screens, it has no tab-mode branch.
            LikesFragment likesFragment = LikesFragment.newInstance("canvas", canvas.getCanvasId(), true);
            getActivity().getSupportFragmentManager().beginTransaction().add(R.id.activity_mainframe, likesFragment).addToBackStack("").commit();
        }
    }

    @Override
    public void onCommentClicked(MeetingRecord canvas, int listPosition) {
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("canvasId", canvas.getCanvasId());
            bundle.putInt("roomId", getRoomId());
            // commentEnabled comes from the room flag that saveTimestamp read.
            bundle.putBoolean("commentEnabled", commentEnabled);

            CanvasCommentFragment commentFragment = CanvasCommentFragment.newInstance();
            commentFragment.setArguments(bundle);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            if (AppUtils.isTabMode()) {
                ((BottomNavigationActivity) getActivity()).pushFragment(commentFragment, "commentFragment");
            } else {
                transaction.add(R.id.activity_mainframe, commentFragment, "commentFragment").addToBackStack("").commit();
            }
        }
    }

    @Override
    public void onShareClicked(MeetingRecord canvas, int listPosition, Bitmap bitmap) {
        // The adapter supplies the row's rendered bitmap, which is written to a file and then
        // shared.
        selectedCanvas = canvas;
        selectedPosition = listPosition;
        shareBitmap(bitmap);
    }

    @Override
    public void onMoreClicked(MeetingRecord canvas, String url, int listPosition) {
        selectedCanvas = canvas;
        downloadPath = url;
        selectedPosition = listPosition;

        // The delete option appears only for canvases the current user posted.
        deleteView.setVisibility(canvas.getUserId() == AppConstants.userId ? View.VISIBLE : View.GONE);
        moreDialog.show();
    }

    @Override
    public void onFinished() {
        // Implements PostCanvasFragment.Listener and issues the same non-silent load as a
        // pull-to-refresh.
        presenter.loadCanvases(roomId, pageNumber, room.getRoomKey(), false);
    }

    @Override
    public void onCanvasViewed(MeetingRecord canvas) {
        presenter.markCanvasViewed(canvas);
    }

    @Override
    public void onCanvasClicked(final MeetingRecord canvas, int listPosition) {
        selectedCanvas = canvas;
        // Passes the same canvasId, roomId and commentEnabled keys as the comment screen. Unlike
        // there, the slide animations are set only outside tab mode.
        if (selectedCanvas != null && getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("canvasId", selectedCanvas.getCanvasId());
            bundle.putInt("roomId", getRoomId());
            bundle.putBoolean("commentEnabled", commentEnabled);

            SingleCanvasFragment singleCanvasFragment = SingleCanvasFragment.newInstance();
            singleCanvasFragment.setArguments(bundle);

            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            if (AppUtils.isTabMode()) {
                ((BottomNavigationActivity) getActivity()).pushFragment(singleCanvasFragment, "singleCanvasFragment");
            } else {
                transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                transaction.add(R.id.activity_mainframe, singleCanvasFragment).addToBackStack("").commit();
            }
        }
    }

    public void shareBitmap(Bitmap drawingCache) {
        // No chooser appears when the file could not be written.
        Uri uri = saveBitmapToFile(drawingCache);
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.putExtra("android.intent.extra.STREAM", uri);
            shareIntent.setType("image/png");
            // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Uses the fragment's own startActivity, which throws if the fragment is not attached
            // to an activity.
            startActivity(Intent.createChooser(shareIntent, "Share image using"));
        }
    }

    private Uri saveBitmapToFile(Bitmap bitmap) {
        Uri uri = null;
        try {
            File file = FileUtils.createFile("picture", ".jpg");
            // Returns null when no file can be created or when writing throws (the latter after
            // showing the share error); shareBitmap then does nothing.
            if (file == null) {
                return null;
            }

            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so compress ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();

            if (Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(context, "com.icrav2020.wellatia.provider", file);
            } else {
                uri = Uri.fromFile(file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            showShareError();
        }
        return uri;
    }

    private void setNewPostsVisible(boolean visible) {
        if (!visible) {
            // Hides the banner only if it is shown, fading it over 500 ms and setting it GONE when
            // the fade ends; showing it is immediate.
            if (llNewPosts.getVisibility() == View.VISIBLE) {
                Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                alphaAnimation.setInterpolator(new AccelerateInterpolator());
                alphaAnimation.setDuration(500);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        llNewPosts.setVisibility(View.GONE);
                    }
                });
                llNewPosts.startAnimation(alphaAnimation);
            }
        } else {
            llNewPosts.setVisibility(View.VISIBLE);
        }
    }

    private void diffCanvases(final List<MeetingRecord> oldList, final List<MeetingRecord> newList) {
        // The diff runs through AppUtils.runAsync, and the adapter updates it produces are handed
        // to BackgroundExecutor.
        AppUtils.runAsync(() -> applyCanvasDiff(oldList, newList));
    }

    /**
     * Compares the displayed records with the presenter's current ones by the id from
     * getCanvasId. The ArrayList copy is shallow, so removals touch only the copy (which then
     * replaces the displayed list) while field updates change the same record objects that oldList
     * holds.
     */
    private void applyCanvasDiff(List oldList, List newList) {
        List<MeetingRecord> oldListClone = new ArrayList<>(oldList);
        ArrayList<Integer> newItems = new ArrayList<>();
        ArrayList<Integer> changedItems = new ArrayList<>();
        boolean hasRemovedItems = false;

        // newItems starts as every id the presenter now holds. Each id also found in the displayed
        // list is struck out below, so only unseen ids remain.
        for (int i = 0; i < newList.size(); i++) {
            newItems.add(((MeetingRecord) newList.get(i)).getCanvasId());
        }

        // Walking backwards lets remove(i) drop an entry without shifting the indices still to be
        // visited. Example: ids [5,4,3] where 4 is gone leave [5,3].
        for (int i = oldListClone.size() - 1; i >= 0; i--) {
            MeetingRecord oldCanvas = oldListClone.get(i);
            int canvasId = oldCanvas.getCanvasId();
            // Each record is looked up in the presenter by its id; null means the record is gone.
            MeetingRecord updatedCanvas = presenter.findCanvas(canvasId);

            if (updatedCanvas == null) {
                oldListClone.remove(i);
                hasRemovedItems = true;
            } else if (!oldCanvas.getUpdatedOn().equals(updatedCanvas.getUpdatedOn()) ||
                    !Objects.equals(oldCanvas.getTotalLikes(), updatedCanvas.getTotalLikes()) ||
                    !Objects.equals(oldCanvas.getCommentCount(), updatedCanvas.getCommentCount()) ||
                    !oldCanvas.getIsRead().equals(updatedCanvas.getIsRead())) {
                // Liked is copied along with the compared fields, but a change in liked alone
                // does not mark the row as changed.
                oldCanvas.setUpdatedOn(updatedCanvas.getUpdatedOn());
                oldCanvas.setLiked(updatedCanvas.getLiked());
                oldCanvas.setTotalLikes(updatedCanvas.getTotalLikes());
                oldCanvas.setCommentCount(updatedCanvas.getCommentCount());
                oldCanvas.setIsRead(updatedCanvas.getIsRead());
                // Recorded as the row's position in the displayed list. These positions are
                // applied only when nothing was removed, so later removals cannot shift them.
                changedItems.add(i);
            }

            if (newItems.contains(canvasId)) {
                // Integer.valueOf makes remove drop the id as a value; remove(int) would treat it
                // as a position.
                newItems.remove(Integer.valueOf(canvasId));
            }
        }

        // Example: displayed [5,4,3] and presenter [6,5,3] leave newItems as [6], so the banner
        // shows. 4 is removed, so both adapters get [5,3] and a full refresh.
        BackgroundExecutor.getInstance().execute(() -> onNewItemsFound(newItems));

        // A removal replaces the displayed list and refreshes everything, which also covers any
        // changed rows; otherwise only the changed positions are notified.
        if (hasRemovedItems) {
            BackgroundExecutor.getInstance().execute(() -> {
                canvases = oldListClone;
                listAdapter.updateItems(oldListClone);
                gridAdapter.updateItems(oldListClone);
                notifyAdapters();
            });
        } else if (changedItems.size() > 0) {
            BackgroundExecutor.getInstance().execute(() -> notifyChangedItems(changedItems));
        }
    }

    private void onNewItemsFound(ArrayList<Integer> newItems) {
        if (newItems.size() > 0) {
            setNewPostsVisible(true);
        }
    }

    private void notifyAdapters() {
        listAdapter.notifyDataSetChanged();
        gridAdapter.notifyDataSetChanged();
    }

    private void notifyChangedItems(ArrayList<Integer> changedItems) {
        for (int i = 0; i < changedItems.size(); i++) {
            // Each changed position is notified in both adapters, since both show the same
            // records.
            listAdapter.notifyItemChanged(changedItems.get(i));
            gridAdapter.notifyItemChanged(changedItems.get(i));
        }
    }

    /**
     * Delivered on the main thread. Only events flagged as needing a refresh start the diff, and
     * only while the fragment is registered, from onResume until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateMessages(RefreshEvent event) {
        if (event.isRefreshNeeded()) {
            onLikeUpdated();
        }
    }
}
