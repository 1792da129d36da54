/*
 * Loads the current instance's attendee profiles into the delegates list and shows them in a
 * RecyclerView with an empty-state view. loadDelegates runs when the view is created and on
 * pull-to-refresh; onDelegatesLoaded parses the "profiles" array, replaces the list and sorts it
 * by sortPosition before showList swaps list and empty state. The right toolbar icon, registered
 * in onResume on whichever base activity hosts the fragment, opens SortListDialog, whose pick
 * returns through onSortSelected and re-sorts without a new request.
 */
package com.wellatia.main.view.delegate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bluelinelabs.logansquare.LoganSquare;
import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.attendee.profile.AttendeeProfileActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * The event's delegates (its attendees, getInstanceAttendees), sorted by first name, last name or
 * company through the sort dialog behind the toolbar icon. A row opens the delegate's profile.
 */
@SuppressLint("CheckResult")
public class DelegateFragment extends BaseFragment implements OnSortSelectedListener, SmNavigationActivity.RightActionListener {
    /**
     * Order matters: index 0, 1 and 2 match sortKey's first name, last name and company cases.
     */
    private static final List<CharSequence> SORT_OPTIONS = Arrays.asList("First name", "Last name", "Company");

    private Context context;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvDelegates;
    private CEmptyStateView llEmptyState;
    /**
     * Kept so onSortSelected can dismiss the dialog it came from.
     */
    private SortListDialog sortDialog;

    private final List<V7Profile> delegates = new ArrayList<>();
    /**
     * Index into SORT_OPTIONS; starts at 0 (first name) and survives reloads, so refreshed data
     * keeps the chosen order.
     */
    private int sortPosition;

