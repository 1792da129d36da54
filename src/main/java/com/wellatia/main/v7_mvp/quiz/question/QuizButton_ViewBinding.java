/*
 * Fills QuizButton's root, tvChoiceText and imgCheckBox fields from views found under a source
 * view, and clears them again on unbind.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class QuizButton_ViewBinding implements Unbinder {

    private QuizButton target;

    public QuizButton_ViewBinding(QuizButton target, View source) {
        this.target = target;

        // Each lookup fails at bind time, naming the field, if the id is missing or the view has
        // the wrong type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        target.tvChoiceText = Utils.findRequiredViewAsType(source, R.id.tvChoiceText, "field 'tvChoiceText'", MpTextView.class);
        target.imgCheckBox = Utils.findRequiredViewAsType(source, R.id.imgCheckBox, "field 'imgCheckBox'", ImageView.class);
    }

    @Override
    public void unbind() {
        QuizButton target = this.target;
        // Clearing target first means a second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.tvChoiceText = null;
        target.imgCheckBox = null;
    }
}
