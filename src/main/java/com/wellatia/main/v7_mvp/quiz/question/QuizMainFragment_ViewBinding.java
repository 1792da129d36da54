/*
 * Assigns QuizMainFragment's eight bound view fields from the inflated quiz layout and clears them
 * again. ButterKnife.bind locates this class by its _ViewBinding suffix.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CustomViewPager;
import com.wellatia.main.shared.view.textview.MpTextView;

public class QuizMainFragment_ViewBinding implements Unbinder {

    private QuizMainFragment target;

    public QuizMainFragment_ViewBinding(QuizMainFragment target, View source) {
        this.target = target;

        // Each lookup fails at bind time, naming the field, if the layout lacks the id or the view
        // has a different type. A broken layout therefore surfaces in onCreateView rather than
        // later, when the timer or the tabs first touch that view.
        target.llQuizRoot = Utils.findRequiredViewAsType(source, R.id.llQuizRoot, "field 'llQuizRoot'", LinearLayout.class);
        target.llQuizTime = Utils.findRequiredViewAsType(source, R.id.llQuizTime, "field 'llQuizTime'", LinearLayout.class);
        target.ivClock = Utils.findRequiredViewAsType(source, R.id.ivClock, "field 'ivClock'", ImageView.class);
        target.tvTimeAllowed = Utils.findRequiredViewAsType(source, R.id.tvTimeAllowed, "field 'tvTimeAllowed'", MpTextView.class);
        target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tvMinutes, "field 'tvMinutes'", MpTextView.class);
        target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tvSeconds, "field 'tvSeconds'", MpTextView.class);
        target.tlQuizQuestion = Utils.findRequiredViewAsType(source, R.id.tlQuizQuestion, "field 'tlQuizQuestion'", TabLayout.class);
        target.vpQuizQuestion = Utils.findRequiredViewAsType(source, R.id.vpQuizQuestion, "field 'vpQuizQuestion'", CustomViewPager.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw rather than repeat the work.
        QuizMainFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are nulled, any later use of them by the fragment finds null,
        // including the countdown's updates to tvTimeAllowed.
        target.llQuizRoot = null;
        target.llQuizTime = null;
        target.ivClock = null;
        target.tvTimeAllowed = null;
        target.tvMinutes = null;
        target.tvSeconds = null;
        target.tlQuizQuestion = null;
        target.vpQuizQuestion = null;
    }
}
