/*
 * Shows an empty-state panel made of a Lottie animation, a title and a subtitle, themed once when
 * it is inflated. Callers pass a module key, and optionally a module id, to showEmptyState. It
 * asks ModuleRouter to load the icon and then picks the texts in bindEmptyStateForModule from a
 * switch on the key. When an id is given, the module's database record supplies the title for the
 * weblink and personnel keys. Unlisted keys get a generic title and subtitle, and eventSearch also
 * resizes the layout and plays its own looping animation.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

/**
 *  @class CEmptyStateView
 *  @discussion General empty state component that displays image, title and sub-title.
 */
public class CEmptyStateView extends LinearLayout {

    /**
     * Bound in init by ButterKnife.bind and public, so code outside this class can change the
     * animation and texts after showEmptyState.
     */
    @BindView(R.id.ivEmptyState)
    public LottieAnimationView ivEmptyState;
    @BindView(R.id.tvEmptyStateTitle)
    public MpTextView tvEmptyStateTitle;
    @BindView(R.id.tvEmptyStateSubTitle)
    public MpTextView tvEmptyStateSubTitle;

    /**
     * Context given to init, used later for string lookups and for the icon request in
     * showEmptyState.
     */
    Context context;

    /**
     * Only constructors that take an AttributeSet are declared, and each calls init after the
     * LinearLayout itself is constructed.
     */
    public CEmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CEmptyStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     *  This method initiate the CEmptyStateView layout, set up the context and apply theme colors.
     *
     *  @param context Context
     */
    public void init(Context context) {

        // With attachToRoot true the layout's views become children of this LinearLayout, and the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.component_empty_state_view, this, true);

        // Binding must come after inflation, because the three ids are looked up among the newly
        // attached children. It must also come before the theme calls, which use the bound fields.
        ButterKnife.bind(this, view);

        this.context = context;

        // Colours are applied only here; the later setText calls change only the text, so the
        // title and subtitle keep the colours set at this point.
        ThemeHelper helper = ServiceLocator.getThemeHelper();
        helper.applyAnimationTint(ivEmptyState);
        helper.applyTertiaryText(tvEmptyStateTitle);
        helper.applyHintText(tvEmptyStateSubTitle);
    }

    /**
     *  This method set the empty state module icon according to the key domain.
     *  Inside the showEmptyState method, it will invoked bindEmptyStateForModule method to configure UI content
     *  for given header and sub-title text.
     *
     *  @param moduleKey String of module key domain.
     */
    public void showEmptyState(String moduleKey) {
        // A module id of 0 means no id: bindEmptyStateForModule skips the database lookup, so keys
        // that use a record title fall back to the generic page title.
        showEmptyState(moduleKey, 0);
    }

    /**
     *  This method set the empty state module icon according to the key domain and module id.
     *  Inside the showEmptyState method, it will invoked bindEmptyStateForModule method to configure UI content
     *  for given header and sub-title text.
     *
     *  @param moduleKey String of module key domain.
     *  @param moduleId Long of module id.
     */
    public void showEmptyState(String moduleKey, long moduleId) {
        // all canvas variants share the canvas icon, but keep their own texts
        String iconKey = moduleKey.startsWith("canvas") ? "canvas" : moduleKey;

        // The icon uses the shortened key, so canvasComment loads the canvas icon while its texts
        // still use canvasComment. ipad_module_canvas does not start with canvas and keeps its own
        // icon key. moduleKey must not be null, since startsWith is called on it before anything
        // loads.
        ModuleRouter.loadModuleIconById(iconKey, moduleId, context, ivEmptyState);

        // For eventSearch, the binding step then sets its own animation on the same view that the
        // icon was requested for.
        bindEmptyStateForModule(moduleKey, moduleId);

    }


