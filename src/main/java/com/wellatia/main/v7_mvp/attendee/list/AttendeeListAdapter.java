/*
 * Adapts a list of attendee profiles to RecyclerView rows, each with photo, name, company and job
 * title. When the score option is "1", each row also shows a rank badge and points. The list
 * passed in is kept by reference, and updateProfiles refills it in place after a DiffUtil pass, so
 * the fragment and the adapter see the same contents. Row taps travel from the generated binding
 * through ViewHolder.onClick to the fragment, which must implement OnProfileClickListener. The
 * SectionIndexer methods back the fast-scroll index bar.
 */
package com.wellatia.main.v7_mvp.attendee.list;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.diff.ProfileDiffCallback;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.List;

public class AttendeeListAdapter extends RecyclerView.Adapter implements SectionIndexer {
    private Context context;
    /**
     * Shared by reference with the caller; updateProfiles clears and refills this same list
     * object.
     */
    private List<V7Profile> profiles;
    private OnProfileClickListener listener;
    private ImageLoader imageLoader;
    private ThemeHelper theme;
    private boolean showScore;
    private ArrayList<Integer> sectionPositions;


    public interface OnProfileClickListener {
        void onProfileClick(V7Profile profile, int position);
    }


    public AttendeeListAdapter(Context context, List<V7Profile> profiles, Fragment fragment) {
        this.context = context;
        this.profiles = profiles;
        theme = ServiceLocator.getThemeHelper();
        // The fragment is cast, so passing one that does not implement OnProfileClickListener
        // throws ClassCastException here.
        listener = ((OnProfileClickListener) fragment);
        imageLoader = ServiceLocator.getImageLoader();
        // matches tests the whole string, so only an option value of exactly "1" turns scores on.
        showScore = AppUtils.getOption("option_attendee_showscore").matches("1");
    }

    @Override
    public Object[] getSections() {
        List<String> result = new ArrayList<>(26);
        // sectionPositions is recreated on every call, and getPositionForSection reads it, so
        // getSections must run first.
        sectionPositions = new ArrayList<>(26);
        if (profiles == null) {
            return null;
        }
        // When profiles is present this returns an empty array, since nothing is added to result.
        return result.toArray(new String[result.size()]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    public void updateProfiles(List<V7Profile> newProfile, int sortMode) {
        // The diff is computed before the list is cleared, so it compares old contents with new;
        // true asks DiffUtil to detect moved items as well.
        DiffUtil.DiffResult res = DiffUtil.calculateDiff(new ProfileDiffCallback(profiles, newProfile), true);
        profiles.clear();
        profiles.addAll(newProfile);
        res.dispatchUpdatesTo(this);
    }


    public ViewHolder inflateHolder(ViewGroup container, int viewType) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.segment_attendee_card, container, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        // The empty defaults below leave the row blank when the list holds a null entry.
        V7Profile profile = profiles.get(position);
        String profileUrl = "";
        String title = "";
        String corporation = "";
        String name = "";
        String rank = "";

        if (profile != null) {
            profileUrl = profile.getProfileImage();
            title = profile.getJobTitle().trim();
            corporation = profile.getCompany().trim();
            name = profile.getFullName().trim();
            // The rank becomes text so the switch below can match it, e.g. rank 2 gives "2".
            rank = "" + profile.getRank();
        }

        imageLoader.loadProfileImage(name, profileUrl, holder.ivProfile, 3);
        holder.tvRank.setVisibility(showScore ? View.VISIBLE : View.GONE);

        if (showScore) {
            holder.tvRank.setText(rank);

            //set color
            int backgroundColor, textColor;
            backgroundColor = theme.getPrimaryColor();
            textColor = theme.getPrimaryTextColor();

            // Ranks 1 to 3 get gold, silver and bronze with white text; any other rank, e.g. "7",
            // keeps the theme's primary colours.
            switch (rank) {
                case "1":
                    backgroundColor = Color.parseColor("#CFB53B"); //gold
                    textColor = Color.WHITE;
                    break;

                case "2":
                    backgroundColor = Color.parseColor("#C0C0C0"); //silver
                    textColor = Color.WHITE;
                    break;

                case "3":
                    backgroundColor = Color.parseColor("#A57164"); //bronze
                    textColor = Color.WHITE;
                    break;
            }

            Drawable background = holder.tvRank.getBackground();
            // Only a shape background can be recoloured; any other drawable keeps its own colour,
            // while the text colour below still changes.
            if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(backgroundColor);
            }

            holder.tvRank.setTextColor(textColor);
            // With a score of 120 this reads "120 " followed by the formatted points label.
            holder.tvScore.setText(profile != null ? profile.getScore() + " " + AppUtils.formatLabel(context.getString(R.string.points_)) : "");
        }

        holder.tvName.setText(name);
        holder.tvCompany.setText(corporation);
        holder.tvTitle.setText(title);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    public int getItemCount() {
        return profiles.size();
    }

    public void resetHolder(ViewHolder holder) {
        holder.tvTitle.setVisibility(View.VISIBLE);
        holder.tvCompany.setVisibility(View.VISIBLE);
        // Restores the title and company lines to visible before the holder is reused for another
        // profile.
        super.onViewRecycled(holder);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        resetHolder((ViewHolder) holder);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.ivProfile)
        ImageView ivProfile;
        @BindView(R.id.tvRank)
        MpTextView tvRank;
        @BindView(R.id.tvScore)
        MpTextView tvScore;
        @BindView(R.id.tvName)
        MpTextView tvName;
        @BindView(R.id.tvCompany)
        MpTextView tvCompany;
        @BindView(R.id.tvTitle)
        MpTextView tvTitle;

        @OnClick(R.id.root)
        public void onClick() {
            // NO_POSITION means the row was removed or its position is pending, so the tap is
            // ignored instead of indexing the list.
            int position = getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onProfileClick(profiles.get(position), position);
            }
        }

        public ViewHolder(View itemView) {
            super(itemView);

            // Binding must come before the theme calls below, which use the bound fields; styling
            // is applied once per holder, not on each bind.
            ButterKnife.bind(this, itemView);

            root.setBackgroundColor(theme.getCardColor());
            theme.applyTitleStyle(tvName);
            theme.applySubtitleStyle(tvCompany);
            theme.applyDescriptionStyle(tvTitle);
        }
    }
}
