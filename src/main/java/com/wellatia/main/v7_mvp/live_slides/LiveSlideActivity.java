/*
 * Shows a live slide deck that follows a remote presenter, one page image per pager page, with
 * controls that the live settings switch on and off. On start it asks the presenter for general
 * settings and for the live status; an activated status supplies the content id and 1-based page,
 * and loadContent then builds the page gallery. Later remote events arrive as intents whose
 * "action" extra is dispatched through actionHandlers, and they update pageIndex, contentId and
 * the feature flags. The follow checkbox decides whether page jumps move the pager to pageIndex.
 * All network subscriptions go into one CompositeDisposable, which is disposed in onDestroy.
 */
package com.wellatia.main.v7_mvp.live_slides;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.LogCategory;
import com.wellatia.main.sync.ContentParser;
import com.wellatia.main.sync.LiveSettingsParser;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.event.activity.BaseEventActivity;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FileUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.PdfThumbnailLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.CCheckBox;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.CustomViewPager;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.agenda.annotation.AddAnnotationActivity;
import com.wellatia.main.v7_mvp.agenda.content.PdfGalleryAdapter;
import com.wellatia.main.v7_mvp.email_dialog.EmailDialogActivity;

import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for live slides; the views are bound in initView, so the view-touching methods need that
 * binding to have run first.
 */
public class LiveSlideActivity extends BaseEventActivity implements LiveSlideContract.LiveSlideView {
    @BindView(R.id.llLiveSlidesButtonContainer)
    LinearLayout llLiveSlidesButtonContainer;

