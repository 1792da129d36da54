/*
 * Maps one server language JSON object to a new Language entity. The stored language file name
 * always has a ".txt" extension. getFileNames reports the langfile name exactly as sent, while
 * parseLanguage stores the renamed ".txt" version. Cleanup after a sync deletes that stored ".txt"
 * name for each removed language.
 */
package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDLanguageDao;
import com.wellatia.main.greendao.Language;
import com.wellatia.main.shared.util.FileUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class LanguageSync extends BaseSync<CDLanguageDao, Language> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseLanguage(content, (Language) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<Language, Long> getDao() {
        return getLanguageDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) throws JSONException {
        Set<String> fileNames = new HashSet<String>();

        // An absent or empty langfile yields an empty set, not null, so a language can have no
        // file.
        if (content.has("langfile") && !content.getString("langfile").isEmpty()) {
            fileNames.add(content.getString("langfile"));
        }

        return fileNames;
    }

    protected CDLanguageDao getLanguageDao() {
        return AppDatabase.daoSession.getCDLanguageDao();
    }

    protected Language parseLanguage(JSONObject content, Language object) throws JSONException {
        Language language = new Language();

        language.setId(content.getLong("id"));
        // The same "id" value fills both the Long primary key and the int LanguageId.
        language.setLanguageId(content.getInt("id"));
        language.setInstanceId(content.getInt("instanceid"));
        language.setLangCode(content.getString("langcode"));
        language.setLangName(content.getString("langname"));
        language.setLinkedInstanceId(content.getInt("linkedinstanceid"));
        language.setDisplayOrder(content.getInt("displayorder"));
        language.setTimestampUpdated(content.getInt("timestamp_updated"));

        if (content.has("langfile")) {
            String lang = content.getString("langfile");
            // Uses the last dot, so "fr.lang.json" keeps "fr.lang" as its stem.
            int dotPos = lang.lastIndexOf(".");

            // Replace the file extension with ".txt"
            if (dotPos > 0 && lang.length() > 0) {
                lang = lang.substring(0, dotPos).concat(".txt");
            }

            language.setLangFile(lang);
        }

        return language;
    }

    @Override
    protected void onSyncFinished(List<Language> insertedEntities, List<Language> updatedEntities, List<Language> removedEntities) {
        super.onSyncFinished(insertedEntities, updatedEntities, removedEntities);

        if (removedEntities.size() > 0) {
            for (Language l : removedEntities) {
                // Deletes the stored ".txt" name, not the name reported by getFileNames.
                FileUtils.deleteFile(l.getLangFile());
            }
        }
    }
}
