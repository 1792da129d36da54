/*
 * Loads the live sessions from the API, turns each into a card in llLives, and wires each card's
 * button to further requests. onCreateView reads the arguments, themes the views and calls
 * loadLives, which is also the pull-to-refresh handler. onLivesLoaded filters the answer, and
 * showLives rebuilds the list, handing word clouds to addWordCloud and everything else to addPoll.
 * Polls go vote, then loadPollResult, then showPollResult; word clouds go submitAnswer, then
 * addAnswerRow, and removeAnswer. Every request is added to one CompositeDisposable, which
 * onDestroyView clears to drop pending callbacks.
 */
package com.wellatia.main.v7_mvp.interactive.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.textview.MpTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Live polls and word clouds of one projector screen, or the single live session named by
 * "liveID". A poll is voted once and then shows its results in the poll's colour; a word cloud
 * takes any number of answers, and the user's own answers can be taken back.
 */
public class InteractiveFragment extends Fragment {

    /**
     * Kept from onAttach and used to inflate cards and build views in code.
     */
    private Context context;
    private ThemeHelper theme;
    /**
     * clear() rather than dispose() in onDestroyView leaves it usable when the view is created
     * again.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    /**
     * 0 means lives of every screen are kept.
     */
    private int screenId;
    /**
     * Above 0 it switches loading to the single-session request.
     */
    private int liveId;
    /**
     * May be null when no colours were passed; pollColor then falls back to the accent colour.
     */
    private int[] pollColors;

    private SwipeRefreshLayout srlInteractive;
    private LinearLayout llLives;
    private CEmptyStateView llEmptyState;

    public InteractiveFragment() {
    }

    public static InteractiveFragment newInstance() {
        return new InteractiveFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_interactive, container, false);
        srlInteractive = view.findViewById(R.id.srlInteractive);
        llLives = view.findViewById(R.id.llLives);
        llEmptyState = view.findViewById(R.id.llInteractiveEmptyState);

        // Must run before loadLives, which picks its request by liveId.
        readArguments();

        theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(view.findViewById(R.id.llInteractiveRoot));
        srlInteractive.setColorSchemeColors(theme.getAccentColor());
        // A refresh reruns the full load, and the list is rebuilt from scratch.
        srlInteractive.setOnRefreshListener(this::loadLives);
        // The empty state's content is set once here; showLives only toggles its visibility.
        llEmptyState.showEmptyState("ipad_module_interactive");

