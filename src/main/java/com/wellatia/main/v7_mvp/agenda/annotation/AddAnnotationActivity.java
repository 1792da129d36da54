/*
 * Takes a note for one page of a content, posts it to the server and, once the server answers with
 * the note's id, stores the same note locally and closes with RESULT_OK. onCreate reads the
 * content id and zero-based page from the intent. save sends the trimmed text and builds the local
 * record from the same values, so the stored text, page and sort order match what was sent. Cancel
 * only finishes, with no result set.
 */
package com.wellatia.main.v7_mvp.agenda.annotation;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Note;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.json.JSONObject;

/**
 * Writes a note on one page of a content ("contentid", zero-based "page"; "x" and "y" give the
 * spot on the page). The note goes to the server with its content and page, and is kept with the
 * event's other annotations under the server's id.
 */
public class AddAnnotationActivity extends AppCompatActivity {

    private EditText etNote;
    private int contentId;
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setContentView(R.layout.activity_add_annotation);

        // Both extras fall back to 0 when absent, so a missing page means the first page.
        contentId = getIntent().getIntExtra("contentid", 0);
        page = getIntent().getIntExtra("page", 0);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        MpTextView tvPage = findViewById(R.id.tvPage);
        MpTextView tvCancel = findViewById(R.id.tvCancel);
        MpTextView tvSave = findViewById(R.id.tvSave);
        etNote = findViewById(R.id.etNote);

        theme.applyBackground(findViewById(R.id.llRoot));
        theme.applyTitleText(tvPage);
        theme.applyEditTextStyle(etNote);
        theme.applyButtonText(tvCancel, tvSave);

        // The page is kept zero-based but shown one-based: page 0 appears as 1.
        tvPage.setText(getString(R.string.annotation_page, page + 1));
        tvCancel.setOnClickListener(v -> finish());
        tvSave.setOnClickListener(v -> save());
    }

    @SuppressLint("CheckResult")
    private void save() {
        // Trimmed first, so a note of only spaces counts as empty and is never sent.
        String text = etNote.getText().toString().trim();
        if (text.isEmpty()) {
            AppUtils.showToast(R.string.annotation_empty);
            return;
        }

        // Seconds since the epoch, so notes saved later sort after earlier ones; the same value
        // goes to the server and into the local row.
        int sortOrder = (int) (System.currentTimeMillis() / 1000);
        ServiceLocator.getApi().addAnnotation(AppConstants.API_KEY, AppConstants.instanceId, contentId, page, text, page, sortOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-2xx reply, or one without a body, leaves the screen open with the text
                    // kept, so the user can save again.
                    if (!response.isSuccessful() || response.body() == null) {
                        AppUtils.showNetworkError();
                        return;
                    }
                    // Stored under the server's id, as the notes list's sync stores it.
                    Note note = new Note();
                    // If the body is not JSON with an "id" field, the exception thrown here
                    // reaches the error handler below, which shows the network error, and nothing
                    // is stored.
                    note.setId(new JSONObject(response.body().string()).getLong("id"));
                    note.setInstanceId(parseId(AppConstants.instanceId));
                    note.setContentId(contentId);
                    note.setTitle(text);
                    note.setTypeId(page);
                    note.setSubTypeId(0);
                    note.setSortOrder(sortOrder);
                    AppDatabase.daoSession.getCDAnnotationDao().insertOrReplace(note);

                    AppUtils.showToast(R.string.annotation_saved);
                    setResult(RESULT_OK);
                    finish();
                }, throwable -> AppUtils.showNetworkError());
    }

    /**
     * An instance id that is not a number is stored as 0 instead of failing the save.
     */
    private static Integer parseId(String id) {
        try {
            return Integer.valueOf(id);
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
