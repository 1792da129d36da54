/*
 * A themed read-only row showing a label, a content text and a divider, filled by setupViews with
 * the label and content from the code constructor. The label uses the primary text style and the
 * content the secondary one. setDividerVisibility passes a View visibility constant straight to
 * the divider.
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

public class CPersonnelCustomText extends LinearLayout {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tvLabel)
    MpTextView tvLabel;
    @BindView(R.id.tvContent)
    MpTextView tvContent;

    @BindView(R.id.divider_bar)
    CBorder vDivider;

    private int id;
    /**
     * Set only by the code constructor; the XML constructors leave both null, and setText(null)
     * shows an empty text.
     */
    private String label;
    private String content;


    private ThemeHelper theme;

    public CPersonnelCustomText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public CPersonnelCustomText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public CPersonnelCustomText(Context context, String label, String content) {
        super(context);
        this.id = id;
        this.label = label;
        this.content = content;

        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.segment_custom_text,this);
        // Before this view has a parent, getRootView() is the view itself, so the bound ids come
        // from the layout just inflated into it.
        ButterKnife.bind(this, getRootView());
        theme = ServiceLocator.getThemeHelper();

        root.setBackgroundColor(theme.getThemeColor());

        theme.applySecondaryText(tvContent);
        theme.applyPrimaryText(tvLabel);

        tvLabel.setText(label);
        tvContent.setText(content);
    }

    /**
     * Returns the field instead of the view id set by setId or android:id.
     */
    @Override
    public int getId() {
        return this.id;
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return this.content;
    }

    public void setDividerVisibility(int visible) {
        this.vDivider.setVisibility(visible);
    }
}
