package com.wellatia.main.v7_mvp.chat;

import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;

/**
 * Tells the user that their own chat is off and offers to turn it on. The confirmation goes to
 * the listener's reloadPresenter, a cancel to unblockView.
 */
public class ChatDisabledDialog extends CBaseCustomDialog {

    public ChatDisabledDialog(Context context, ChatDisabledListener listener) {
        super(context, R.string.chat_disabled_title, R.string.chat_disabled_message);
        addButton(R.string.cancel, v -> {
            dismiss();
            if (listener != null) {
                listener.unblockView();
            }
        });
        setPositiveButton(R.string.chat_disabled_enable, v -> {
            dismiss();
            if (listener != null) {
                listener.reloadPresenter();
            }
        });
    }

    /**
     * The screens that show the dialog. By default turning chat on reloads the profile, whose
     * presenter then turns it on and opens the chat.
     */
    public interface ChatDisabledListener {
        default void reloadPresenter() {
            refreshProfile();
        }

        default void refreshProfile() {
        }

        default void unblockView() {
        }

        default void clearData() {
        }
    }
}
