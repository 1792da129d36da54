/*
 * Shows one floor plan of the current event, which can be zoomed with PhotoViewAttacher, with its
 * booths drawn on the image and listed below. init looks the plan up by the int extra "id" against
 * the floorplan id. It also loads the plan's booths, sorted by label, into the booths field, which
 * both the list adapter and the drawing step read. The image loads asynchronously. When it is
 * ready, showWithBooths paints the plan and the booth rectangles into a new bitmap and swaps it
 * into the view. Each list row finds the booth's exhibitor through the booth-item table.
 */
package com.wellatia.main.v7_mvp.floorplan.floorplanView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Booth;
import com.wellatia.main.greendao.BoothItem;
import com.wellatia.main.greendao.CDBoothDao;
import com.wellatia.main.greendao.CDBoothItemDao;
import com.wellatia.main.greendao.CDExhibitorDao;
import com.wellatia.main.greendao.CDFloorplanDao;
import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.greendao.Floorplan;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.exhibitor.popup.ExhibitorPopUpDialog;

import java.util.List;

/**
 * One floor plan (extra "id") that can be zoomed, with every booth outlined and labelled, and the
 * booths listed below. A booth with an exhibitor opens the exhibitor's pop-up. An unknown plan
 * closes the screen.
 */
public class FloorplanViewActivity extends BaseActivity2 {

    private ImageView ivFloorplan;
    /**
     * Kept so that update can be called after the plain image is replaced by the bitmap with
     * booths.
     */
    private PhotoViewAttacher photoAttacher;
    /**
     * Filled in init before the adapter and the image load start; it stays null only when the plan
     * is missing and the screen finishes.
     */
    private List<Booth> booths;

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setContentView(R.layout.activity_floorplan_view);

        // A missing extra gives 0, which is queried like any other id.
        int floorplanId = getIntent().getIntExtra("id", 0);
        Floorplan floorplan = AppDatabase.daoSession.getCDFloorplanDao().queryBuilder()
                .where(CDFloorplanDao.Properties.FloorplanId.eq(floorplanId),
                        CDFloorplanDao.Properties.EventId.eq(AppConstants.eventId))
                .limit(1).unique();
        // No matching plan in this event: a toast is shown and the screen closes. The return keeps
        // the rest of init from running with a null plan.
        if (floorplan == null) {
            AppUtils.showToast(R.string.no_content_available);
            finish();
            return;
        }
        setTitle(AppUtils.translate(AppUtils.emptyIfNull(floorplan.getName())));

        // Booths are matched by the plan's floorplan id, the same field the lookup above used.
        booths = AppDatabase.daoSession.getCDBoothDao().queryBuilder()
                .where(CDBoothDao.Properties.FloorplanId.eq(floorplan.getFloorplanId()),
                        CDBoothDao.Properties.EventId.eq(AppConstants.eventId))
                .orderAsc(CDBoothDao.Properties.Label)
                .list();

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(findViewById(R.id.llRoot));

        RecyclerView rvBooths = findViewById(R.id.rvBooths);
        rvBooths.setLayoutManager(new LinearLayoutManager(this));
        rvBooths.addItemDecoration(new DividerItemDecoration(this, false));
        // The adapter reads the booths field, which is already filled at this point.
        rvBooths.setAdapter(new BoothAdapter(this));

