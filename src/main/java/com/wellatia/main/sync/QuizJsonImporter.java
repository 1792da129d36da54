package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.greendao.CDQuizDao;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs quizzes keyed on "quizid", which fills both the row key and the quiz id. The JSON keys are
 * the lower-case property names of CDQuizDao. Quizzes name no files, so getFileNames gives null.
 */
public class QuizJsonImporter extends BaseSync<CDQuizDao, CDQuiz> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseQuiz(content, (CDQuiz) object);
    }

    @Override
    protected String getKeyField() {
        return "quizid";
    }

    @Override
    protected AbstractDao<CDQuiz, Long> getDao() {
        return getQuizDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /** Stores the quiz list; the same as sync. */
    public void importQuizzes(JSONArray rows) {
        sync(rows);
    }

    /** Stores one quiz; the same as process. */
    public void importQuiz(JSONObject content) {
        process(content);
    }

    /** Stores one quiz; the same as process. */
    public void saveQuiz(JSONObject content) {
        process(content);
    }

    protected CDQuizDao getQuizDao() {
        return AppDatabase.daoSession.getCDQuizDao();
    }

    /**
     * The quiz id, event and title are required. Numbers default to 0 and texts to "", so an
     * absent "hidden" lists the quiz. Without "isHardReset" (1 or true) the stored flag is kept,
     * false for a new quiz.
     */
    protected CDQuiz parseQuiz(JSONObject content, CDQuiz object) throws JSONException {
        CDQuiz q = new CDQuiz();

        q.setId(content.getLong("quizid"));
        q.setQuizid(content.getInt("quizid"));
        q.setInstanceid(content.getInt("instanceid"));
        q.setTitle(content.getString("title"));
        q.setParentscheduleid(content.optInt("parentscheduleid", 0));
        q.setDescription(content.optString("description", ""));
        q.setTimeallowed(content.optInt("timeallowed", 0));
        q.setSecured(content.optString("secured", ""));
        q.setPassword(content.optString("password", ""));
        q.setShowanswer(content.optString("showanswer", ""));
        q.setSubmitpoints(content.optInt("submitpoints", 0));
        q.setHidden(content.optInt("hidden", 0));
        q.setDeleted(content.optInt("deleted", 0));
        q.setDisplayorder(content.optInt("displayorder", 0));
        q.setTimestamp_updated(content.optInt("timestamp_updated", 0));
        q.setTimestamp_deleted(content.optInt("timestamp_deleted", 0));
        q.setMessage(content.optString("message", ""));
        q.setUsercompleted(content.optInt("usercompleted", 0));
        q.setUserscore(content.optInt("userscore", 0));
        q.setQuestioncount(content.optInt("questioncount", 0));

        if (content.has("isHardReset")) {
            String hardReset = content.get("isHardReset").toString();
            q.setIsHardReset(hardReset.equals("1") || hardReset.equalsIgnoreCase("true"));
        } else {
            q.setIsHardReset(object != null && object.isHardReset());
        }

        return q;
    }
}
