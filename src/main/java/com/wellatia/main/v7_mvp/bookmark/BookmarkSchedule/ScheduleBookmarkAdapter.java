/*
 * Shows saved schedule entries in a RecyclerView: a header row with a count badge and an Edit/Done
 * toggle, section title rows, schedule rows and an optional paging footer, all drawn from one
 * items list whose index 0 is the header slot. getItemViewType picks the row kind for each
 * position and onCreateViewHolder builds the holder. onBindViewHolder sends section and schedule
 * rows through bindItemByType and leaves header and footer to the base class. Toggling Edit
 * switches displayMode and rebinds every row so each schedule row shows a cancel icon. A cancel
 * removes the entry, and its section when that section is left empty, reports it to Analytics,
 * updates the badge and calls the refresh listener once nothing is left.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkSchedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.blogc.android.views.ExpandableTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.icrav2020.wellatia.R;
import com.wellatia.main.AppConfig;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseRecyclerAdapter;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.shared.util.Analytics;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.CalendarHelper;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.CBorder;
import com.wellatia.main.shared.view.DebouncedClickListener;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.v7_mvp.agenda.details.AgendaDetailsActivity;
import com.wellatia.main.v7_mvp.personnel.list.PersonnelAdapter;
import com.wellatia.main.v7_mvp.personnel.profile.V7PersonnelDetailFragment;
import com.wellatia.main.v7_mvp.tab_mode.BottomNavigationActivity;
import com.wellatia.main.view.exhibitor.ExhibitorMapActivity;
import com.wefika.flowlayout.FlowLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.List;

public class ScheduleBookmarkAdapter extends BaseRecyclerAdapter<AgendaItem>
        implements PersonnelAdapter.OnPersonnelClickListener {

    /**
     * Raised by updateBadge when a cancel leaves no entries after the header slot.
     */
    public interface OnRefreshRequestListener {
        void onEmpty();
    }

    private Context context;

    /**
     * View type for section title rows. It is negative, so it cannot match the layout resource id
     * returned as the schedule row type.
     */
    private static final int SECTION_TEXT = -2;
    private LayoutInflater layoutInflater;

    private ThemeHelper themeColors;

    /**
     * Set on each header bind. onEditToggled and updateBadge write through it, so they need the
     * header to have been bound first.
     */
    private HeaderViewHolder headerHolder;

    private FooterViewHolder footerHolder;

    private ScheduleBookmarkAdapter.OnRefreshRequestListener refreshListener;

    /**
     * DISPLAY_MODE_NORMAL or DISPLAY_MODE_DELETE. It is read on every schedule bind to choose
     * between the info icon and the cancel icon.
     */
    private int displayMode;

    /**
     * Count shown in the header badge. It is computed in bindHeaderViewHolder and lowered by one
     * on each cancel.
     */
    private int savedCount;

    /**
     * Keeps the caller's list itself as items, so removals in onCancelClicked change that same
     * list.
     */
    public ScheduleBookmarkAdapter(Context context, List<AgendaItem> data, ScheduleBookmarkAdapter.OnRefreshRequestListener refreshListener) {
        // Pass list of items to adapter
        this.context = context;
        this.items = data;
        this.refreshListener = refreshListener;
    }

    /**
     * Replaces the whole list and redraws every row, the header badge included.
     */
    public void updateItems(List<AgendaItem> data) {
        this.items = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Each list entry is one row, including the slot at index 0 that is drawn as the header.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent,
                                             int viewType) {

        // Both fields are refreshed on every create call. The schedule and footer creators, the
        // header styling and applyThemeColors read them, so they rely on this method having run
        // first.
        layoutInflater = LayoutInflater.from(context);
        themeColors = ServiceLocator.getThemeHelper();

        RecyclerView.ViewHolder recyclerViewHolder;

        switch (viewType) {
            // Section rows need no layout file: the view is a styled text view built in code.
            case SECTION_TEXT:
                View view = createPlaceholderView();
                recyclerViewHolder = new SectionTextHolder(view);
                break;

            // The layout id doubles as the view type, so the value from getItemLayoutType can be
            // inflated directly.
            case R.layout.segment_briefcase_schedule:
                View itemView = layoutInflater.inflate(viewType,
                        parent, false);
                recyclerViewHolder = new ScheduleHolder(itemView);
                break;

            // Header, footer and any other types are left to the base class.
            default:
                recyclerViewHolder = super.onCreateViewHolder(parent, viewType);
        }
        return recyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Section and schedule rows are bound here. Header and footer fall through to the
        // base class.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case SECTION_TEXT:
            case R.layout.segment_briefcase_schedule:
                bindItemViewHolder(holder, position);
                break;

            default:
                super.onBindViewHolder(holder, position);
        }
    }



    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_bookmark_header, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(view);

        holder.root.setBackgroundColor(themeColors.getSectionBackgroundColor());

        holder.tvEdit.setTextColor(themeColors.getButtonTextColor());
        // The color filter tints the button's existing background drawable with the theme button
        // color instead of replacing the drawable.
        holder.tvEdit.getBackground().setColorFilter(themeColors.getButtonColor(), PorterDuff.Mode.SRC_ATOP);

        holder.tvSavedType.setTextColor(themeColors.getSectionTextColor());
        return holder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateScheduleViewHolder(ViewGroup parent) {

        // inflate layout
        View itemView = layoutInflater.inflate(R.layout.segment_briefcase_schedule,
                parent, false);

        // create ViewHolder
        final ScheduleHolder holder = new ScheduleHolder(itemView);
        themeColors.applyItemBackground(holder.root);

        // Add on Click Listener
        holder.itemView.setOnClickListener(view -> onScheduleItemClicked(holder, view));

        return holder;
    }

    private void onScheduleItemClicked(final ScheduleHolder holder, View view) {
        // Reads the holder's current position rather than one captured at bind time. NO_POSITION
        // means the row is being removed or the data was just reset, so the click is dropped.
        int position = holder.getAdapterPosition();

        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (itemClickListener != null) {
            itemClickListener.onItemClicked(getItem(position), position,
                    holder.itemView);
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent) {

        View itemView = layoutInflater.inflate(R.layout.adapter_paginate_footer,
                parent, false);
        final FooterViewHolder holder = new FooterViewHolder(itemView);
        holder.reloadTv.setOnClickListener(v -> onReloadClicked(v));
        return holder;
    }

    private void onReloadClicked(View view) {
        // reloadListener comes from the base class and may be unset, in which case the tap does
        // nothing.
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    @Override
    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        headerHolder = (ScheduleBookmarkAdapter.HeaderViewHolder) holder;
        headerHolder.root.setVisibility(View.VISIBLE);

        headerHolder.tvSavedType.setText(AppUtils.translate("Saved") + " " + AppUtils.translate("Schedule"));
        // Counts schedule entries: minus one for the header slot, then minus one per section
        // entry. For example, six entries with two sections give 6 - 1 - 2 = 3.
        savedCount = items.size() -1;
        for (AgendaItem item: items) {
            if (item.isSection()) {
                savedCount--;
            }
        }

        headerHolder.tvCount.setBadge(savedCount);

        // The listener is set anew on each bind, replacing the one from any earlier bind of this
        // holder.
        headerHolder.tvEdit.setOnClickListener(
                v -> onEditToggled(v)
        );
    }

    private void onEditToggled(View view) {
        // The view's selected state is the only record of edit mode in the header. Flipping it
        // first makes the branch below read the new state.
        view.setSelected(!view.isSelected());

        if (view.isSelected()) {
            headerHolder.tvEdit.setText(R.string.done);
            headerHolder.tvEdit.setTextColor(themeColors.getButtonTextColor());
            // Done uses the button color darkened by blending in 15% black.
            headerHolder.tvEdit.getBackground().setColorFilter(ColorUtils.blendARGB(themeColors.getButtonColor(), Color.BLACK, .15f), PorterDuff.Mode.SRC_ATOP);
            // setDisplayMode rebinds all rows so every schedule row swaps its info icon for the
            // cancel icon.
            setDisplayMode(DISPLAY_MODE_DELETE);
        } else {
            headerHolder.tvEdit.setText(R.string.edit);
            headerHolder.tvEdit.setTextColor(themeColors.getButtonTextColor());
            headerHolder.tvEdit.getBackground().setColorFilter(themeColors.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
            setDisplayMode(DISPLAY_MODE_NORMAL);
        }
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItemByType(holder, position);
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        footerHolder = (FooterViewHolder) holder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;

        // The footer check comes first, so with showFooter on the last position is a footer even
        // when it is also position 0.
        if (isLastPosition(position) && showFooter) {
            viewType = TYPE_FOOTER;
        } else if (position == 0) {
            viewType = TYPE_HEADER;
        } else {
            viewType = TYPE_ITEM;
        }

        if (viewType == TYPE_ITEM) {
            // Body rows resolve to SECTION_TEXT or the schedule layout id, depending on the
            // entry's isSection flag.
            return getItemLayoutType(position);
        } else {
            return viewType;
        }
    }

    @Override
    public boolean isLastPosition(int position) {
        // Last index of items, where the footer row sits when showFooter is on.
        return position == getItemCount() - 1;
    }

    private void bindItemByType(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, so a holder built by the base class for any other type is
        // left untouched.
        if (viewHolder instanceof SectionTextHolder) {
            bindSectionText((SectionTextHolder) viewHolder, position);
        } else if (viewHolder instanceof ScheduleHolder) {
            bindScheduleHolder((ScheduleHolder) viewHolder, position);
        }
    }

    @Override
    public void onPersonnelClicked(Personnel personnel, int position) {
        // Any exception here, such as a context that is not the expected activity type or a null
        // id, is caught, printed and sent to Crashlytics when enabled, so the tap fails without
        // propagating.
        try {
            Fragment fm = V7PersonnelDetailFragment.newInstance();
            Bundle args = new Bundle();
            // The id is narrowed to an int with intValue before it is passed.
            args.putInt("personnelid", personnel.getId().intValue());
            args.putBoolean("isFromAgenda", true);
            fm.setArguments(args);

            // Tab mode hands the fragment to the BottomNavigationActivity host. Otherwise the
            // context must be a FragmentActivity whose layout contains activity_mainframe.
            if(AppUtils.isTabMode()){
                ((BottomNavigationActivity) context).showFragment(fm,"personnelDetail");
            }else {
                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fm.setArguments(args);
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right);
                // The back stack entry lets Back pop the profile and play the reverse slide
                // animations.
                fragmentTransaction.addToBackStack((String) null);
                // add keeps the current screen underneath instead of replacing it.
                fragmentTransaction.add(R.id.activity_mainframe, fm).commit();
            }
        }catch (Exception e){
            e.printStackTrace();
            if(AppConfig.crashlyticsEnabled){
                Crashlytics.logException(e);
            }
        }
    }

    public class SectionTextHolder extends RecyclerView.ViewHolder {

        MpTextView textView;


        private SectionTextHolder(View itemView) {
            super(itemView);
            // The cast holds only for views from createPlaceholderView, which is why only
            // SECTION_TEXT rows build this holder.
            textView = (MpTextView) itemView;
        }
    }

    private void bindSectionText(SectionTextHolder holder, final int pos) {
        holder.textView.setText(AppUtils.translate(items.get(pos).getSectionTitle()));
    }

    public class ScheduleHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvTitle)
        MpTextView tvTitle;
        @BindView(R.id.tvTime)
        MpTextView tvTime;
        @BindView(R.id.tvLocation)
        MpTextView tvLocation;
        @BindView(R.id.tvDescription)
        ExpandableTextView tvDescription;
        @BindView(R.id.imgCalendar)
        ImageView imgCalendar;
        @BindView(R.id.imgCancel)
        ImageView imgCancel;
        @BindView(R.id.imgLocation)
        ImageView imgLocation;
        @BindView(R.id.imgInfo)
        ImageView imgInfo;
        @BindView(R.id.vDivider)
        CBorder vDivider;
        @BindView(R.id.rvPersonnels)
        RecyclerView rvPersonnels;
        @BindView(R.id.flAgendaTags)
        FlowLayout flAgendaTags;
        @BindView(R.id.root)
        ConstraintLayout root;


        private ScheduleHolder(View itemView) {
            super(itemView);
            // Fills every annotated field and routes taps on tvDescription to
            // onDescriptionClicked.
            ButterKnife.bind(this, itemView);
        }
        @OnClick(R.id.tvDescription)
        void onDescriptionClicked(){
            // Expands or collapses the description on each tap.
            tvDescription.toggle();
        }
    }

    private void bindScheduleHolder(ScheduleHolder holder, final int position) {
        final AgendaItem item = getItem(position);

        this.applyThemeColors(holder);

        // Title, time, description and location are checked with isEmpty directly, so the item
        // must supply non-null strings. An empty value hides its view, and an empty time also
        // hides the calendar icon.
        if (!item.getTitle().isEmpty()) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(item.getTitle());
        } else {
            holder.tvTitle.setVisibility(View.GONE);
        }

        if (!item.getTime().isEmpty()) {
            holder.imgCalendar.setVisibility(View.VISIBLE);
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(item.getTime());
        } else {
            holder.imgCalendar.setVisibility(View.GONE);
            holder.tvTime.setVisibility(View.GONE);
        }

        if (!item.getDescription().isEmpty()) {
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(AppUtils.translate(item.getDescription()));
        } else {
            holder.tvDescription.setVisibility(View.GONE);
        }

        // mappedPersonnels
        if (item.getPersonnels().size() > 0) {
            holder.vDivider.setVisibility(View.VISIBLE);
            holder.rvPersonnels.setVisibility(View.VISIBLE);

            // A new layout manager and PersonnelAdapter are created on every bind, so a recycled
            // row always lists this item's personnel.
            holder.rvPersonnels.setLayoutManager(new LinearLayoutManager(context));
            holder.rvPersonnels.setItemAnimator(null);
            // The divider is added only once per holder. Otherwise a recycled holder would stack
            // one more divider on each bind.
            if (holder.rvPersonnels.getItemDecorationCount() == 0) {
                holder.rvPersonnels.addItemDecoration(new DividerItemDecoration(context, false));
            }


            // Passing this adapter as the listener routes a personnel tap to onPersonnelClicked.
            PersonnelAdapter personnelAdapter = new PersonnelAdapter(context, item.getPersonnels(), this);
            holder.rvPersonnels.setAdapter(personnelAdapter);
        } else {
            holder.vDivider.setVisibility(View.GONE);
            holder.rvPersonnels.setVisibility(View.GONE);
        }

        // set Cancel button
        holder.imgCancel.setVisibility(displayMode == DISPLAY_MODE_DELETE ?
                View.VISIBLE : View.GONE);
        // In delete mode the cancel icon replaces the info icon. Both are set on every bind so a
        // recycled row follows the current mode.
        holder.imgInfo.setVisibility(displayMode == DISPLAY_MODE_DELETE ?
                View.GONE : View.VISIBLE);

        // The lambda captures the bind-time position. onCancelClicked calls notifyDataSetChanged,
        // which rebinds every row so each listener gets its new position.
        holder.imgCancel.setOnClickListener(view -> onCancelClicked(position, item, view));

        // calendar button
        holder.imgCalendar.setOnClickListener(view -> onCalendarClicked(item, view));

        // Only items with a detail count above zero get a row tap, which opens
        // AgendaDetailsActivity with type 0 and the schedule id.
        if (item.getDetailCount() > 0) {
            holder.root.setOnClickListener(new DebouncedClickListener(1000L) {
                @Override
                public void onDebouncedClick(View v) {
                    Intent intent = new Intent(context, AgendaDetailsActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("scheduleid", item.getId());
                    context.startActivity(intent);
                }
            });
        } else {
            // Without details the info icon is hidden even in normal mode. The listener is cleared
            // so a recycled row does not open the previous item's details.
            holder.imgInfo.setVisibility(View.GONE);
            holder.root.setOnClickListener(null);
        }

        this.bindLocation(item, holder);

        this.bindTags(item, holder);
    }

    private void onCancelClicked(int position, AgendaItem item, View view) {
        // remove section too if no more items
        if (items.get(position-1).isSection()) {
            if (items.size() == position + 1 ||
                    items.get(position + 1).isSection()) {
                // The section is removed by index first and the entry by object next, because
                // removing the section shifts the entry down by one. For [header, S1, A, S2, B],
                // cancelling A at 2 removes S1 and then A, leaving [header, S2, B].
                items.remove(position-1);
            }
        }
        Analytics.removeBookmark("schedule", item.getId());

        items.remove(item);
        // A full refresh rather than a single-row removal, since up to two rows may vanish and the
        // positions captured by the other rows' cancel listeners must be renewed.
        notifyDataSetChanged();
        savedCount--;

        updateBadge();
    }