        ivFloorplan = findViewById(R.id.ivFloorplan);
        photoAttacher = new PhotoViewAttacher(ivFloorplan);
        // PhotoView requires minimum < medium < maximum on each setter, so the maximum is raised
        // first to leave room for a medium of 3.5.
        photoAttacher.setMaximumScale(7);
        photoAttacher.setMediumScale(3.5f);
        ImageLoader.load(this, floorplan.getImageUrl(), ivFloorplan, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves the failure to the loader's normal handling; no booth
                // overlay is drawn.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Returning false lets Glide put the plain plan into the view. The posted call
                // then runs afterwards on the main thread and replaces it with the overlaid
                // bitmap.
                ivFloorplan.post(() -> showWithBooths(resource));
                return false;
            }
        });
    }

    /**
     * Booth positions are per mille of the plan's size.
     */
    private void showWithBooths(Drawable plan) {
        int width = plan.getIntrinsicWidth();
        int height = plan.getIntrinsicHeight();
        // A drawable without an intrinsic size (reported as -1) cannot take per mille positions,
        // so the plain image stays.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The bitmap has the plan's own pixel size, so booth rectangles are placed in image pixels
        // and zoom with the image.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        plan.setBounds(0, 0, width, height);
        plan.draw(canvas);

        int defaultColor = ServiceLocator.getThemeHelper().getDefaultColor();
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.BLACK);
        text.setTextAlign(Paint.Align.CENTER);
        // The text size grows with the plan. A 1200 px wide plan gives 20 px text, and anything
        // under 720 px wide stays at the 12 px floor.
        text.setTextSize(Math.max(12f, width / 60f));

        for (Booth booth : booths) {
            // A booth missing any coordinate is left off the drawing but still appears in the list
            // below.
            if (booth.getX() == null || booth.getY() == null || booth.getWidth() == null || booth.getHeight() == null) {
                continue;
            }
            // Example on an 800 px wide plan: x = 250 gives left = 200, and a booth width of 100
            // adds 80, so right = 280.
            float left = booth.getX() / 1000f * width;
            float top = booth.getY() / 1000f * height;
            float right = left + booth.getWidth() / 1000f * width;
            float bottom = top + booth.getHeight() / 1000f * height;

            // setColor also sets alpha from the colour, so the alpha of 130 out of 255 is applied
            // after it. This leaves the fill about half transparent, and the plan shows through.
            fill.setColor(parseColor(booth.getColor(), defaultColor));
            fill.setAlpha(130);
            canvas.drawRect(left, top, right, bottom, fill);
            if (!TextUtils.isEmpty(booth.getLabel())) {
                // CENTER alignment centres the label horizontally. Adding a third of the text size
                // to the middle y lowers the baseline so the glyphs sit roughly in the box's
                // centre.
                canvas.drawText(booth.getLabel(), (left + right) / 2f, (top + bottom) / 2f + text.getTextSize() / 3f, text);
            }
        }

        ivFloorplan.setImageBitmap(bitmap);
        // Makes PhotoView recompute its display matrix for the new drawable.
        photoAttacher.update();
    }

    /**
     * A null or empty string gives the fallback. So does any string that Color.parseColor rejects
     * by throwing IllegalArgumentException.
     */
    private static int parseColor(String color, int fallback) {
        try {
            return TextUtils.isEmpty(color) ? fallback : Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Returns the first booth item of type "exhibitor" that points at this booth in the current
     * event, or null.
     */
    private static BoothItem findExhibitorItem(Booth booth) {
        return AppDatabase.daoSession.getCDBoothItemDao().queryBuilder()
                .where(CDBoothItemDao.Properties.EventId.eq(AppConstants.eventId),
                        CDBoothItemDao.Properties.ItemType.eq("exhibitor"),
                        CDBoothItemDao.Properties.BoothId.eq(booth.getBoothId()))
                .limit(1).unique();
    }

    /**
     * Uses the exhibitor row layout with only the name and subtitle slots: the booth label and,
     * when known, the exhibitor name.
     */
    private class BoothAdapter extends RecyclerView.Adapter<BoothAdapter.ViewHolder> {
        private final Context context;
        private final ThemeHelper theme = ServiceLocator.getThemeHelper();

        BoothAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.segment_exhibitor_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Booth booth = booths.get(position);
            BoothItem item = findExhibitorItem(booth);
            // The exhibitor stays null when there is no link, when the link has no item id, or
            // when no exhibitor of this event has that id. Each bind runs up to two queries.
            Exhibitor exhibitor = item == null || item.getItemId() == null ? null
                    : AppDatabase.daoSession.getCDExhibitorDao().queryBuilder()
                    .where(CDExhibitorDao.Properties.ExhibitorId.eq(item.getItemId()),
                            CDExhibitorDao.Properties.EventId.eq(AppConstants.eventId))
                    .limit(1).unique();

            theme.applyItemBackground(holder.itemView);
            theme.applyPrimaryTextColor(holder.tvName);
            theme.applySecondaryTextColor(holder.tvSubtitle);
            // The logo and booth slots of the shared row layout are hidden for booth rows.
            holder.ivLogo.setVisibility(View.GONE);
            holder.tvBooth.setVisibility(View.GONE);
            holder.tvName.setText(context.getString(R.string.floorplan_booth, AppUtils.emptyIfNull(booth.getLabel())));
            String name = exhibitor == null ? "" : AppUtils.emptyIfNull(exhibitor.getName());
            holder.tvSubtitle.setText(name);
            // The subtitle is hidden when there is no exhibitor or its name is empty.
            holder.tvSubtitle.setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
            // The listener is reset on every bind because holders are recycled. A row without an
            // exhibitor gets null, so it cannot keep an earlier row's tap action.
            holder.itemView.setOnClickListener(exhibitor == null ? null
                    : v -> new ExhibitorPopUpDialog(context, item.getItemId()).show());
        }

        @Override
        public int getItemCount() {
            return booths.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView ivLogo;
            final MpTextView tvName;
            final MpTextView tvSubtitle;
            final MpTextView tvBooth;

            ViewHolder(View itemView) {
                super(itemView);
                ivLogo = itemView.findViewById(R.id.ivLogo);
                tvName = itemView.findViewById(R.id.tvExhibitorName);
                tvSubtitle = itemView.findViewById(R.id.tvExhibitorSubtitle);
                tvBooth = itemView.findViewById(R.id.tvExhibitorBooth);
            }
        }
    }
}
