/*
 * Runs a full-screen camera QR scanner and acts on each scanned code by asking the server what it
 * is. Once camera permission is granted, the scanner view is built and placed in cameraPreview;
 * the camera itself starts in onResume and stops in onPause. Each result goes through
 * lookupQrCode, where the response type decides the outcome: a profile is synced, a check-in is
 * matched to a stored record and routed to content or a dialog, and a business card triggers a
 * profile request that opens a name card screen. Closing any of its dialogs restarts the camera
 * and re-registers this activity as result handler.
 */
package com.wellatia.main.v7_mvp.checkin;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.zxing.Result;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.base.BaseActivity;
import com.wellatia.main.base.PermissionRequester;
import com.wellatia.main.greendao.CDCheckinDao;
import com.wellatia.main.greendao.CheckinRecord;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.callback.SuccessCallback;
import com.wellatia.main.shared.dialog.ScanSuccessDialog;
import com.wellatia.main.shared.model.V7InstanceUser;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.BroadcastHelper;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.FullWebView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.task.FeedUpdateTask;
import com.wellatia.main.sync.CheckinHandler;
import com.wellatia.main.sync.ProfileSync;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.DaoLog;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Implements the scanner's result callback; handleResult receives each decoded code on the main
 * thread.
 */
public class ScanActivity extends BaseActivity implements ZXingScannerView.ResultHandler {

    //region Componets
    private Context context;

    /**
     * Feed message from the latest check-in lookup. It is reset to empty on each JSON response and
     * shown by the success dialog when no content screen opens.
     */
    private String feedMessage;
    private ScanSuccessDialog successDialog;

    /**
     * Null until camera permission is granted, which is why the lifecycle and restart code checks
     * it before use.
     */
    private ZXingScannerView scannerView;

    private ThemeHelper prefs;

    /**
     * Camera id passed to startCamera. The flip button toggles it between 0 and 1, and every
     * restart reuses it, so the chosen camera survives pause and resume.
     */
    private int cameraFacing = 0;
    private boolean isLogin = false;

