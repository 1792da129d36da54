package com.wellatia.main.view.feedback;

/**
 * Callbacks of the submission dialog that asks before answers are sent.
 */
public interface SubmissionDialogListener {

    void onSubmitRequested();

    void onSubmissionCancelled();

    void onSubmissionDismissed();

    void onSubmissionShown();

    /**
     * The question page the listener moved to; the dialog itself does not call it.
     */
    void onQuestionChanged(int currentQuestion);
}
