package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDQuizQuestion;
import com.wellatia.main.greendao.CDQuizQuestionDao;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs quiz questions keyed on "questionid", which fills both the row key and the question id.
 * The JSON keys are the lower-case property names of CDQuizQuestionDao. Questions name no files,
 * so getFileNames gives null.
 */
public class QuizQuestionJsonImporter extends BaseSync<CDQuizQuestionDao, CDQuizQuestion> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseQuestion(content, (CDQuizQuestion) object);
    }

    @Override
    protected String getKeyField() {
        return "questionid";
    }

    @Override
    protected AbstractDao<CDQuizQuestion, Long> getDao() {
        return getQuizQuestionDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /** Stores the questions of a submitted quiz; the same as sync. */
    public void importQuestions(JSONArray rows) {
        sync(rows);
    }

    /** Stores the questions of a started quiz; the same as sync. */
    public void saveQuestions(JSONArray rows) {
        sync(rows);
    }

    protected CDQuizQuestionDao getQuizQuestionDao() {
        return AppDatabase.daoSession.getCDQuizQuestionDao();
    }

    /**
     * The question id, event, quiz, text and number are required; the number orders the pages.
     * Without "useranswer" or "userchoice" the stored answer is kept (none for a new question),
     * and the stored reset flag is always kept.
     */
    protected CDQuizQuestion parseQuestion(JSONObject content, CDQuizQuestion object) throws JSONException {
        CDQuizQuestion q = new CDQuizQuestion();

        q.setId(content.getLong("questionid"));
        q.setQuestionId(content.getInt("questionid"));
        q.setInstanceId(content.getInt("instanceid"));
        q.setParentQuizId(content.getInt("parentquizid"));
        q.setQuestionText(content.getString("questiontext"));
        q.setQuestionNumber(content.getInt("questionnumber"));
        q.setChoice1(content.optString("choice1", ""));
        q.setChoice2(content.optString("choice2", ""));
        q.setChoice3(content.optString("choice3", ""));
        q.setChoice4(content.optString("choice4", ""));
        q.setChoice5(content.optString("choice5", ""));
        q.setChoice6(content.optString("choice6", ""));
        q.setChoice7(content.optString("choice7", ""));
        q.setChoice8(content.optString("choice8", ""));
        q.setChoice9(content.optString("choice9", ""));
        q.setChoice10(content.optString("choice10", ""));
        q.setMonospaced(content.optInt("monospaced", 0));
        q.setAnswer(content.optInt("answer", 0));
        q.setPoints(content.optInt("points", 0));
        q.setType(content.optString("type", ""));
        q.setWordAnswer(content.optString("wordanswer", ""));

        if (content.has("useranswer")) {
            q.setUserAnswer(content.getString("useranswer"));
        } else {
            q.setUserAnswer(object != null ? object.getUserAnswer() : "");
        }
        if (content.has("userchoice")) {
            q.setUserChoice(content.getInt("userchoice"));
        } else {
            q.setUserChoice(object != null ? object.getUserChoice() : 0);
        }
        q.setIsHardReset(object != null ? object.getIsHardReset() : Boolean.FALSE);

        return q;
    }
}
