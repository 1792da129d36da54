/*
 * Shows meeting records as a grid of thumbnails in a RecyclerView. Each row inflates a layout with
 * one ImageView and loads the thumbnail named in the record's files JSON. Unread records are
 * reported to the listener as their rows are bound. Taps on a thumbnail go through the ViewHolder
 * back to the listener with the record and its adapter position. Binding and click handling share
 * the items list, so setItems swaps that list and redraws every row.
 */
package com.wellatia.main.v7_mvp.canvas;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 *
 * Adapter for canvas as grid
 */
public class CanvasGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MeetingRecord> items;
    private Context context;
    private CanvasSelectListener listener;

    private ThemeHelper viewStyler;

    public interface CanvasSelectListener {
        void onCanvasClicked(MeetingRecord item, int position);

        void onCanvasViewed(MeetingRecord item);
    }

    /**
     * The fragment must implement CanvasSelectListener or the cast throws ClassCastException. It
     * must also be non-null, since getActivity is called on it.
     */
    CanvasGridAdapter(Context context, List<MeetingRecord> items, Fragment listener) {
        this.context = context;
        this.items = items;
        this.listener = (CanvasSelectListener) listener;
        viewStyler = ServiceLocator.getThemeHelper();

        DisplayMetrics metrics = new DisplayMetrics();
        if (listener.getActivity() != null) listener.getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    /**
     * Replaces the list reference, not its contents, and notifyDataSetChanged then rebinds every
     * visible row.
     */
    public void setItems(List<MeetingRecord> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // The list screen refreshes the rows under this name.
    public void updateItems(List<MeetingRecord> items) {
        setItems(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.segment_canvas_grid_mode, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Any exception, such as an index past a swapped list, is printed and stops binding this
        // row part way.
        try {
            MeetingRecord record = items.get(i);

            String thumbnail = "";
            // The files must be a JSON array whose first object has "thumbnail". Bad JSON, an empty
            // array or a missing key leaves the empty string for the loader.
            try {
                thumbnail = new JSONArray(record.getFiles()).getJSONObject(0).getString("thumbnail");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImageLoader.loadImage(context, thumbnail, holder.imgCanvas);

            // This fires on every bind, not once per record. Scrolling back to an unread record
            // (isRead 0) reports it again.
            if ( record.getIsRead() == 0 && listener != null)
                listener.onCanvasViewed(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgCanvas)
        ImageView imgCanvas;

        @OnClick(R.id.imgCanvas)
        public void onRootClicked() {

            // getAdapterPosition gives NO_POSITION while the row is being removed or the data is
            // changing. The size check also covers a list swapped by setItems since the last
            // layout.
            int position = getAdapterPosition();

            if (listener != null && position != RecyclerView.NO_POSITION && position < items.size()) {
                listener.onCanvasClicked(items.get(position), position);
            }
        }

        /**
         * Binding must come before styling, because stylePlaceholder needs imgCanvas already set.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            viewStyler.stylePlaceholder(imgCanvas);
        }
    }

    @Override
    public long getItemId(int i) {
        // Returns RecyclerView.Adapter's default, NO_ID.
        return super.getItemId(i);
    }
}
