/*
 * Builds the profile screen for one personnel: a header with name, avatar and department, then
 * description, custom fields, contact and social links, the agenda sessions they belong to, and an
 * attached survey. The personnel id and an agenda flag come from the arguments bundle. They are
 * read when the enter animation starts, and data loading is then requested from the presenter.
 * Contact and social taps launch external intents, and each social tap logs a one-shot tracking
 * event. Session and personnel bookmark toggles go through Analytics and the local bookmark table.
 * Swipe-to-refresh asks the presenter to reload through onActivityResult with the personnel id.
 */
package com.wellatia.main.v7_mvp.personnel.profile;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDBookmark;
import com.wellatia.main.greendao.CDBookmarkDao;
import com.wellatia.main.greendao.CDDayDao;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.CDSurvey;
import com.wellatia.main.greendao.Day;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.greendao.PersonnelSession;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.model.CustomPersonnelField;
import com.wellatia.main.shared.model.PersonnelCategoryFieldText;
import com.wellatia.main.shared.model.V7ChatHistory;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.CalendarHelper;
import com.wellatia.main.shared.util.DateUtils;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.CBorder;
import com.wellatia.main.shared.view.CFloatingActionButton;
import com.wellatia.main.shared.view.CPersonnelCustomText;
import com.wellatia.main.shared.view.DebouncedClickListener;
import com.wellatia.main.shared.view.WebTextView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.agenda.AgendaBookmarkStore;
import com.wellatia.main.v7_mvp.agenda.details.AgendaDetailsActivity;
import com.wellatia.main.v7_mvp.business_matching.create_meeting.BMDateTimeSelectionFragment;
import com.wellatia.main.v7_mvp.chat.ChatDisabledDialog;
import com.wellatia.main.v7_mvp.chat.room.ChatRoomActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.personnel.edit.EditPersonnelActivity;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Profile screen for one personnel. The presenter calls the View setters (showPersonnel,
 * showCustomFields, showImageUrl, showCategories, showSessions, showBookmark) to store data. The
 * other callbacks render from those fields, so each setter must run before the callback that reads
 * its field.
 */
