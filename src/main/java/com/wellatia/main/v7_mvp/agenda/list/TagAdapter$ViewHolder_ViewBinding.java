/*
 * Binds a tag row's views to TagAdapter.ViewHolder and routes taps on the row to its onClick. The
 * constructor assigns the fields, and unbind clears them and the listener, once per binding.
 */
package com.wellatia.main.v7_mvp.agenda.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class TagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TagAdapter.ViewHolder target;

    private View buttonView;

    @UiThread
    public TagAdapter$ViewHolder_ViewBinding(final TagAdapter.ViewHolder target, View source) {
        this.target = target;

        // The tag button is both the root field and the click target, so it is looked up once and
        // reused.
        View buttonTagView = Utils.findRequiredView(source, R.id.button_tag, "field 'root' and method 'onClick'");
        target.root = Utils.castView(buttonTagView, R.id.button_tag, "field 'root'", LinearLayout.class);
        buttonView = buttonTagView;
        buttonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onClick();
            }
        });

        target.tvTag = Utils.findRequiredViewAsType(source, R.id.text_tag_title, "field 'tvTag'", MpTextView.class);
        target.imgTick = Utils.findRequiredViewAsType(source, R.id.checkbox_tag, "field 'imgTick'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagAdapter.ViewHolder target = this.target;
        // Calling unbind twice throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.tvTag = null;
        target.imgTick = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
