/*
 * Defines the view methods the notes-list presenter drives (setup, note delivery, adapter creation
 * and the empty-versus-list switch) and a presenter type that adds nothing to BasePresenter.
 */
package com.wellatia.main.v7_mvp.note_taking.notes_list;

import com.wellatia.main.greendao.Note;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

public class NotesListContract {
    interface NotesView extends BaseView<NotesPresenter> {
        void setupViews();

        void setNotes(List<Note> notes);

        void setupAdapter();

        void showEmptyState();

        void showNotesList();
    }

    interface NotesPresenter extends BasePresenter<NotesView> {
    }
}
