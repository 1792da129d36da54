/*
 * Feeds a RecyclerView with one image per page path. onBindViewHolder hands each path to
 * ImageLoader, and a tap on an item reports that item's adapter position to a PageSelectListener.
 * The listener is the Activity passed to the constructor, which must implement PageSelectListener.
 */
package com.wellatia.main.shared.activity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.util.ImageLoader;

import java.util.ArrayList;

public class PDFPreviewAdapter extends RecyclerView.Adapter<PDFPreviewAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<String> pagePaths;
    private Context context;
    private RequestOptions requestOptions;
    private PageSelectListener pageListener;

    /**
     * The list is stored by reference and getItemCount reads its size on each call, so the caller
     * should not change it without notifying the adapter.
     */
    PDFPreviewAdapter(Context context, ArrayList<String> paths, Activity activity) {
        inflater = LayoutInflater.from(context);
        pagePaths = paths;
        this.context = context;
        requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.image_loading)
                .error(R.drawable.image_loading)
                .format(DecodeFormat.PREFER_RGB_565);
        // Throws ClassCastException at construction if the activity does not implement
        // PageSelectListener.
        pageListener = (PageSelectListener) activity;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View view = inflater.inflate(R.layout.segment_pdfpage, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String imgpath = pagePaths.get(position);
        // The path at this position is loaded into the holder's image; a recycled holder gets the
        // new path.
        ImageLoader.loadImage(context, imgpath, holder.imgPdfPreview);

    }

    @Override
    public int getItemCount() {
        return pagePaths.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_pdfpage)
        ImageView imgPdfPreview;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * getAdapterPosition gives the holder's current position, or RecyclerView.NO_POSITION (-1)
         * when the holder has no valid position, such as while an update is pending. That value is
         * passed on unchanged.
         */
        @OnClick
        public void onClick() {
            if (pageListener != null) {
                pageListener.onPageSelected(getAdapterPosition());
            }
        }
    }

    /**
     * Package-private callback that receives the zero-based index of the tapped page.
     */
    interface PageSelectListener {
        void onPageSelected(int position);
    }

}
