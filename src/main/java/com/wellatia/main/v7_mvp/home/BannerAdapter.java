/*
 * Pages through a list of banners, each page showing a remotely loaded image, or a placeholder
 * when the load fails. instantiateItem inflates a page, binds this adapter's view fields to it,
 * applies the theme styling and starts an image load whose callbacks switch between the image and
 * the placeholder. A tap on a banner image reaches the fragment passed to the constructor when
 * that fragment implements BannerClickListener.
 */
package com.wellatia.main.v7_mvp.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Banner;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.llPlaceHolder)
    LinearLayout llPlaceHolder;
    @BindView(R.id.imgError)
    ImageView imgError;
    @BindView(R.id.imageView)
    ImageView imgBanner;
    @BindView(R.id.imgPlaceHolder)
    ImageView imgPlaceHolder;
    @BindView(R.id.tvError)
    MpTextView tvError;

    private Context context;
    private BannerAdapter.BannerClickListener listener;
    private List<Banner> banners;
    /**
     * Overwritten on every page built, so it refers to the most recently instantiated page rather
     * than the one on screen.
     */
    private Banner currentBanner;
    private ThemeHelper theme;

    public BannerAdapter(Context context, List<Banner> banners, Fragment listener) {
        this.context = context;
        this.banners = banners;

        // If the fragment does not implement BannerClickListener the cast fails, the exception is
        // printed and listener stays null, so taps are ignored.
        try {
            this.listener = (BannerClickListener) listener;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.segment_header_image_item, container, false);
        // The bound fields are shared by all pages, and each call repoints them to this page's
        // views.
        ButterKnife.bind(this, view);

        theme = ServiceLocator.getTheme();
        theme.applyPlaceholderStyle(imgPlaceHolder);
        theme.applyBannerBackground(root);

        // The modulo keeps the index inside the list; with three banners, position 5 maps to index
        // 2.
        currentBanner = banners.get(position % banners.size());

        // Final locals capture this page's views so the asynchronous load callbacks update the
        // page they were started for, even after the fields have moved on to a later page.
        final ImageView pageBanner = imgBanner;
        final LinearLayout pagePlaceHolderLayout = llPlaceHolder;
        final ImageView pagePlaceHolder = imgPlaceHolder;

        imgBanner.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.load(context, currentBanner.getImageUrl(), imgBanner, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
                pageBanner.setVisibility(View.GONE);
                pagePlaceHolderLayout.setVisibility(View.VISIBLE);
                pagePlaceHolder.setVisibility(View.VISIBLE);
                // Returning false from either callback lets Glide carry on with its normal
                // handling of the target.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                pageBanner.setVisibility(View.VISIBLE);
                pagePlaceHolderLayout.setVisibility(View.GONE);
                pagePlaceHolder.setVisibility(View.GONE);
                pageBanner.setImageDrawable(resource);
                return false;
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.imageView)
    public void onClick() {
        if (listener != null) {
            listener.onBannerClick();
        }
    }

    public interface BannerClickListener {
        void onBannerClick();
    }

}
