/*
 * Fills BannerAdapter's view fields from one inflated page and wires the banner image's click to
 * the adapter's onClick. The adapter binds once per page, so each page gets its own binding
 * object, and each one repoints the same adapter fields. The image view is kept so that unbind can
 * remove the click listener it installed.
 */
package com.wellatia.main.v7_mvp.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class BannerAdapter_ViewBinding implements Unbinder {

    private BannerAdapter target;
    private View imageView;

    public BannerAdapter_ViewBinding(BannerAdapter target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.llPlaceHolder = Utils.findRequiredViewAsType(source, R.id.llPlaceHolder, "field 'llPlaceHolder'", LinearLayout.class);

        // One lookup serves both as the imgBanner field and as the click source, which is why the
        // description names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.imageView, "field 'imgBanner' and method 'onClick'");
        target.imgBanner = Utils.castView(view, R.id.imageView, "field 'imgBanner'", ImageView.class);
        imageView = view;
        // ButterKnife's debouncing listener holds back rapid repeat clicks before forwarding to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });

        target.imgError = Utils.findRequiredViewAsType(source, R.id.imgError, "field 'imgError'", ImageView.class);
        target.imgPlaceHolder = Utils.findRequiredViewAsType(source, R.id.imgPlaceHolder, "field 'imgPlaceHolder'", ImageView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", MpTextView.class);
    }

    @Override
    public void unbind() {
        BannerAdapter target = this.target;
        if (!(target == null)) {
            this.target = null;
            target.root = null;
            target.llPlaceHolder = null;
            target.imgBanner = null;
            target.imgError = null;
            target.imgPlaceHolder = null;
            target.tvError = null;
            this.imageView.setOnClickListener(null);
            this.imageView = null;
        }
    }
}