        loadLives();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requests.clear();
    }

    /**
     * The module and the projector list pass screenId and pollColor; a redirect passes liveID.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Missing keys leave 0, which turns off filtering and single-session loading.
            screenId = args.getInt("screenId", 0);
            liveId = args.getInt("liveID", 0);
            pollColors = args.getIntArray("pollColor");
        }
    }

    private static String apiKey() {
        return PrefsUtils.getString("apikey");
    }

    private static String instanceId() {
        return PrefsUtils.getString("instanceid");
    }

    private void loadLives() {
        // The spinner also covers the first load; it is cleared in both the success and the
        // failure handler.
        srlInteractive.setRefreshing(true);
        Observable<Response<ResponseBody>> request = liveId > 0
                ? ServiceLocator.getApiService().getLive(apiKey(), instanceId(), liveId)
                : ServiceLocator.getApiService().getLives(apiKey(), instanceId());
        requests.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLivesLoaded, this::onRequestFailed));
    }

    /**
     * {"live": {...}} for one session, {"lives": [...]} for all; lives of other screens are left
     * out. An error answer, such as no live session, shows the empty state.
     */
    private void onLivesLoaded(Response<ResponseBody> response) throws Exception {
        // Cleared before parsing, so it stops even when the body turns out to be malformed.
        srlInteractive.setRefreshing(false);
        List<JSONObject> lives = new ArrayList<>();
        // Retrofit gives a null body for error statuses, so such an answer leaves the list empty
        // and shows the empty state.
        if (response.body() != null) {
            JSONObject json = new JSONObject(response.body().string());
            // Both keys are read, so either answer form works; if both are present, both sets are
            // shown.
            JSONObject live = json.optJSONObject("live");
            if (live != null) {
                lives.add(live);
            }
            JSONArray array = json.optJSONArray("lives");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // An item without "screenid" falls back to screenId and so passes. With screenId
                // 5, items with 5 or no screenid are kept and one with 7 is dropped.
                if (screenId == 0 || item.optInt("screenid", screenId) == screenId) {
                    lives.add(item);
                }
            }
        }
        showLives(lives);
    }

    private void onRequestFailed(Throwable throwable) {
        throwable.printStackTrace();
        if (srlInteractive != null) {
            srlInteractive.setRefreshing(false);
        }
        AppUtils.showToast(R.string.error_message_internet);
    }

    private void showLives(List<JSONObject> lives) throws JSONException {
        // Cleared first so a refresh does not duplicate cards.
        llLives.removeAllViews();
        // Counts polls only, so word clouds use no colour: for poll, word cloud, poll the polls
        // get colours 0 and 1.
        int pollIndex = 0;
        for (JSONObject live : lives) {
            // Compared ignoring case; any other type, including a missing one, is drawn as a poll.
            if ("wordcloud".equalsIgnoreCase(live.optString("type"))) {
                addWordCloud(live);
            } else {
                addPoll(live, pollColor(pollIndex++));
            }
        }
        llEmptyState.setVisibility(lives.isEmpty() ? View.VISIBLE : View.GONE);
        llLives.setVisibility(lives.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Polls take the screen's colours in order; without one the accent colour is used.
     */
    private int pollColor(int index) {
        // With two colours, the third poll (index 2) gets the accent colour.
        if (pollColors != null && index < pollColors.length) {
            return pollColors[index];
        }
        return theme.getAccentColor();
    }

    private View addCard(String type, String question) {
        // The parent supplies layout params without attaching; the card is added explicitly once
        // it is themed.
        View card = LayoutInflater.from(context).inflate(R.layout.segment_interactive_live, llLives, false);
        MpTextView tvType = card.findViewById(R.id.tvLiveType);
        MpTextView tvQuestion = card.findViewById(R.id.tvLiveQuestion);
        Button btnAction = card.findViewById(R.id.btnLiveAction);
        tvType.setText(type);
        tvQuestion.setText(question);
        theme.applySecondaryText(tvType);
        theme.applyTextColor(tvQuestion);
        theme.applyCardBackground(card);
        // SRC_ATOP keeps the background's shape but fills it with the button colour.
        btnAction.getBackground().setColorFilter(theme.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
        btnAction.setTextColor(theme.getButtonTextColor());
        llLives.addView(card);
        return card;
    }

    private static String questionOf(JSONObject live) {
        // "title" is preferred, then "question", then an empty string.
        return live.optString("title", live.optString("question", ""));
    }

    private void addPoll(JSONObject live, int color) throws JSONException {
        View card = addCard(AppUtils.localize(getString(R.string.interactive_poll)), questionOf(live));
        LinearLayout content = card.findViewById(R.id.llLiveContent);
        Button btnVote = card.findViewById(R.id.btnLiveAction);
        // Falls back from "pollid" to "id", and to 0 when neither exists.
        int pollId = live.optInt("pollid", live.optInt("id"));
        // A poll without choices gets an empty array, so the loops below add nothing.
        JSONArray choices = live.optJSONArray("choices") == null ? new JSONArray() : live.optJSONArray("choices");

        // A poll the user has voted in shows its results straight away.
        if (live.optInt("voted") == 1) {
            showPollResult(card, choices, color);
            return;
        }

        // More than one allowed choice gives check boxes; otherwise one radio button is picked.
        boolean multiple = live.optInt("maxchoices", 1) > 1;
        List<CompoundButton> boxes = new ArrayList<>();
        // Check boxes go straight into the content; radio buttons go into a RadioGroup so that
        // checking one unchecks the others.
        ViewGroup group = multiple ? content : new RadioGroup(context);
        for (int i = 0; i < choices.length(); i++) {
            JSONObject choice = choices.getJSONObject(i);
            CompoundButton box = multiple ? new CheckBox(context) : new RadioButton(context);
            // RadioGroup tracks its checked child by view id, so each button needs a unique one.
            box.setId(View.generateViewId());
            // The tag carries the server's choice id, which the vote handler reads back.
            box.setTag(choice.optInt("id"));
            box.setText(choice.optString("title", choice.optString("choice", "")));
            box.setTextColor(theme.getTextColor());
            box.setButtonTintList(ColorStateList.valueOf(color));
            group.addView(box);
            boxes.add(box);
        }
        // The group is added only after it is filled; check boxes were already added one by one.
        if (!multiple) {
            content.addView(group);
        }

        btnVote.setText(AppUtils.localize(getString(R.string.interactive_vote)));
        btnVote.setOnClickListener(view -> {
            // Ids are joined in list order; with boxes tagged 3, 5 and 7 and the first and last
            // checked, this builds "3,7".
            StringBuilder ids = new StringBuilder();
            for (CompoundButton box : boxes) {
                if (box.isChecked()) {
                    ids.append(ids.length() > 0 ? "," : "").append(box.getTag());
                }
            }
            // With nothing checked no request is sent.
            if (ids.length() == 0) {
                AppUtils.showToast(R.string.interactive_pick_choice);
            } else {
                vote(pollId, ids.toString(), card, color);
            }
        });
    }

    /**
     * The chosen ids go as one comma separated string, e.g. "12,14".
     */
    private void vote(int pollId, String choiceIds, View card, int color) {
        Button btnVote = card.findViewById(R.id.btnLiveAction);
        // Disabled to block repeat votes; it is re-enabled only on failure, because on success
        // showPollResult hides it.
        btnVote.setEnabled(false);
        requests.add(ServiceLocator.getApiService().multivote(apiKey(), instanceId(), String.valueOf(pollId), choiceIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.isSuccessful()) {
                        // The results are fetched fresh after voting instead of being computed on
                        // the device.
                        loadPollResult(pollId, card, color);
                    } else {
                        btnVote.setEnabled(true);
                        AppUtils.showToast(R.string.error_message_rest);
                    }
                }, throwable -> {
                    btnVote.setEnabled(true);
                    onRequestFailed(throwable);
                }));
    }

    /**
     * The answer is {"poll": {"id", "choices": [{"id", "title", "votes"}]}}.
     */
    private void loadPollResult(int pollId, View card, int color) {
        requests.add(ServiceLocator.getApiService().getLivePollResult(apiKey(), instanceId(), pollId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.body() != null) {
                        JSONObject poll = new JSONObject(response.body().string()).optJSONObject("poll");
                        // A missing poll or choices array gives an empty array, so the card shows
                        // no bars and its button is still hidden.
                        JSONArray choices = poll == null ? null : poll.optJSONArray("choices");
                        showPollResult(card, choices == null ? new JSONArray() : choices, color);
                    } else {
                        AppUtils.showToast(R.string.error_message_rest);
                    }
                }, this::onRequestFailed));
    }

    /**
     * One bar per choice with its share of all votes, e.g. 3 of 12 votes gives 25%.
     */
    private void showPollResult(View card, JSONArray choices, int color) throws JSONException {
        LinearLayout content = card.findViewById(R.id.llLiveContent);
        // Hiding the button stops the card from being voted again.
        card.findViewById(R.id.btnLiveAction).setVisibility(View.GONE);
        content.removeAllViews();

        // A first pass sums all votes so each share can be taken against the total.
        int total = 0;
        for (int i = 0; i < choices.length(); i++) {
            total += choices.getJSONObject(i).optInt("votes");
        }
        for (int i = 0; i < choices.length(); i++) {
            JSONObject choice = choices.getJSONObject(i);
            int votes = choice.optInt("votes");
            // A total of 0 gives 0% instead of dividing by zero. Rounding can make shares miss
            // 100: three choices with one vote each give 33% each, 99% together.
            int percent = total == 0 ? 0 : Math.round(votes * 100f / total);

            MpTextView tvChoice = new MpTextView(context);
            tvChoice.setText(choice.optString("title", choice.optString("choice", "")) + "  " + percent + "% (" + votes + ")");
            theme.applyTextColor(tvChoice);
            content.addView(tvChoice);

            // The horizontal style comes from the attribute; with max 100 the progress is the
            // percentage itself.
            ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(100);
            bar.setProgress(percent);
            bar.setProgressTintList(ColorStateList.valueOf(color));
            // Each bar spans the card's width at a fixed height of 12 dp.
            content.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(12)));
        }
    }

    private void addWordCloud(JSONObject live) throws JSONException {
        View card = addCard(AppUtils.localize(getString(R.string.interactive_wordcloud)), questionOf(live));
        LinearLayout content = card.findViewById(R.id.llLiveContent);
        EditText etAnswer = card.findViewById(R.id.etLiveAnswer);
        Button btnSend = card.findViewById(R.id.btnLiveAction);
        // Falls back from "wcquestionid" to "id".
        long questionId = live.optLong("wcquestionid", live.optLong("id"));

        // The answer field is made visible only on word cloud cards.
        card.findViewById(R.id.llLiveInput).setVisibility(View.VISIBLE);
        etAnswer.setHint(AppUtils.localize(getString(R.string.interactive_answer_hint)));
        etAnswer.setTextColor(theme.getTextColor());
        etAnswer.setHintTextColor(theme.getHintColor());

        // The user's own earlier answers, each with its id for taking it back.
        JSONArray answers = live.optJSONArray("answers");
        // A session without "answers" just shows no rows.
        for (int i = 0; answers != null && i < answers.length(); i++) {
            JSONObject answer = answers.getJSONObject(i);
            addAnswerRow(content, answer.optLong("wcanswerid", answer.optLong("id")), answer.optString("answer"));
        }

        btnSend.setText(AppUtils.localize(getString(R.string.interactive_send)));
        btnSend.setOnClickListener(view -> {
            // Trimmed, so an answer of only spaces gets the empty-answer toast.
            String text = etAnswer.getText().toString().trim();
            if (text.isEmpty()) {
                AppUtils.showToast(R.string.interactive_answer_empty);
            } else {
                submitAnswer(questionId, text, content, etAnswer, btnSend);
            }
        });
    }

    /**
     * The server answers with the new answer's "wcanswerid"; without it the answer is shown but
     * cannot be taken back until the next load.
     */
    private void submitAnswer(long questionId, String text, LinearLayout content, EditText etAnswer, Button btnSend) {
        // Disabled while sending; it is re-enabled first in both outcomes.
        btnSend.setEnabled(false);
        requests.add(ServiceLocator.getApiService().submitWCAnswer(apiKey(), instanceId(), questionId, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    btnSend.setEnabled(true);
                    if (response.body() != null) {
                        JSONObject json = new JSONObject(response.body().string());
                        JSONObject answer = json.optJSONObject("answer");
                        // A nested "answer" object is read first, then a top-level "wcanswerid";
                        // e.g. {"wcanswerid": 9} gives 9, and neither gives 0.
                        long answerId = answer != null ? answer.optLong("wcanswerid", answer.optLong("id")) : json.optLong("wcanswerid");
                        // The row is added even with id 0; it then simply gets no remove icon.
                        addAnswerRow(content, answerId, text);
                        // The field is cleared only once the server has answered with a body, so
                        // failed text stays for a retry.
                        etAnswer.setText("");
                    } else {
                        AppUtils.showToast(R.string.error_message_rest);
                    }
                }, throwable -> {
                    btnSend.setEnabled(true);
                    onRequestFailed(throwable);
                }));
    }

    /**
     * The text takes weight 1 to fill the row, leaving room for a 24 dp remove icon at the end.
     */
    private void addAnswerRow(LinearLayout content, long answerId, String answer) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);

        MpTextView tvAnswer = new MpTextView(context);
        tvAnswer.setText(answer);
        theme.applyTextColor(tvAnswer);
        row.addView(tvAnswer, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        // Only ids above 0 can be taken back, so rows without a known id get no icon.
        if (answerId > 0) {
            ImageView ivRemove = new ImageView(context);
            ivRemove.setImageResource(R.drawable.ic_cross);
            ivRemove.setColorFilter(theme.getIconColor());
            // The listener captures its own row, so only that row is removed.
            ivRemove.setOnClickListener(view -> removeAnswer(answerId, content, row));
            row.addView(ivRemove, new LinearLayout.LayoutParams(AppUtils.dpToPx(24), AppUtils.dpToPx(24)));
        }
        content.addView(row);
    }

    private void removeAnswer(long answerId, LinearLayout content, View row) {
        requests.add(ServiceLocator.getApiService().removeWCAnswer(apiKey(), instanceId(), answerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The row disappears only once the server confirms the removal.
                    if (response.isSuccessful()) {
                        content.removeView(row);
                    } else {
                        AppUtils.showToast(R.string.error_message_rest);
                    }
                }, this::onRequestFailed));
    }
}
