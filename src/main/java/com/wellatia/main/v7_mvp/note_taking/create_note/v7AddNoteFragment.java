/*
 * Edits one note's text and saves it on the server before storing it locally. onCreateView reads
 * the note id from the arguments, loads the stored note when the id is not 0, fills and themes the
 * field, and wires the save button to saveNote. saveNote builds either an add or an update request
 * and hands it to send together with a Saved callback. send runs the request off the main thread,
 * and only on a successful answer does it let the callback write the database, then hide the
 * keyboard, confirm the save and pop the back stack.
 */
package com.wellatia.main.v7_mvp.note_taking.create_note;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDAnnotationDao;
import com.wellatia.main.greendao.Note;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import org.json.JSONObject;
import retrofit2.Response;

/**
 * Writes a new note or edits an existing one. Notes are kept in the annotation table under the
 * content id the notes list reads, and the text is the note's title there.
 */
public class v7AddNoteFragment extends BaseFragment {

    /**
     * Kept from onAttach for hiding the keyboard after a save.
     */
    private Context context;
    private long noteId;
    /**
     * A null note means a new note. It selects the add path in saveNote and the new-note title in
     * onResume, and an id that loads no stored row also counts as new.
     */
    private Note note;
    private EditText etNote;

    /**
     * An id of 0 starts a new note; any other id edits that stored note.
     */
    public static v7AddNoteFragment newInstance(long noteId) {
        v7AddNoteFragment fragment = new v7AddNoteFragment();
        Bundle args = new Bundle();
        args.putLong("noteId", noteId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_note, container, false);
        etNote = view.findViewById(R.id.etNote);
        Button btnSave = view.findViewById(R.id.btnSaveNote);

        if (getArguments() != null) {
            noteId = getArguments().getLong("noteId", 0);
        }
        // An id of 0 skips the database, so note stays null.
        if (noteId != 0) {
            note = AppDatabase.daoSession.getCDAnnotationDao().load(noteId);
        }
        if (note != null) {
            etNote.setText(note.getTitle());
            // Places the cursor at the end of the loaded text.
            etNote.setSelection(etNote.getText().length());
        }

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(view.findViewById(R.id.llAddNoteRoot));
        etNote.setTextColor(theme.getTextColor());
        etNote.setHintTextColor(theme.getHintColor());
        etNote.setHint(AppUtils.localize(getString(R.string.note_hint)));
        btnSave.setText(AppUtils.localize(getString(R.string.note_save)));
        // Tints the button's background with the theme's button colour, keeping its shape.
        btnSave.getBackground().setColorFilter(theme.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
        btnSave.setTextColor(theme.getButtonTextColor());
        btnSave.setOnClickListener(v -> saveNote());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setActivityTitle(getActivity(), AppUtils.localize(getString(note == null ? R.string.note_new : R.string.note_edit)));
    }

    /**
     * An empty note is not saved. A new note goes after the others, so it heads the list, which
     * shows the highest sort order first. New notes and edits go to the server.
     */
    private void saveNote() {
        // The text is trimmed, so a note of only spaces counts as empty and nothing is sent.
        String text = etNote.getText().toString().trim();
        if (text.isEmpty()) {
            AppUtils.showToast(R.string.note_empty);
            return;
        }
        CDAnnotationDao dao = AppDatabase.daoSession.getCDAnnotationDao();
        if (note == null) {
            // Reads only the row with the highest sort order under this instance and content.
            List<Note> last = dao.queryBuilder()
                    .where(CDAnnotationDao.Properties.InstanceId.eq(AppConstants.INSTANCE_ID),
                            CDAnnotationDao.Properties.ContentId.eq(AppConstants.CONTENT_ID))
                    .orderDesc(CDAnnotationDao.Properties.SortOrder).limit(1).list();
            // The next sort order is 1 when no row exists or its order is null, and one more than
            // the highest otherwise; for example, a highest order of 4 gives 5.
            int sortOrder = last.isEmpty() || last.get(0).getSortOrder() == null ? 1 : last.get(0).getSortOrder() + 1;
            // The instance id string is parsed to the Integer the local Note needs; null stays
            // null.
            Integer instanceId = AppConstants.INSTANCE_ID == null ? null : Integer.valueOf(AppConstants.INSTANCE_ID);
            send(ServiceLocator.getApi().addAnnotation(AppConstants.API_KEY, AppConstants.INSTANCE_ID,
                    AppConstants.CONTENT_ID, 0, text, 1, sortOrder), json -> {
                // Stored under the server's id, so the list's sync replaces it instead of adding a copy.
                note = new Note(json.getLong("id"), instanceId, AppConstants.CONTENT_ID, text, 1, 0, sortOrder);
                dao.insertOrReplace(note);
            });
        } else {
            // An edit sends only the id and the new text, and the local row changes only after the
            // server accepts it.
            send(ServiceLocator.getApi().updateAnnotation(AppConstants.API_KEY, AppConstants.INSTANCE_ID,
                    note.getId(), text), json -> {
                note.setTitle(text);
                dao.update(note);
            });
        }
    }

    /**
     * Writes the server's answer locally. It may throw, and an exception thrown inside the
     * subscriber reaches the error consumer, which shows the network error.
     */
    interface Saved {
        void store(JSONObject answer) throws Exception;
    }

    /**
     * The note is stored once the server has it; then the list shows again.
     */
    @SuppressLint("CheckResult")
    private void send(Observable<Response<ResponseBody>> call, Saved saved) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A failed or bodiless answer only shows the network error. The fragment stays
                    // open with the text, so it can be saved again.
                    if (!response.isSuccessful() || response.body() == null) {
                        AppUtils.showNetworkError();
                        return;
                    }
                    // If this throws, for example on unparsable JSON, the steps below are skipped
                    // and the network error is shown.
                    saved.store(new JSONObject(response.body().string()));
                    AppUtils.hideKeyboard(context, getActivity());
                    AppUtils.showToast(R.string.note_saved);
                    // getActivity is null if the fragment was detached while the request ran; then
                    // nothing is popped.
                    if (getActivity() != null) {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }, throwable -> AppUtils.showNetworkError());
    }
}
