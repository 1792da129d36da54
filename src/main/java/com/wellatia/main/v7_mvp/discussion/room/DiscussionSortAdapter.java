/*
 * Lists sort options in a RecyclerView and marks the one at the selected position with a check
 * image and accent text. Creating a holder first fetches the theme helper, which the holder
 * constructor and every later bind use. A tap on a row passes that option and its position to the
 * listener. Nothing here changes the selection after construction, so a tap does not move the mark
 * by itself.
 */
package com.wellatia.main.v7_mvp.discussion.room;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.SortOption;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

public class DiscussionSortAdapter extends RecyclerView.Adapter<DiscussionSortAdapter.ViewHolder> {
  private Context context;

  private List<SortOption> items;

  private OnSortItemClickListener listener;

  /**
   * Index of the marked option in items, set only in the constructor; a value outside the list
   * marks no row.
   */
  private int selectedPosition;

  /**
   * Assigned in inflateViewHolder, so it is null until the first holder is created.
   */
  private ThemeHelper styler;

  public DiscussionSortAdapter(
      Context context,
      List<SortOption> items,
      int selectedPosition,
      OnSortItemClickListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
    this.selectedPosition = selectedPosition;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return inflateViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    bindItem(holder, position);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
    View itemView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.segment_list_dialog, parent, false);

    // Must be set before the ViewHolder is constructed below, because the holder constructor
    // styles its views with it.
    styler = ServiceLocator.getThemeHelper();

    return new ViewHolder(itemView);
  }

  public void bindItem(ViewHolder holder, int position) {
    SortOption option = items.get(position);

    holder.tvTitle.setText(option.getTitle());

    // Both branches restyle the title because holders are recycled: a row that showed the accent
    // must be reset to primary text.
    if (selectedPosition == position) {
      holder.imgSelected.setVisibility(View.VISIBLE);
      styler.styleAccent(holder.tvTitle);
    } else {
      holder.imgSelected.setVisibility(View.GONE);
      styler.stylePrimaryText(holder.tvTitle);
    }
  }

  public class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.tvTitle)
    MpTextView tvTitle;

    @BindView(R.id.imgSelected)
    ImageView imgSelected;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);

      styler.styleBackground(root);
      styler.stylePrimaryText(tvTitle);
      styler.styleAccent(imgSelected);
    }

    @OnClick
    public void onClick() {
      // With a null listener, taps do nothing.
      if (listener != null) {
        listener.onItemClick(items.get(getAdapterPosition()), getAdapterPosition());
      }
    }
  }

  public interface OnSortItemClickListener {
    void onItemClick(SortOption selectedItem, int selectedPosition);
  }
}
