/*
 * Shows a dialog where the user searches the choices of one AttendeeFilter, toggles them on or
 * off, and then applies or cancels. The caller supplies the lists of selected choices and selected
 * ids, and taps change them in place; Cancel only dismisses and does not undo these changes. Apply
 * also passes the lists to the InterestFilterCallback. initDialog, initRecyclerView and initSearch
 * depend on each other in that order: initDialog binds the views, initRecyclerView then uses
 * rvInterest, and initSearch's watcher needs the adapter to exist.
 */
package com.wellatia.main.v7_mvp.attendee.interest_filter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.attendee.AttendeeFilter;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;

import java.util.List;
import java.util.Objects;

public class InterestGroupFilterDialog extends Dialog implements InterestAdapter.ChoiceClickListener, InterestFilterContract.FilterView {
    private Context context;
    private InterestAdapter adapter;
    private InterestFilterCallback callback;
    private ThemeHelper theme;

    private int filterType;
    private AttendeeFilter filter;
    private List<FieldChoice> selectedChoices;
    private List<Integer> selectedIds;

    private InterestFilterContract.Presenter presenter;

    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.llBtmOptions)
    LinearLayout llBtmOptions;
    @BindView(R.id.tvTitle)
    MpTextView tvTitle;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.etSearch)
    CEditText etSearch;
    @BindView(R.id.rvInterest)
    RecyclerView rvInterest;
    @BindView(R.id.tvApply)
    MpTextView tvApply;
    @BindView(R.id.tvCancel)
    MpTextView tvCancel;

    public InterestGroupFilterDialog(Context context, int filterType, AttendeeFilter filter, List<FieldChoice> selectedChoices, List<Integer> selectedIds, InterestFilterCallback callback) {
        super(context);

        this.context = context;
        this.callback = callback;
        this.filterType = filterType;
        this.filter = filter;
        this.selectedChoices = selectedChoices;
        this.selectedIds = selectedIds;
        // All the fields above are set before the presenter is created and started, so they are
        // ready if it calls back into this view.
        presenter = new InterestFilterPresenter(this.context, this);
        presenter.start();
    }

    @Override
    public void initDialog() {
        theme = ServiceLocator.getThemeHelper();

        // The transparent window background lets only the layout's own background show.
        // ADJUST_RESIZE makes the window shrink when the keyboard opens instead of being covered
        // by it. requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Objects.requireNonNull(this.getWindow()).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.dialog_interest_group_filter);

        // This binds the @BindView fields and the click handlers, which the theme calls below need
        // to be non-null.
        ButterKnife.bind(this);

        theme = ServiceLocator.getThemeHelper();

        theme.applyHeaderStyle(tvTitle, rlSearch);
        theme.applyDialogStyle(llRoot, llBtmOptions, tvCancel, tvApply);
        theme.applyTextColor(tvTitle);
        theme.applyTextColor(etSearch);
        theme.applyButtonStyle(tvCancel, tvApply);
        etSearch.setHintTextColor(theme.getHintColor());
        imgSearch.setColorFilter(theme.getIconColor(), PorterDuff.Mode.SRC_ATOP);
        imgClear.setColorFilter(theme.getIconColor(), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public void initRecyclerView() {
        // The adapter shares filter.fieldChoices and the selectedChoices list with this dialog, so
        // toggles made in onChoiceClicked show at its next bind.
        adapter = new InterestAdapter(context, filter.fieldChoices, selectedChoices, this);
        rvInterest.setLayoutManager(new LinearLayoutManager(context));
        rvInterest.setAdapter(adapter);
    }

    @Override
    public void initSearch() {
        final Handler handler = new Handler();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                imgClear.setVisibility(editable.length() > 0 ? View.VISIBLE : View.GONE);
                // Each keystroke starts a new filter pass over the full choice list.
                adapter.getFilter().filter(editable.toString());

                // Filtering runs asynchronously, so the item count is read after a short delay.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Apply turns blue when the search shows at least one row and inactive
                        // otherwise, which matches the check in onApplyClicked.
                        tvApply.setTextColor(adapter.getItemCount() > 0
                                ? ContextCompat.getColor(InterestGroupFilterDialog.this.context, R.color.material_blue)
                                : theme.getInactiveTextColor());
                    }
                }, 300L);
            }
        });
    }

    @OnClick
    public void onClearKeywordClicked() {
        // Clearing the text triggers afterTextChanged with an empty query, which brings back the
        // full list and hides the clear icon.
        etSearch.setText("");
    }

    @OnClick
    public void onApplyClicked() {
        // Apply does nothing while the current search shows no rows. The selection itself may
        // still be empty, and then the count passed is 0.
        if (adapter.getItemCount() > 0) {
            if (callback != null) {
                callback.onFilterApplied(filterType, filter, selectedChoices.size(), selectedChoices, selectedIds);
            }

            dismiss();
        }
    }

    @OnClick
    public void onCancelClicked() {
        dismiss();
    }

    @Override
    public void onChoiceClicked(FieldChoice choice, int position) {
        if (selectedIds.contains(choice.choiceId)) {
            // choiceId is an Integer, so remove(Object) is chosen and the id is removed by value.
            // An int argument would instead remove by index.
            selectedIds.remove(choice.choiceId);
        } else {
            selectedIds.add(choice.choiceId);
        }

        // contains and remove match by reference, because FieldChoice has no equals. The same
        // object the adapter handed over must be in the list for it to be toggled off.
        if (selectedChoices.contains(choice)) {
            selectedChoices.remove(choice);
        } else {
            selectedChoices.add(choice);
        }

        // Binds every row again so that the radio icons show the new selection.
        adapter.notifyDataSetChanged();
    }
}
