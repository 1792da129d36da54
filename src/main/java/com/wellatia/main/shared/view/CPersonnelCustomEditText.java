/*
 * A themed row with a label and an edit field, built in code from an id, a label and initial
 * content that setupViews writes into the views. getId, getLabel and getContent return the
 * constructor values, not what the user has typed; the live text is read through getEditText.
 */
package com.wellatia.main.shared.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

public class CPersonnelCustomEditText extends LinearLayout {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tvLabel)
    MpTextView tvLabel;
    @BindView(R.id.et)
    CEditText et;

    /**
     * Set only by the code constructor; the XML constructors leave id at 0 and label and content
     * null, so both views start empty.
     */
    private int id;
    private String label;
    private String content;


    private ThemeHelper theme;

    public CPersonnelCustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public CPersonnelCustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public CPersonnelCustomEditText(Context context, int id, String label, String content) {
        super(context);
        this.id = id;
        this.label = label;
        this.content = content;

        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.segment_custom_et,this);
        // During construction, before this view has a parent, getRootView() returns the view
        // itself, so the ids are found among the children just inflated.
        ButterKnife.bind(this, getRootView());
        theme = ServiceLocator.getThemeHelper();

        root.setBackgroundColor(theme.getThemeColor());

        tvLabel.setTextColor(theme.getLabelTextColor());
        et.setTextColor(theme.getInputTextColor());

        tvLabel.setText(label);
        et.setText(content);
    }

    /**
     * Returns the constructor's id instead of the id set by setId or android:id.
     */
    @Override
    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

    public CEditText getEditText() {
        return this.et;
    }
}
