/*
 * Shows one exhibitor's logo, booth number, name and HTML description in a themed popup, with a
 * close button and a link to the full details screen. The constructor inflates, binds and styles
 * the views first, then asks the presenter to load the exhibitor by id. Each emitted item is only
 * stored, and the views are filled once the stream completes. A load error shows a toast and
 * dismisses the popup. The constructor's id is kept separately and is what the details screen is
 * opened with.
 */
package com.wellatia.main.v7_mvp.exhibitor.popup;

import io.reactivex.Observer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.exhibitor.details.ExhibitorDetailsActivity;

import java.util.Objects;

public class ExhibitorPopUpDialog extends Dialog implements ExhibitorPopUpContract.View {
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvBoothNumber)
    MpTextView tvBoothNumber;
    @BindView(R.id.tvName)
    MpTextView tvName;
    @BindView(R.id.tvDescription)
    MpTextView tvDescription;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.tvTitle)
    MpTextView tvTitle;
    @BindView(R.id.clDetailsWrapper)
    ConstraintLayout clDetailsWrapper;
    @BindView(R.id.rlDetails)
    RelativeLayout rlDetails;
    @BindView(R.id.tvViewProfile)
    MpTextView tvViewProfile;
    private ExhibitorPopUpContract.Presenter presenter;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Written by onNext and read by bindExhibitor; if the stream emits more than once, only the
     * last item is shown.
     */
    private Exhibitor exhibitor;
    /**
     * Used as the "id" extra for the details activity, so the profile link works from the
     * constructor argument rather than from the loaded item.
     */
    private int exhibitorId;

    public ExhibitorPopUpDialog(Context context, int id) {
        super(context, R.style.CustomDialog80Theme);
        this.context = context;
        this.exhibitorId = id;
        this.imageLoader = ServiceLocator.getImageLoader();
        // Views must be bound before the load starts, because the completion callback writes
        // straight into them.
        initViews();
        presenter = new ExhibitorPopUpPresenterImpl(this.context);
        // The presenter subscribes on the io scheduler and observes on the main thread, so these
        // callbacks run on the UI thread and may touch views and dismiss the dialog.
        presenter.loadExhibitor(id, new Observer<Exhibitor>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onNext(Exhibitor item) {
                setExhibitor(item);
            }

            // Only stores the item; the views are filled later from onComplete, not here.
            public void setExhibitor(Exhibitor item) {
                exhibitor = item;
            }

            @Override
            public void onError(Throwable e) {
                // On failure the popup is closed after the toast, so an unfilled popup does not
                // stay on screen.
                e.printStackTrace();
                AppUtils.showToast(R.string.error_message_rest);
                dismiss();
            }

            @Override
            public void onComplete() {
                // Binding waits for completion, so the views are filled once with the final stored
                // item.
                bindExhibitor();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    public void initViews() {
        // Clears the default window background so only the inflated layout is drawn.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_exhibitor_preview);
        // Binding must follow setContentView, because the views are looked up by id in the content
        // just set.
        ButterKnife.bind(this);

        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        // Theming runs once at construction, before any exhibitor data arrives.
        themeHelper.styleRoot(llRoot, tvTitle);
        themeHelper.styleDetails(clDetailsWrapper, tvViewProfile);
        themeHelper.styleViewProfile(tvViewProfile);
        themeHelper.styleDescription(tvDescription);
        themeHelper.styleBoothNumber(tvBoothNumber);
        themeHelper.styleTitles(tvTitle, ivClose, tvName);
    }

    public void bindExhibitor() {
        // A null or empty logo hides the image view instead of calling the loader; otherwise the
        // loader gets the "First Last" name together with the logo URL.
        if (exhibitor.getLogo() != null && !exhibitor.getLogo().equalsIgnoreCase("")) {
            imageLoader.loadImage(exhibitor.getFirstName() + " " + exhibitor.getLastName(), exhibitor.getLogo(), imgLogo, 3, true);
        } else {
            imgLogo.setVisibility(View.GONE);
        }
        tvBoothNumber.setText(exhibitor.getBoothNumber());
        tvName.setText(exhibitor.getFirstName() + " " + exhibitor.getLastName());
        // API 24 and up use the flags overload with CSS colours; older versions fall back to the
        // single-argument form. SPANNABLE keeps the parsed HTML spans editable as styled text.
        if (Build.VERSION.SDK_INT >= 24) {
            tvDescription.setText(Html.fromHtml(exhibitor.getDescription(), Html.FROM_HTML_OPTION_USE_CSS_COLORS), TextView.BufferType.SPANNABLE);
        } else {
            tvDescription.setText(Html.fromHtml(exhibitor.getDescription()), TextView.BufferType.SPANNABLE);
        }
    }

    @OnClick(R.id.tvViewProfile)
    public void onViewProfileClicked() {
        try {
            Intent i = new Intent(context, ExhibitorDetailsActivity.class);
            i.putExtra("id", exhibitorId);
            context.startActivity(i);
            // Dismissed only after the activity starts, so the popup does not linger behind the
            // details screen.
            dismiss();
        } catch (Exception e) {
            // If starting the activity throws, the error is only logged and the popup stays open,
            // because dismiss is skipped.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivClose)
    public void closeDialog() {
        dismiss();
    }
}
