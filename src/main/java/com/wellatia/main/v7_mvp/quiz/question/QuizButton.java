/*
 * Draws a question's choices as a vertical stack of inflated rows, in one of two modes: read-only,
 * with correct, chosen and missed answers marked, or an interactive single-select list that
 * reports clicks. populateChoices walks the choices and inflates each row through
 * createChoiceView, which rebinds the ButterKnife fields to that row and paints it in the default
 * colours. It then styles the row by comparing its 0-based index with the 1-based numbers in
 * correctAnswers. Clicks go through onChoiceClicked, which keeps selectedPositions at no more than
 * one index and passes that same list to the SelectionListener. All colours come from the
 * ThemeHelper fetched at the start of populateChoices.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.DebouncedClickListener;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.List;

public class QuizButton extends LinearLayout {
    /**
     * Every call to createChoiceView rebinds these fields to the newest row, so once the loop ends
     * they point into the last row.
     */
    @BindView(R.id.imgCheckBox)
    ImageView imgCheckBox;
    @BindView(R.id.root)
    ConstraintLayout root;
    ThemeHelper theme;
    @BindView(R.id.tvChoiceText)
    MpTextView tvChoiceText;
    Context context;
    List<String> choices;
    /**
     * A 0-based index that is compared with each correctAnswers entry minus one; the interactive
     * constructor sets it to -1.
     */
    int selectedIndex;
    /**
     * These are 1-based numbers: an entry of 3 matches the row at index 2.
     */
    List<Integer> correctAnswers;
    /**
     * These are the 0-based indices of highlighted rows, and the listener receives this very list
     * rather than a copy of it.
     */
    List<Integer> selectedPositions = new ArrayList<>();
    SelectionListener listener;

    /**
     * Stores the int argument as selectedIndex and the list as correctAnswers; with no listener,
     * clicks on these rows do nothing.
     */
    public QuizButton(Context context, List<String> choices, int correctAnswer, List<Integer> selectedIndex) {
        super(context);
        this.context = context;
        this.choices = choices;
        this.selectedIndex = correctAnswer;
        this.correctAnswers = selectedIndex;

        populateChoices();
    }

    /**
     * The list here holds 1-based numbers of choices to preselect, and selectedIndex -1 sends each
     * of them to the highlight branch.
     */
    public QuizButton(Context context, List<String> choices, List<Integer> selectedIndex, SelectionListener listener) {
        super(context);
        this.context = context;
        this.choices = choices;
        this.correctAnswers = selectedIndex;
        this.selectedIndex = -1;
        this.listener = listener;

        populateChoices();
    }

    /**
     * Leaves choices unset and does not call populateChoices, so no rows are built.
     */
    public QuizButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void populateChoices() {
        theme = ServiceLocator.getThemeHelper();

        LinearLayout root = this;
        root.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        root.setOrientation(LinearLayout.VERTICAL);

        // tvChoiceText refers to the row just inflated, because createChoiceView has rebound it.
        for (int i = 0; i < choices.size(); i++) {
            View choiceRoot = createChoiceView(choices.get(i), i);

            // Populate correct answers
            if (correctAnswers != null && correctAnswers.size() > 0) {
                // Trace with correctAnswers [2]: if selectedIndex is 1, row 1 gets the accent tint
                // and then markCorrect. If selectedIndex is 0, row 1 reaches markWrong and row 0
                // takes the final selectedIndex branch. Each break stops checking the remaining
                // entries for that row.
                for (int j = 0; j < correctAnswers.size(); j++) {
                    // Mark correct answer
                    if (i == (correctAnswers.get(j) - 1)) {
                        tvChoiceText.setTextColor(theme.correctTextColor());
                        choiceRoot.findViewById(R.id.root).getBackground().setColorFilter(theme.accentColor(), PorterDuff.Mode.SRC_IN);
                    }

                    // Mark correct user selection
                    if (i == correctAnswers.get(j) - 1 && correctAnswers.get(j) - 1 == selectedIndex) {
                        tvChoiceText.setTextColor(theme.correctTextColor());
                        markCorrect(choiceRoot);
                        break;
                    }

                    // No reviewed selection: highlight the choice and keep it selected
                    if (i == correctAnswers.get(j) - 1 && selectedIndex == -1) {
                        highlightSelected(choiceRoot);
                        // Recording the row here lets a later click toggle it off or replace it.
                        selectedPositions.add(i);
                        break;
                    }
                    // Correct answer that the user did not pick
                    else if (i == correctAnswers.get(j) - 1) {
                        markWrong(choiceRoot);
                        selectedPositions.add(i);
                        break;
                    }

                    // Mark incorrect user selection
                    else if (i == selectedIndex) {
                        tvChoiceText.setTextColor(theme.correctTextColor());
                        choiceRoot.findViewById(R.id.root).getBackground().clearColorFilter();
                        markCorrect(choiceRoot);
                        break;
                    }
                }
            }

            // Rows are added in index order, so each child's position equals its tag, which the
            // replace branch of onChoiceClicked relies on.
            root.addView(choiceRoot);
        }
    }

    private View createChoiceView(String text, int index) {
        // The row is inflated with no parent, so its layout params are set by hand below, with 5dp
        // above and below.
        View choiceRoot = inflate(context, R.layout.segment_quiz_button, null);

        // Rebinding here repoints imgCheckBox, root and tvChoiceText at this row.
        ButterKnife.bind(this, choiceRoot);

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setMargins(0, AppUtils.dpToPx(5), 0, AppUtils.dpToPx(5));

        choiceRoot.setLayoutParams(layout);

        // The lookup uses the upper-cased choice text as its key and falls back to the raw text
        // when there is no entry.
        boolean translationExist = AppConstants.translations.size() > 0 && AppConstants.translations.containsKey(text.toUpperCase());
        String translationText = translationExist ? AppConstants.translations.get(text.toUpperCase()) : text;

        tvChoiceText.setText(translationText);
        // The tag holds the 0-based index that onChoiceClicked reads back.
        choiceRoot.setTag(index);

        // Clicks within 500 ms of each other are collapsed, and clicks are ignored entirely when
        // no listener was given.
        choiceRoot.setOnClickListener(new DebouncedClickListener(500) {
            @Override
            public void onDebouncedClick(View v) {
                if (listener != null) {
                    onChoiceClicked(v);
                    listener.onSelectionChanged(selectedPositions);
                }
            }
        });

        // Paints the default colours first, so that populateChoices can apply correct or selected
        // styling on top.
        choiceRoot = resetChoice(choiceRoot);

        return choiceRoot;
    }

    private void markCorrect(View choiceRoot) {
        int p = AppUtils.dpToPx(6);
        ImageView imgCheckBox = choiceRoot.findViewById(R.id.imgCheckBox);
        imgCheckBox.setVisibility(View.VISIBLE);
        imgCheckBox.setImageResource(R.drawable.ic_mark);
        imgCheckBox.getBackground().setColorFilter(theme.iconTint(), PorterDuff.Mode.SRC_ATOP);
        imgCheckBox.setColorFilter(theme.correctColor());
        imgCheckBox.setPadding(p, p, p, p);

        // The cast requires the row root's background to be a GradientDrawable; it is filled with
        // the correct colour and given a 2dp stroke in the same colour.
        GradientDrawable drawable = (GradientDrawable) choiceRoot.findViewById(R.id.root).getBackground();
        drawable.setColor(theme.correctColor());
        drawable.setStroke(AppUtils.dpToPx(2), theme.correctColor());
    }

    /**
     * Unlike markCorrect, this changes only the icon and leaves the row background as it was.
     */
    private void markWrong(View choiceRoot) {
        int p = AppUtils.dpToPx(7);
        ImageView imgCheckBox = choiceRoot.findViewById(R.id.imgCheckBox);
        imgCheckBox.setVisibility(View.VISIBLE);
        imgCheckBox.setBackgroundResource(R.drawable.custom_white_circle);
        imgCheckBox.setImageResource(R.drawable.ic_cross);
        imgCheckBox.getBackground().setColorFilter(theme.iconTint(), PorterDuff.Mode.SRC_ATOP);
        imgCheckBox.setColorFilter(theme.wrongColor());
        imgCheckBox.setPadding(p, p, p, p);
    }

    private void highlightSelected(View choiceRoot) {
        ((MpTextView) choiceRoot.findViewById(R.id.tvChoiceText)).setTextColor(theme.selectedTextColor());
        choiceRoot.findViewById(R.id.root).getBackground().setColorFilter(theme.accentColor(), PorterDuff.Mode.SRC_IN);
    }

    private View resetChoice(View choiceRoot) {
        ((MpTextView) choiceRoot.findViewById(R.id.tvChoiceText)).setTextColor(theme.defaultTextColor());
        choiceRoot.findViewById(R.id.root).getBackground().setColorFilter(theme.defaultBackgroundColor(), PorterDuff.Mode.SRC_IN);
        return choiceRoot;
    }

    /**
     * getTag returns Object, so List.remove(Object) removes by value. Example: with the selection
     * [2], clicking row 4 removes 2, resets child 2, highlights row 4 and leaves [4].
     */
    public void onChoiceClicked(View view) {
        if (selectedPositions.contains(view.getTag())) {
            selectedPositions.remove(view.getTag());
            resetChoice(view);
        } else if (selectedPositions.size() < 1) {
            highlightSelected(view);
            selectedPositions.add((int) view.getTag());
        } else if (selectedPositions.size() == 1) {
            // remove(int) removes by position and returns the stored row index, which is then used
            // to find the old row among the parent's children.
            int index = selectedPositions.remove(0);
            resetChoice(((LinearLayout) view.getParent()).getChildAt(index));
            highlightSelected(view);
            selectedPositions.add((int) view.getTag());
        }

        view.requestFocus();
    }

    public interface SelectionListener {
        void onSelectionChanged(List<Integer> selectedIndexes);
    }
}
