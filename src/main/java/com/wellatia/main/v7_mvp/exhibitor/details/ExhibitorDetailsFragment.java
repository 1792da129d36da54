/*
 * Shows one exhibitor's details: onCreateView reads the exhibitor id from the arguments, creates a
 * presenter and starts three independent loads (exhibitor, booths, product names). Each load's
 * Observer stores its result in a field in onNext and renders it in onComplete, so the three
 * sections can fill in any order. Pull-to-refresh reruns the same loadData, which first empties
 * the chip containers. All subscriptions go into one CompositeDisposable that onDestroyView
 * clears. Contact and social rows appear only for non-empty exhibitor fields, and their clicks
 * launch mail, dialer, map or social-app intents.
 */
package com.wellatia.main.v7_mvp.exhibitor.details;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.model.FloorplanBooth;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ViewTransitions;
import com.wellatia.main.shared.view.BoothChipView;
import com.wellatia.main.shared.view.ProductChipView;
import com.wellatia.main.shared.view.WebTextView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.exhibitor.list.ExhibitorListActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.view.exhibitor.ExhibitorMapActivity;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class ExhibitorDetailsFragment extends BaseFragment implements ExhibitorDetailsContract.View {

    // region Fields

    private int exhibitorId;

    /**
     * Filled by ButterKnife.bind in onCreateView and null before it, so nothing may touch these
     * views earlier.
     */
    @BindView(R.id.root)        ConstraintLayout root;
    @BindView(R.id.clDetailsWrapper)    ConstraintLayout clDetailsWrapper;
    @BindView(R.id.swipeRefreshLayout)  SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rlDetails)   RelativeLayout rlDetails;
    @BindView(R.id.imgLogo)     ImageView imgLogo;
    @BindView(R.id.tvBoothNumber) MpTextView tvBoothNumber;
    @BindView(R.id.tvName)      MpTextView tvName;
    @BindView(R.id.tvDescription)   WebTextView tvDescription;
    @BindView(R.id.llContactInformation)    LinearLayout llContactInformation;
    @BindView(R.id.tvEmailLabel)    MpTextView tvEmailLabel;
    @BindView(R.id.llEmail)     LinearLayout llEmail;
    @BindView(R.id.tvEmail)     MpTextView tvEmail;
    @BindView(R.id.tvTelLabel)  MpTextView tvTelLabel;
    @BindView(R.id.llTel)       LinearLayout llTel;
    @BindView(R.id.tvTel)       MpTextView tvTel;
    @BindView(R.id.tvAddLabel)  MpTextView tvAddLabel;
    @BindView(R.id.llAdd)       LinearLayout llAdd;
    @BindView(R.id.tvAddress)   MpTextView tvAddress;
    @BindView(R.id.llSocialMedia)   LinearLayout llSocialMedia;
    @BindView(R.id.imgFacebook) ImageView imgFacebook;
    @BindView(R.id.imgLinkedin)  ImageView imgLinkedIn;
    @BindView(R.id.imgTwitter)  ImageView imgTwitter;
    @BindView(R.id.llProducts)  LinearLayout llProducts;
    @BindView(R.id.tvContactInformation)    MpTextView tvContactInformation;
    @BindView(R.id.tvSocialMedia)   MpTextView tvSocialMedia;
    @BindView(R.id.tvProducts)  MpTextView tvProducts;
    @BindView(R.id.flMap)       FlowLayout flMap;
    @BindView(R.id.flProducts)  FlowLayout flProducts;
    @BindView(R.id.csvSkeletonView) LinearLayout csvSkeletonView;
    
    /**
     * Set in onAttach and used for the presenter, the loading dialog, the chip views and the booth
     * map intent.
     */
    private Context context;
    private ExhibitorDetailsContract.Presenter presenter;
    private ThemeHelper styler;
    private ImageLoader imageLoader;

    private CustomTextLoadingDialog loadingDialog;

    /**
     * onDestroyView calls clear rather than dispose; clear disposes the pending loads but keeps
     * the container usable, so a recreated view can add new subscriptions to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stored by loadExhibitor's onNext callback. It stays null until then, yet showExhibitorDetails,
     * sendEmail, dialPhone and the social click handlers all read it.
     */
    private Exhibitor exhibitor;
    /**
     * Set by the booths Observer's onNext and read by showBooths in onComplete; null until the
     * first onNext arrives.
     */
    private List<FloorplanBooth> booths;
    /**
     * Set by the products Observer's onNext and read by showProducts in onComplete; null until the
     * first onNext arrives.
     */
    private List<String> products;


    // endregion

    // region Lifecycle

    public ExhibitorDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Sets no arguments, so readArguments finds no bundle and finishes the host activity.
     */
    public static ExhibitorDetailsFragment newInstance() {
        return new ExhibitorDetailsFragment();
    }

    /**
     * Stores the id under "id", the key readArguments reads.
     */
    public static ExhibitorDetailsFragment newInstanceWithId(int id) {
        ExhibitorDetailsFragment myFragment = new ExhibitorDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("id", id);
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(this.getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor_details, container, false);
        // Binding must come first because setupViews styles the bound views right away.
        ButterKnife.bind(this, view);

        presenter = new ExhibitorDetailsPresenter(context);

        // readArguments must run before loadData so that the three loads use the real exhibitorId
        // rather than the default 0.
        readArguments();
        setupViews();
        loadData();

        // The crossfade from the skeleton to the content runs as soon as the loads start, not when
        // their data arrives.
        ViewTransitions.crossfade(csvSkeletonView, clDetailsWrapper);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes any load still running, so no callback writes to views after they are gone.
        disposables.clear();
        // Restores the host's right icon, which showExhibitorDetails hid.
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity)getActivity()).showRightIcon();
        } else if (getActivity() instanceof ExhibitorListActivity) {
            ((ExhibitorListActivity)getActivity()).showRightIcon();
        }
    }

    public void readArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // A bundle without "id" leaves the id at 0.
            exhibitorId = args.getInt("id", 0);
        } else {
            // fragment has no argument bundle
            if (getActivity() != null) getActivity().finish();
        }
    }

    private void loadBooths() {
        presenter.loadBooths(exhibitorId, new Observer<List<FloorplanBooth>>() {
            // Only stores the list; the chips are built in onComplete through showBooths.
            public void onNext(List<FloorplanBooth> booths) {
                ExhibitorDetailsFragment.this.booths = booths;
            }

            public void onError(Throwable e) {
                // A failed booth load is only logged: booths keeps its old value and no chips are
                // added.
                e.printStackTrace();
            }

            public void onComplete() {
                showBooths();
            }

            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    private void loadExhibitor() {
        presenter.loadExhibitor(exhibitorId, new Observer<Exhibitor>() {
            // Only stores the exhibitor; the views are filled in onComplete through showExhibitorDetails.
            public void onNext(Exhibitor exhibitor) {
                ExhibitorDetailsFragment.this.exhibitor = exhibitor;
            }

            public void onError(Throwable e) {
                e.printStackTrace();
                // Only a failed exhibitor load shows the error dialog; failed booth and product
                // loads are only logged.
                showErrorMessage();
            }

            public void onComplete() {
                showExhibitorDetails();
            }

            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    private void loadProducts() {
        presenter.loadProducts(exhibitorId, new Observer<List<String>>() {
            // Only stores the names; the chips are built in onComplete through showProducts.
            public void onNext(List<String> products) {
                ExhibitorDetailsFragment.this.products = products;
            }

            public void onError(Throwable e) {
                e.printStackTrace();
            }

            public void onComplete() {
                showProducts();
            }

            public void onSubscribe(Disposable disposable) {
                disposables.add(disposable);
            }
        });
    }

    // endregion
    
    // region Methods

    public void setupViews() {
        // showLoading and hideLoading both depend on this dialog, so setupViews must run before
        // either of them.
        loadingDialog = new CustomTextLoadingDialog(context, getString(R.string.loading));

        styler = ServiceLocator.getThemeHelper();
        imageLoader = ServiceLocator.getImageLoader();

        styler.applyTitleStyles(
                tvName,
                tvContactInformation, tvEmailLabel, tvTelLabel, tvAddLabel,
                tvSocialMedia, tvProducts);
        styler.applyLabelStyles(tvBoothNumber, tvEmail, tvTel, tvAddress);
        styler.applyRootStyles(root, tvContactInformation, tvSocialMedia, tvProducts);
        styler.applyLayoutBackgrounds(
                rlDetails,
                llContactInformation, llContactInformation, llProducts, llSocialMedia,
                imgLogo);
        styler.applyLinkStyle(tvAddress);
        swipeRefreshLayout.setColorSchemeColors(styler.getPrimaryColor());
        // Each refresh appends chips again after a fresh load, which is why loadData clears the
        // containers first.
        swipeRefreshLayout.setOnRefreshListener(()->{ loadData(); });
    }

    /**
     * The three loads are subscribed in order but finish independently on the main thread.
     * hideRefreshing runs right after they are subscribed, so the spinner stops before any results
     * arrive.
     */
    private void loadData() {
        clearViews();
        loadExhibitor();
        loadBooths();
        loadProducts();
        hideRefreshing();
    }

    /**
     * Runs from the exhibitor Observer's onComplete. The host activity decides the title handling:
     * SmNavigationActivity shows the name in its own title, while ExhibitorListActivity only hides
     * its right icon.
     */
    public void showExhibitorDetails() {
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity)getActivity()).hideRightIcon();
            ((SmNavigationActivity)getActivity()).showTitleText();
            ((SmNavigationActivity)getActivity()).showTitle(exhibitor.getName());
        } else if (getActivity() instanceof ExhibitorListActivity) {
            ((ExhibitorListActivity)getActivity()).hideRightIcon();
        }
        if (getActivity() != null) getActivity().setTitle(exhibitor.getName());
        // The label passed to the loader is the name and subtitle joined by a space, for example
        // "Acme Corp" and "Booth supplies" become "Acme Corp Booth supplies".
        imageLoader.load(exhibitor.getName() + " " + exhibitor.getSubtitle(), exhibitor.getLogoUrl(), imgLogo, 4, true);
        tvBoothNumber.setText(exhibitor.getBoothNumber());
        tvName.setText(exhibitor.getName());
        tvDescription.setHtmlStyle(styler.buildHtmlStyle(styler.getTextColorHex()));
        tvDescription.setFontFamily("regular");
        tvDescription.setLineSpacing(1.f);
        tvDescription.setTextSize(14);
        tvDescription.setText(AppUtils.formatDescription(exhibitor.getDescription()));
        // emptyIfNull treats a null description like an empty one, so either case hides the
        // description view.
        tvDescription.setVisibility(AppUtils.emptyIfNull(exhibitor.getDescription()).isEmpty() ? View.GONE : View.VISIBLE);
        // The contact block shows if any one of the six fields is non-empty. For example, with
        // only a Facebook value the block shows, the email, phone and address rows are hidden, and
        // the social row shows only the Facebook icon.
        llContactInformation.setVisibility(!exhibitor.getEmail().isEmpty() ||
                !exhibitor.getTel().isEmpty() ||
                !exhibitor.getAddress().isEmpty() ||
                !exhibitor.getFacebook().isEmpty() ||
                !exhibitor.getLinkedIn().isEmpty() ||
                !exhibitor.getTwitter().isEmpty() ? View.VISIBLE : View.GONE);
        llEmail.setVisibility(!exhibitor.getEmail().isEmpty() ? View.VISIBLE : View.GONE);
        llTel.setVisibility(!exhibitor.getTel().isEmpty() ? View.VISIBLE : View.GONE);
        llAdd.setVisibility(!exhibitor.getAddress().isEmpty() ? View.VISIBLE : View.GONE);
        // Text, link styling and the click listener are set only for a non-empty value; empty rows
        // are hidden above.
        if (!exhibitor.getEmail().isEmpty()) {
            tvEmail.setText("" + exhibitor.getEmail());
            styler.applyLinkStyle(tvEmail);
            tvEmail.setOnClickListener(this::sendEmail);
        }
        if (!exhibitor.getTel().isEmpty()) {
            tvTel.setText(exhibitor.getTel());
            styler.applyLinkStyle(tvTel);
            tvTel.setOnClickListener(this::dialPhone);
        }
        if (!exhibitor.getAddress().isEmpty()) {
            tvAddress.setText("" + exhibitor.getAddress());
        }
        llSocialMedia.setVisibility(!exhibitor.getFacebook().isEmpty() ||
                !exhibitor.getLinkedIn().isEmpty() ||
                !exhibitor.getTwitter().isEmpty() ? View.VISIBLE : View.GONE);
        imgFacebook.setVisibility(!exhibitor.getFacebook().isEmpty() ? View.VISIBLE : View.GONE);
        imgLinkedIn.setVisibility(!exhibitor.getLinkedIn().isEmpty() ? View.VISIBLE : View.GONE);
        imgTwitter.setVisibility(!exhibitor.getTwitter().isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void sendEmail(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:".concat(exhibitor.getEmail())));
        intent.putExtra(Intent.EXTRA_EMAIL, exhibitor.getEmail());
        startActivity(intent);
    }

    private void dialPhone(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        intent.setData(Uri.parse("tel:" + exhibitor.getTel()));
        startActivity(intent);
    }

    private void showBooths() {
        // An empty list adds no chips and leaves flMap's visibility as the layout set it.
        if (booths.size() > 0) {
            flMap.setVisibility(View.VISIBLE);
            for (FloorplanBooth booth : booths) {
                BoothChipView boothChipView = new BoothChipView(context);
                boothChipView.setText(booth.getBooth().getNumber());
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                // A 5dp top and right margin spaces the chips inside the FlowLayout.
                lp.setMargins(0, AppUtils.dpToPx(5), AppUtils.dpToPx(5), 0);
                boothChipView.setLayoutParams(lp);
                // Each lambda captures its own loop element, so every chip opens the map for its
                // own booth.
                boothChipView.setOnClickListener(view -> openBoothMap(booth, view));
                flMap.addView(boothChipView);
            }
        }
    }

    private void openBoothMap(FloorplanBooth booth, View view) {
        Intent intent = new Intent(context, ExhibitorMapActivity.class);
        // ExhibitorMapActivity receives the booth's map reference id under the "boothid" key.
        intent.putExtra("boothid", booth.getMapRef().getId());
        context.startActivity(intent);
    }

    private void showProducts() {
        // Same rule as showBooths: an empty list adds nothing and leaves llProducts as the layout
        // set it.
        if (products.size() > 0) {
            llProducts.setVisibility(View.VISIBLE);
            for (String product : products) {
                ProductChipView productChipView = new ProductChipView(context);
                productChipView.setText(product);
                FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, AppUtils.dpToPx(5), AppUtils.dpToPx(5), 0);
                productChipView.setLayoutParams(lp);
                productChipView.setPadding(AppUtils.dpToPx(10),AppUtils.dpToPx(5),AppUtils.dpToPx(10),AppUtils.dpToPx(5));
                flProducts.addView(productChipView);
            }
        }
    }

    private void hideRefreshing() {
        // setRefreshing(false) is only called when isRefreshing() returns true.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void clearViews() {
        // Both containers only ever gain chips, so they must be emptied before each load or a
        // refresh would show duplicates.
        flMap.removeAllViews();
        flProducts.removeAllViews();
    }

    // endregion

    // region MVP View

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void showLoading() {
        // Returns early once the fragment is detached, so the dialog is never shown from a
        // fragment that is no longer added.
        if (!this.isAdded()) return;
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showErrorMessage() {
        AppUtils.showErrorDialog(context, getActivity());
    }

    @Override
    public void showMessage(int messageId) {
        AppUtils.showToast(messageId);
    }

    // endregion

    @OnClick(R.id.imgFacebook)
    public void onFacebookClicked() {
        String url = exhibitor.getFacebook();
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/".concat(url)));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
    }

    @OnClick(R.id.imgLinkedin)
    public void onLinkedInClicked() {
        try {
            // Any failure here, such as no app handling the URL, is only logged.
            String url = exhibitor.getLinkedIn();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imgTwitter)
    public void onTwitterClicked() {
        String url = exhibitor.getTwitter();
        String screenName = "";
        try {
            String[] parts = url.split("twitter.com/");
            if (parts.length == 2) {
                screenName = parts[1];
            }
            Uri uri;
            if (screenName.matches("[0-9]+")) {
                uri = Uri.parse("twitter://user?user_id=" + screenName);
            } else {
                uri = Uri.parse("twitter://user?screen_name=" + screenName);
            }
            Intent i;
            if (getActivity() != null) {
                // getPackageInfo throws NameNotFoundException when that package is not installed,
                // which sends control to the catch, where the raw URL is opened instead.
                ApplicationInfo info = getActivity().getPackageManager().getPackageInfo("com.twitter.android", 0).applicationInfo;
                if (info.enabled) {
                    i = new Intent(Intent.ACTION_VIEW, uri);
                } else {
                    i = new Intent(Intent.ACTION_VIEW, uri);
                }
                startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(i);
        }
    }

    @OnClick(R.id.tvAddress)
    public void onAddressClicked() {
        // geo:0,0?q= asks a map app to search for the encoded address text. For example, "1 Main
        // St" becomes geo:0,0?q=1%20Main%20St.
        Uri gmmIntentUri = Uri.parse("geo:0,0?q="+Uri.encode(tvAddress.getText().toString()));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // The resolveActivity check means nothing happens when no installed app can handle the geo
        // URI, instead of startActivity throwing.
        if (getActivity() != null && mapIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(mapIntent);
        }
    }

}