    public static DelegateFragment newInstance() {
        return new DelegateFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.trackScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delegate, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        rvDelegates = view.findViewById(R.id.rvDelegates);
        llEmptyState = view.findViewById(R.id.llEmptyState);

        ThemeHelper theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(view.findViewById(R.id.flRoot));
        swipeRefreshLayout.setColorSchemeColors(theme.getPrimaryColor());
        // A pull runs the same load as the first one.
        swipeRefreshLayout.setOnRefreshListener(this::loadDelegates);

        rvDelegates.setLayoutManager(new LinearLayoutManager(context));
        rvDelegates.addItemDecoration(new DividerItemDecoration(context, false));
        rvDelegates.setAdapter(new DelegateAdapter());
        // Sets the empty-state content for this module; showList decides whether it is visible.
        llEmptyState.showEmptyState("ipad_module_delegate");

        loadDelegates();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and right icon are set on resume so they come back when this fragment returns to
        // the front.
        AppUtils.setActivityTitle(getActivity(), getTitle());
        // Two host types get the filter icon by different calls; any other host gets none.
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity) getActivity()).setRightIconListener(this, R.drawable.ic_filter);
            ((SmNavigationActivity) getActivity()).showRightIcon();
        } else if (getActivity() instanceof BaseActivity2) {
            ((BaseActivity2) getActivity()).setRightIcon(this, R.drawable.ic_filter);
            ((BaseActivity2) getActivity()).showRightIcon();
        }
    }

    @Override
    public String getTitle() {
        return ModuleRouter.getModuleTitleByKey("ipad_module_delegate");
    }

    private void loadDelegates() {
        swipeRefreshLayout.setRefreshing(true);
        ServiceLocator.getApi().getProfiles(PrefsUtils.getString("apikey"), AppConstants.instanceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDelegatesLoaded, throwable -> {
                    throwable.printStackTrace();
                    if (isAdded()) {
                        swipeRefreshLayout.setRefreshing(false);
                        AppUtils.showToast(R.string.error_message_rest);
                        showList();
                    }
                });
    }

    private void onDelegatesLoaded(Response<ResponseBody> response) throws Exception {
        // Results are dropped once the fragment is detached, since its views may be gone.
        if (!isAdded()) return;
        swipeRefreshLayout.setRefreshing(false);

        // Retrofit gives a null body for an unsuccessful response, so an HTTP error shows a toast
        // and keeps the old list.
        if (response.body() != null) {
            // An exception here, such as malformed JSON, is passed by RxJava to the error consumer
            // in loadDelegates.
            JSONArray profiles = new JSONObject(response.body().string()).optJSONArray("profiles");
            // Clearing first makes a reload replace the list; a missing "profiles" key leaves it
            // empty.
            delegates.clear();
            if (profiles != null) {
                // The array is written back to a string so LoganSquare can map each entry to a
                // V7Profile.
                delegates.addAll(LoganSquare.parseList(profiles.toString(), V7Profile.class));
            }
            sortDelegates();
        } else {
            AppUtils.showToast(R.string.error_message_rest);
        }
        showList();
    }

    private void showList() {
        // Rebinds the whole list, since sorting can move every row.
        rvDelegates.getAdapter().notifyDataSetChanged();
        llEmptyState.setVisibility(delegates.isEmpty() ? View.VISIBLE : View.GONE);
        rvDelegates.setVisibility(delegates.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Empty values go last; ties fall back to the full name.
     */
    private void sortDelegates() {
        Collections.sort(delegates, new Comparator<V7Profile>() {
            @Override
            public int compare(V7Profile o1, V7Profile o2) {
                String a = sortKey(o1);
                String b = sortKey(o2);
                // Keys are compared after trimming and lower-casing; by first name, "", "bob" and
                // "al" sort as "al", "bob", "".
                if (a.isEmpty() != b.isEmpty()) {
                    return a.isEmpty() ? 1 : -1;
                }
                // String.compareTo orders by UTF-16 code units, not by locale collation.
                int result = a.compareTo(b);
                // Two empty keys also reach this fallback, so their profiles are ordered by full
                // name.
                return result != 0 ? result : o1.getFullName().trim().toLowerCase(Locale.ROOT).compareTo(o2.getFullName().trim().toLowerCase(Locale.ROOT));
            }
        });
    }

    /**
     * Any position other than 1 or 2, including the initial 0, sorts by first name.
     */
    private String sortKey(V7Profile profile) {
        switch (sortPosition) {
            case 1:
                return profile.getLastName().trim().toLowerCase(Locale.ROOT);
            case 2:
                return profile.getCompany().trim().toLowerCase(Locale.ROOT);
            default:
                return profile.getFirstName().trim().toLowerCase(Locale.ROOT);
        }
    }

    @Override
    public void onRightActionClicked() {
        // A new dialog is built on each tap, with labels passed through AppUtils.translate.
        List<CharSequence> options = new ArrayList<>();
        for (CharSequence option : SORT_OPTIONS) {
            options.add(AppUtils.translate(option.toString()));
        }
        sortDialog = new SortListDialog(context, this, options);
        // Opens with the current sort already marked.
        sortDialog.setSelectedPosition(sortPosition);
        sortDialog.show();
    }

    @Override
    public void onSortSelected(int position) {
        sortPosition = position;
        if (sortDialog != null) {
            sortDialog.dismiss();
        }
        // Re-sorts the loaded list in place and scrolls to the top so the new first row is
        // visible.
        sortDelegates();
        showList();
        rvDelegates.scrollToPosition(0);
    }

    private void openProfile(V7Profile profile) {
        Intent intent = new Intent(context, AttendeeProfileActivity.class);
        // The profile goes in as an extra keyed "V7Profile" for AttendeeProfileActivity.
        intent.putExtra("V7Profile", profile);
        startActivity(intent);
    }

    private class DelegateAdapter extends RecyclerView.Adapter<DelegateAdapter.ViewHolder> {
        /**
         * Fetched once per adapter and reused for every bound row.
         */
        private final ThemeHelper theme = ServiceLocator.getThemeHelper();

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.segment_personnel, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            V7Profile profile = delegates.get(position);
            // Job title J and company C give "J, C"; either one alone is shown as is; both empty
            // give "", and the line is hidden.
            String detail = profile.getCompany().isEmpty() ? profile.getJobTitle()
                    : profile.getJobTitle().isEmpty() ? profile.getCompany() : profile.getJobTitle() + ", " + profile.getCompany();

            holder.tvName.setText(profile.getFullName());
            holder.tvDepartment.setText(detail);
            holder.tvDepartment.setVisibility(detail.isEmpty() ? View.GONE : View.VISIBLE);
            // The shared row layout has a cancel icon that this list never shows.
            holder.imgCancel.setVisibility(View.GONE);
            theme.applyItemBackground(holder.itemView);
            theme.applyPrimaryTextColor(holder.tvName);
            theme.applySecondaryTextColor(holder.tvDepartment);
            theme.applyIconTint(holder.imgInfo);
            ServiceLocator.getImageLoader().loadAvatar(profile.getFullName(), profile.getImageUrl(), holder.imgProfilePic, 3);
        }

        @Override
        public int getItemCount() {
            return delegates.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView imgCancel;
            final ImageView imgProfilePic;
            final MpTextView tvName;
            final MpTextView tvDepartment;
            final ImageView imgInfo;

            ViewHolder(View itemView) {
                super(itemView);
                imgCancel = itemView.findViewById(R.id.imgCancel);
                imgProfilePic = itemView.findViewById(R.id.imgProfilePic);
                tvName = itemView.findViewById(R.id.tvName);
                tvDepartment = itemView.findViewById(R.id.tvDepartment);
                imgInfo = itemView.findViewById(R.id.imgInfo);
                // The listener is set once per holder and reads the position at tap time; taps
                // during a layout change, when the position is NO_POSITION, are ignored.
                itemView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        openProfile(delegates.get(position));
                    }
                });
            }
        }
    }
}
