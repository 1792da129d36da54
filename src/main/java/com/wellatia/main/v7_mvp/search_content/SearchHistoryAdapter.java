/*
 * Shows search history terms in a RecyclerView and reports taps through a SearchHistoryListener.
 * The adapter holds the list and listener it was given. Each inflated row gets a ViewHolder that
 * binds its views and applies theme styling. On a tap, the holder looks up its item by adapter
 * position and passes either the term or the id to the listener.
 */
package com.wellatia.main.v7_mvp.search_content;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

/**
 *  An adapter for search history items.
 *
 * @see SearchContentFragment
 */
public class SearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Kept by reference as passed in; a null list makes the adapter report zero rows.
   */
  private List<SearchHistoryItem> items;
  private SearchHistoryListener listener;

  /**
   * Constructs a new instance of {@link SearchHistoryAdapter} with the given items and listener.
   *
   * @param items Items for history.
   * @param listener Listener for clicks.
   */
  SearchHistoryAdapter(List<SearchHistoryItem> items, SearchHistoryListener listener) {
    this.items = items;
    this.listener = listener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_search_history, parent, false);
    return new ViewHolder(v);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    SearchHistoryItem item = items.get(position);
    // A null item leaves the term text from whatever row this holder showed before.
    if (item != null) {
      ((SearchHistoryAdapter.ViewHolder) holder).tvSearchTerm.setText(item.term);
    }
  }

  @Override
  public int getItemCount() {
    return items != null ? items.size() : 0;
  }

  /**
   * A view holder for a single history item.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * The holder class is non-static, so taps read the adapter's items and listener at click time.
     */
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.tvSearchTerm)
    MpTextView tvSearchTerm;
    @BindView(R.id.imgDelete)
    ImageView imgDelete;

    public ViewHolder(View itemView) {
      super(itemView);
      // Binding must run before styling, because the theme calls use the bound fields.
      ButterKnife.bind(this, itemView);

      ThemeHelper theme = com.wellatia.main.core.ServiceLocator.getThemeHelper();
      theme.styleListItemRoot(root);
      theme.styleSearchHistoryIcon(imgSearch);
      theme.styleSearchHistoryTerm(tvSearchTerm);
      theme.styleSearchHistoryDeleteIcon(imgDelete);
    }

    @OnClick(R.id.root)
    public void onItemClicked() {
      int position = getAdapterPosition();
      // NO_POSITION means the row is no longer tied to an adapter item, for example after removal,
      // so the tap is ignored.
      if (listener != null && position != RecyclerView.NO_POSITION) {
        listener.onTermSelected(items.get(position).term);
      }
    }

    @OnClick(R.id.imgDelete)
    public void onDeleteClicked() {
      int position = getAdapterPosition();
      if (listener != null && position != RecyclerView.NO_POSITION) {
        listener.onDeleteRequested(items.get(position).id);
      }
    }
  }
}