    /**
     *  This method configure UI content for given header and sub-title text of empty state.
     *
     *  @param moduleKey String of module key domain.
     *  @param moduleId Long of module id.
     */
    private void bindEmptyStateForModule(String moduleKey, long moduleId) {

        // entry stays null when moduleId is 0; only the weblink and personnel cases read it, and
        // both show the generic page title when it is null.
        CDModule entry = null;
        if (moduleId != 0) {
            // Matches the row on setting name, on the instanceid stored in preferences and on the
            // id. limit(1) keeps unique() from failing when several rows match. unique() yields
            // null when no row matches, so an unknown id also leads to the fallback title.
            entry = (
                AppDatabase.daoSession.getCDModuleDao()
                .queryBuilder()
                .where(
                    CDModuleDao.Properties.SettingName.eq(moduleKey),
                    CDModuleDao.Properties.InstanceId.eq(PrefsUtils.getString("instanceid")),
                    CDModuleDao.Properties.Id.eq(moduleId)
                )
                .limit(1)
                .unique()
            );
        }

        // The subtitle is made visible on every call because the attendee case hides it; without
        // this reset, a later call with another key would leave it hidden.
        tvEmptyStateSubTitle.setVisibility(View.VISIBLE);
        // Matching is by exact key; any key not listed below reaches default.
        switch (moduleKey) {


            case "featuredPage":
                tvEmptyStateTitle.setText(R.string.empty_state_featured_title);
                tvEmptyStateSubTitle.setText(R.string.empty_state_featured_desc);
                break;

            case "ipad_module_weblink":
                if (entry != null) {
                    // The title template gets the record's title as its argument; for example, a
                    // record titled Agenda puts Agenda into the weblink title.
                    tvEmptyStateTitle.setText(String.format(context.getString(R.string.v7_webview_empty_title), entry.getTitle()));
                } else {
                    tvEmptyStateTitle.setText(context.getString(R.string.pages_empty_title));
                }
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;

            case "ipad_module_survey":
                // Survey, quiz, delegate, interactive and liveslide titles insert the module's
                // display title looked up by key through ModuleRouter, so moduleId has no effect
                // on them.
                tvEmptyStateTitle.setText(String.format(context.getString(R.string.general_empty_title), ModuleRouter.getModuleTitleByKey("ipad_module_survey")));
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;

            case "ipad_module_quiz":
                tvEmptyStateTitle.setText(String.format(context.getString(R.string.no_quiz_available), ModuleRouter.getModuleTitleByKey("ipad_module_quiz")));
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;

            case "ipad_module_personnel":
                if (entry != null) {
                    // As in the weblink case, the title depends on the record found by id, and
                    // moduleId 0 gives the generic page title.
                    tvEmptyStateTitle.setText(String.format(context.getString(R.string.no_quiz_available), entry.getTitle()));
                } else {
                    tvEmptyStateTitle.setText(context.getString(R.string.pages_empty_title));
                }
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;

            case "ipad_module_delegate":
                tvEmptyStateTitle.setText(String.format(context.getString(R.string.no_quiz_available), ModuleRouter.getModuleTitleByKey("ipad_module_delegate")));
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;

            case "ipad_module_interactive":
                tvEmptyStateTitle.setText(String.format(context.getString(R.string.poll_empty_title), ModuleRouter.getModuleTitleByKey("ipad_module_interactive")));
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;

            case "ipad_module_liveslide":
                tvEmptyStateTitle.setText(String.format(context.getString(R.string.general_empty_title_yet), ModuleRouter.getModuleTitleByKey("ipad_module_liveslide")));
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;

            case "ipad_module_poll":
                // This template takes no argument, so no module title is inserted for polls.
                tvEmptyStateTitle.setText(R.string.poll_empty_title_no_placeHolder);
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;

            case "ipad_module_notetaking":
                tvEmptyStateTitle.setText(R.string.no_notes_title);
                tvEmptyStateSubTitle.setText(R.string.no_notes_subtitle);
                break;

            case "ipad_module_chat":
                tvEmptyStateTitle.setText(R.string.es_chat_title);
                tvEmptyStateSubTitle.setText(R.string.es_chat_msg);
                break;

            case "ipad_module_canvas":
                tvEmptyStateTitle.setText(R.string.v7_canvas_empty_title);
                tvEmptyStateSubTitle.setText(R.string.v7_canvas_empty_room_subtitle);
                break;

            case "ipad_module_businessmatching":
                tvEmptyStateTitle.setText(R.string.no_matching_entries);
                tvEmptyStateSubTitle.setText(R.string.no_matching_desc_turned_off);
                break;

            case "ipad_module_attendee":
                tvEmptyStateTitle.setText(R.string.empty_delegate);
                // Attendee is the only case that hides the subtitle; the reset before the switch
                // shows it again on the next call.
                tvEmptyStateSubTitle.setVisibility(View.GONE);
                break;

            case "ipad_module_bookmark":
                tvEmptyStateTitle.setText(R.string.bookmark_empty_title);
                tvEmptyStateSubTitle.setText(R.string.bookmark_empty_subtitle);
                break;

            case "ipad_module_discussion":
                tvEmptyStateTitle.setText(R.string.discussion_empty_title);
                tvEmptyStateSubTitle.setText(R.string.discussion_empty_subtitle);
                break;

            case "ipad_module_exhibitor":
                tvEmptyStateTitle.setText(R.string.es_search_exhibitor_title);
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;

            case "canvasRoomList":
                tvEmptyStateTitle.setText(R.string.v7_canvas_empty_title);
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;

            case "canvasComment":
                tvEmptyStateTitle.setText(R.string.v7_canvas_no_comment_title);
                tvEmptyStateSubTitle.setText(R.string.v7_canvas_no_comment_subtitle);
                break;

            case "orgProfile":
                tvEmptyStateTitle.setText(R.string.empty_state_featured_title);
                tvEmptyStateSubTitle.setText(R.string.empty_state_no_events);
                break;

            case "eventSearch":
                // eventSearch sets the animation to 198 dp square with a 44 dp top margin, and
                // gives the title a 14 dp top margin, all through AppUtils.dpToPx. These new
                // LayoutParams replace the ones from the layout, and no other case sets them back,
                // so a view later shown with another key keeps this sizing.
                android.widget.LinearLayout.LayoutParams lav = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lav.width = AppUtils.dpToPx(198.0f);
                lav.height = AppUtils.dpToPx(198.0f);
                lav.topMargin = AppUtils.dpToPx(44.0f);
                ivEmptyState.setLayoutParams(lav);

                android.widget.LinearLayout.LayoutParams llt = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llt.topMargin = AppUtils.dpToPx(14.0f);
                tvEmptyStateTitle.setLayoutParams(llt);

                // Swaps in a bundled raw animation and loops it indefinitely; no other case starts
                // playback here.
                ivEmptyState.setAnimation(R.raw.noresults_rc_2);
                ivEmptyState.setRepeatCount(LottieDrawable.INFINITE);
                ivEmptyState.playAnimation();
                tvEmptyStateTitle.setText(R.string.empty_state_search_title);
                tvEmptyStateSubTitle.setText(R.string.empty_state_search_desc);
                break;

            case "emptySearch":
                tvEmptyStateTitle.setText(R.string.empty_state_search_title);
                tvEmptyStateSubTitle.setText(R.string.empty_state_search_atendee);
                break;

            // Any unlisted key gets the generic page title and the general subtitle.
            default:
                tvEmptyStateTitle.setText(R.string.pages_empty_title);
                tvEmptyStateSubTitle.setText(R.string.general_empty_state_subtitle);
                break;
        }

    }
}
