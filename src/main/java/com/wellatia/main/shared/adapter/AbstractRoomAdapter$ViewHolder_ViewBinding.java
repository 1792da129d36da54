/*
 * Assigns each view of a room list row to its ViewHolder field by id when constructed, and clears
 * those fields again in unbind. The constructor is the only place the fields are set, so the
 * inflated layout must hold a view of the matching type for every id listed here. After unbind the
 * holder's fields and this object's target are all null.
 */
package com.wellatia.main.shared.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class AbstractRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind runs; null afterwards is how a second unbind call is detected.
     */
    private AbstractRoomAdapter.ViewHolder target;

    public AbstractRoomAdapter$ViewHolder_ViewBinding(AbstractRoomAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field when the id is absent from
        // source or the view found has another type, so a layout mismatch shows up when the holder
        // is created rather than on first use of the field.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", MpTextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.desc, "field 'tvDescription'", MpTextView.class);
        target.tvBold14 = Utils.findRequiredViewAsType(source, R.id.tvBold14, "field 'tvBold14'", MpTextView.class);
        target.tvRegular12 = Utils.findRequiredViewAsType(source, R.id.tvRegular12, "field 'tvRegular12'", MpTextView.class);
        target.tvSurveyCompletion = Utils.findRequiredViewAsType(source, R.id.surveyCompletion, "field 'tvSurveyCompletion'", MpTextView.class);
        target.tvUnreadBadge = Utils.findRequiredViewAsType(source, R.id.tvUnreadBadge, "field 'tvUnreadBadge'", CBadgeView.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
        target.ivPhotoMsgNo = Utils.findRequiredViewAsType(source, R.id.ivPhotoMsgNo, "field 'ivPhotoMsgNo'", ImageView.class);
        target.tvPhotoMsgNo = Utils.findRequiredViewAsType(source, R.id.tvPhotoMsgNo, "field 'tvPhotoMsgNo'", MpTextView.class);
        target.llFooter = Utils.findRequiredViewAsType(source, R.id.llFooter, "field 'llFooter'", LinearLayout.class);
        target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", ImageView.class);
    }

    @Override
    public void unbind() {
        AbstractRoomAdapter.ViewHolder target = this.target;
        // A second unbind throws instead of quietly doing nothing, so each binding can be cleared
        // exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so this object drops its reference to the holder even as the
        // fields are being nulled.
        this.target = null;

        target.root = null;
        target.tvName = null;
        target.tvDescription = null;
        target.tvBold14 = null;
        target.tvRegular12 = null;
        target.tvSurveyCompletion = null;
        target.tvUnreadBadge = null;
        target.imgInfo = null;
        target.ivPhotoMsgNo = null;
        target.tvPhotoMsgNo = null;
        target.llFooter = null;
        target.ivPicture = null;
    }
}
