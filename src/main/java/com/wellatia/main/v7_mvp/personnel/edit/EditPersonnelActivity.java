/*
 * Loads the Personnel row by id from the local greenDAO database and leaves unless the user check
 * passes. It then themes the static views and adds a label and a multi-line EditText for each
 * field of the personnel's category, in sort order, prefilled from initialTexts. Saving sends one
 * updatePersonnel call for the description and one updatePersonnelField call per field, one after
 * another. Only after all of them return success does store write the description and field texts
 * to the local tables and finish with RESULT_OK. A failure shows a network error and leaves the
 * screen open with local data unchanged.
 */
package com.wellatia.main.v7_mvp.personnel.edit;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDPersonnelCategoryField;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldDao;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldText;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldTextDao;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.model.PersonnelCategoryFieldText;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Lets speakers edit their own profile ("personnelid", for the user "userid"): the description
 * and the custom fields of their category, starting from the texts in
 * "personnelCategoryFieldTexts". Saving sends them to the server and stores them with the event's
 * speaker data.
 */
public class EditPersonnelActivity extends BaseActivity2 {

    /**
     * Set in init; when it is null the activity finishes before any other method uses it.
     */
    private Personnel personnel;
    private EditText etDescription;
    /**
     * Keyed by field id; the insertion order keeps the category's sort order, so save sends and
     * store writes the fields in display order.
     */
    private final Map<Integer, EditText> fieldInputs = new LinkedHashMap<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_edit_personnel);

        // Absent extras read as 0; a userid of 0 lets any user past the check below.
        int personnelId = getIntent().getIntExtra("personnelid", 0);
        int userId = getIntent().getIntExtra("userid", 0);
        personnel = AppDatabase.daoSession.getCDPersonnelDao().load((long) personnelId);
        // Only the speaker's own user may edit.
        if (personnel == null || (userId != 0 && userId != AppConstants.loginUserId)) {
            AppUtils.showToast(R.string.no_content_available);
            // The return is needed because finish does not stop the rest of init from running.
            finish();
            return;
        }
        setTitle(AppUtils.translate(getString(R.string.edit)));

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        MpTextView tvName = findViewById(R.id.tvName);
        MpTextView tvDescriptionLabel = findViewById(R.id.tvDescriptionLabel);
        MpTextView tvSave = findViewById(R.id.tvSave);
        etDescription = findViewById(R.id.etDescription);
        theme.applyBackground(findViewById(R.id.llRoot));
        theme.applyTitleText(tvName);
        theme.applyLabelStyle(tvDescriptionLabel);
        theme.applyEditTextStyle(etDescription);
        theme.applyButtonBackground(tvSave);
        theme.applyButtonTextColor(tvSave);

        // Trimmed after joining, so a missing first or last name leaves no stray space.
        tvName.setText((AppUtils.emptyIfNull(personnel.getFirstName()) + " " + AppUtils.emptyIfNull(personnel.getLastName())).trim());
        // The stored description is shown rendered from HTML; save and store later take the box's
        // plain text.
        etDescription.setText(AppUtils.fromHtml(AppUtils.emptyIfNull(personnel.getDescription())));
        buildFields(theme, initialTexts());

        tvSave.setOnClickListener(v -> save());
    }

    /**
     * The texts handed over by the profile, else the stored ones, by field id.
     */
    private Map<Integer, String> initialTexts() {
        // Stored rows are put first and the intent's texts second, so for the same id the
        // handed-over text wins. Example: stored {7:"a"} with an extra {7:"b"} gives 7 → "b".
        // Stored rows without a field id are skipped.
        Map<Integer, String> texts = new HashMap<>();
        for (CDPersonnelCategoryFieldText stored : storedTexts()) {
            if (stored.getFieldId() != null) {
                texts.put(stored.getFieldId(), AppUtils.emptyIfNull(stored.getValue()));
            }
        }
        Object extra = getIntent().getSerializableExtra("personnelCategoryFieldTexts");
        // An extra that is not a list is ignored, as is any item of another type.
        if (extra instanceof List) {
            for (Object item : (List<?>) extra) {
                if (item instanceof PersonnelCategoryFieldText) {
                    PersonnelCategoryFieldText text = (PersonnelCategoryFieldText) item;
                    texts.put(text.getFieldId(), AppUtils.emptyIfNull(text.getText()));
                }
            }
        }
        return texts;
    }

    private void buildFields(ThemeHelper theme, Map<Integer, String> texts) {
        LinearLayout llFields = findViewById(R.id.llFields);
        // Only fields of this personnel's category, in ascending SortOrder.
        List<CDPersonnelCategoryField> fields = AppDatabase.daoSession.getCDPersonnelCategoryFieldDao().queryBuilder()
                .where(CDPersonnelCategoryFieldDao.Properties.CategoryId.eq(personnel.getCategoryId()))
                .orderAsc(CDPersonnelCategoryFieldDao.Properties.SortOrder)
                .list();
        for (CDPersonnelCategoryField field : fields) {
            // When fieldId is null the row id is used instead; the same key is used for prefill,
            // saving and storing.
            int fieldId = field.getFieldId() != null ? field.getFieldId() : field.getId().intValue();

            MpTextView label = new MpTextView(this);
            label.setText(AppUtils.translate(AppUtils.emptyIfNull(field.getLabel())));
            label.setPadding(0, AppUtils.dpToPx(16f), 0, 0);
            theme.applyLabelStyle(label);
            llFields.addView(label);

            EditText input = new EditText(this);
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            String text = texts.get(fieldId);
            // A field with no known text starts empty.
            input.setText(text == null ? "" : text);
            theme.applyEditTextStyle(input);
            llFields.addView(input);
            fieldInputs.put(fieldId, input);
        }
    }

    /**
     * Queried fresh on each call, so store matches against the rows as they are at save time.
     */
    private List<CDPersonnelCategoryFieldText> storedTexts() {
        return AppDatabase.daoSession.getCDPersonnelCategoryFieldTextDao().queryBuilder()
                .where(CDPersonnelCategoryFieldTextDao.Properties.PersonnelId.eq(personnel.getId()))
                .list();
    }

    /**
     * The description and each field go to the server; once it has them all they are stored here.
     */
    @SuppressLint("CheckResult")
    private void save() {
        String apikey = PrefsUtils.getString("apikey");
        String instanceid = PrefsUtils.getString("instanceid");
        int personnelId = personnel.getId().intValue();
        List<Observable<Response<ResponseBody>>> calls = new ArrayList<>();
        // The description call goes first, then one call per field in map order.
        calls.add(ServiceLocator.getApi().updatePersonnel(apikey, instanceid, personnelId, etDescription.getText().toString().trim()));
        for (Map.Entry<Integer, EditText> entry : fieldInputs.entrySet()) {
            calls.add(ServiceLocator.getApi().updatePersonnelField(apikey, instanceid, personnelId, entry.getKey(),
                    entry.getValue().getText().toString().trim()));
        }
        // concat subscribes to each call only after the previous one completes, so a failure stops
        // the calls not yet sent.
        Observable.concat(calls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A non-2xx reply is turned into an error, so the error consumer runs and the
                    // completion step does not.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                }, throwable -> AppUtils.showNetworkError(), this::store);
    }

    private void store() {
        personnel.setDescription(etDescription.getText().toString().trim());
        AppDatabase.daoSession.getCDPersonnelDao().update(personnel);

        // Indexed by field id; if two rows share an id, the later one wins.
        Map<Integer, CDPersonnelCategoryFieldText> stored = new HashMap<>();
        for (CDPersonnelCategoryFieldText text : storedTexts()) {
            stored.put(text.getFieldId(), text);
        }
        List<CDPersonnelCategoryFieldText> changed = new ArrayList<>();
        for (Map.Entry<Integer, EditText> entry : fieldInputs.entrySet()) {
            CDPersonnelCategoryFieldText text = stored.get(entry.getKey());
            // A field with no stored row gets a new one for this personnel and
            // AppConstants.ownerId.
            if (text == null) {
                text = new CDPersonnelCategoryFieldText();
                text.setFieldId(entry.getKey());
                text.setPersonnelId(personnel.getId().intValue());
                text.setOwnerId(AppConstants.ownerId);
            }
            text.setValue(entry.getValue().getText().toString().trim());
            changed.add(text);
        }
        // All rows are written in one transaction: new rows are inserted and existing rows
        // replaced by key.
        AppDatabase.daoSession.getCDPersonnelCategoryFieldTextDao().insertOrReplaceInTx(changed);

        AppUtils.showToast(R.string.personnel_edit_saved);
        // RESULT_OK lets the starting activity know the edit was saved.
        setResult(RESULT_OK);
        finish();
    }
}
