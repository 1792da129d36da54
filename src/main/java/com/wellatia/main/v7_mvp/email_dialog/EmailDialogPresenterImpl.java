/*
 * Carries out the email dialog's actions: sendEmail picks an API call by type and runs it off the
 * main thread, and download copies or fetches the PDF for a content row. Request results return on
 * the main thread to private callbacks. These show success or an error message on the view unless
 * detachView has cleared it. Every subscription goes into one CompositeDisposable, which onDestroy
 * clears so that pending requests are dropped.
 */
package com.wellatia.main.v7_mvp.email_dialog;

import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDContentDao;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FileUtils;
import com.wellatia.main.shared.util.PrefsUtils;

import retrofit2.Response;

import java.io.File;

public class EmailDialogPresenterImpl implements EmailDialogContract.EmailDialogPresenter {
  private final Context context;
  private EmailDialogContract.EmailDialogView view;
  /**
   * Holds the in-flight requests; clear disposes them but leaves the container usable.
   */
  private final io.reactivex.disposables.CompositeDisposable disposables =
          new io.reactivex.disposables.CompositeDisposable();

  /**
   * The view is set here, so attachView is not needed before the first request.
   */
  EmailDialogPresenterImpl(Context context, EmailDialogContract.EmailDialogView view) {
    this.context = context;
    this.view = view;
  }

  @Override
  public void attachView(EmailDialogContract.EmailDialogView view) {
    this.view = view;
  }

  @Override
  public void detachView() {
    this.view = null;
  }

  @Override
  public void onDestroy() {
    disposables.clear();
  }

  @Override
  public void sendEmail(String email, int contentId, int type) {
    // Type 1 is the only request that includes contentId. Types 3, 4 and 5 send only account,
    // instance, address and language, and any other value starts no request.
    switch (type) {
      case 1: {
        // Network work runs on the io scheduler and results arrive on the Android main thread, so
        // the callbacks can touch views.
        disposables.add(ServiceLocator.getApiService()
                .sendEmail(PrefsUtils.getString("apikey"),
                        PrefsUtils.getString("instanceid"),
                        email,
                        contentId,
                        PrefsUtils.getInt("languageid"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onEmailSent, this::onEmailError));
        break;
      }

      case 3: {
        disposables.add(ServiceLocator.getApiService()
                .sendPdf(PrefsUtils.getString("apikey"),
                        PrefsUtils.getString("instanceid"),
                        email,
                        PrefsUtils.getInt("languageid"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPdfSent, this::onPdfError));
        break;
      }

      case 4: {
        disposables.add(ServiceLocator.getApiService()
                .sendLink(PrefsUtils.getString("apikey"),
                        PrefsUtils.getString("instanceid"),
                        email,
                        PrefsUtils.getInt("languageid"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLinkSent, this::onLinkError));
        break;
      }

      case 5: {
        disposables.add(ServiceLocator.getApiService()
                .sendReport(PrefsUtils.getString("apikey"),
                        PrefsUtils.getString("instanceid"),
                        email,
                        PrefsUtils.getInt("languageid"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onReportSent, this::onReportError));
        break;
      }
    }
  }

  /**
   * The callbacks skip the view when detachView has already run.
   */
  private void onEmailSent(Response response) {
    if (view == null) return;
    view.showSuccess();
  }

  private void onEmailError(Throwable throwable) {
    // The stack trace is printed even when the view is gone; only the message needs the view.
    throwable.printStackTrace();
    if (view == null) return;
    view.showMessage(R.string.error_message_rest);
  }

  private void onPdfSent(Response response) {
    if (view == null) return;
    view.showSuccess();
  }

  private void onPdfError(Throwable throwable) {
    throwable.printStackTrace();
    if (view == null) return;
    view.showMessage(R.string.error_message_rest);
  }

  private void onLinkSent(Response response) {
    if (view == null) return;
    view.showSuccess();
  }

  private void onLinkError(Throwable throwable) {
    throwable.printStackTrace();
    if (view == null) return;
    view.showMessage(R.string.error_message_rest);
  }

  private void onReportSent(Response response) {
    if (view == null) return;
    view.showSuccess();
  }

  private void onReportError(Throwable throwable) {
    throwable.printStackTrace();
    if (view == null) return;
    view.showMessage(R.string.error_message_rest);
  }

  /**
   * Looks up the content row whose id and instance both match, using greenDAO's unique query. It
   * derives a file name from the row's URL and checks the download directory for that file.
   */
  @Override
  public void download(int contentId) {
    //Get URL
    ContentEntity ce = AppDatabase.daoHolder.getCDContentDao().queryBuilder().where(
            CDContentDao.Properties.Id.eq(contentId),
            CDContentDao.Properties.InstanceId.eq(PrefsUtils.getString("instanceid"))
    ).unique();

    String contentUrl = FileUtils.getContentUrl(ce);

    // The file name is the text after the last slash, so "docs/guides/intro.pdf" gives
    // "intro.pdf". A URL without a slash is used whole, since lastIndexOf returns -1 and substring
    // starts at 0.
    String filename = contentUrl.substring(contentUrl.lastIndexOf("/") + 1);

    File file = new File(AppConstants.DOWNLOAD_DIR, filename);
    boolean success = false;

    // An existing file is not fetched again; it reports success only if it is recognized as a PDF.
    if (file.exists()) {
      if (file.exists() && FileUtils.isPdf(file.getAbsolutePath(), "application/pdf")) {
        success = true;
      }

      if (success)
        AppUtils.showToast(AppUtils.translate(context.getString(R.string.file_copied)));
      else
        AppUtils.showToast(AppUtils.translate(context.getString(R.string.file_copied_failed)));
    } else {
      // The copied toast appears right after downloadFile returns, whatever the download's later
      // outcome.
      FileUtils.downloadFile(context, contentUrl, filename);
      AppUtils.showToast(R.string.file_copied);
    }
  }
}
