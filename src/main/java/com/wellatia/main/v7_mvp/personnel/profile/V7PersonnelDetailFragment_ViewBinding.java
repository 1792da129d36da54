/*
 * Binds the views of V7PersonnelDetailFragment's inflated layout to the fragment's fields and
 * wires five of them to the fragment's click handlers, and unbind undoes all of it. The
 * constructor looks up each view in source by resource id, casts it to the field's type and stores
 * it on target. A missing or wrongly typed view makes the lookup throw, with the quoted
 * description naming the field. The layout must already exist when this binder is built. unbind
 * may run only once, and after it the fragment's view fields are null.
 */
package com.wellatia.main.v7_mvp.personnel.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CFloatingActionButton;
import com.wellatia.main.shared.view.WebTextView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class V7PersonnelDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private V7PersonnelDetailFragment target;

  /**
   * These five hold the views that get click listeners. They are kept so unbind can detach the
   * listeners after the fragment's own fields have been nulled.
   */
  private View chatWrapperView;
  private View bmWrapperView;
  private View bookmarkView;
  private View editView;
  private View addToCalendarView;

  /**
   * Every lookup runs at once, so the first absent id aborts the whole binding with an exception
   * and leaves target partly filled. The local view serves as scratch space for the five lookups
   * that also need a listener.
   */
  public V7PersonnelDetailFragment_ViewBinding(final V7PersonnelDetailFragment target, View source) {
    this.target = target;

    View view;
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", ConstraintLayout.class);
    target.rlPersonnelDetailTop = Utils.findRequiredViewAsType(source, R.id.rlPersonnelDetailTop, "field 'rlPersonnelDetailTop'", RelativeLayout.class);
    target.llContactInformation = Utils.findRequiredViewAsType(source, R.id.llContactInformation, "field 'llContactInformation'", LinearLayout.class);
    // A clickable view is fetched untyped first because the same object is both kept for the
    // listener and cast for the field. The description names both the field and the method, so a
    // failed lookup shows everything that depended on it.
    view = Utils.findRequiredView(source, R.id.llChatWrapper, "field 'llChatWrapper' and method 'onChatClicked'");
    target.llChatWrapper = Utils.castView(view, R.id.llChatWrapper, "field 'llChatWrapper'", LinearLayout.class);
    chatWrapperView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one's
    // handling has re-enabled clicks, so a quick double tap reaches onChatClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChatClicked();
      }
    });
    // The arrange-meeting wrapper follows the same fetch, cast and listener steps as the chat
    // wrapper and forwards to onArrangeMeetingClicked.
    view = Utils.findRequiredView(source, R.id.llBMWrapper, "field 'llBMWrapper' and method 'onArrangeMeetingClicked'");
    target.llBMWrapper = Utils.castView(view, R.id.llBMWrapper, "field 'llBMWrapper'", LinearLayout.class);
    bmWrapperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onArrangeMeetingClicked();
      }
    });
    target.llCustomFieldContent = Utils.findRequiredViewAsType(source, R.id.llCustomFieldContent, "field 'llCustomFieldContent'", LinearLayout.class);
    target.llSocialMedia = Utils.findRequiredViewAsType(source, R.id.llSocialMedia, "field 'llSocialMedia'", LinearLayout.class);
    target.llSpeakerSession = Utils.findRequiredViewAsType(source, R.id.llSpeakerSession, "field 'llSpeakerSession'", LinearLayout.class);
    target.llSpeakerScheduleDetails = Utils.findRequiredViewAsType(source, R.id.llSpeakerScheduleDetails, "field 'llSpeakerScheduleDetails'", RelativeLayout.class);
    target.llFeedbackDetail = Utils.findRequiredViewAsType(source, R.id.llFeedbackDetail, "field 'llFeedbackDetail'", LinearLayout.class);
    target.llFeedbackSession = Utils.findRequiredViewAsType(source, R.id.llFeedbackSession, "field 'llFeedbackSession'", LinearLayout.class);
    target.llEmailSpeaker = Utils.findRequiredViewAsType(source, R.id.llEmailSpeaker, "field 'llEmailSpeaker'", LinearLayout.class);
    target.llAddSpeaker = Utils.findRequiredViewAsType(source, R.id.llAddSpeaker, "field 'llAddSpeaker'", LinearLayout.class);
    target.llTelSpeaker = Utils.findRequiredViewAsType(source, R.id.llTelSpeaker, "field 'llTelSpeaker'", LinearLayout.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.llOptions, "field 'llOptions'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The field name and the resource id differ here (tvPersonnelNamePortrait), as they also do
    // for tvLabelEmail (tvEmailLabel) and ivLinkedIn (ivLinkedin). A layout rename has to follow
    // the id, not the field name.
    target.tvPersonnelName = Utils.findRequiredViewAsType(source, R.id.tvPersonnelNamePortrait, "field 'tvPersonnelName'", MpTextView.class);
    target.tvDepartmentDetailSpeaker = Utils.findRequiredViewAsType(source, R.id.tvDepartmentDetailSpeaker, "field 'tvDepartmentDetailSpeaker'", MpTextView.class);
    target.tvContactInformation = Utils.findRequiredViewAsType(source, R.id.tvContactInformation, "field 'tvContactInformation'", MpTextView.class);
    target.tvPersonnelEmail = Utils.findRequiredViewAsType(source, R.id.tvPersonnelEmail, "field 'tvPersonnelEmail'", MpTextView.class);
    target.tvLabelEmail = Utils.findRequiredViewAsType(source, R.id.tvEmailLabel, "field 'tvLabelEmail'", MpTextView.class);
    target.tvColonEmail = Utils.findRequiredViewAsType(source, R.id.tvColonEmail, "field 'tvColonEmail'", MpTextView.class);
    target.tvPersonnelAdd = Utils.findRequiredViewAsType(source, R.id.tvPersonnelAdd, "field 'tvPersonnelAdd'", MpTextView.class);
    target.tvColonAdd = Utils.findRequiredViewAsType(source, R.id.tvColonAdd, "field 'tvColonAdd'", MpTextView.class);
    target.tvLabelAdd = Utils.findRequiredViewAsType(source, R.id.tvLabelAdd, "field 'tvLabelAdd'", MpTextView.class);
    target.tvPersonnelPhone = Utils.findRequiredViewAsType(source, R.id.tvPersonnelPhone, "field 'tvPersonnelPhone'", MpTextView.class);
    target.tvColonTel = Utils.findRequiredViewAsType(source, R.id.tvColonTel, "field 'tvColonTel'", MpTextView.class);
    target.tvLabelTel = Utils.findRequiredViewAsType(source, R.id.tvLabelTel, "field 'tvLabelTel'", MpTextView.class);
    target.tvSocialMedia = Utils.findRequiredViewAsType(source, R.id.tvSocialMedia, "field 'tvSocialMedia'", MpTextView.class);
    target.tvScheduleTitle = Utils.findRequiredViewAsType(source, R.id.tvScheduleTitle, "field 'tvScheduleTitle'", MpTextView.class);
    target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", MpTextView.class);
    target.tvArrangeMeeting = Utils.findRequiredViewAsType(source, R.id.tvArrangeMeeting, "field 'tvArrangeMeeting'", MpTextView.class);
    target.tvPeopleHeaderSession = Utils.findRequiredViewAsType(source, R.id.tvPeopleHeaderSession, "field 'tvPeopleHeaderSession'", MpTextView.class);
    target.tvFeedbackForm = Utils.findRequiredViewAsType(source, R.id.tvFeedbackForm, "field 'tvFeedbackForm'", MpTextView.class);
    target.tvSessions = Utils.findRequiredViewAsType(source, R.id.tvSessions, "field 'tvSessions'", MpTextView.class);
    target.ivPersonnelImage = Utils.findRequiredViewAsType(source, R.id.ivPersonnelImage, "field 'ivPersonnelImage'", ImageView.class);
    // The bookmark and edit icons are bound the same way as the wrappers. Their listeners call
    // onBookmarkClicked and onEditClicked, which match methods of
    // PersonnelProfileContract.Presenter by name.
    view = Utils.findRequiredView(source, R.id.imgBookmark, "field 'imgBookmark' and method 'onBookmarkClicked'");
    target.imgBookmark = Utils.castView(view, R.id.imgBookmark, "field 'imgBookmark'", ImageView.class);
    bookmarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBookmarkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgEdit, "field 'imgEdit' and method 'onEditClicked'");
    target.imgEdit = Utils.castView(view, R.id.imgEdit, "field 'imgEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked();
      }
    });
    target.ivTwitter = Utils.findRequiredViewAsType(source, R.id.ivTwitter, "field 'ivTwitter'", ImageView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.ivFacebook, "field 'ivFacebook'", ImageView.class);
    target.ivLinkedIn = Utils.findRequiredViewAsType(source, R.id.ivLinkedin, "field 'ivLinkedIn'", ImageView.class);
    target.ivGooglePlus = Utils.findRequiredViewAsType(source, R.id.ivGooglePlus, "field 'ivGooglePlus'", ImageView.class);
    target.ivLine = Utils.findRequiredViewAsType(source, R.id.ivLine, "field 'ivLine'", ImageView.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
    target.ivSchedule = Utils.findRequiredViewAsType(source, R.id.ivSchedule, "field 'ivSchedule'", ImageView.class);
    target.ivFeedback = Utils.findRequiredViewAsType(source, R.id.ivFeedback, "field 'ivFeedback'", ImageView.class);
    target.imgArrangeMeeting = Utils.findRequiredViewAsType(source, R.id.imgArrangeMeeting, "field 'imgArrangeMeeting'", ImageView.class);
    target.wbtPersonnelDescription = Utils.findRequiredViewAsType(source, R.id.wbtPersonnelDescription, "field 'wbtPersonnelDescription'", WebTextView.class);
    // Unlike the other four click targets, this handler, onAddToCalendarClicked, has no method of
    // the same name in PersonnelProfileContract.Presenter.
    view = Utils.findRequiredView(source, R.id.cfabAddToCalendar, "field 'cfabAddToCalendar' and method 'onAddToCalendarClicked'");
    target.cfabAddToCalendar = Utils.castView(view, R.id.cfabAddToCalendar, "field 'cfabAddToCalendar'", CFloatingActionButton.class);
    addToCalendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddToCalendarClicked();
      }
    });
    // The skeleton and shimmer containers are bound like any other required view, so the layout
    // must contain them even when they are never shown. None of them gets a listener.
    target.llCustomSkeletonView = Utils.findRequiredViewAsType(source, R.id.llCustomSkeletonView, "field 'llCustomSkeletonView'", LinearLayout.class);
    target.llSkeletonSocial = Utils.findRequiredViewAsType(source, R.id.llSkeletonSocial, "field 'llSkeletonSocial'", LinearLayout.class);
    target.sflSkeletonView = Utils.findRequiredViewAsType(source, R.id.sflSkeletonView, "field 'sflSkeletonView'", ShimmerFrameLayout.class);
    target.sflSkeletonSocial = Utils.findRequiredViewAsType(source, R.id.sflSkeletonSocial, "field 'sflSkeletonSocial'", ShimmerFrameLayout.class);
    target.llSkeletonRoot = Utils.findRequiredViewAsType(source, R.id.llSkeletonRoot, "field 'llSkeletonRoot'", LinearLayout.class);
    target.nsvPersonnelDetails = Utils.findRequiredViewAsType(source, R.id.nsvPersonnelDetails, "field 'nsvPersonnelDetails'", NestedScrollView.class);
  }

  /**
   * Order matters here. The target is read into a local and the field cleared first, so a second
   * call hits the null check and throws instead of touching the fragment again.
   */
  @Override
  public void unbind() {
    V7PersonnelDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigns is set back to null here, grouped by section rather than
    // in binding order. A view added to the constructor needs its own line here, or the fragment
    // keeps a reference to a destroyed layout.
    target.llRoot = null;
    target.rlPersonnelDetailTop = null;
    target.llContactInformation = null;
    target.cfabAddToCalendar = null;
    target.nsvPersonnelDetails = null;

    target.tvPersonnelName = null;
    target.tvDepartmentDetailSpeaker = null;
    target.tvScheduleTitle = null;
    target.tvChat = null;
    target.tvArrangeMeeting = null;
    target.tvContactInformation = null;
    target.tvPersonnelEmail = null;
    target.tvLabelEmail = null;
    target.tvColonEmail = null;
    target.tvPersonnelAdd = null;
    target.tvColonAdd = null;
    target.tvLabelAdd = null;
    target.tvPersonnelPhone = null;
    target.tvColonTel = null;
    target.tvLabelTel = null;
    target.ivPersonnelImage = null;

    target.wbtPersonnelDescription = null;

    target.llCustomFieldContent = null;
    target.llSocialMedia = null;
    target.ivTwitter = null;
    target.ivFacebook = null;
    target.ivLinkedIn = null;
    target.ivGooglePlus = null;
    target.ivLine = null;
    target.ivWeChat = null;

    target.tvSocialMedia = null;

    target.llOptions = null;

    target.mSwipeRefreshLayout = null;

    target.llEmailSpeaker = null;
    target.llAddSpeaker = null;
    target.llTelSpeaker = null;

    target.llSpeakerScheduleDetails = null;
    target.llSpeakerSession = null;

    target.llFeedbackDetail = null;
    target.llFeedbackSession = null;

    target.tvFeedbackForm = null;
    target.tvSessions = null;
    target.tvPeopleHeaderSession = null;

    target.ivSchedule = null;
    target.ivFeedback = null;
    target.imgArrangeMeeting = null;

    target.llBMWrapper = null;
    target.llChatWrapper = null;

    target.imgBookmark = null;
    target.imgEdit = null;

    target.llCustomSkeletonView = null;
    target.llSkeletonSocial = null;
    target.sflSkeletonView = null;
    target.sflSkeletonSocial = null;
    target.llSkeletonRoot = null;

    // Listeners are removed through the stored views, not through target's fields, because those
    // were nulled above. Removing them drops the reference each anonymous listener holds to the
    // fragment.
    chatWrapperView.setOnClickListener(null);
    chatWrapperView = null;
    bmWrapperView.setOnClickListener(null);
    bmWrapperView = null;
    bookmarkView.setOnClickListener(null);
    bookmarkView = null;
    editView.setOnClickListener(null);
    editView = null;
    addToCalendarView.setOnClickListener(null);
    addToCalendarView = null;
  }
}