    /**
     * Bound fields are package-private so the binding class in this package can assign them during
     * ButterKnife.bind.
     */
    @BindView(R.id.cameraPreview)
    FrameLayout cameraPreview;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgFlipCamera)
    ImageView imgFlipCamera;
    @BindView(R.id.llActionBar)
    RelativeLayout llActionBar;
    @BindView(R.id.TvAppTitle)
    MpTextView tvAppTitle;
    @BindView(R.id.scanText)
    MpTextView scanText;

    //NFC support
    private NfcAdapter nfcAdapter;
    private PendingIntent nfcPendingIntent;
    //endregion

    //region Activity Life Cycle functions
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        // Orientation is requested before super.onCreate, so the first layout and the display size
        // read in startScanner are already portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        context = this;
        prefs = ServiceLocator.getThemeHelper();

        // Status bar colour and icon style follow the theme only from Lollipop on, where these
        // window calls exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(prefs.getStatusBarColor());
            getWindow().getDecorView().setSystemUiVisibility(prefs.getSystemUiVisibility());
        }

        // login mode changes the title colors and shows the flip camera button
        isLogin = getIntent().getBooleanExtra("isLogin", false);

        // ButterKnife.bind must follow setContentView because it looks the views up in the
        // inflated layout; setupTitleBar below relies on those bound fields.
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);

        setTitle(AppUtils.localize("Scan"));

        // do not setup title on scan tab
        int scanMode = getIntent().getIntExtra("tabmode", 0);
        // tabmode 0 is the standalone screen with its own title bar; onBackPressed checks the same
        // extra for the value 1.
        if (scanMode == 0)
            setupTitleBar();

        // Camera start waits on the permission result; on denial a toast is shown, the screen
        // closes and scannerView stays null.
        requestPermission(new PermissionRequester.PermissionListener() {
            @Override
            public void onGranted() {
                // Now we can start the camera!
                startScanner();
            }

            @Override
            public void onDenied() {
                AppUtils.showToast(getString(R.string.permission_camera_denied));
                finish();
            }
        }, Manifest.permission.CAMERA);
    }

    /** Scan QR Code */
    private void startScanner() {
        // The scanner view is created only here, so onResume can start the camera only after this
        // method has run.
        scannerView = new ZXingScannerView(this);
        scannerView.setLaserColor(prefs.getAccentColor());
        scannerView.setBorderAlpha(0);
        scannerView.setMaskColor(Color.parseColor("#B3000000"));
        scannerView.setSquareViewFinder(true);
        cameraPreview.addView(scannerView);

        // Get the dimension of the screen first.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        float width = size.x;
        float height = size.y;

        // Scanner frame size relative to the screen width
        float padding = width * 0.625f;

        // Place the text below the frame
        RelativeLayout.LayoutParams textViewLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The frame is a centred square whose side is padding, so the text starts at half the
        // height plus half that side. On a 1080 by 1920 display, padding is 675 and the top margin
        // is 960 + 337.5, truncated to 1297 pixels.
        textViewLayoutParams.setMargins(0, (int) (height / 2 + padding / 2), 0, 0);
        textViewLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        scanText.setLayoutParams(textViewLayoutParams);
        scanText.setTextColor(Color.parseColor("#FFFFFF"));

        // the flip camera button is only shown in login mode
        imgFlipCamera.setVisibility(isLogin ? View.VISIBLE : View.GONE);
    }

    protected void setupTitleBar() {
        tvAppTitle.setVisibility(View.VISIBLE);
        tvAppTitle.setText(getString(R.string.qrcode_button_scan));

        // Login mode colours the title and back icon directly; otherwise the theme helper styles
        // the whole bar together with both views.
        if (isLogin) {
            tvAppTitle.setTextColor(prefs.getActionBarTextColor());
            imgBack.setColorFilter(prefs.getActionBarTextColor());
        } else
            prefs.applyActionBarTheme(llActionBar, new View[]{tvAppTitle, imgBack});
    }

    @Override
    public void onResume() {
        super.onResume();
        if (scannerView != null) {
            // The camera restarts on every resume, including on return from a web view, name card
            // or content screen. The handler is set again because the scanner clears it after
            // handing over a result.
            scannerView.startCamera(cameraFacing);
            scannerView.setResultHandler(this);
        }
        if (nfcAdapter != null) {
            nfcAdapter.enableForegroundDispatch(this, nfcPendingIntent, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (scannerView != null)
            scannerView.stopCamera();
        if (nfcAdapter != null)
            nfcAdapter.disableForegroundDispatch(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    /** Handle the scanned code */
    private void handleScannedCode(String code) {
        lookupQrCode(code, true);
    }
    //endregion

    //region Events
    /** Back Button Events */
    @OnClick(R.id.imgBack)
    public void onBackClicked() {
        onBackPressed();
    }

    /** FLip the camera */
    @OnClick(R.id.imgFlipCamera)
    public void onFlipCameraClicked() {
        // The current camera is stopped before it is reopened with the other id.
        cameraFacing = cameraFacing == 0 ? 1 : 0;
        scannerView.stopCamera();
        scannerView.startCamera(cameraFacing);
    }

    @Override
    public void onBackPressed() {
        // In tab mode 1 the back press goes to the hosting parent activity instead of closing this
        // one.
        int scanMode = getIntent().getIntExtra("tabmode", 0);
        if (scanMode == 1)
            getParent().onBackPressed();
        else
            finish();
    }

    /** Result from QR Code Scanning */
    @Override
    public void handleResult(Result rawResult) {
        // Only the decoded text is used; the barcode format and other result data are ignored.
        handleScannedCode(rawResult.getText());
    }
    //endregion

    //region QrCode Scanned -> search the endpoint
    private void lookupQrCode(final String qrCode, final boolean retry) {
        try {
            // The lookup sends the api key, instance id and raw code. The response type then
            // selects profile, checkin or businesscard handling, and any other type is not acted
            // on here.
            ApiRequest.newRequest()
                    .endpoint(ApiEndpoints.LOOKUP_QRCODE)
                    .param("apikey", AppConstants.apiKey)
                    .param("instanceid", AppConstants.instanceId)
                    .param("qrcode", qrCode)
                    .build()
                    .setResponseListener(new ApiRequest.ApiResponseListener() {
                        @Override
                        public void onResponse(Object response) {
                            if (response instanceof JSONObject) {
                                JSONObject responseObj = (JSONObject)response;
                                // clear feedMessage var every time we complete a lookup request
                                feedMessage = "";
                                try {
                                    String type = responseObj.getString("type");
                                    if ("profile".equals(type)) {
                                        JSONObject objectObj = responseObj.getJSONObject("object");
                                        // A profile result is only synced; no dialog or navigation
                                        // follows.
                                        new ProfileSync().process(objectObj);
                                    } else if ("checkin".equals(type)) {
                                        JSONObject objectObj = responseObj.getJSONObject("checkin");
                                        // set the feedMessage var
                                        if (objectObj.has("feedmessage") &&
                                                !objectObj.getString("feedmessage").matches("")) {
                                            feedMessage = objectObj.getString("feedmessage");
                                        }

                                        // The check-in is processed first. handleCheckinCode then
                                        // reads a stored record matched by this code and instance
                                        // id; if none is found, the screen shows a message and
                                        // closes.
                                        new CheckinHandler().process(objectObj);
                                        // Once profile sync & checkin handler is successful
                                        handleCheckinCode(qrCode);
                                    } else if ("businesscard".equals(type)) {
                                        try {
                                            JSONObject objectObj = responseObj.getJSONObject("checkin");
                                            // userid may arrive as a number or a string; both go
                                            // through toString before parsing. A non-numeric value
                                            // is caught below and shown as an invalid code.
                                            int userId = Integer.valueOf(objectObj.get("userid").toString());

                                            // The profile is fetched on an io thread and handled
                                            // on the main thread, where dialogs and activity
                                            // starts are allowed. RxJava routes an exception
                                            // thrown inside parseBusinessCard to the error
                                            // consumer, so a bad body also ends in the invalid
                                            // code dialog.
                                            ServiceLocator.getApiService()
                                                    .getInstanceUserProfile(AppConstants.apiKey, AppConstants.instanceId, userId)
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(apiResponse -> parseBusinessCard(qrCode, retry, apiResponse),
                                                            throwable -> {
                                                                throwable.printStackTrace();
                                                                showErrorDialog(R.string.invalid_code);
                                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            showErrorDialog(R.string.invalid_code);
                                        }
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showErrorDialog(R.string.invalid_code);
                                }
                            }
                        }

                        // Reads the body as text, takes its instanceUserProfile member and maps it
                        // to a user model. A null model makes openScannedProfile retry the lookup.
                        private void parseBusinessCard(String qrCode, boolean retry, Response apiResponse) throws Exception {
                            // string() reads the whole body and can be called only once per
                            // response.
                            ResponseBody responseBody = (ResponseBody) apiResponse.body();

                            JSONObject jsonObject = new JSONObject(responseBody.string());
                            V7InstanceUser instanceUser = LoganSquare.parse(
                                    jsonObject.get("instanceUserProfile").toString(),
                                    V7InstanceUser.class);
                            openScannedProfile(instanceUser, qrCode, retry);
                        }
                    })
                    .setErrorListener(new ApiRequest.ApiErrorListener() {
                        // The dialog shown depends on text in errorMessage. "Invalid QRCode" leads
                        // to the URL check, "NoConnectionError" to the no connection message, and
                        // anything else to the invalid code message.
                        @Override
                        public void onErrorResponse(Exception e, String errorMessage) {
                            // Codes the server rejects may still be plain links: a non-empty
                            // http or https URL opens in a web view instead of showing an error.
                            if (errorMessage.contains("Invalid QRCode")) {
                                // open URL codes in a web view
                                if (!qrCode.isEmpty() && URLUtil.isNetworkUrl(qrCode)) {
                                    // Opening the web view pauses this activity, and onResume
                                    // restarts the camera when the user comes back.
                                    Intent nextIntent = new Intent(context, FullWebView.class);
                                    nextIntent.putExtra("url", qrCode);
                                    context.startActivity(nextIntent);
                                } else
                                    showErrorDialog(R.string.invalid_code);
                            } else if (errorMessage.contains("NoConnectionError")) {
                                showErrorDialog(R.string.title_no_connection);
                            } else {
                                showErrorDialog(R.string.invalid_code);
                            }
                            e.printStackTrace();
                        }
                    })
                    .send();
        } catch (JSONException e) {
            // Building the request can throw JSONException, which is only logged here.
            e.printStackTrace();
        }
    }

    /** Show success popup upon scanning */
    private void showScanSuccess(String feedMessage) {
        // Each call creates a fresh dialog and replaces the earlier one in successDialog, so
        // onDestroy cancels only the latest.
        successDialog = new ScanSuccessDialog(context);
        successDialog.setFeedMessage(feedMessage);
        successDialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restartScanner();

                // cancel confirm dialog
                successDialog.dismiss();
            }
        });

        // Skipped while the activity is finishing, since its window may already be going away.
        if (successDialog != null && !isFinishing())
            successDialog.show();
    }

    /**
     * Stopping and then starting reopens the camera with the current cameraFacing, and
     * setResultHandler re-registers this activity after the scanner dropped it. Without
     * scannerView the method does nothing.
     */
    public void restartScanner() {
        if (scannerView != null) {
            scannerView.stopCamera();
            scannerView.startCamera(cameraFacing);
            scannerView.setResultHandler(this);
        }
    }

    /** Show error popup */
    private void showErrorDialog(int errorId) {
        if (!isFinishing()) {
            new AlertDialog.Builder(
                    new ContextThemeWrapper(context, R.style.AlertDialogCustom))
                    .setMessage(errorId)
                    .setPositiveButton(getString(R.string.close), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // cancel confirm dialog
                            dialogInterface.dismiss();
                            // Same restart as restartScanner, so the next code can be scanned once
                            // the error is closed.
                            if (scannerView != null) {
                                scannerView.stopCamera();
                                scannerView.startCamera(cameraFacing);
                                scannerView.setResultHandler(ScanActivity.this);
                            }
                        }
                    })
                    .show();
        }
    }

    /** Open scanned profile */
    private void openScannedProfile(V7InstanceUser profile, String qrCode, boolean retry) {
        // A null profile with retry true repeats the whole lookup once with retry false, and a
        // second null shows the invalid code dialog. This path therefore makes at most two lookups
        // per scan.
        if (profile != null) {
            Intent nextIntent = new Intent(AppConstants.appContext, ViewNameCardActivity.class);
            nextIntent.putExtra("profile", profile);
            startActivity(nextIntent);
        } else {
            // retry the lookup once
            if (retry)
                lookupQrCode(qrCode, false);
            else
                showErrorDialog(R.string.invalid_code);
        }
    }

    private void handleCheckinCode(String qrCode) {
        // Matches both qrcode and the current instance id; limit(1) with unique() yields one
        // record or null.
        CheckinRecord checkinRecord = (CheckinRecord) AppDatabase.daoSession.getCDCheckinDao().queryBuilder()
                .where(CDCheckinDao.Properties.Qrcode.eq(qrCode),
                        CDCheckinDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .limit(1)
                .unique();

        if (checkinRecord == null) {
            DaoLog.d("CDCheckin not found for qrcode: " + qrCode);
            // With no stored record, the user is told to refresh and the scanner closes instead of
            // restarting.
            AppUtils.showMessage("This content is not available. Please refresh the app and try again.");
            finish();
        } else
            handleCheckin(checkinRecord);
    }

    private void handleCheckin(final CheckinRecord checkinRecord) {
        // genFeed is 1 for an even isImmediate and 0 for an odd one; for example, 2 gives 1 and 3
        // gives 0. Here it appears only in the log line.
        final int genFeed = checkinRecord.getIsImmediate() % 2 == 0 ? 1 : 0;
        DaoLog.d("IsImmediate: " + checkinRecord.getIsImmediate() + " | Genfeed: " + genFeed + " | Trigger: " + checkinRecord.getTrigger());

        // A feed update runs for every handled check-in, whatever its type, and a FEED_UPDATE
        // broadcast is sent when it succeeds.
        new FeedUpdateTask(AppConstants.appContext, new SuccessCallback() {
            @Override
            public void success(Object param) {
                BroadcastHelper.send(BroadcastHelper.BroadcastAction.FEED_UPDATE);
            }
        }).execute();

        if ("announcement".equals(checkinRecord.getType())) {
            // An empty message falls back to the title.
            String message = checkinRecord.getMessage().isEmpty() ?
                    checkinRecord.getTitle() :
                    checkinRecord.getMessage();

            // Like the error dialog, the announcement dialog restarts the scanner when closed.
            if (!isFinishing()) {
                new AlertDialog.Builder(this)
                        .setMessage(message)
                        .setPositiveButton(AppUtils.localize(getString(R.string.close)), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // cancel confirm dialog
                                dialogInterface.dismiss();
                                restartScanner();
                            }
                        })
                        .show();
            }

        } else {
            // Other types open the content screen the router returns for this record; if it
            // returns none, the success dialog shows the feed message kept by the lookup.
            Intent nextIntent = ModuleRouter.getNotificationIntent(checkinRecord);
            if (nextIntent != null)
                startActivity(nextIntent);
            else {
                // If there is another piece of content to open then forget about displaying the message.
                showScanSuccess(this.feedMessage);
            }
        }

        // store the check-in time in seconds
        checkinRecord.setTriggeredAt(System.currentTimeMillis()/1000L);
        // The trigger time is saved after whichever branch ran, even when a dialog or new screen
        // is open. For example, 5,999 milliseconds since the epoch are stored as 5 seconds.
        AppDatabase.daoSession.getCDCheckinDao().updateInTx(new CheckinRecord[]{checkinRecord});
    }

    @Override
    protected void onDestroy() {
        // Cancelling the latest success dialog keeps it from outliving the activity.
        super.onDestroy();
        // cleanup
        if (successDialog != null) successDialog.cancel();
    }
    //endregion
}
