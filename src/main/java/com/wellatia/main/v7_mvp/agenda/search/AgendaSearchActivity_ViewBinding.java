/*
 * Wires the search activity's views and handlers. The constructor finds each view in the source by
 * id, checks its type, assigns it to the matching activity field, and attaches four listeners: a
 * text watcher that forwards each change to onTextChanged, and debounced click listeners for
 * clear, back and add-to-calendar. The views that carry listeners, and the watcher, are also kept
 * in this object's own fields. unbind has an empty body, so no field or listener is reset.
 */
package com.wellatia.main.v7_mvp.agenda.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.CFloatingActionButton;
import com.wellatia.main.shared.view.textview.MpTextView;

public class AgendaSearchActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are assigned and whose handlers are called.
     */
    private AgendaSearchActivity target;

    private View etSearchView;
    private TextWatcher etSearchTextWatcher;
    private View ivClearView;
    private View cfabAddToCalendarView;
    private View imgBackView;

    public AgendaSearchActivity_ViewBinding(
            AgendaSearchActivity target,
            View source
    ) {
        this.target = target;

        // Throws when the id is not in the layout or the view has the wrong type. The description
        // string names the field in that error.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        target.llActionBar = Utils.findRequiredViewAsType(source, R.id.llActionBar, "field 'llActionBar'", LinearLayout.class);
        View view;
        // Found and cast in two steps, because the same view also gets the text watcher.
        view = Utils.findRequiredView(source, R.id.etSearch, "field 'etSearch' and method 'onTextChanged'");
        target.etSearch = Utils.castView(view, R.id.etSearch, "field 'etSearch'", CEditText.class);
        etSearchView = view;
        etSearchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(
                    CharSequence s,
                    int start,
                    int before,
                    int count
            ) {
                // Called for every change, including programmatic setText calls such as the one in
                // onClearClicked.
                target.onTextChanged(s);
            }

            @Override
            public void beforeTextChanged(
                    CharSequence s,
                    int start,
                    int count,
                    int after
            ) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(etSearchTextWatcher);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClearClicked'");
        target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        // Butterknife's debouncing listener ignores further clicks until its re-enable post runs
        // on the main thread, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClicked();
            }
        });
        // Only bound for theming. It has no listener.
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClicked();
            }
        });
        target.llEmptyResult = Utils.findRequiredViewAsType(source, R.id.llEmptyResult, "field 'llEmptyResult'", LinearLayout.class);
        target.imgES = Utils.findRequiredViewAsType(source, R.id.imgES, "field 'imgES'", ImageView.class);
        target.tvTitleES = Utils.findRequiredViewAsType(source, R.id.tvTitleES, "field 'tvTitleES'", MpTextView.class);
        target.tvMessageES = Utils.findRequiredViewAsType(source, R.id.tvMessageES, "field 'tvMessageES'", MpTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
        target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.imgEmpty, "field 'imgEmpty'", ImageView.class);
        target.tvEmptyTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyTitle, "field 'tvEmptyTitle'", MpTextView.class);
        target.tvEmptyMessage = Utils.findRequiredViewAsType(source, R.id.tvEmptyMessage, "field 'tvEmptyMessage'", MpTextView.class);
        view = Utils.findRequiredView(source, R.id.cfabAddToCalendar, "field 'cfabAddToCalendar' and method 'onAddToCalendarClicked'");
        target.cfabAddToCalendar = Utils.castView(view, R.id.cfabAddToCalendar, "field 'cfabAddToCalendar'", CFloatingActionButton.class);
        cfabAddToCalendarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddToCalendarClicked();
            }
        });
    }

    /**
     * Leaves the fields, the watcher and the click listeners in place.
     */
    @Override
    public void unbind() {
    }
}
