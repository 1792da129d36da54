/*
 * Draws one tab per Day in a horizontal strip and reports taps to a DayListener, but never moves
 * the selection itself. The owner calls setSelectedPosition and rebinds. onBindViewHolder then
 * compares each row's position with the stored index to choose full or faded text and a shown or
 * hidden indicator. Colors come from the shared ThemeHelper, fetched once at construction.
 */
package com.wellatia.main.v7_mvp.agenda.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.Day;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

/**
 * The day strip above the agenda. The selected day is drawn with its indicator; a tap reports the
 * day and its position.
 */
public class AgendaHeaderAdapter extends RecyclerView.Adapter<AgendaHeaderAdapter.ViewHolder> {
    private Context context;
    private List<Day> days;
    private DayListener listener;
    private ThemeHelper theme;
    /**
     * Index of the highlighted day; it starts at 0, so the first day is highlighted until told
     * otherwise.
     */
    private int selectedPosition;

    public AgendaHeaderAdapter(Context context, List<Day> days, DayListener listener) {
        this.context = context;
        this.days = days;
        this.listener = listener;
        this.theme = ServiceLocator.getThemeHelper();
    }

    /**
     * Only stores the index; rows already on screen keep their look until they are bound again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.segment_tab_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Day day = days.get(position);
        boolean selected = position == selectedPosition;

        holder.tvDay.setText(AppUtils.fromHtml(AppUtils.emptyIfNull(day.getName())));
        // One color that contrasts with the primary color serves both the text and the indicator;
        // unselected tabs use it at 60% alpha.
        int textColor = theme.getContrastColor(theme.getPrimaryColor());
        holder.tvDay.setTextColor(selected ? textColor : theme.adjustAlpha(textColor, 0.6f));
        holder.vIndicator.setBackgroundColor(textColor);
        // INVISIBLE rather than GONE keeps the indicator's space, so a tab's size does not change
        // with selection.
        holder.vIndicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    public interface DayListener {
        void onDaySelected(Day day, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        MpTextView tvDay;
        View vIndicator;

        ViewHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tvTabTitle);
            vIndicator = itemView.findViewById(R.id.vIndicator);
            itemView.setOnClickListener(v -> {
                // NO_POSITION is returned while the row is being removed or the data changed
                // without a new layout pass; such taps are ignored.
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onDaySelected(days.get(position), position);
                }
            });
        }
    }
}
