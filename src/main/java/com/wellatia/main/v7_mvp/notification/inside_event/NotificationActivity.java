/*
 * Lists the stored announcements of the current instance and marks them read. onCreate queries the
 * feed table for rows of type announcement under AppConstants.instanceId, sorts them by
 * publishedAt, binds them to an adapter over the announcements list, and shows the empty text when
 * there are none. markRead then writes back each row that was unread. publishedAt is shared by the
 * sort and the row's date, so both use the published time and fall back to the creation time.
 */
package com.wellatia.main.v7_mvp.notification.inside_event;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.CDFeedDao;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The announcements of the entered event, newest first, as the feed stored them. Showing them
 * marks them read.
 */
public class NotificationActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate; the adapter reads it by position.
     */
    private final List<CDFeed> announcements = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setContentView(R.layout.fragment_notification_list);
        // The layout has its own back button, so the platform bar is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        ProgressBar pbLoading = findViewById(R.id.pbLoading);
        MpTextView tvEmpty = findViewById(R.id.tvEmpty);
        RecyclerView rvNotifications = findViewById(R.id.rvNotifications);
        ServiceLocator.getThemeHelper().applySecondaryText(tvEmpty);

        announcements.addAll(AppDatabase.daoSession.getCDFeedDao().queryBuilder()
                .where(CDFeedDao.Properties.InstanceId.eq(AppConstants.instanceId),
                        CDFeedDao.Properties.Type.eq("announcement"))
                .orderDesc(CDFeedDao.Properties.TimestampPublished, CDFeedDao.Properties.TimestampCreated)
                .list());
        // Sorted again in memory because the query orders by published time and then created time,
        // while a row without a published time should be placed by its created time. Comparing b
        // before a gives newest first, and the stable sort keeps query order for ties.
        Collections.sort(announcements, (a, b) -> Long.compare(publishedAt(b), publishedAt(a)));
        rvNotifications.setLayoutManager(new LinearLayoutManager(this));
        rvNotifications.setAdapter(new AnnouncementAdapter());

        // The rows come from the local database synchronously, so the spinner is hidden straight
        // away.
        pbLoading.setVisibility(View.GONE);
        tvEmpty.setText(AppUtils.localize(getString(R.string.notifications_empty)));
        tvEmpty.setVisibility(announcements.isEmpty() ? View.VISIBLE : View.GONE);
        // Runs after the adapter is set, so exactly the rows on screen are the ones marked.
        markRead();
    }

    /**
     * Only rows whose userRead is null or 0 are changed, and they are written in one transaction;
     * when none are unread, nothing is written.
     */
    private void markRead() {
        List<CDFeed> unread = new ArrayList<>();
        for (CDFeed announcement : announcements) {
            if (announcement.getUserRead() == null || announcement.getUserRead() == 0) {
                announcement.setUserRead(1);
                unread.add(announcement);
            }
        }
        if (!unread.isEmpty()) {
            AppDatabase.daoSession.getCDFeedDao().updateInTx(unread);
        }
    }

    /**
     * Uses the published time and falls back to the created time when that is null or 0. For
     * example, published 0 and created 500 gives 500. Both missing gives 0, which sorts last and
     * shows no date.
     */
    private static long publishedAt(CDFeed feed) {
        Integer published = feed.getTimestampPublished();
        if (published == null || published == 0) {
            published = feed.getTimestampCreated();
        }
        return published == null ? 0 : published;
    }

    private class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementHolder> {

        @NonNull
        @Override
        public AnnouncementHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AnnouncementHolder(LayoutInflater.from(NotificationActivity.this)
                    .inflate(R.layout.segment_notification, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AnnouncementHolder holder, int position) {
            CDFeed announcement = announcements.get(position);
            String title = AppUtils.emptyIfNull(announcement.getTitle());
            String message = AppUtils.emptyIfNull(announcement.getMessage());
            holder.tvTitle.setText(title);
            // A row without a title hides the title line.
            holder.tvTitle.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
            holder.tvMessage.setText(message);
            long time = publishedAt(announcement);
            // A time of 0 shows an empty date rather than formatting 0.
            holder.tvDate.setText(time == 0 ? "" : AppUtils.formatDate(time));
        }

        @Override
        public int getItemCount() {
            return announcements.size();
        }
    }

    private static class AnnouncementHolder extends RecyclerView.ViewHolder {
        final MpTextView tvTitle;
        final MpTextView tvMessage;
        final MpTextView tvDate;

        AnnouncementHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvMessage = view.findViewById(R.id.tvMessage);
            tvDate = view.findViewById(R.id.tvDate);
            // Theming is applied once per holder, not on every bind.
            ThemeHelper theme = ServiceLocator.getThemeHelper();
            theme.applyPrimaryText(tvTitle);
            theme.applyBodyText(tvMessage);
            theme.applySecondaryText(tvDate);
        }
    }
}