    @BindView(R.id.clNavigationBar)
    ConstraintLayout clNavigationBar;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvTitle)
    MpTextView tvTitle;


    @BindView(R.id.tvPageNum)
    MpTextView tvPageNum;

    /**
     * Pager of page images; its paging, swipe direction and touch handling are all switched by the
     * live settings and the remote actions below.
     */
    @BindView(R.id.pdfGalleryViewPager)
    CustomViewPager pdfGalleryViewPager;

    @BindView(R.id.root)
    ConstraintLayout root;

    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;

    @BindView(R.id.tvPost)
    CButton tvPost;

    @BindView(R.id.chkFollow)
    CCheckBox chkFollow;

    @BindView(R.id.imgNoteTaking)
    ImageView imgNoteTaking;

    @BindView(R.id.imgNextPage)
    ImageView imgNextPage;

    @BindView(R.id.imgPrevPage)
    ImageView imgPrevPage;

    @BindView(R.id.imgFullScreen)
    ImageView imgFullScreen;

    @BindView(R.id.imgEmail)
    ImageView imgEmail;

    @BindView(R.id.imgShare)
    ImageView imgShare;

    @BindView(R.id.vpRoot)
    RelativeLayout vpRoot;

    @BindView(R.id.llControllerContainer)
    LinearLayout llControllerContainer;

    @BindView(R.id.ivFollow)
    ImageView ivFollow;

    @BindView(R.id.llFollowWrapper)
    LinearLayout llFollowWrapper;

    /**
     * Created in initView, before loadSettings, which is the first call that uses it.
     */
    private LiveSlideContract.LiveSlidePresenter presenter;

    private ThemeHelper theme;

    /**
     * Maps each remote "action" string to its handler; keys are matched exactly and
     * case-sensitively.
     */
    private Map<String, ActionHandler> actionHandlers;
    /**
     * Room that questions are posted to; 0 means no room is known, and onPostClicked then closes
     * the dialog without sending.
     */
    private long roomId;
    /**
     * Zero-based page the presenter is on, stored from 1-based page numbers by subtracting one, so
     * "pageNum" 5 becomes 4.
     */
    private int pageIndex;

    /**
     * Content shown; it is set from the live status or from an activate action before loadContent
     * reads it.
     */
    private long contentId;

    /**
     * Flags filled from the settings in loadSettings and from remote actions; refreshControls and
     * updateButtonContainer turn them into visibility.
     */
    private boolean/*Feature Flags*/ postQuestionEnabled = false;
    private boolean followEnabled = false;
    private boolean backEnabled = false;
    private boolean slideAdvanceAllowed = false;
    private boolean noteTakingEnabled = false;
    private boolean socialShareEnabled = false;

    /**
     * Set by an activate action carrying "fromAnnotationComponent"; while true, loadSettings keeps
     * the current pageIndex and always allows exit.
     */
    private boolean fromAnnotation = false;

    private ContentEntity content;

    /**
     * Last live-status body, parsed in onNext and read in onComplete; it is null when the body
     * could not be parsed.
     */
    private JSONObject pendingSettings;
    /**
     * Decides whether the hardware back key closes the screen; refreshControls and the Exit
     * actions set it.
     */
    private boolean backAllowed = true;

    /**
     * Whether the viewer follows the presenter; when false, jump actions leave the pager where it
     * is.
     */
    private boolean followChecked = true;

    private Context context;

    /**
     * Name of the deck file inside AppConstants.contentDirectory, taken from the storage path
     * after its last "/"; onFullscreenClicked opens this file.
     */
    private String pdfFileName;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The handler map must exist before initView calls registerActionHandlers.
     */
    public LiveSlideActivity() {
        super();
        actionHandlers = new HashMap<>();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logEvent(getClass().getSimpleName(), LogCategory.TRANSACTION);
    }

    /**
     * Builds the screen in a fixed order: bind views, create the presenter, register handlers,
     * request settings, attach the pager listener and theme the views. An intent with extras is
     * dispatched as an action; otherwise the live status is fetched to find out what is currently
     * shown.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_slides_event);
        ButterKnife.bind(this);

        // Register this activity as the current one
        AppConstants.currentActivity = this;

        // Store the context
        context = this;

        // Instantiate the presenter;
        presenter = new LiveSlidePresenterImpl();

        // Register action handlers
        registerActionHandlers();

        // Load the settings
        loadSettings();

        // Set up the pager
        setupPager();

        // Apply the themes
        applyTheme();

        if (getIntent().getExtras() != null) {
            handleIntentAction(true, getIntent());
        }
        else {
            fetchLiveSettings();
        }
    }

    @Override
    protected void handleIntentAction(boolean restoredReceiver, Intent intent) {
        String contentAction = intent.getStringExtra("action");

        ActionHandler handler = actionHandlers.get(contentAction);

        if (handler == null) {
            log("Mapping not found for contentAction: " + contentAction);
            return;
        }

        log("Executing: " + contentAction);
        handler.handle(intent);
    }

    /**
     * Registers one handler per remote action; each only forwards the intent to the matching
     * private method.
     */
    private void registerActionHandlers() {
        actionHandlers.put("jump", new ActionHandler() {
            @Override
            public void handle(Intent intent) {
                jumpToPage(intent);
            }
        });

        actionHandlers.put("activate", new ActionHandler() {
            @Override
            public void handle(Intent intent) {
                activateContent(intent);
            }
        });

        actionHandlers.put("QAActivate", new ActionHandler() {
            @Override
            public void handle(Intent intent) {
                activateQA(intent);
            }
        });

        actionHandlers.put("QADeactivate", new ActionHandler() {
            @Override
            public void handle(Intent intent) {
                deactivateQA(intent);
            }
        });

        actionHandlers.put("FollowActivate", new ActionHandler() {
            @Override
            public void handle(Intent intent) {
                activateFollow(intent);
            }
        });

        actionHandlers.put("FollowDeactivate", new ActionHandler() {
            @Override
            public void handle(Intent intent) {
                deactivateFollow(intent);
            }
        });

        actionHandlers.put("ExitActivate", new ActionHandler() {
            @Override
            public void handle(Intent intent) {
                activateExit(intent);
            }
        });

        actionHandlers.put("ExitDeactivate", new ActionHandler() {
            @Override
            public void handle(Intent intent) {
                deactivateExit(intent);
            }
        });

        actionHandlers.put("ScrollActivate", new ActionHandler() {
            @Override
            public void handle(final Intent intent) {
                activateScroll(intent);
            }
        });

        actionHandlers.put("ScrollDeactivate", new ActionHandler() {
            @Override
            public void handle(Intent intent) {
                deactivateScroll(intent);
            }
        });
    }

    /**
     * Requests the app settings: onNext hands the "settings" string to LiveSettingsParser, and
     * onComplete reads the stored values back through AppUtils to set the flags.
     */
    private void loadSettings() {
        presenter.fetchSettings(new Observer() {
            @Override
            public void onNext(Object o) {
                Response<ResponseBody> response = (Response<ResponseBody>) o;
                try {
                    // The body can be read as a string only once; any parse failure is printed,
                    // and onComplete still runs with whatever settings are already stored.
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    new LiveSettingsParser().parse(jsonObject.getString("settings"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onComplete() {

                // The stored page number is 1-based, so "3" gives index 2 and an empty value gives
                // 0; this is skipped when coming from annotation so the page set by the activate
                // action is kept.
                if (!fromAnnotation) {
                    pageIndex = (AppUtils.getSetting("live_syncpagenum").isEmpty()) ? 0 : Integer.valueOf(AppUtils.getSetting("live_syncpagenum")) - 1;
                }

                // roomId is left unchanged when no room id is stored.
                String roomid = AppUtils.getSetting("live_roomid");
                if (!roomid.isEmpty()) {
                    roomId = Long.valueOf(roomid);
                }
                postQuestionEnabled = AppUtils.isOptionEnabled("option_live_postquestionbtn");
                followEnabled = AppUtils.isOptionEnabled("option_live_followbtn");
                // Exit is always allowed when the screen was opened from the annotation component.
                backEnabled = (fromAnnotation || AppUtils.isOptionEnabled("option_live_exitbtn"));
                slideAdvanceAllowed = AppUtils.isOptionEnabled("option_live_allowslideadv");
                socialShareEnabled = AppUtils.isOptionEnabled("option_ipad_socialmediasharing");

                // If the slides can be advanced and follow is disabled then slide advancing is blocked
                if (AppUtils.isOptionEnabled("option_live_allowslideadv") && !AppUtils.isOptionEnabled("option_live_followbtn")) {
                    slideAdvanceAllowed = false;
                }

                // Refresh the controls
                refreshControls();
                // Refresh the controls first so paging is set up before the pager is moved to
                // pageIndex.
                restorePageSelection();
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }
        });
    }

    /**
     * Applies the flags to the views; it is called after each settings load, and the remote
     * actions change single views directly instead.
     */
    public void refreshControls() {
        tvTitle.setText(AppUtils.formatText(ModuleRouter.getModuleTitleByKey("ipad_module_liveslide")));

        llEmptyState.showEmptyState("ipad_module_liveslide");

        // Update UI

        tvPost.setVisibility((postQuestionEnabled) ? View.VISIBLE : View.GONE);
        chkFollow.setVisibility((followEnabled) ? View.VISIBLE : View.GONE);
        llFollowWrapper.setVisibility((followEnabled) ? View.VISIBLE : View.GONE);
        imgNoteTaking.setVisibility((noteTakingEnabled) ? View.VISIBLE : View.GONE);
        imgEmail.setVisibility(View.GONE);
        imgShare.setVisibility(View.GONE);

        // Live slides hide the page navigation buttons.
        imgNextPage.setVisibility(View.GONE);
        imgPrevPage.setVisibility(View.GONE);

        // Back stays available if either the global back-button switch or the exit option allows
        // it; only when both are off are the key and the icon disabled.
        if (AppConstants.showBackButton) {
            backAllowed = true;
            imgBack.setVisibility(View.VISIBLE);
        } else {
            if (backEnabled) {
                backAllowed = true;
                imgBack.setVisibility(View.VISIBLE);
            } else {
                backAllowed = false;
                imgBack.setVisibility(View.GONE);

            }
        }

        // Paging is enabled when follow is shown or slide advancing is allowed; the swipe
        // direction is limited further in setupPager.
        pdfGalleryViewPager.setPagingEnabled(followEnabled || slideAdvanceAllowed);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setupPager() {

        pdfGalleryViewPager.clearOnPageChangeListeners();

        pdfGalleryViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pdfGalleryViewPager.getAdapter() != null) {
                    // Keeps the "n of total" label current while scrolling, e.g. position 2 of 10
                    // pages shows "3 of 10".
                    tvPageNum.setText(String.valueOf(position + 1) + " of " + pdfGalleryViewPager.getAdapter().getCount());
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Without slide advancing, a page at or past the presenter's page allows only
                // SwipeDirection.LEFT; a page behind it allows all. With pageIndex 4, page 4 gets
                // LEFT and page 2 gets ALL.
                if (!slideAdvanceAllowed) {
                    if (pdfGalleryViewPager.getCurrentItem() >= pageIndex) {
                        pdfGalleryViewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.LEFT);
                    } else {
                        pdfGalleryViewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.ALL);
                    }
                }
                else {
                    pdfGalleryViewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.ALL);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Colors the window and the views from the shared ThemeHelper; it also stores theme, which
     * onFollowClicked later uses to tint the follow tick.
     */
    public void applyTheme() {
        theme = ServiceLocator.getThemeHelper();

        // Status bar coloring calls need API 21 or higher, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(theme.getStatusBarColor());
            theme.applyStatusBarStyle(theme.resolveStatusBarStyle(theme.getStatusBarColor()));
            getWindow().getDecorView().setSystemUiVisibility(theme.getSystemUiVisibility());
        }

        theme.styleNavigationBar(clNavigationBar, new View[]{imgBack, tvTitle});
        theme.applyButtonBackground(tvPost, llFollowWrapper, imgNoteTaking);
        theme.applyButtonTextColor(tvPost, imgNoteTaking);
        chkFollow.setTextColor(theme.getButtonTextColor());
        theme.applyBackgroundColor(root, llLiveSlidesButtonContainer);
        theme.applyContentBackground(vpRoot);
        theme.applyControllerBackground(llControllerContainer);
        theme.applyIconTint(imgPrevPage, imgNextPage, imgFullScreen, imgEmail, imgShare);
        theme.applyPageNumberStyle(tvPageNum);

        // Draws the tick on ivFollow to match the checkbox: a tinted tick when checked, no image
        // when unchecked.
        if (chkFollow.isChecked()) {
            ivFollow.setImageResource(R.drawable.ic_tick_24dp);
            Drawable b = ivFollow.getBackground();
            b.setColorFilter(theme.adjustAlpha(theme.getButtonColor(), 0.8f), PorterDuff.Mode.SRC_ATOP);
            Drawable d = ivFollow.getDrawable();
            d.setColorFilter(theme.getButtonTextColor(), PorterDuff.Mode.SRC_IN);
        } else {
            ivFollow.setImageDrawable(null);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current page and the content id; onRestoreInstanceState requires both keys
        // before it acts.
        if (pdfGalleryViewPager != null) {
            outState.putInt("pdfPage", pdfGalleryViewPager.getCurrentItem());
            outState.putLong("contentId", contentId);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Register this activity as the current one
        AppConstants.currentActivity = this;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState == null) return;
        if (savedInstanceState.containsKey("pdfPage") && savedInstanceState.containsKey("contentId")) {
            boolean previousFollowValue = followChecked;
            // followChecked is forced true for the duration of the call and set back to its
            // earlier value afterwards.
            followChecked = true;
            contentId = savedInstanceState.getLong("contentId");
            fetchLiveSettings();
            followChecked = previousFollowValue;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clear the current activity
        AppConstants.currentActivity = null;
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending settings and status requests so their callbacks do not touch the
        // views after destruction.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (backAllowed) {
            finish();
        }
    }

    /**
     * Loads the content entity for contentId and applies its options; if none is found the empty
     * state is shown instead.
     */
    private void loadContent() {
        content = presenter.getContent(contentId);
        if (content != null) {
            // Share option 0 keeps the app-level setting, 1 enables sharing and any other value
            // disables it.
            socialShareEnabled = (content.getShareOption() == 0) ? socialShareEnabled
                    : content.getShareOption() == 1;
            noteTakingEnabled = (content.getAnnotationOption() != 0);

            loadSettings();
            loadPageGallery();
            // The deck is stored where the screen reads it; its pages are shown again once it is.
            File deck = new File(FileUtils.getStoragePath(content));
            // When the deck is not stored locally it is downloaded, and the gallery is rebuilt on
            // the UI thread once the download finishes.
            if (!deck.getPath().isEmpty() && !deck.isFile()) {
                FileUtils.downloadFile(FileUtils.getContentUrl(content), deck, () -> runOnUiThread(this::loadPageGallery));
            }

            setEmptyStateVisible(false);
        }
        else {
            setEmptyStateVisible(true);
        }

        // The pager listener is re-attached here because the gallery may have changed its adapter.
        setupPager();

    }

    // Shows the locally stored PDF together with its annotations.
    private void loadPdfView() {

        // An empty or blank storage path means there is nothing local to show.
        String storagePath = FileUtils.getStoragePath(content);
        if (storagePath.trim().matches("")) {
            return;
        }
        // The file is looked up by name in contentDirectory, e.g. "/a/b/deck.pdf" gives
        // "deck.pdf"; when it is missing the pager is hidden.
        pdfFileName = storagePath.substring(storagePath.lastIndexOf("/") + 1);
        File file = new File(AppConstants.contentDirectory, pdfFileName);
        if (!file.exists()) {
            pdfGalleryViewPager.setVisibility(View.GONE);
            return;
        }


        // The page-count callback is left empty; only the returned view and its annotation layer
        // are used.
        PdfThumbnailLoader.ThumbnailResult result = PdfThumbnailLoader.load(LiveSlideActivity.this, FileUtils.getStoragePath(content),
                true, new PdfThumbnailLoader.ThumbnailListener() {
                    @Override
                    public void onPageCount(int totalpages) {
                    }
                }, content);

        if (result.annotationView != null) {

            result.annotationView.setAnnotationVisibility(content.getAnnotationOption());

            View v = result.view;

            // The view is detached from any earlier parent before it is added, because a view can
            // have only one parent.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }

            // The PDF view becomes root's only child; without an annotation view root is just
            // cleared.
            root.removeAllViews();
            root.addView(v);
        } else {
            root.removeAllViews();
        }
    }

    /**
     * Asks for the current live status; in onComplete an activated session sets pageIndex and
     * contentId and loads the content, while an inactive one shows the empty state.
     */
    private void fetchLiveSettings() {
        presenter.fetchLiveSlideStatus(new Observer() {
            @Override
            public void onNext(Object o) {
                Response<ResponseBody> response = (Response<ResponseBody>) o;
                try {
                    pendingSettings = new JSONObject(response.body().string());
                } catch (Exception e) {
                    pendingSettings = null;
                    e.printStackTrace();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }

            @Override
            public void onComplete() {
                try {
                    // A null pendingSettings or a missing field throws inside this try and is only
                    // printed, so the screen stays as it was.
                    JSONObject liveSlideSettings = pendingSettings.getJSONObject("liveSlideSettings");

                    // Compared as text so both a JSON boolean true and the string "true" in any
                    // letter case count as activated.
                    boolean isActivated = liveSlideSettings.get("isActivated").toString().equalsIgnoreCase("true");

                    // Content sent with the status is handed to ContentParser before loadContent
                    // looks it up by id.
                    if (liveSlideSettings.has("content")) {
                        ContentParser contentParser = new ContentParser();
                        JSONObject contentObject = liveSlideSettings.getJSONObject("content");
                        contentParser.parse(contentObject);
                    }


                    if (isActivated) {
                        // pageNum is 1-based, so 1 becomes index 0.
                        pageIndex = liveSlideSettings.getInt("pageNum") - 1;
                        contentId = liveSlideSettings.getInt("contentID");
                        loadContent();
                    } else {
                        setEmptyStateVisible(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
            }
        });
    }

    /**
     * Builds the page gallery from images stored next to the deck; with a page count of zero it
     * shows the PDF itself through loadPdfView.
     */
    private void loadPageGallery() {

        try {

            String storagePath = FileUtils.getStoragePath(content);
            pdfFileName = storagePath.substring(storagePath.lastIndexOf("/") + 1);
            // A blank storage path hides root entirely.
            if (storagePath.trim().matches("")) {
                root.removeAllViews();
                root.setVisibility(View.GONE);
                return;
            }
            if (content.getPageCount() == 0) {
                loadPdfView();
            } else {
                List<String> galleryImages = new ArrayList<String>();

                for (int n = 0; n < content.getPageCount(); n++) {
                    // Page images are named after the path with ".pdf" removed, e.g. "/x/deck.pdf"
                    // with three pages gives "/x/deck-0.png", "/x/deck-1.png" and "/x/deck-2.png".
                    galleryImages.add(storagePath.replace(".pdf", "") + "-" + n + ".png");
                }

                pdfGalleryViewPager.setVisibility(View.VISIBLE);
                pdfGalleryViewPager.setAdapter(new PdfGalleryAdapter(root.getContext(), galleryImages, null,
                        null, content.getId(), false));
                // The pager is moved into vpRoot as its only child and then placed on pageIndex,
                // with the label set right away, e.g. index 2 of 10 shows "3 of 10".
                pdfGalleryViewPager.setId(pageIndex + 1);
                vpRoot.removeAllViews();
                vpRoot.addView(pdfGalleryViewPager);

                pdfGalleryViewPager.setCurrentItem(pageIndex);
                tvPageNum.setText(String.valueOf(pdfGalleryViewPager.getCurrentItem() + 1) + " of " + pdfGalleryViewPager.getAdapter().getCount());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the pager to pageIndex. If it is already there, it first steps one page back so that
     * returning gives a real page change, which re-runs the swipe-direction rule in setupPager.
     */
    private void restorePageSelection() {
        if (pdfGalleryViewPager != null) {
            if (pdfGalleryViewPager.getCurrentItem() == pageIndex) {
                pdfGalleryViewPager.setCurrentItem(pageIndex - 1);
            }
            pdfGalleryViewPager.setCurrentItem(pageIndex);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Shows the shared connection-error UI through AppUtils.
     */
    @Override
    public void onConnectionError() {

        AppUtils.showConnectionError(context, this);
    }

    @Override
    public void showMessage(int message) {
        AppUtils.showToast(message);
    }

    /**
     * Opens the annotation editor for the zero-based current page, e.g. current item 3 gives page
     * 3 and current item 0 gives 0; the content id is passed as an int.
     */
    @OnClick
    public void onAnnotateClicked() {

        Intent i = new Intent(context, AddAnnotationActivity.class);
        i.putExtra("x", 0);
        i.putExtra("y", 0);
        //page = zero based
        i.putExtra("page", (pdfGalleryViewPager.getCurrentItem() - 1 >= 0) ? pdfGalleryViewPager.getCurrentItem() : 0);
        i.putExtra("contentid", (int) contentId);
        startActivity(i);

    }

    @OnClick
    public void onPreviousClicked() {
        if (pdfGalleryViewPager != null) {
            pdfGalleryViewPager.setCurrentItem(pdfGalleryViewPager.getCurrentItem() - 1);
        }
    }

    @OnClick
    public void onNextClicked() {
        if (pdfGalleryViewPager != null) {
            pdfGalleryViewPager.setCurrentItem(pdfGalleryViewPager.getCurrentItem() + 1);
        }
    }

    @OnClick
    public void onFullscreenClicked() {
        File file = new File(AppConstants.contentDirectory, pdfFileName);
        if (file.exists()) {

            Uri uri = Uri.parse(file.getAbsolutePath());
            Intent intent = new Intent(context, MuPDFActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.putExtra("pageNumber", pdfGalleryViewPager.getCurrentItem());
            intent.putExtra("contentId", contentId);
            context.startActivity(intent);
        }
    }

    @OnClick
    public void onEmailClicked() {
        Bundle b = new Bundle();
        b.putInt("type", 1);
        b.putInt("contentId", (int) contentId);

        Intent intent = new Intent(context, EmailDialogActivity.class);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    @OnClick
    public void onShareClicked() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, content.getShareText());
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    @OnClick
    public void onPostClicked() {
        final PostQuestionDialog dialog = new PostQuestionDialog(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPostClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if ("".equals(dialog.getQuestion())) {
                    AppUtils.showToast("Please enter a valid question");
                    return;
                }

                // With no room id the dialog simply closes without sending anything.
                if (roomId != 0) {
                    try {
                        // Posts the question as a top-level message (parentid "0"), anonymous if
                        // the app option says so; the dialog closes on success and stays open
                        // after a connection error.
                        ApiRequest.create().url(ApiEndpoints.postQuestionUrl).post().param("roomid", Long.valueOf(roomId)).param("parentid", "0")
                                .param("message", dialog.getQuestion()).param("apikey", AppConstants.apiKey).param("instanceid", AppConstants.instanceId)
                                .param("anonymous", AppUtils.isOptionEnabled("option_ipad_anonymousopt")).setResponseListener(new ApiRequest.ApiResponseListener() {
                            @Override
                            public void onResponse(Object o) {
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }).setErrorListener(new ApiRequest.ApiErrorListener() {
                            @Override
                            public void onErrorResponse(Exception e, String s) {
                                e.printStackTrace();
                                AppUtils.showToast("There is a problem with your connection. Message is not sent.");
                            }
                        }).execute();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.show();
    }

    @OnClick
    public void onFollowWrapperClicked(){
        if(chkFollow.isChecked() ){
            chkFollow.setChecked(false);

        }
        else {
            chkFollow.setChecked(true);

        }
        onFollowClicked(chkFollow);
    }

    @OnCheckedChanged
    public void onFollowClicked(CCheckBox chkFollow) {
        followChecked = chkFollow.isChecked();
        if (followChecked) {
            ivFollow.setImageResource(R.drawable.ic_tick_24dp);
            Drawable b = ivFollow.getBackground();
            b.setColorFilter(theme.adjustAlpha(theme.getButtonColor(), 0.8f), PorterDuff.Mode.SRC_ATOP);
            Drawable d = ivFollow.getDrawable();
            d.setColorFilter(theme.getButtonTextColor(), PorterDuff.Mode.SRC_IN);
            restorePageSelection();
        } else {
            ivFollow.setImageDrawable(null);
        }
    }

    @OnClick
    public void onBackClicked() {
        finish();
    }

    /**
     * Applies an action given as a string map, as the intent handlers do; "matches" here is a full
     * regex match, so only the exact word "jump" passes.
     */
    public void handleActionMap(Map<String, String> actionMap) {
        if (actionMap.get("action").matches("jump") && actionMap.containsKey("pageNum")) {
            // A jump moves the pager only while following, e.g. pageNum "7" gives index 6.
            pageIndex = Integer.valueOf(actionMap.get("pageNum")) - 1;
            if (followChecked) {
                restorePageSelection();
            }
        } else if (actionMap.get("action").equals("activate")) {
            // An activate sets the content, page and posting flag and then fetches the live
            // status, which loads the content.
            contentId = Integer.valueOf(actionMap.get("contentID"));
            pageIndex = Integer.valueOf(actionMap.get("pageNum")) - 1;
            postQuestionEnabled = "1".equals(actionMap.get("QAActive"));
            fetchLiveSettings();
        }
    }

    /**
     * Ignored while not following or when contentID or pageNum is missing; only pageNum is used,
     * turned into a zero-based index.
     */
    private void jumpToPage(Intent intent) {
        if(!followChecked){
            return;
        }
        if (!hasExtras(intent, "contentID", "pageNum")) {
            return;
        }
        pageIndex = Integer.valueOf(intent.getStringExtra("pageNum")) - 1;
        restorePageSelection();

    }

    /**
     * Requires contentID, pageNum and QAActive; with fromAnnotationComponent present the settings
     * are loaded again so the flags reflect it before the live status is fetched.
     */
    private void activateContent(Intent intent) {

        if (!hasExtras(intent, "contentID", "pageNum", "QAActive")) {
            return;
        }

        pageIndex = Integer.valueOf(intent.getStringExtra("pageNum")) - 1;
        contentId = Long.valueOf(intent.getStringExtra("contentID"));
        if (intent.getExtras().containsKey("fromAnnotationComponent")) {
            fromAnnotation = intent.getBooleanExtra("fromAnnotationComponent", false);
            loadSettings();
        }
        fetchLiveSettings();
        try {
            // A roomid that cannot be parsed is printed and the previous roomId is kept.
            if (intent.getExtras().containsKey("roomid")) {
                roomId = Long.valueOf(intent.getStringExtra("roomid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Posting is enabled only when QAActive is exactly "1".
        postQuestionEnabled = ("1".equals(intent.getStringExtra("QAActive")));
    }

    /**
     * Needs a roomid extra; if it cannot be parsed the old roomId stays but the post button is
     * still shown.
     */
    private void activateQA(Intent intent) {
        if (!hasExtras(intent, "roomid")) {
            return;
        }
        try {
            roomId = Long.valueOf(intent.getStringExtra("roomid"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvPost.setVisibility(View.VISIBLE);
        postQuestionEnabled = true;
        updateButtonContainer();
    }

    /**
     * Hides the post button and recomputes the button container.
     */
    private void deactivateQA(Intent intent) {
        tvPost.setVisibility(View.GONE);
        postQuestionEnabled = false;
        updateButtonContainer();
    }

    /**
     * Shows the follow checkbox and recomputes the button container.
     */
    private void activateFollow(Intent intent) {
        chkFollow.setVisibility(View.VISIBLE);
        followEnabled = true;
        updateButtonContainer();
    }

    /**
     * Hides the follow checkbox and resets it to checked before recomputing the container.
     */
    private void deactivateFollow(Intent intent) {
        chkFollow.setVisibility(View.GONE);
        followEnabled = false;
        chkFollow.setChecked(true);
        updateButtonContainer();
    }

    /**
     * Shows the back icon and lets the back key close the screen.
     */
    private void activateExit(Intent intent) {
        imgBack.setVisibility(View.VISIBLE);
        backAllowed = true;
        updateButtonContainer();
    }

    /**
     * Hides the back icon and makes the back key do nothing.
     */
    private void deactivateExit(Intent intent) {
        imgBack.setVisibility(View.GONE);
        backAllowed = false;
        updateButtonContainer();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void activateScroll(final Intent intent) {
        pdfGalleryViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // let the pager handle the touch
                return false;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void deactivateScroll(Intent intent) {
        pdfGalleryViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //disable swipe
                return true;
            }
        });
    }

    /**
     * Recomputed after each remote change to posting, follow or exit.
     */
    private void updateButtonContainer() {
        // The container is shown when posting, follow or exit is enabled.
        llLiveSlidesButtonContainer.setVisibility(
                (postQuestionEnabled || followEnabled || backEnabled) ? View.VISIBLE : View.GONE
        );
    }

    /**
     * true shows the empty state and hides the pager, the button container and the controller;
     * false does the reverse.
     */
    public void setEmptyStateVisible(boolean emptyStateVisible) {
        llEmptyState.setVisibility((emptyStateVisible) ? View.GONE == View.GONE && emptyStateVisible ? View.VISIBLE : View.GONE : View.GONE);
        pdfGalleryViewPager.setVisibility((emptyStateVisible) ? View.GONE : View.VISIBLE);
        llLiveSlidesButtonContainer.setVisibility((emptyStateVisible) ? View.GONE : View.VISIBLE);
        llControllerContainer.setVisibility((emptyStateVisible) ? View.GONE : View.VISIBLE);
    }
}
