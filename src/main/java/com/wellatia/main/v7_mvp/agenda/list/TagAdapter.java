/*
 * Shows tag chips with tick marks in a horizontal list and reports taps to a TagListener.
 * Construction prepends an "All" entry to the caller's tag list, so position 0 always means "All"
 * and later positions are real tags. Each bind reads the tick state for its position from a
 * parallel list of flags owned by the caller. Taps on position 0 go to onAllTagClicked, and taps
 * on any other position go to onTagClicked with that tag.
 */
package com.wellatia.main.v7_mvp.agenda.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.PersonnelSession;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {
    private Context context;
    private List<PersonnelSession> tags;
    private List<Boolean> tagStates;
    private TagListener listener;
    private ThemeHelper theme;

    public TagAdapter(Context context, List<PersonnelSession> tags, Fragment actionListener, List<Boolean> tagStates) {
        this.context = context;
        this.tags = tags;
        // The cast fails with ClassCastException unless the fragment implements TagListener. The
        // insertion below changes the caller's own list, so its size grows by one and tagStates
        // must line up with the list after it.
        this.listener = (TagListener) actionListener;
        // position 0 is the "All" entry
        tags.add(0, new PersonnelSession(-1L, 0, "", "All", "", "", 0, 0, 0, ""));
        this.tagStates = tagStates;
    }

    @Override
    public TagAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.segment_agenda_tag, parent, false);
        // Set here so it exists before the first bind uses it.
        theme = ServiceLocator.getThemeHelper();
        return new TagAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(TagAdapter.ViewHolder holder, int position) {
        PersonnelSession tag = tags.get(position);
        holder.tvTag.setText(tag.getTitle());
        // tagStates needs an entry for every position in tags, including the "All" entry at 0.
        holder.imgTick.setImageResource(tagStates.get(position)?R.drawable.icon_button_tick:R.drawable.icon_button_untick);

        if (position == 0) {
            holder.tvTag.setTextColor(theme.getPrimaryTextColor());
            holder.root.getBackground().setColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Tag colors are strings parsed per bind. Any exception, such as an unparseable color
            // string, falls back to the theme's primary colors for both background and text.
            try {
                holder.root.getBackground().setColorFilter(Color.parseColor(tag.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
                holder.tvTag.setTextColor(Color.parseColor(tag.getTextColor()));
            } catch (Exception ex) {
                ex.printStackTrace();
                holder.root.getBackground().setColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);
                holder.tvTag.setTextColor(theme.getPrimaryTextColor());
            }
        }
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public interface TagListener {
        void onAllTagClicked();

        void onTagClicked(PersonnelSession tag, int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.button_tag)
        LinearLayout root;
        @BindView(R.id.text_tag_title)
        MpTextView tvTag;
        @BindView(R.id.checkbox_tag)
        ImageView imgTick;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.button_tag)
        public void onClick() {
            // Taps are ignored when no listener is set.
            if (listener == null) return;

            // Position 0 is the "All" entry; any other position passes the tag at that adapter
            // position.
            if (getAdapterPosition() == 0) {
                listener.onAllTagClicked();
            } else {
                listener.onTagClicked(tags.get(getAdapterPosition()), getAdapterPosition());
            }
        }
    }
}
