/*
 * Drives the check-in screen from views bound with ButterKnife. onCreateView binds, themes and
 * labels the views, installs the history adapter and draws the QR code. onResume and
 * pull-to-refresh reload the history from the local check-in table into scannedItems, which
 * ScannedItemAdapter reads by reference. The QR image is generated on the main thread with ZXing
 * from the string saved in preferences. onDestroyView unbinds the views, and loadScannedItems
 * checks the list view for null so that it does nothing while no view is bound.
 */
package com.wellatia.main.v7_mvp.checkin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDCheckinDao;
import com.wellatia.main.greendao.CheckinRecord;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.email_dialog.EmailDialogActivity;
import com.wellatia.main.v7_mvp.profile.event_profile.AdvEditProfileActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The check-in module: the user's own QR code (from the login's "qrcode") for others to scan, a
 * scanner for check-in and business-card codes, e-mailing the scanned contacts, and the history of
 * the codes this user scanned in the event (check-ins with a trigger time).
 */
public class CheckInMainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code passed to startActivityForResult when the scanner opens.
     */
    private static final int REQUEST_SCAN = 6;

    /**
     * These view fields are set by ButterKnife.bind in onCreateView and cleared by unbind in
     * onDestroyView, so they are only usable between those two calls.
     */
    CoordinatorLayout clRoot;
    CollapsingToolbarLayout collapsingToolbar;
    ImageView imgQRCode;
    LinearLayout progressBar;
    MpTextView emptyQrCodeView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayout llQrCodeRoot;
    MpTextView tvEditBusinessCard;
    MpTextView tvQrTitle;
    MpTextView tvScanTitle;
    MpTextView tvEmailTitle;
    MpTextView tvScannedTitle;
    MpTextView tvEmailMe;
    ImageView imgEmailMe;
    MpTextView tvScanQrCode;
    ImageView imgScanQrCode;
    RecyclerView rvScannedItem;
    LinearLayout llEmailMeCard;
    LinearLayout llScanHistory;
    LinearLayout llScanQrCodeCard;
    AppBarLayout llParentLayout;
    MpTextView tvMobileDescription;
    MpTextView tvQrLoadingSuccess;

    private Context context;
    private Unbinder unbinder;
    /**
     * Shared with ScannedItemAdapter. loadScannedItems clears and refills it in place, so the
     * adapter only needs notifyDataSetChanged, never a new list.
     */
    private final List<CheckinRecord> scannedItems = new ArrayList<>();
    private ScannedItemAdapter adapter;

    public static CheckInMainFragment newInstance() {
        return new CheckInMainFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkin_main, container, false);
        unbinder = ButterKnife.bind(this, view);

        // applyTheme uses the bound views directly, so it must run after ButterKnife.bind.
        applyTheme();
        // Each label is read from resources and passed through AppUtils.localize before it is
        // shown.
        tvQrTitle.setText(AppUtils.localize(getString(R.string.checkin_qr_title)));
        tvMobileDescription.setText(AppUtils.localize(getString(R.string.checkin_qr_description)));
        emptyQrCodeView.setText(AppUtils.localize(getString(R.string.checkin_no_qrcode)));
        tvEditBusinessCard.setText(AppUtils.localize(getString(R.string.checkin_edit_business_card)));
        tvScanTitle.setText(AppUtils.localize(getString(R.string.checkin_scan_title)));
        tvScanQrCode.setText(AppUtils.localize(getString(R.string.qrcode_button_scan)));
        tvEmailTitle.setText(AppUtils.localize(getString(R.string.checkin_email_title)));
        tvEmailMe.setText(AppUtils.localize(getString(R.string.checkin_email_me)));

        imgScanQrCode.setOnClickListener(v -> onScanQrCodeClicked());
        imgEmailMe.setOnClickListener(v -> onEmailOptionClicked());
        mSwipeRefreshLayout.setOnRefreshListener(this);

        rvScannedItem.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the history list moves with the surrounding collapsing layout
        // instead of scrolling on its own.
        rvScannedItem.setNestedScrollingEnabled(false);
        adapter = new ScannedItemAdapter();
        rvScannedItem.setAdapter(adapter);

        // Only the QR code is drawn here. The history is filled by onResume, which follows
        // onCreateView in the fragment lifecycle.
        showQrCode();
        return view;
    }

    private void applyTheme() {
        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyRootBackground(clRoot);
        theme.applyBackground(llParentLayout, collapsingToolbar);
        theme.applyCardBackground(llQrCodeRoot, llEmailMeCard, llScanQrCodeCard);
        theme.applyPrimaryText(tvQrTitle, tvScanTitle, tvEmailTitle, tvScannedTitle, tvQrLoadingSuccess);
        theme.applySecondaryText(tvMobileDescription, emptyQrCodeView);
        theme.applyLinkColor(tvEditBusinessCard, tvEmailMe, tvScanQrCode);
        theme.tintIcons(imgEmailMe, imgScanQrCode);
        mSwipeRefreshLayout.setColorSchemeColors(theme.getAccentColor());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scans made meanwhile show up in the history.
        loadScannedItems();
    }

    @Override
    public void onRefresh() {
        showQrCode();
        loadScannedItems();
        // Both loads run synchronously, so the refresh spinner can stop as soon as they return.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void showQrCode() {
        // The code text saved under "qrcode" in preferences. If it is null or empty, encoding is
        // skipped and the empty message is shown.
        String qrCode = PrefsUtils.getString("qrcode");
        progressBar.setVisibility(View.VISIBLE);
        // The image is 200 dp converted to pixels, used as both width and height.
        Bitmap bitmap = qrCode == null || qrCode.isEmpty() ? null : encode(qrCode, AppUtils.dpToPx(200));
        progressBar.setVisibility(View.GONE);
        // A null bitmap means either no stored code or an encode failure, and both cases show the
        // empty message.
        if (bitmap == null) {
            imgQRCode.setVisibility(View.GONE);
            tvQrLoadingSuccess.setVisibility(View.GONE);
            emptyQrCodeView.setVisibility(View.VISIBLE);
        } else {
            imgQRCode.setImageBitmap(bitmap);
            imgQRCode.setVisibility(View.VISIBLE);
            // The raw code text is shown under the image.
            tvQrLoadingSuccess.setText(qrCode);
            tvQrLoadingSuccess.setVisibility(View.VISIBLE);
            emptyQrCodeView.setVisibility(View.GONE);
        }
    }

    /**
     * Renders text as a square QR bitmap. ZXing returns a BitMatrix of the requested size, each
     * set module becomes a black pixel and each clear one a white pixel, and the pixels are
     * written row by row into an ARGB_8888 bitmap. Returns null when ZXing rejects the content or
     * the size.
     */
    private static Bitmap encode(String text, int size) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The pixel index is row times width plus column. In a 400-pixel-wide matrix,
                    // x=3, y=2 lands at 2*400+3 = 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The event's check-in codes this user has scanned, the latest first.
     */
    private void loadScannedItems() {
        // The list view is null before onCreateView and after unbind, so a resume without a bound
        // view leaves the list and its adapter untouched.
        if (rvScannedItem == null) return;
        scannedItems.clear();
        // Filters by the current instance id and keeps only records that have a trigger time,
        // latest first. Records that were never triggered do not appear.
        scannedItems.addAll(AppDatabase.daoSession.getCDCheckinDao().queryBuilder()
                .where(CDCheckinDao.Properties.InstanceId.eq(AppConstants.instanceId),
                        CDCheckinDao.Properties.TriggeredAt.isNotNull())
                .orderDesc(CDCheckinDao.Properties.TriggeredAt)
                .list());
        adapter.notifyDataSetChanged();
        // The record count fills the title's format placeholder, so three records put 3 into the
        // heading.
        tvScannedTitle.setText(AppUtils.localize(getString(R.string.checkin_scanned_title, scannedItems.size())));
        // With no records, the whole history section is hidden, not just the list.
        llScanHistory.setVisibility(scannedItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void onEditBusinessCardClicked() {
        startActivity(new Intent(context, AdvEditProfileActivity.class));
    }

    /**
     * The contacts scanned in this event go to the user's e-mail address (emailScannedItems).
     */
    public void onEmailOptionClicked() {
        Intent intent = new Intent(context, EmailDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 4);
        bundle.putInt("contentId", 0);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void onScanQrCodeClicked() {
        // The result comes back tagged with REQUEST_SCAN. New scans appear through the reload in
        // onResume, which runs when the scanner closes.
        startActivityForResult(new Intent(context, ScanActivity.class), REQUEST_SCAN);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset prevent unbinding twice if onDestroyView runs again.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void openScannedItem(CheckinRecord record) {
        // ModuleRouter chooses the destination from the record. A null intent means there is no
        // screen for it, and the tap does nothing.
        Intent intent = ModuleRouter.getNotificationIntent(record);
        if (intent != null) {
            startActivity(intent);
        }
    }

    private class ScannedItemAdapter extends RecyclerView.Adapter<ScannedItemHolder> {

        @NonNull
        @Override
        public ScannedItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ScannedItemHolder(LayoutInflater.from(context).inflate(R.layout.segment_scan_history, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ScannedItemHolder holder, int position) {
            CheckinRecord record = scannedItems.get(position);
            // The title falls back in three steps: the record's title, then its fallback title,
            // then the raw QR code. Example: an empty title, a null fallback and code "ABC" show
            // "ABC".
            String title = record.getTitle() == null || record.getTitle().isEmpty() ? record.getFallbackTitle() : record.getTitle();
            holder.tvTitle.setText(title == null || title.isEmpty() ? record.getQrcode() : title);
            holder.tvTime.setText(AppUtils.formatDate(record.getTriggeredAt()));
            // The click listener is set again on every bind, so a recycled row opens the record it
            // now shows.
            holder.itemView.setOnClickListener(v -> openScannedItem(record));
        }

        @Override
        public int getItemCount() {
            return scannedItems.size();
        }
    }

    /**
     * Static because it uses no fragment state. It themes its two texts once when created, not on
     * every bind.
     */
    private static class ScannedItemHolder extends RecyclerView.ViewHolder {
        final MpTextView tvTitle;
        final MpTextView tvTime;

        ScannedItemHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvScanHistoryTitle);
            tvTime = view.findViewById(R.id.tvScanHistoryTime);
            ThemeHelper theme = ServiceLocator.getThemeHelper();
            theme.applyPrimaryText(tvTitle);
            theme.applySecondaryText(tvTime);
        }
    }
}
