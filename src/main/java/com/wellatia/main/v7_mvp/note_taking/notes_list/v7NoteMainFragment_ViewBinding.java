/*
 * Connects the fragment's annotated fields and add-button handler to views in the inflated layout,
 * in the way ButterKnife does. The constructor looks up each required view by id and fails with
 * the field's name if a view is missing or of the wrong type. unbind reverses this work and may be
 * called only once.
 */
package com.wellatia.main.v7_mvp.note_taking.notes_list;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;

public class v7NoteMainFragment_ViewBinding implements Unbinder {
    private v7NoteMainFragment target;

    /**
     * Kept so unbind can detach its click listener.
     */
    private View fabAddNoteView;

    public v7NoteMainFragment_ViewBinding(final v7NoteMainFragment target, View source) {
        this.target = target;

        View view;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.rvNotes = Utils.findRequiredViewAsType(source, R.id.rvNotes, "field 'rvNotes'", RecyclerView.class);
        target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
        view = Utils.findRequiredView(source, R.id.fabAddNote, "field 'fabAddNote' and method 'onAddNewNote'");
        target.fabAddNote = Utils.castView(view, R.id.fabAddNote, "field 'fabAddNote'", FloatingActionButton.class);
        fabAddNoteView = view;
        // Rapid repeat taps are dropped by the debouncing listener before they reach onAddNewNote.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddNewNote();
            }
        });
    }

    @Override
    public void unbind() {
        v7NoteMainFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the fragment's references to the views.
        target.root = null;
        target.rvNotes = null;
        target.llEmptyState = null;
        target.fabAddNote = null;

        fabAddNoteView.setOnClickListener(null);
        fabAddNoteView = null;
    }
}
