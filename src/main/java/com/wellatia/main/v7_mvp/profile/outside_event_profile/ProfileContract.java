/*
 * Declares the two roles of the password-change profile screen: a presenter that checks and sends
 * a password change, and a view that shows the email, dialogs and toasts and can navigate back.
 */
package com.wellatia.main.v7_mvp.profile.outside_event_profile;

import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

class ProfileContract {
    interface Presenter extends BasePresenter<View> {

        void changePassword(String currentPwd, String newPwd, String verifyPwd);
    }

    interface View extends BaseView<Presenter> {
        void initViews();

        @Override
        void showToast(int msgId);

        void showError(String error);

        void goBack();

        void setEmail(String email);
    }
}