private void onCalendarClicked(AgendaItem item, View view) {
        if (context != null) {
        // The cast requires the context to be an Activity.
        CalendarHelper.addToCalendar((Activity) context, item);
        }
        }

private void bindLocation(AgendaItem item, ScheduleHolder holder) {
        // set location
        if (item.getLocation().isEmpty()) {
        holder.imgLocation.setVisibility(View.GONE);
        holder.tvLocation.setVisibility(View.GONE);
        } else {
        holder.imgLocation.setVisibility(View.VISIBLE);
        holder.tvLocation.setVisibility(View.VISIBLE);
        holder.tvLocation.setText(AppUtils.translate(item.getLocation()));

        // A booth id of 0 means there is no map target, so the location text is shown but cannot
        // be tapped.
        if (item.getBoothId() != 0) {
        holder.imgLocation.setOnClickListener(v -> onMapClicked(item, v));
        holder.tvLocation.setOnClickListener(v -> onLocationTextClicked(item, v));
        } else {
        holder.imgLocation.setOnClickListener(null);
        holder.tvLocation.setOnClickListener(null);
        // setOnClickListener(null) leaves a view clickable after an earlier bind set a listener,
        // so clickable is reset as well for recycled rows.
        holder.imgLocation.setClickable(false);
        holder.tvLocation.setClickable(false);
        }
        }
        }

