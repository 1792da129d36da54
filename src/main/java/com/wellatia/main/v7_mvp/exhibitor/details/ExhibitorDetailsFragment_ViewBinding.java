/*
 * Connects the fragment's annotated fields to views in the inflated layout and wires the address,
 * Facebook, LinkedIn and Twitter views to the fragment's click handlers; ButterKnife.bind finds
 * this class by the fragment's class name plus "_ViewBinding". The constructor fills every field
 * and installs the listeners. unbind nulls the same fields and removes the listeners, and it may
 * run only once.
 */
package com.wellatia.main.v7_mvp.exhibitor.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.WebTextView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wefika.flowlayout.FlowLayout;

public class ExhibitorDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  private ExhibitorDetailsFragment target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View addressView;

  private View facebookView;

  private View linkedInView;

  private View twitterView;

  public ExhibitorDetailsFragment_ViewBinding(final ExhibitorDetailsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view has a different type. The quoted description appears only in that exception's
    // message.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
    target.tvBoothNumber = Utils.findRequiredViewAsType(source, R.id.tvBoothNumber, "field 'tvBoothNumber'", MpTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MpTextView.class);
    target.flMap = Utils.findRequiredViewAsType(source, R.id.flMap, "field 'flMap'", FlowLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", WebTextView.class);
    target.llContactInformation = Utils.findRequiredViewAsType(source, R.id.llContactInformation, "field 'llContactInformation'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    target.llTel = Utils.findRequiredViewAsType(source, R.id.llTel, "field 'llTel'", LinearLayout.class);
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
    target.tvContactInformation = Utils.findRequiredViewAsType(source, R.id.tvContactInformation, "field 'tvContactInformation'", MpTextView.class);
    target.tvSocialMedia = Utils.findRequiredViewAsType(source, R.id.tvSocialMedia, "field 'tvSocialMedia'", MpTextView.class);
    target.tvProducts = Utils.findRequiredViewAsType(source, R.id.tvProducts, "field 'tvProducts'", MpTextView.class);
    target.tvEmailLabel = Utils.findRequiredViewAsType(source, R.id.tvEmailLabel, "field 'tvEmailLabel'", MpTextView.class);
    target.tvTelLabel = Utils.findRequiredViewAsType(source, R.id.tvTelLabel, "field 'tvTelLabel'", MpTextView.class);
    target.tvAddLabel = Utils.findRequiredViewAsType(source, R.id.tvAddLabel, "field 'tvAddLabel'", MpTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", MpTextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", MpTextView.class);
    // A view that is both a field and a click target is looked up once: castView checks its type
    // for the field, and the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.tvAddress, "field 'tvAddress' and method 'onAddressClicked'");
    target.tvAddress = Utils.castView(view, R.id.tvAddress, "field 'tvAddress'", MpTextView.class);
    addressView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onAddressClicked reads tvAddress's text at click time, so it sees whatever
        // showExhibitorDetails last set.
        target.onAddressClicked();
      }
    });
    target.llProducts = Utils.findRequiredViewAsType(source, R.id.llProducts, "field 'llProducts'", LinearLayout.class);
    target.flProducts = Utils.findRequiredViewAsType(source, R.id.flProducts, "field 'flProducts'", FlowLayout.class);
    // Same pattern as the address: one lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.imgFacebook, "field 'imgFacebook' and method 'onFacebookClicked'");
    target.imgFacebook = Utils.castView(view, R.id.imgFacebook, "field 'imgFacebook'", ImageView.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookClicked();
      }
    });
    // The id is imgLinkedin while the field is imgLinkedIn; the description names the field, so a
    // lookup failure reports the field name.
    view = Utils.findRequiredView(source, R.id.imgLinkedin, "field 'imgLinkedIn' and method 'onLinkedInClicked'");
    target.imgLinkedIn = Utils.castView(view, R.id.imgLinkedin, "field 'imgLinkedIn'", ImageView.class);
    linkedInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkedInClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTwitter, "field 'imgTwitter' and method 'onTwitterClicked'");
    target.imgTwitter = Utils.castView(view, R.id.imgTwitter, "field 'imgTwitter'", ImageView.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClicked();
      }
    });
    target.rlDetails = Utils.findRequiredViewAsType(source, R.id.rlDetails, "field 'rlDetails'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.clDetailsWrapper = Utils.findRequiredViewAsType(source, R.id.clDetailsWrapper, "field 'clDetailsWrapper'", ConstraintLayout.class);
    target.llSocialMedia = Utils.findRequiredViewAsType(source, R.id.llSocialMedia, "field 'llSocialMedia'", LinearLayout.class);
    target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ExhibitorDetailsFragment target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any fragment code that touches a view field gets a
    // NullPointerException, so no callback may reach the views after unbind.
    target.imgLogo = null;
    target.tvBoothNumber = null;
    target.tvName = null;
    target.flMap = null;
    target.tvDescription = null;
    target.llContactInformation = null;
    target.llEmail = null;
    target.llTel = null;
    target.llAdd = null;
    target.tvContactInformation = null;
    target.tvSocialMedia = null;
    target.tvProducts = null;
    target.tvEmailLabel = null;
    target.tvTelLabel = null;
    target.tvAddLabel = null;
    target.tvEmail = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.llProducts = null;
    target.flProducts = null;
    target.imgFacebook = null;
    target.imgLinkedIn = null;
    target.imgTwitter = null;
    target.rlDetails = null;
    target.root = null;
    target.clDetailsWrapper = null;
    target.llSocialMedia = null;
    target.csvSkeletonView = null;
    target.swipeRefreshLayout = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    addressView.setOnClickListener(null);
    addressView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    linkedInView.setOnClickListener(null);
    linkedInView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
  }
}
