package com.wellatia.main.shared.util.diff;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.wellatia.main.shared.model.V7Profile;

import java.util.List;

/**
 * Compares two attendee lists: the same id is the same attendee, and a row is redrawn when what it
 * shows (name, company, job title, picture, score or rank) changed. A null list counts as empty.
 */
public class ProfileDiffCallback extends DiffUtil.Callback {
    private final List<V7Profile> oldProfiles;
    private final List<V7Profile> newProfiles;

    public ProfileDiffCallback(List<V7Profile> oldProfiles, List<V7Profile> newProfiles) {
        this.oldProfiles = oldProfiles;
        this.newProfiles = newProfiles;
    }

    @Override
    public int getOldListSize() {
        return oldProfiles == null ? 0 : oldProfiles.size();
    }

    @Override
    public int getNewListSize() {
        return newProfiles == null ? 0 : newProfiles.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldProfiles.get(oldItemPosition).getId() == newProfiles.get(newItemPosition).getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        V7Profile before = oldProfiles.get(oldItemPosition);
        V7Profile after = newProfiles.get(newItemPosition);
        return TextUtils.equals(before.getFullName(), after.getFullName())
                && TextUtils.equals(before.getCompany(), after.getCompany())
                && TextUtils.equals(before.getJobTitle(), after.getJobTitle())
                && TextUtils.equals(before.getImageUrl(), after.getImageUrl())
                && before.getScore() == after.getScore()
                && before.getRank() == after.getRank();
    }
}