public class V7PersonnelDetailFragment extends BaseFragment implements Analytics.BookmarkListener,
        ChatDisabledDialog.ChatDisabledListener,
        PersonnelProfileContract.View {
            
    @BindView(R.id.llRoot)
    ConstraintLayout llRoot;
    
    @BindView(R.id.llSocialMedia)
    LinearLayout llSocialMedia;
    
    @BindView(R.id.imgEdit)
    ImageView imgEdit;
    
    @BindView(R.id.imgBookmark)
    ImageView imgBookmark;
    
    @BindView(R.id.llCustomFieldContent)
    LinearLayout llCustomFieldContent;
    
    @BindView(R.id.ivSchedule)
    ImageView ivSchedule;
    
    @BindView(R.id.llOptions)
    LinearLayout llOptions;
    
    @BindView(R.id.tvChat)
    MpTextView tvChat;
    
    @BindView(R.id.llChatWrapper)
    LinearLayout llChatWrapper;
    
    @BindView(R.id.tvArrangeMeeting)
    MpTextView tvArrangeMeeting;
    
    @BindView(R.id.llBMWrapper)
    LinearLayout llBMWrapper;
    
    @BindView(R.id.tvContactInformation)
    MpTextView tvContactInformation;
    
    @BindView(R.id.ivTwitter)
    ImageView ivTwitter;
    
    @BindView(R.id.ivFacebook)
    ImageView ivFacebook;
    
    @BindView(R.id.ivLinkedIn)
    ImageView ivLinkedIn;
    
    @BindView(R.id.ivGooglePlus)
    ImageView ivGooglePlus;
    
    @BindView(R.id.ivLine)
    ImageView ivLine;
    
    @BindView(R.id.ivWeChat)
    ImageView ivWeChat;
    
    @BindView(R.id.tvSocialMedia)
    MpTextView tvSocialMedia;
            
    @BindView(R.id.llContactInformation)
    LinearLayout llContactInformation;
    
    @BindView(R.id.llEmailSpeaker)
    LinearLayout llEmailSpeaker;
    
    @BindView(R.id.llTelSpeaker)
    LinearLayout llTelSpeaker;
    
    @BindView(R.id.llAddSpeaker)
    LinearLayout llAddSpeaker;

    @BindView(R.id.tvLabelTel)
    MpTextView tvLabelTel;

    @BindView(R.id.tvLabelEmail)
    MpTextView tvLabelEmail;

    @BindView(R.id.tvLabelAdd)
    MpTextView tvLabelAdd;
    
    @BindView(R.id.tvColonTel)
    MpTextView tvColonTel;

    @BindView(R.id.tvColonEmail)
    MpTextView tvColonEmail;

    @BindView(R.id.tvColonAdd)
    MpTextView tvColonAdd;
    
    @BindView(R.id.tvPersonnelPhone)
    MpTextView tvPersonnelPhone;

    @BindView(R.id.tvPersonnelEmail)
    MpTextView tvPersonnelEmail;

    @BindView(R.id.tvPersonnelAdd)
    MpTextView tvPersonnelAdd;
    
    /**
     * Its visibility is driven by setCalendarButtonVisible, and a tap adds calendarSchedule to the
     * device calendar.
     */
    @BindView(R.id.cfabAddToCalendar)
    CFloatingActionButton cfabAddToCalendar;
    
    @BindView(R.id.llFeedbackDetail)
    LinearLayout llFeedbackDetail;
    
    @BindView(R.id.tvFeedbackForm)
    MpTextView tvFeedbackForm;
    
    @BindView(R.id.llFeedbackSession)
    LinearLayout llFeedbackSession;
    
    @BindView(R.id.ivPersonnelImage)
    ImageView ivPersonnelImage;

    @BindView(R.id.tvPersonnelName)
    MpTextView tvPersonnelName;
    
    @BindView(R.id.tvDepartmentDetailSpeaker)
    MpTextView tvDepartmentDetailSpeaker;
    
    @BindView(R.id.wbtPersonnelDescription)
    WebTextView wbtPersonnelDescription;
    
    @BindView(R.id.tvScheduleTitle)
    MpTextView tvScheduleTitle;
    
    @BindView(R.id.rlPersonnelDetailTop)
    RelativeLayout rlPersonnelDetailTop;
    
    /**
     * Created in showLoading and shown by showContactInfo; it stays null until showLoading runs.
     */
    private ChatDisabledDialog chatDisabledDialog;

    /**
     * Shimmer placeholder. It is shown in onAnimationStart when no cached personnel exists, and
     * hidden once showSkeleton finishes rendering.
     */
    @BindView(R.id.llSkeletonRoot)
    LinearLayout llSkeletonRoot;
    
    @BindView(R.id.sflSkeletonView)
    ShimmerFrameLayout sflSkeletonView;

    @BindView(R.id.sflSkeletonSocial)
    ShimmerFrameLayout sflSkeletonSocial;
    
    @BindView(R.id.llCustomSkeletonView)
    LinearLayout llCustomSkeletonView;
    
    @BindView(R.id.llSkeletonSocial)
    LinearLayout llSkeletonSocial;
    
    /**
     * Stays hidden until showSkeleton has rendered every section without an exception.
     */
    @BindView(R.id.nsvPersonnelDetails2)
    NestedScrollView nsvPersonnelDetails;
    
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    
    @BindView(R.id.imgArrangeMeeting)
    ImageView imgArrangeMeeting;
    
    @BindView(R.id.tvPeopleHeaderSession)
    MpTextView tvPeopleHeaderSession;

    @BindView(R.id.llSpeakerSession)
    LinearLayout llSpeakerSession;
    
    @BindView(R.id.tvSessions)
    MpTextView tvSessions;

    @BindView(R.id.llSpeaker_ScheduleDetails)
    RelativeLayout llSpeakerScheduleDetails;
    
    @BindView(R.id.ivFeedback)
    ImageView ivFeedback;
            
    /**
     * Per-field text overrides from showCategoryFields. populateCustomFields swaps a field's value
     * for the matching text, and onEditClicked forwards the list to the edit screen.
     */
    private ArrayList<PersonnelCategoryFieldText> customFieldTexts;
    /**
     * Built by showPersonnel from the personnel's user id. showBookmarkIcon reads its id for the
     * chat history.
     */
    private V7Profile profile;
    /**
     * Created and started in hideLoading. The lifecycle callbacks resume, pause and stop it, and
     * they skip it while it is still null.
     */
    private DateUtils tracker;
    /**
     * Saved in onCreateView and reused to inflate each session row and the survey row.
     */
    private LayoutInflater inflater;
    private PersonnelProfileContract.Presenter presenter;
    /**
     * Set by showPersonnel. Most renderers and click handlers dereference it directly, so
     * showPersonnel has to run before any of them.
     */
    private Personnel personnel;
    private List<CustomPersonnelField> customFields;
    /**
     * The schedule whose bookmark was last toggled. onAddToCalendarClicked adds it and does
     * nothing while it is null.
     */
    private CDSchedule calendarSchedule;
    /**
     * Set true when a chat is requested and cleared when showBookmarkIcon opens the chat room.
     */
    private boolean chatPending = false;
    /**
     * Loop cursor in showSocialMedia and the schedule that toggleBookmark acts on. After the loop
     * it holds the last row's schedule, which is why each bookmark click reassigns it first.
     * getCategory exposes it to the presenter.
     */
    private CDSchedule currentSchedule;
    /**
     * Comes from the "isFromAgenda" argument. When true and the host is SmNavigationActivity, the
     * right icon is hidden in showLoading and restored in onDestroyView.
     */
    private boolean fromAgenda = false;
    /**
     * Set true by a session bookmark toggle and reset to false by a personnel bookmark click.
     */
    private boolean bookmarkChanged = false;
    /**
     * This fragment as the Analytics bookmark listener, passed along with session bookmark
     * changes.
     */
    private Analytics.BookmarkListener host;
    private List<CDSchedule> schedules;
    /**
     * A value of -1 means no chat channel is known yet. onChatClicked then asks the presenter
     * instead of opening the chat room.
     */
    private int channelId = -1;
    /**
     * Survey stored by showBookmark. hideSocialMedia renders it only when it is non-null and the
     * personnel has a positive survey id.
     */
    private CDSurvey feedback;
    private String url;
    /**
     * Stored by showImageUrl. populateDescription calls trim on it, so it must be non-null by
     * then.
     */
    private String description;
    private CustomTextLoadingDialog loadingDialog;
    private Context context;
    private int personnelId;
    private View rootView;
    private int refreshTimeout = 7000;
    /**
     * Assigned in applyTheme and read by every populate method and row builder, so applyTheme must
     * come first.
     */
    private ThemeHelper theme;
    /**
     * Session tags from showSessions; starts empty. Every schedule row gets tag views built from
     * this same list.
     */
    List<PersonnelSession> tags = new ArrayList<>();
    /**
     * Scratch list for one row's tag views. It is cleared at the start of each row so rows don't
     * share views.
     */
    List<View> tagViews = new ArrayList<>();
    
    @Override
    public String getScreenName() {
        return null;
    }   
    
    public static V7PersonnelDetailFragment newInstance() {
        return new V7PersonnelDetailFragment();
    }

    /**
     * Records a screen view under the class's simple name.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.trackScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    /**
     * The context passed to the presenter is the one saved in onAttach, which the fragment
     * lifecycle runs before onCreateView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.activity_personnel_detail, null);
        ButterKnife.bind(this, rootView);

        presenter = new PersonnelProfilePresenter(context, this);
        return rootView;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // With no animation resource, the data load is requested at once if the fragment is
        // visible. Returning null keeps the default transition.
        if (nextAnim == 0) {
            if (isVisible())
                presenter.loadData();

            return null;
        }
        // With an animation, loading waits for onAnimationEnd so rendering starts after the
        // transition completes.
        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                llSkeletonRoot.setBackgroundColor(ServiceLocator.getThemeHelper().getBackgroundColor());
                // hideSkeleton copies personnelid and isFromAgenda from the arguments. It must run
                // before findPersonnel reads personnelId.
                hideSkeleton();
                
                Personnel personnel = ServiceLocator.getPersonnelRepository().findPersonnel(personnelId);
                // A personnel already held by the repository hides the shimmer placeholders.
                // Otherwise they stay visible until showSkeleton hides llSkeletonRoot.
                llSkeletonRoot.setVisibility(personnel != null ? View.GONE : View.VISIBLE);
                llSkeletonSocial.setVisibility(personnel != null ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The isVisible guard skips the load when the fragment is no longer shown by the
                // time the animation ends.
                if (isVisible())
                    presenter.loadData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return anim;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        
        // Kept for dialogs, the presenter, avatar loading and custom field rows, all of which are
        // built from this context.
        this.context = context;
        host = V7PersonnelDetailFragment.this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // tracker exists only after hideLoading. Any exception from resume is printed and ignored.
        try
        {
            if (tracker != null)
                tracker.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (tracker != null)
            tracker.pause();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (tracker != null)
            tracker.stop();
    }

    @Override
    public void showLoading() {
        // showProgress, hideProgress and showContactInfo use these dialogs, so showLoading must
        // run before them. Only showContactInfo null-checks its dialog.
        loadingDialog = new CustomTextLoadingDialog(context, AppUtils.fromHtml(getString(R.string.loading)));
        chatDisabledDialog = new ChatDisabledDialog(context, this);

        // This first refresh listener is later replaced by the one set in showSkeleton. Both end
        // up calling presenter.onActivityResult with the personnel id and 1.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFromServer();
            }
        });        
        
        // Hides the navigation activity's right icon while this screen is opened from the agenda.
        // onDestroyView shows it again.
        if (fromAgenda && context instanceof SmNavigationActivity)
            ((SmNavigationActivity) context).hideRightIcon();
    }

    private void refreshFromServer() {
        // The second argument, 1, is the same value onSwipeRefresh passes.
        presenter.onActivityResult(personnelId, 1);
    }

    @Override
    public void hideLoading() {
        // Starts a "viewProfile" tracker for the current personnel id. The lifecycle callbacks
        // then pause, resume and stop this instance.
        tracker = new DateUtils(getClass().getSimpleName(), "viewProfile", true);
        tracker.setTargetId(personnelId);
        tracker.start();
    }

    @Override
    public void applyTheme() {
        // The theme field is stored here for the later populate methods and row builders, so this
        // has to run before them.
        theme = ServiceLocator.getThemeHelper();
        theme.applyBackgroundColor(rlPersonnelDetailTop, llChatWrapper, llBMWrapper, llContactInformation, llCustomFieldContent, llSocialMedia, llCustomSkeletonView, llSkeletonSocial);
        theme.applyRootBackground(llRoot);
        theme.applyIconTint(new View[] {imgBookmark, imgEdit});
        theme.applyPrimaryColor(ivSchedule, tvChat, imgArrangeMeeting, tvArrangeMeeting, tvContactInformation, tvPersonnelName, tvColonEmail, tvSocialMedia, tvScheduleTitle, tvPeopleHeaderSession, tvFeedbackForm, tvSessions, ivFeedback);
        theme.applyDescriptionColor(tvDepartmentDetailSpeaker);
        
        // The shimmer placeholders take the theme's shimmer color so they match the themed content
        // they stand in for.
        ViewTransitions.setShimmerColor(sflSkeletonView, theme.getShimmerColor());
        ViewTransitions.setShimmerColor(sflSkeletonSocial, theme.getShimmerColor());
        
        mSwipeRefreshLayout.setColorSchemeColors(theme.getAccentColor());
    }

    @Override
    public void hideSkeleton() {
        // With null arguments, personnelId and fromAgenda keep their current values. A missing
        // "personnelid" key gives 0, and a missing "isFromAgenda" key gives false.
        if (getArguments() != null) {
            setPersonnelId(getArguments().getInt("personnelid"));
            setFromAgenda(getArguments().getBoolean("isFromAgenda", false));
        }
    }

    @Override
    public void showSkeleton() {
        // Any exception in the rendering below jumps to showError, which only stops the refresh
        // spinner. The skeleton and the hidden scroll view are then left as they were.
        try {
            // On the user's own profile the edit icon replaces the bookmark icon.
            if (AppConstants.currentUserId == personnel.getUserId()) {
                imgBookmark.setVisibility(View.GONE);
                imgEdit.setVisibility(View.VISIBLE);
            }
            else {
                imgEdit.setVisibility(View.GONE);
                imgBookmark.setVisibility(AppUtils.isModuleEnabled("bookmark") ? View.VISIBLE : View.GONE);

                // The icon state comes from the local bookmark table: type "personnel", this
                // personnel's id and the current event. unique() gives null when no row matches.
                if (AppUtils.isModuleEnabled("bookmark")) {
                    // Set boomark icon.
                    CDBookmark bookmark = AppDatabase.daoSession.getCDBookmarkDao()
                            .queryBuilder()
                            .where(CDBookmarkDao.Properties.Type.eq("personnel"),
                                    CDBookmarkDao.Properties.ItemId.eq(personnel.getPersonnelId()),
                                    CDBookmarkDao.Properties.EventId.eq(AppConstants.eventId))
                            .unique();

                    if (bookmark != null) {
                        imgBookmark.setImageResource(R.drawable.ic_bookmark_selected);
                    }
                    else {
                        imgBookmark.setImageResource(R.drawable.ic_bookmark_deselect);
                    }
                }
            }

            String info = "";
            String category = "";

            // String concatenation turns a null name part into the text "null", so only empty or
            // blank parts count as blank below.
            if (personnel != null) {
                rlPersonnelDetailTop.setVisibility(View.VISIBLE);
                category = personnel.getImageUrl();
                info = personnel.getFirstName() + " " + personnel.getLastName();
            }

            // For example, an empty first and last name give " ", which trims to "" and matches
            // the empty pattern, so the guest label is shown instead.
            if (info.trim().matches("")) {
                info = context.getString(R.string.guest);
            }

            tvPersonnelName.setText(info);

            // An avatar loading failure is printed and does not stop the remaining sections from
            // rendering.
            try {
                ServiceLocator.getImageLoader().loadAvatar(info, category, ivPersonnelImage, 4);

            } catch (Exception e) {
                e.printStackTrace();
            }

            tvDepartmentDetailSpeaker.setText(personnel.getDepartment());

            // The populate calls read customFields, description, personnel and theme.
            // showCustomFields, showImageUrl, showPersonnel and applyTheme must all have run
            // before this point.
            presenter.loadProfile();
            presenter.onChatClicked();
            populateCustomFields();
            populateDescription();
            populateContacts();
            
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            // Replaces the listener set in showLoading; the new one goes through onSwipeRefresh.
            mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    onSwipeRefresh();
                }
            });
            
            // The skeleton is swapped for the content only after everything above has succeeded.
            llSkeletonRoot.setVisibility(View.GONE);
            nsvPersonnelDetails.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            showError();
        }
    }
    
    private void onSwipeRefresh() {
        // Same reload request as refreshFromServer: presenter.onActivityResult with the personnel
        // id and 1.
        presenter.onActivityResult(personnelId, 1);
    }

    /**
     * Whether the view shows depends on the description field stored by showImageUrl, while the
     * text shown comes from personnel.getDescription(). A null description throws at trim, and
     * showSkeleton's catch turns that into showError.
     */
    public void populateDescription() {
        boolean descFound = true;
        if (!description.trim().equals("")) {
            if (personnel != null) {
                wbtPersonnelDescription.setText(AppUtils.fromHtml(personnel.getDescription()));
                wbtPersonnelDescription.setTextColorHex(theme.toHex(theme.getDescriptionColor()));
                wbtPersonnelDescription.setFontFamily("regular");
                wbtPersonnelDescription.setLineSpacing(1.0f);
            }
        }
        // An exactly empty description hides the view.
        if ("".equals(description)) {
            descFound = false;
        }

        wbtPersonnelDescription.setVisibility(descFound ? View.VISIBLE : View.GONE);
    }

    /**
     * Contact rows follow the personnel's getters, and each getter is called with isEmpty, so they
     * must not return null. The whole contact block is hidden only when phone, address and email
     * are all empty.
     */
    public void populateContacts() {
        if (personnel.getPhone().isEmpty() && personnel.getAddress().isEmpty() && personnel.getEmail().isEmpty()) {
            llContactInformation.setVisibility(View.GONE);
            tvContactInformation.setVisibility(View.GONE);
        }
        else {
            tvContactInformation.setVisibility(View.VISIBLE);
            llContactInformation.setVisibility(View.VISIBLE);

            // Each contact row is shown only when its own value is non-empty, and it gets a click
            // handler for that value.
            if (!personnel.getEmail().isEmpty()) {
                llEmailSpeaker.setVisibility(View.VISIBLE);
                tvPersonnelEmail.setText(personnel.getEmail());
                // Email and phone take the link color because they are tappable. The address takes
                // the secondary color even though it also opens the map.
                theme.applyLinkColor(tvPersonnelEmail);
                theme.applyPrimaryColor(tvColonEmail, tvLabelEmail);
                tvPersonnelEmail.setOnClickListener(this::sendEmail);
            }
            else {
                llEmailSpeaker.setVisibility(View.GONE);
            }

            if (!personnel.getAddress().isEmpty()) {
                tvPersonnelAdd.setText(personnel.getAddress());
                theme.applySecondaryColor(tvPersonnelAdd);
                theme.applyPrimaryColor(tvColonAdd, tvLabelAdd);
                tvPersonnelAdd.setOnClickListener(this::openMap);
                llAddSpeaker.setVisibility(View.VISIBLE);
            } else {
                llAddSpeaker.setVisibility(View.GONE);
            }

            if (!personnel.getPhone().isEmpty()) {
                tvPersonnelPhone.setText(personnel.getPhone());
                theme.applyLinkColor(tvPersonnelPhone);
                theme.applyPrimaryColor(tvColonTel, tvLabelTel);
                tvPersonnelPhone.setOnClickListener(this::dialPhone);
                llTelSpeaker.setVisibility(View.VISIBLE);
            } else {
                llTelSpeaker.setVisibility(View.GONE);
            }
        }
        
        // The social header and strip are hidden only when all six networks are empty.
        if (personnel.getTwitter().isEmpty() &&
             personnel.getFacebook().isEmpty() &&
             personnel.getLinkedIn().isEmpty() &&
             personnel.getGooglePlus().isEmpty() &&
             personnel.getLine().isEmpty() &&
             personnel.getWeChat().isEmpty())
        {
            llSocialMedia.setVisibility(View.GONE);
            tvSocialMedia.setVisibility(View.GONE);
        }
        else
        {
            tvSocialMedia.setVisibility(View.VISIBLE);
            llSocialMedia.setVisibility(View.VISIBLE);
        }

        // Each icon with an empty value is set to GONE; a non-empty value gets a click handler
        // that opens that network's profile.
        if (personnel.getTwitter().isEmpty()) {
            ivTwitter.setVisibility(View.GONE);
        }
        else {
            ivTwitter.setOnClickListener(this::openTwitter);
        }
        if (personnel.getFacebook().isEmpty()) {
            ivFacebook.setVisibility(View.GONE);
        }
        else {
            ivFacebook.setOnClickListener(this::openFacebook);
        }
        if (personnel.getLinkedIn().isEmpty()) {
            ivLinkedIn.setVisibility(View.GONE);
        }
        else {
            ivLinkedIn.setOnClickListener(this::openLinkedIn);
        }
        if (personnel.getGooglePlus().isEmpty()) {
            ivGooglePlus.setVisibility(View.GONE);
        }
        else {
            ivGooglePlus.setOnClickListener(this::openGooglePlus);
        }
        if (personnel.getLine().isEmpty()) {
            ivLine.setVisibility(View.GONE);
        }
        else {
            ivLine.setOnClickListener(this::openLine);
        }
        if (personnel.getWeChat().isEmpty()) {
            ivWeChat.setVisibility(View.GONE);
        }
        else {
            ivWeChat.setOnClickListener(this::openWeChat);
        }
    }

    /**
     * A mailto URI addresses the message. Any failure, such as having no mail app, is only
     * printed, and no toast is shown.
     */
    private void sendEmail(View v) {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setData(Uri.parse("mailto:" + personnel.getEmail()));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, personnel.getEmail());

        try {
            startActivity(emailIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openMap(View v) {
        // geo:0,0?q= asks the maps app to search the address text. Uri.encode turns spaces into
        // %20, so "1 Main St" becomes "1%20Main%20St".
        Uri gmmIntentUri = Uri.parse("geo:0,0?q="  + Uri.encode(personnel.getAddress()));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // Restricting the intent to the Google Maps package means devices without it raise
        // ActivityNotFoundException, which is answered with a toast.
        mapIntent.setPackage("com.google.android.apps.maps");
        try {
            startActivity(mapIntent);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AppUtils.showToast(getString(R.string.error_message_noactivity));
        }
    }

    private void dialPhone(View v) {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        // Failures are only printed.
        Intent dial = new Intent(Intent.ACTION_DIAL);
        dial.setData(Uri.parse("tel:" + personnel.getPhone()));
        try {
            startActivity(dial);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each social handler forwards the stored string for its network to the matching
     * open...Profile helper.
     */
    private void openTwitter(View v) {
        openTwitterProfile(personnel.getTwitter());
    }

    private void openFacebook(View v) {
        openFacebookProfile(personnel.getFacebook());
    }

    private void openLinkedIn(View v) {
        openLinkedInProfile(personnel.getLinkedIn());
    }

    private void openGooglePlus(View v) {
        openGooglePlusProfile(personnel.getGooglePlus());
    }

    private void openLine(View v) {
        openLineProfile(personnel.getLine());
    }

    private void openWeChat(View v) {
        openWeChatProfile(personnel.getWeChat());
    }
    
    /**
     * Rebuilds the custom field rows from customFields, which must be non-null. An empty list
     * hides the container and adds no rows.
     */
    public void populateCustomFields() {

        llCustomFieldContent.removeAllViews();
        llCustomFieldContent.setVisibility(customFields.size() > 0 ? View.VISIBLE : View.GONE);

        for (int i = 0; i < customFields.size(); i++) {
            CustomPersonnelField cField = customFields.get(i);
            // A field shows its own value unless a category text has the same field id. If several
            // texts match, the last one in the list wins.
            String fieldDesc = cField.getValue();
            if (customFieldTexts != null && customFieldTexts.size() > 0)
            {
                for (PersonnelCategoryFieldText fieldText : customFieldTexts)
                {
                    if (fieldText.getFieldId() == cField.getId())
                    {
                        fieldDesc = fieldText.getText();
                    }
                }
            }

            // Only the last row hides its divider. With three fields, rows 0 and 1 keep theirs and
            // row 2 does not.
            if (i == customFields.size() - 1) {
                CPersonnelCustomText p = new CPersonnelCustomText(context, cField.getName(), fieldDesc);
                p.setDividerVisibility(View.GONE);
                llCustomFieldContent.addView(p);
            } else {
                CPersonnelCustomText p = new CPersonnelCustomText(context, cField.getName(), fieldDesc);
                llCustomFieldContent.addView(p);
            }
        }
    }

    /**
     * Renders the sessions section from schedules. A null schedules list throws at size(), and
     * that exception, like any other failure, is caught at the end and only printed; rows already
     * added stay in place.
     */
    @Override
    public void showSocialMedia() {
        try {
            if (isAdded()) {

                if (getSchedules().size() > 0) {
                    tvScheduleTitle.setVisibility(View.VISIBLE);

                    // The section title is the name of the agenda module configured for the
                    // current event. limit(1).unique() gives the first match or null.
                    CDModule schedule = AppDatabase.daoSession.getCDModuleDao()
                            .queryBuilder()
                            .where(CDModuleDao.Properties.EventId.eq(AppConstants.eventId),
                                    CDModuleDao.Properties.SettingName.eq("ipad_module_agenda"))
                            .limit(1)
                            .unique();

                    tvScheduleTitle.setText(schedule.getName());
                    ModuleRouter.loadModuleIcon("schedule", context, ivSchedule);
                    ivSchedule.setVisibility(View.VISIBLE);

                    // Old rows are removed so repeated calls don't append duplicates.
                    llSpeakerSession.removeAllViews();

                    String time = "";
                    for (int i = 0; i < schedules.size(); i++) {
                        
                        currentSchedule = schedules.get(i);
                        // Each row keeps its own schedule for its click listeners.
                        final CDSchedule rowSchedule = currentSchedule;
                        View schedulePerson = inflater.inflate(R.layout.segment_speaker_session_details, null);

                        // The schedule's day, if found for the current event, has its name put in
                        // front of the time text.
                        Day day = AppDatabase.daoSession.getCDDayDao()
                                .queryBuilder()
                                .where(CDDayDao.Properties.Id.eq(currentSchedule.getDayId()),
                                   CDDayDao.Properties.EventId.eq(AppConstants.eventId))
                                .limit(1)
                                .unique();

                        if (tagViews.size() > 0)
                            tagViews.clear();

                        ConstraintLayout clRoot = schedulePerson.findViewById(R.id.root);
                        MpTextView tvTitle = schedulePerson.findViewById(R.id.tvTitle);
                        MpTextView tvTime = schedulePerson.findViewById(R.id.tvTime);
                        MpTextView tvVenue = schedulePerson.findViewById(R.id.tvVenue);
                        ExpandableTextView tvDescription = schedulePerson.findViewById(R.id.tvDescription);
                        ImageView imgBookmark = schedulePerson.findViewById(R.id.imgBookmark);
                        ImageView imgTime = schedulePerson.findViewById(R.id.imgTime);
                        ImageView imgVenue = schedulePerson.findViewById(R.id.imgVenue);
                        ImageView imgMore = schedulePerson.findViewById(R.id.imgMore);
                        CBorder vDivider = schedulePerson.findViewById(R.id.vDivider);
                        FlowLayout flTags = schedulePerson.findViewById(R.id.flAgendaTags);

                        if (presenter != null)
                            presenter.onArrangeMeetingClicked();

                        for (PersonnelSession sessionTag : tags)
                        {
                            tagViews.add(createTagView(sessionTag.getName(), sessionTag.getColor(), sessionTag.getFontColor()));
                        }

                        if (tagViews.size() > 0)
                        {
                            flTags.setVisibility(View.VISIBLE);
                            for (View view : tagViews)
                            {
                                // A view can have only one parent, so any existing parent is
                                // detached before the view is added to this row's flow layout.
                                if (view.getParent() != null)
                                    ((ViewGroup) view.getParent()).removeView(view);

                                flTags.addView(view);
                            }
                        }

                        // Rows after the first show a top divider. With three schedules, rows 1
                        // and 2 get one.
                        if (i != 0)
                            vDivider.setVisibility(View.VISIBLE);

                        theme.applyIconTint(new View[] {imgTime, imgVenue});
                        theme.applyBackgroundColor(clRoot);
                        theme.applyArrowTint(imgMore);
                        theme.applyDescriptionColor(tvDescription);
                        theme.applySecondaryColor(tvTime, tvVenue);

                        if (!currentSchedule.getTitle().isEmpty()) {
                            tvTitle.setVisibility(View.VISIBLE);
                            tvTitle.setText(currentSchedule.getTitle());
                        }

                        if (!currentSchedule.getVenue().isEmpty()) {
                            imgVenue.setVisibility(View.VISIBLE);
                            tvVenue.setVisibility(View.VISIBLE);
                            tvVenue.setText(currentSchedule.getVenue());
                        }

                        if (!currentSchedule.getDescription().isEmpty()) {
                            tvDescription.setVisibility(View.VISIBLE);
                            tvDescription.setText(AppUtils.fromHtml(currentSchedule.getDescription()));
                            tvDescription.setTypeface(FontUtils.getTypeface("regular"));
                            tvDescription.setOnClickListener((View v) -> expandDescription(tvDescription, v));
                        }

                        // When start and end format to the same text, only that time is shown.
                        // Otherwise the text is "start - end".
                        if (DateUtils.formatTime(currentSchedule.getStartTime().intValue())
                                .equalsIgnoreCase(DateUtils.formatTime(currentSchedule.getEndTime().intValue())))
                            time = DateUtils.formatTime(currentSchedule.getStartTime().intValue());
                        else
                            time = DateUtils.formatTime(currentSchedule.getStartTime().intValue()) + " - " + DateUtils.formatTime(currentSchedule.getEndTime().intValue());

                        if (!time.isEmpty()) {
                            imgTime.setVisibility(View.VISIBLE);
                            tvTime.setVisibility(View.VISIBLE);
                        }

                        // With a named day, the text is the day name, a comma, two spaces and the
                        // time.
                        if (day != null && !day.getName().isEmpty())
                            tvTime.setText(AppUtils.fromHtml(day.getName()).concat(",  " + time));
                        else
                            tvTime.setText(time);

                        // Only schedules flagged with details get the arrow and a debounced tap
                        // into AgendaDetailsActivity. The tap uses rowSchedule because
                        // currentSchedule moves on as the loop continues.
                        if (currentSchedule.getHasDetails() == 1) {
                            schedulePerson.findViewById(R.id.imgMore).setVisibility(View.VISIBLE);

                            schedulePerson.setOnClickListener(new DebouncedClickListener(1000) {
                                @Override
                                public void onDebouncedClick(View v) {
                                    Intent intent = new Intent(getActivity(), AgendaDetailsActivity.class);
                                    intent.putExtra("type", 0);
                                    intent.putExtra("scheduleid", rowSchedule.getScheduleId());
                                    intent.putExtra("name", "Agenda");
                                    intent.putExtra("activityFrom", "Agenda");
                                    getActivity().startActivity(intent);
                                }
                            });
                        }

                        if (AppUtils.isModuleEnabled("bookmark")) {

                            imgBookmark.setVisibility(View.VISIBLE);
                            theme.applyIconTint(new View[] {imgBookmark});
                            // Each row's icon state comes from AgendaBookmarkStore by the
                            // schedule's local id, while the Analytics calls in toggleBookmark use
                            // its schedule id.
                            imgBookmark.setImageResource(AgendaBookmarkStore.findBookmark(currentSchedule.getId()) != null ?
                                    R.drawable.ic_bookmark_selected :
                                    R.drawable.ic_bookmark_deselect);
                            imgBookmark.setOnClickListener((View v) -> {
                                // toggleBookmark reads currentSchedule instead of taking the
                                // schedule as a parameter, so the row's own schedule is put back
                                // there first.
                                currentSchedule = rowSchedule;
                                toggleBookmark(imgBookmark, v);
                            });

                        } else { imgBookmark.setVisibility(View.GONE); }

                        llSpeakerSession.addView(schedulePerson);
                        // The section container becomes visible once at least one row has been
                        // added.
                        llSpeakerScheduleDetails.setVisibility(View.VISIBLE);
                    }

                } else {
                    // With no schedules, the title, the icon and the whole session section are
                    // hidden.
                    ivSchedule.setVisibility(View.GONE);
                    tvScheduleTitle.setVisibility(View.GONE);
                    llSpeakerScheduleDetails.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flips the expandable description between its collapsed and expanded states.
     */
    private static void expandDescription(ExpandableTextView tvDescription, View v) {
        tvDescription.toggle();
    }

    /**
     * The bookmark state is read before the Analytics call, and the icon is set to the opposite
     * state right away. calendarSchedule is set here so a later add-to-calendar uses this session.
     */
    private void toggleBookmark(ImageView imgBookmark, View v) {
        calendarSchedule = currentSchedule;
        bookmarkChanged = true;
        boolean isBookmark = AgendaBookmarkStore.findBookmark(calendarSchedule.getId()) != null;
        
        if (isBookmark)
            Analytics.removeBookmark("schedule", currentSchedule.getScheduleId(), host);
        else
            Analytics.addBookmark("schedule", currentSchedule.getScheduleId(), host);

        imgBookmark.setImageResource(isBookmark ?
                            R.drawable.ic_bookmark_deselect : R.drawable.ic_bookmark_selected);

        // Plays the state_toggle animator on the tapped icon as visual feedback.
        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.state_toggle);
        set.setTarget(imgBookmark);
        set.start();
    }
    
    /**
     * Renders the survey section. It is shown only when the personnel has a survey id above 0 and
     * a survey was stored by showBookmark. For example, survey id 0 hides it even when a survey is
     * stored.
     */
    @Override
    public void hideSocialMedia() {

        if (isAdded()) {
            
            if (personnel.getSurveyId() > 0) {
                llFeedbackDetail.setVisibility(View.VISIBLE);
                ivFeedback.setVisibility(View.VISIBLE);

                if (feedback != null) {
                    View feedbackPerson = inflater.inflate(R.layout.segment_list_items, null);

                    ConstraintLayout clRoot = feedbackPerson.findViewById(R.id.root);
                    MpTextView tvTitle = feedbackPerson.findViewById(R.id.tvBold14);
                    MpTextView tvDesc = feedbackPerson.findViewById(R.id.desc);

                    theme.applyBackgroundColor(clRoot);
                    theme.applyPrimaryColor(tvTitle);
                    theme.applyDescriptionColor(tvDesc);

                    if (!feedback.getTitle().isEmpty()) {
                        tvTitle.setVisibility(View.VISIBLE);
                        tvTitle.setText(feedback.getTitle());
                    }

                    if (!feedback.getDescription().isEmpty()) {
                        tvDesc.setVisibility(View.VISIBLE);
                        tvDesc.setText(AppUtils.fromHtml(feedback.getDescription()));
                    }

                    // The info icon and the tap handler are added only when ModuleRouter builds an
                    // intent for this survey.
                    final Intent intent = ModuleRouter.createModuleIntent("survey", personnel.getSurveyId());
                    if (intent != null) {

                        feedbackPerson.findViewById(R.id.imgInfo).setVisibility(View.VISIBLE);
                        feedbackPerson.setOnClickListener(new DebouncedClickListener(1000) {
                            @Override
                            public void onDebouncedClick(View v) {
                                // The tap can arrive after the fragment has detached, so a null
                                // activity is skipped.
                                if (getActivity() != null)
                                    getActivity().startActivity(intent);
                            }
                        });
                    }

                    // Clearing first keeps a single survey row across repeated calls.
                    llFeedbackSession.removeAllViews();
                    llFeedbackSession.addView(feedbackPerson);
                }
                else {
                    llFeedbackDetail.setVisibility(View.GONE);
                    ivFeedback.setVisibility(View.GONE);
                }
            }
            else {
                llFeedbackDetail.setVisibility(View.GONE);
                ivFeedback.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * The stored value is parsed directly as a URI. The tracking event, tagged "facebook" with the
     * personnel id, is logged only after startActivity succeeds, so a missing handler gives a
     * toast and no event.
     */
    private void openFacebookProfile(String profileId) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profileId));
            startActivity(intent);

            DateUtils t = new DateUtils(getClass().getSimpleName(), "viewSocialMediaProfile", false);
            t.putParameter("network", "facebook");
            t.setTargetId(personnelId);
            t.start().stop();
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AppUtils.showToast(getString(R.string.error_message_noactivity));
        }
    }

    /**
     * Same flow as openFacebookProfile, tagged "twitter".
     */
    private void openTwitterProfile(String profileId) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profileId));
            startActivity(intent);

            DateUtils t = new DateUtils(getClass().getSimpleName(), "viewSocialMediaProfile", false);
            t.putParameter("network", "twitter");
            t.setTargetId(personnelId);
            t.start().stop();
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AppUtils.showToast(getString(R.string.error_message_noactivity));
        }
    }

    /**
     * Same flow as openFacebookProfile, tagged "linkedin".
     */
    private void openLinkedInProfile(String profileId) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profileId));
            startActivity(intent);

            DateUtils t = new DateUtils(getClass().getSimpleName(), "viewSocialMediaProfile", false);
            t.putParameter("network", "linkedin");
            t.setTargetId(personnelId);
            t.start().stop();
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AppUtils.showToast(getString(R.string.error_message_noactivity));
        }
    }

    /**
     * Same flow as openFacebookProfile, tagged "googleplus".
     */
    private void openGooglePlusProfile(String profileId) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profileId));
            startActivity(intent);

            DateUtils t = new DateUtils(getClass().getSimpleName(), "viewSocialMediaProfile", false);
            t.putParameter("network", "googleplus");
            t.setTargetId(personnelId);
            t.start().stop();
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AppUtils.showToast(getString(R.string.error_message_noactivity));
        }
    }

    /**
     * Same flow as openFacebookProfile, tagged "line".
     */
    private void openLineProfile(String profileId) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profileId));
            startActivity(intent);

            DateUtils t = new DateUtils(getClass().getSimpleName(), "viewSocialMediaProfile", false);
            t.putParameter("network", "line");
            t.setTargetId(personnelId);
            t.start().stop();
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AppUtils.showToast(getString(R.string.error_message_noactivity));
        }
    }

    /**
     * Same flow as openFacebookProfile, tagged "wechat".
     */
    private void openWeChatProfile(String profileId) {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(profileId));
            startActivity(intent);

            DateUtils t = new DateUtils(getClass().getSimpleName(), "viewSocialMediaProfile", false);
            t.putParameter("network", "wechat");
            t.setTargetId(personnelId);
            t.start().stop();
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            AppUtils.showToast(getString(R.string.error_message_noactivity));
        }
    }

    @Override
    public void showContactInfo() {
        // The dialog exists only after showLoading, so this does nothing before then.
        if (chatDisabledDialog != null) {
            chatDisabledDialog.show();
        }
    }

    @OnClick
    public void onChatClicked() {
        chatPending = true;

        if (isAdded()) {
            // With no channel yet, the request goes to the presenter. With a channel, the chat
            // room opens directly through showBookmarkIcon.
            if (channelId == -1) {
                if (presenter != null) {
                    presenter.onBookmarkClicked();
                }
            }
            else {
                showBookmarkIcon();
            }
        }
    }

    @Override
    public void showBookmarkIcon() {
        chatPending = false;

        // The chat history carries the display name of the personnel's user, the avatar URL and
        // the profile id. This needs showPersonnel to have run.
        V7ChatHistory chatHistory = new V7ChatHistory();
        chatHistory.setName(AppUtils.toDisplayName(UserUtils.getUser(personnel.getUserId().intValue())));
        chatHistory.setImageUrl(personnel.getImageUrl());
        chatHistory.setProfileId(profile.getId());

        Intent intent = new Intent(getActivity(), ChatRoomActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("chatHistory", chatHistory);
        startActivity(intent);
    }

    @OnClick
    public void onArrangeMeetingClicked() {
        // Opens the date and time selection for arranging a meeting with this personnel's user.
        BMDateTimeSelectionFragment bizMatching = BMDateTimeSelectionFragment.newInstance(personnel.getUserId().intValue());
        AppUtils.showFragment(getActivity(), bizMatching);
    }

    @OnClick
    public void onBookmarkClicked() {
        bookmarkChanged = false;

        // Same local lookup as in showSkeleton: type "personnel", this personnel's id and the
        // current event.
        CDBookmark bookmark = AppDatabase.daoSession.getCDBookmarkDao()
                .queryBuilder()
                .where(CDBookmarkDao.Properties.Type.eq("personnel"),
                        CDBookmarkDao.Properties.ItemId.eq(personnel.getPersonnelId()),
                        CDBookmarkDao.Properties.EventId.eq(AppConstants.eventId))
                .unique();

        // An existing row gets the deselected icon, is removed through Analytics and is deleted
        // locally. Without a row, the icon turns selected and the bookmark is added through
        // Analytics; this branch does not insert a row here.
        if (bookmark != null) {
            imgBookmark.setImageResource(R.drawable.ic_bookmark_deselect);
            Analytics.removeBookmark("personnel", personnel.getPersonnelId().intValue(), true);
            AppDatabase.daoSession.delete(bookmark);
        }
        else {
            imgBookmark.setImageResource(R.drawable.ic_bookmark_selected);
            Analytics.addBookmark("personnel", personnel.getPersonnelId().intValue(), true);
        }

        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.state_toggle);
        set.setTarget(imgBookmark);
        set.start();
    }

    @OnClick
    public void onAddToCalendarClicked() {
        // calendarSchedule is set only by toggleBookmark, so this does nothing until a session
        // bookmark has been toggled.
        if (getActivity() != null && calendarSchedule != null)
            CalendarHelper.addToCalendar(getActivity(), calendarSchedule);
    }
    
    @OnClick 
    public void onEditClicked() {
        Intent intent = new Intent(getActivity(), EditPersonnelActivity.class);
        // Passes the user id as stored, the personnel's local id as an int, and the category field
        // texts for the edit screen.
        intent.putExtra("userid", personnel.getUserId());
        intent.putExtra("personnelid", personnel.getId().intValue());
        intent.putExtra("personnelCategoryFieldTexts", customFieldTexts);
        startActivity(intent);        
    }
    
    @Override
    public void showBookmark(CDSurvey feedback) {
        // Stored for hideSocialMedia to render.
        this.feedback = feedback;
    }

    @Override
    public CDSchedule getCategory() {
        // Returns the schedule last iterated in showSocialMedia or last toggled.
        return currentSchedule;
    }

    @Override
    public void showCategories(List<CDSchedule> schedules) {
        // Stored for showSocialMedia and getSchedules.
        this.schedules = schedules;
    }

    public List<CDSchedule> getSchedules() { return schedules; }

    @Override
    public void showCustomFields(List<CustomPersonnelField> customFields) {
        this.customFields = customFields;
    }

    @Override
    public void showCategoryFields(ArrayList<PersonnelCategoryFieldText> customFieldTexts) {
        this.customFieldTexts = customFieldTexts;
    }

    @Override
    public void showPersonnel(Personnel personnel) {
        this.personnel = personnel;
        // A null personnel throws here, because the profile is built from its user id.
        this.profile = new V7Profile(personnel.getUserId());
    }

    @Override
    public Personnel getPersonnel() {
        return personnel;
    }

    public void setPersonnelId(int personnelId) {
        this.personnelId = personnelId;
    }

    @Override
    public int getPersonnelId() {
        return personnelId;
    }

    @Override
    public V7Profile getProfile() {
        return profile;
    }

    @Override
    public void showImageUrl(String imageUrl) {
        // The argument is kept as the description that populateDescription checks.
        this.description = imageUrl;
    }

    @Override
    public void showError() {
        // Only stops a running swipe spinner. It changes nothing else on screen.
        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showFeedback() {
        // Shows a "no content" error dialog. Any dismissal, whether by OK or otherwise, pops the
        // back stack and leaves this screen. requireNonNull throws if the fragment has already
        // detached.
        final CBaseCustomDialog dialog = new CBaseCustomDialog(context, R.string.error, R.string.no_content_available);
        dialog.show();
        dialog.setPositiveButton(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void setChannelId(int channelId) {
        // A value of -1 keeps onChatClicked routing through the presenter.
        this.channelId = channelId;
    }

    public void setFromAgenda(boolean fromAgenda) {
        this.fromAgenda = fromAgenda;
    }

    @Override
    public void showEmail(String url) {
        // Keeps the URL and opens it with the hosting activity.
        this.url = url;
        AppUtils.openUrl(getActivity(), url);
    }

    @Override
    public void showSessions(List<PersonnelSession> tags) {
        // Replaces the shared tag list that every session row draws from.
        this.tags = tags;
    }

    @Override
    public void showProgress() {
        // Needs the dialog from showLoading. It opens only while the fragment is visible and not
        // already showing, so repeated calls don't stack dialogs.
        if (isVisible() && ! loadingDialog.isShowing())
            loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Also stops the swipe spinner, so one call ends both kinds of progress.
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();

        if (mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showActivityPrompt() {
        AppUtils.showPrompt(context, getActivity());
    }

    @Override
    public void showToast(int resId) {
        AppUtils.showToast(resId);
    }

    @Override
    public void reloadPresenter() {
        // Forwards to the presenter's onEditClicked when a presenter exists.
        if (presenter != null)
            presenter.onEditClicked();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Restores the navigation right icon hidden in showLoading for agenda launches.
        if (fromAgenda && context instanceof SmNavigationActivity)
            ((SmNavigationActivity) context).showRightIcon();
    }

    @Override
    public void setCalendarButtonVisible(boolean showBookmark) {
        cfabAddToCalendar.setVisibility(showBookmark ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Builds one rounded tag pill. It wraps its content, with a 5 dp right and bottom margin, 10
     * dp horizontal and 5 dp vertical padding, and 10 sp text. Color.parseColor accepts values
     * such as "#3366FF" and throws on malformed input, which ends showSocialMedia's row building
     * through its catch.
     */
    private View createTagView(String text, String color, String fontColor) {
        MpTextView tvTag = new MpTextView(AppConstants.appContext);

        FlowLayout.LayoutParams flLayout = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        flLayout.setMargins(0, 0, AppUtils.dpToPx(5.0f), AppUtils.dpToPx(5.0f));

        tvTag.setLayoutParams(flLayout);
        tvTag.setPadding(AppUtils.dpToPx(10.0f), AppUtils.dpToPx(5.0f), AppUtils.dpToPx(10.0f), AppUtils.dpToPx(5.0f));
        tvTag.setText(text);
        tvTag.setTextColor(Color.parseColor(fontColor));
        tvTag.setTextSize(10);
        tvTag.setBackground(AppConstants.appContext.getResources().getDrawable(R.drawable.background_rounded_10dp));
        // SRC_ATOP paints the tag color over the rounded drawable's shape, so the pill keeps its
        // corners in the new color.
        tvTag.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);

        return tvTag;
    }
}