private void onMapClicked(AgendaItem item, View view) {
        Intent intent = new Intent(context, ExhibitorMapActivity.class);
        intent.putExtra("boothid", item.getBoothId());
        context.startActivity(intent);
        }

private void onLocationTextClicked(AgendaItem item, View view) {
        Intent intent = new Intent(context, ExhibitorMapActivity.class);
        intent.putExtra("boothid", item.getBoothId());
        context.startActivity(intent);
        }

private void bindTags(AgendaItem item, ScheduleHolder holder) {
        // add Tags
        holder.flAgendaTags.removeAllViews();
        // The earlier removeAllViews clears tags left from the previous item bound to this
        // recycled holder.
        if (item.getTagViews().size() == 0) {
            holder.flAgendaTags.setVisibility(View.GONE);
        } else {
            holder.flAgendaTags.setVisibility(View.VISIBLE);
            for (View view : item.getTagViews()) {
                // Tag views belong to the item and may still sit in another row's FlowLayout.
                // addView throws if the child already has a parent, so each view is detached
                // first.
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                holder.flAgendaTags.addView(view);
            }
        }

        }

/**
 * Only DISPLAY_MODE_DELETE changes what a schedule row shows.
 */
private static final int DISPLAY_MODE_NORMAL = 0;
private static final int DISPLAY_MODE_DELETE = 1;

        /**
         * The full refresh makes every visible row pick up the cancel or info icon for the new
         * mode.
         */
        public void setDisplayMode(int mode) {
        this.displayMode = mode;
        this.notifyDataSetChanged();
        }

        private void updateBadge() {
        // The badge is recomputed as the list size minus the header slot, so [header, S2, B] shows
        // 2. When only the header slot remains, the header is hidden and onEmpty fires, so
        // refreshListener must be non-null by then.
        if (items.size() -1 > 0) {
            headerHolder.tvCount.setBadge(items.size() - 1);
        } else {
            headerHolder.root.setVisibility(View.GONE);
            refreshListener.onEmpty();
        }
    }

    private int getItemLayoutType(int position) {

        // Indexes items directly with no header offset, because position 0 is the header slot in
        // the same list.
        if (items.get(position).isSection()) {
            return SECTION_TEXT;
        } else
            return R.layout.segment_briefcase_schedule;
    }

    private TextView createPlaceholderView() {
        MpTextView tv = new MpTextView(context);
        // Full width and wrapped height, with the section text and background colors the header
        // root also uses.
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextColor(themeColors.getSectionTextColor());
        tv.setBackgroundColor(themeColors.getSectionBackgroundColor());
        tv.setTypeface(true);
        tv.setPadding(AppUtils.dpToPx(15), AppUtils.dpToPx(8), AppUtils.dpToPx(15), AppUtils.dpToPx(-2));

        return tv;
    }

    /**
     * Applies the theme to every themed view in a schedule row, and tints the calendar and
     * location icons with the theme icon color over their drawables.
     */
    private void applyThemeColors(ScheduleHolder holder) {
        themeColors.applyItemBackground(holder.root);

        themeColors.applyInfoIconColor(holder.imgInfo);

        themeColors.applyDescriptionStyle(holder.tvDescription);

        themeColors.applyLocationStyle(holder.tvLocation);

        themeColors.applyTitleStyle(holder.tvTitle, holder.tvTime);

        themeColors.applyCancelIconColor(holder.imgCancel);

        holder.imgCalendar.setColorFilter(themeColors.getIconColor(), PorterDuff.Mode.SRC_ATOP);
        holder.imgLocation.setColorFilter(themeColors.getIconColor(), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Holder for the paging footer, whose annotated fields are filled by ButterKnife.bind in the
     * constructor.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.smoothProgressBar)
        CircularProgressBar smoothProgressBar;
        @BindView(R.id.reload_tv)
        MpTextView reloadTv;
        @BindView(R.id.error_rl)
        RelativeLayout errorRelativeLayout;
        @BindView(R.id.loading_fl)
        FrameLayout loadingFrameLayout;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the bookmark header row. Its fields are filled by ButterKnife.bind, and the
     * adapter keeps the bound instance in headerHolder.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.tvSavedType)
        MpTextView tvSavedType;
        @BindView(R.id.tvCount)
        CBadgeView tvCount;
        @BindView(R.id.tvEdit)
        MpTextView tvEdit;
        @BindView(R.id.rlBookmarkHeader)
        RelativeLayout rlBookmarkHeader;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
