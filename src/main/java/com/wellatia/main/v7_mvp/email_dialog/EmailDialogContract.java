/*
 * Declares the view and presenter interfaces that the email dialog implements: showing success,
 * sending by type and downloading by content id.
 */
package com.wellatia.main.v7_mvp.email_dialog;

import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

public class EmailDialogContract {
  interface EmailDialogView extends BaseView<EmailDialogPresenter> {
    void showSuccess();
  }

  interface EmailDialogPresenter extends BasePresenter<EmailDialogView> {
    void sendEmail(String email, int contentId, int type);

    void download(int contentId);
  }
}
