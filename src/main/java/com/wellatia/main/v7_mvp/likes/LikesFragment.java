/*
 * Loads the people who liked one object and lists them. newInstance packs type, objectId and
 * openProfiles into the arguments, onCreate reads them back, and onCreateView builds the list and
 * starts loadLikes. The request runs on an io thread, and its result comes back on the main
 * thread. There, onLikesLoaded parses the profiles array into the shared profiles list that
 * LikesAdapter reads, or onLoadError hides the spinner. Because the adapter reads that list
 * directly, the list is only changed on the main thread and is always followed by a notify.
 */
package com.wellatia.main.v7_mvp.likes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.attendee.profile.AttendeeProfileActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The people who liked a feed post ("feed"), a photo ("canvas") or a discussion message
 * ("message"), from getLikeProfiles. With openProfiles a tap on a person opens their profile.
 */
@SuppressLint("CheckResult")
public class LikesFragment extends Fragment {

    /**
     * Set in onAttach and used for the layout manager, the row inflater and the profile intent.
     */
    private Context context;
    private String type;
    private int objectId;
    private boolean openProfiles;

    /**
     * Backing list of the adapter. It is cleared and refilled on each successful load and left as
     * it is on error.
     */
    private final List<V7Profile> profiles = new ArrayList<>();
    private LikesAdapter adapter;
    private ProgressBar pbLikes;
    private MpTextView tvLikesEmpty;

    /**
     * Arguments survive the fragment being recreated, which constructor fields would not, so the
     * values travel in a Bundle.
     */
    public static LikesFragment newInstance(String type, int objectId, boolean openProfiles) {
        LikesFragment fragment = new LikesFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putInt("objectId", objectId);
        args.putBoolean("openProfiles", openProfiles);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        Bundle args = getArguments();
        if (args != null) {
            type = args.getString("type", "feed");
            objectId = args.getInt("objectId");
            // A missing openProfiles key defaults to true. With no arguments at all, type stays
            // null and objectId stays 0.
            openProfiles = args.getBoolean("openProfiles", true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_likes, container, false);
        MpTextView tvLikesTitle = view.findViewById(R.id.tvLikesTitle);
        RecyclerView rvLikes = view.findViewById(R.id.rvLikes);
        pbLikes = view.findViewById(R.id.pbLikes);
        tvLikesEmpty = view.findViewById(R.id.tvLikesEmpty);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyRootBackground(view);
        theme.applyPrimaryText(tvLikesTitle);
        theme.applySecondaryText(tvLikesEmpty);
        tvLikesTitle.setText(AppUtils.localize(getString(R.string.likes_title)));
        tvLikesEmpty.setText(AppUtils.localize(getString(R.string.likes_empty)));

        rvLikes.setLayoutManager(new LinearLayoutManager(context));
        adapter = new LikesAdapter();
        rvLikes.setAdapter(adapter);

        // Each new view starts a fresh request, so coming back from the back stack reloads the
        // list.
        loadLikes();
        return view;
    }

    private void loadLikes() {
        pbLikes.setVisibility(View.VISIBLE);
        tvLikesEmpty.setVisibility(View.GONE);
        ServiceLocator.getApiService()
                .getLikeProfiles(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), type, objectId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onLikesLoaded, this::onLoadError);
    }

    private void onLikesLoaded(Response<ResponseBody> response) throws Exception {
        // The answer can arrive after the fragment has been detached, and then the result is
        // dropped.
        if (!isAdded()) return;
        // A non-success status or a missing body goes to the error path; for example, a 404 is
        // reported as "HTTP 404".
        if (!response.isSuccessful() || response.body() == null) {
            onLoadError(new IllegalStateException("HTTP " + response.code()));
            return;
        }
        // A malformed body throws here, and RxJava's lambda subscriber routes that to onLoadError.
        // A missing "profiles" key gives null, which the loop treats as no rows.
        JSONArray rows = new JSONObject(response.body().string()).optJSONArray("profiles");
        profiles.clear();
        // Entries that are not JSON objects are skipped; for example, [{...}, 5, {...}] yields two
        // profiles.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.optJSONObject(i);
            if (row != null) {
                profiles.add(LoganSquare.parse(row.toString(), V7Profile.class));
            }
        }
        adapter.notifyDataSetChanged();
        pbLikes.setVisibility(View.GONE);
        tvLikesEmpty.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Whatever profiles were shown before are kept, and the empty text appears only if there were
     * none.
     */
    private void onLoadError(Throwable throwable) {
        throwable.printStackTrace();
        if (!isAdded()) return;
        pbLikes.setVisibility(View.GONE);
        tvLikesEmpty.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
        AppUtils.showToast(R.string.error_message_rest);
    }

    /**
     * The whole profile is passed to the profile screen as the V7Profile extra.
     */
    private void openProfile(V7Profile profile) {
        Intent intent = new Intent(context, AttendeeProfileActivity.class);
        intent.putExtra("V7Profile", profile);
        startActivity(intent);
    }

    /**
     * Reads the fragment's profiles list directly, so getItemCount follows the list as of the last
     * notifyDataSetChanged.
     */
    private class LikesAdapter extends RecyclerView.Adapter<LikeHolder> {

        @NonNull
        @Override
        public LikeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LikeHolder(LayoutInflater.from(context).inflate(R.layout.segment_like_profile, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LikeHolder holder, int position) {
            V7Profile profile = profiles.get(position);
            holder.tvName.setText(profile.getName());
            String details = profile.getJobTitle();
            // Joins job title and company; for example, "Nurse" and "Clinic" give "Nurse, Clinic",
            // an empty title gives "Clinic", and both empty hide the line.
            if (!profile.getCompany().isEmpty()) {
                details += (details.isEmpty() ? "" : ", ") + profile.getCompany();
            }
            holder.tvDetails.setText(details);
            holder.tvDetails.setVisibility(details.isEmpty() ? View.GONE : View.VISIBLE);
            ServiceLocator.getImageLoader().loadProfile(profile.getName(), profile.getImageUrl(), holder.imgProfile, 1);
            // Recycled rows keep their old listener, so it is set again on every bind; null
            // removes it when openProfiles is false.
            holder.itemView.setOnClickListener(openProfiles ? v -> openProfile(profile) : null);
        }

        @Override
        public int getItemCount() {
            return profiles.size();
        }
    }

    /**
     * Looks up and themes the row's views once per created holder, so binding only has to fill in
     * content.
     */
    private static class LikeHolder extends RecyclerView.ViewHolder {
        final ProfileImageView imgProfile;
        final MpTextView tvName;
        final MpTextView tvDetails;

        LikeHolder(View view) {
            super(view);
            imgProfile = view.findViewById(R.id.imgLikeProfile);
            tvName = view.findViewById(R.id.tvLikeName);
            tvDetails = view.findViewById(R.id.tvLikeDetails);
            ThemeHelper theme = ServiceLocator.getThemeHelper();
            theme.applyPrimaryText(tvName);
            theme.applySecondaryText(tvDetails);
        }
    }
}
