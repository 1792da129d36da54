/*
 * Shows modules as RecyclerView tiles, each with a tinted icon and title, and forwards taps to an
 * OnModuleClickListener. When showMoreTile is set, the tile at position 7 becomes a More tile that
 * calls onMoreClicked instead. Each holder sizes its root to a quarter of the display width minus
 * a margin. The tile at position 1 reports its measured height after layout through an optional
 * OnHeightMeasuredListener. The theme helper is fetched when a holder is created and shared
 * through an adapter field, which the More tile's tint reads during binding.
 */
package com.wellatia.main.v7_mvp.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.view.DebouncedClickListener;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;

public class ModuleAdapter extends RecyclerView.Adapter<ModuleAdapter.ModuleHolder> {
  private Context context;

  /**
   * Stored by reference, so the caller's list decides getItemCount and whether a position 7 exists
   * for the More tile.
   */
  private ArrayList<CDModule> modules;

  /**
   * Assigned in every ModuleHolder constructor; holders are created before they are bound, so it
   * is set by the time bindHolder reads it.
   */
  private ThemeHelper themeManager;

  private boolean showMoreTile;

  private ModuleAdapter.OnModuleClickListener clickListener;

  /**
   * Null when the four-argument constructor is used, in which case reportHeight does nothing.
   */
  private ModuleAdapter.OnHeightMeasuredListener heightListener;

  ModuleAdapter(Context context, ArrayList<CDModule> modules, boolean showMoreTile,
      ModuleAdapter.OnModuleClickListener listener) {
    this.context = context;
    this.modules = modules;
    this.showMoreTile = showMoreTile;
    this.clickListener = listener;
  }

  ModuleAdapter(Context context, ArrayList<CDModule> modules, boolean showMoreTile,
      ModuleAdapter.OnModuleClickListener listener,
      ModuleAdapter.OnHeightMeasuredListener heightListener) {
    this.context = context;
    this.modules = modules;
    this.showMoreTile = showMoreTile;
    this.clickListener = listener;
    this.heightListener = heightListener;
  }

  @Override
  public int getItemCount() {
    return modules.size();
  }

  @Override
  public ModuleAdapter.ModuleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(ModuleAdapter.ModuleHolder holder, int position) {
    bindHolder(holder, position);
  }

  public ModuleAdapter.ModuleHolder createHolder(ViewGroup parent, int viewType) {
    // Inflated without attaching, so RecyclerView adds the view itself.
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.segment_bottom_dialog, parent, false);
    return new ModuleAdapter.ModuleHolder(view);
  }

  public void bindHolder(ModuleAdapter.ModuleHolder holder, int position) {
    CDModule m = modules.get(position);
    ModuleRouter.loadModuleIconById(m.getModuleType(), m.getId().longValue(), context, holder.imgModuleIcon);
    // Color.parseColor throws IllegalArgumentException when the module color is not a recognised
    // color string.
    holder.imgModuleIcon
        .setColorFilter(Color.parseColor(m.getColor()), PorterDuff.Mode.SRC_IN);
    holder.tvModuleTitle.setText(m.getTitle());
    // Visibility and listener are set on every bind because holders are reused across positions.
    holder.root.setVisibility(View.VISIBLE);
    // The listener is built with 1000L and looks up clickListener at tap time, so a null listener
    // makes taps do nothing.
    holder.root.setOnClickListener(new DebouncedClickListener(1000L) {
      @Override
      public void onDebouncedClick(View v) {
        if (clickListener != null)
          clickListener.onModuleClicked(m);
      }
    });

    // With the "more" tile enabled, the eighth slot opens the full module list
    if (showMoreTile && position == 7) {
      // Overrides the icon, tint, title and listener set above. setOnClickListener replaces the
      // module listener, so this tile never calls onModuleClicked.
      holder.imgModuleIcon.setImageResource(R.drawable.ic_more);
      holder.imgModuleIcon
          .setColorFilter(themeManager.getThemeColor(), PorterDuff.Mode.SRC_IN);
      holder.tvModuleTitle.setText("More");
      holder.root.setVisibility(View.VISIBLE);
      holder.root.setOnClickListener(view -> handleMoreClick(view));
    }

    if (position == 1) {
      // The listener removes itself on its first call, so each bind of position 1 gives one height
      // report after the next layout pass.
      holder.root.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              holder.root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
              reportHeight(holder);
            }
          });
    }
  }

  private void handleMoreClick(View v) {
    if (clickListener != null) {
      clickListener.onMoreClicked();
    }
  }

  private void reportHeight(ModuleAdapter.ModuleHolder holder) {
    // Measured height in pixels, taken from the tile root after layout.
    int height = holder.root.getMeasuredHeight();

    if (heightListener != null) {
      heightListener.onHeightMeasured(height);
    }
  }

  public interface OnHeightMeasuredListener {
    void onHeightMeasured(int height);
  }

  public interface OnModuleClickListener {
    void onModuleClicked(CDModule module);

    void onMoreClicked();
  }

  class ModuleHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.imgModuleIcon)
    ImageView imgModuleIcon;

    @BindView(R.id.tvModuleTitle)
    MpTextView tvModuleTitle;

    @BindView(R.id.root)
    LinearLayout root;

    ModuleHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      themeManager = ServiceLocator.getThemeHelper();
      themeManager.applyTheme(tvModuleTitle);

      // Four tiles per row across the full display width
      Point size = new Point();
      // Reads the real display size, including system decorations, from
      // AppConstants.currentActivity, which must be set before any holder is created.
      AppConstants.currentActivity.getWindowManager().getDefaultDisplay()
          .getRealSize(size);
      // On a 1080-pixel-wide display: (1080 - 32) / 4 = 262 pixels per tile, with integer division
      // dropping any remainder.
      int width = (size.x - 32) / 4;

      LinearLayout.LayoutParams params =
          new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
      params.width = width;

      // Replaces the root's layout params with a fixed width and wrapped height.
      root.setLayoutParams(params);
    }
  }
}
