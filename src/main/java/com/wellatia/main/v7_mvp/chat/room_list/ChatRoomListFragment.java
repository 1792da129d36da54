/*
 * Builds the chat inbox again on every resume. loadPartners reads the local chat participant table
 * for the current event, leaves out the signed-in user, and keeps the newest row per channel in
 * insertion order. showChats turns each kept participant into a V7ChatHistory and builds a
 * matching list of channel ids. ChatAdapter binds those rows, and a tap passes the row's history
 * and channel id to ChatRoomActivity. The context stored in onAttach serves the layout manager,
 * the divider, row inflation and intents.
 */
package com.wellatia.main.v7_mvp.chat.room_list;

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

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDChatParticipant;
import com.wellatia.main.greendao.CDChatParticipantDao;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.model.V7ChatHistory;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.chat.room.ChatRoomActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat module's inbox: one row per chat channel of the entered event, showing the other
 * person, newest first. A row opens that chat.
 */
public class ChatRoomListFragment extends BaseFragment {

    /**
     * Set in onAttach and used by view setup, by the adapter's row inflation and by openChat.
     */
    private Context context;
    private RecyclerView rvChats;
    private CEmptyStateView llEmptyState;

    public static ChatRoomListFragment newInstance() {
        return new ChatRoomListFragment();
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
        View view = inflater.inflate(R.layout.fragment_chat_room_list, container, false);
        rvChats = view.findViewById(R.id.rvChats);
        llEmptyState = view.findViewById(R.id.llEmptyState);

        ServiceLocator.getThemeHelper().applyBackground(view.findViewById(R.id.flRoot));
        rvChats.setLayoutManager(new LinearLayoutManager(context));
        rvChats.addItemDecoration(new DividerItemDecoration(context, false));
        // Uses the same module key as getTitle. showChats decides on every resume whether this
        // empty view or the list is visible.
        llEmptyState.showEmptyState("ipad_module_chat");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.setActivityTitle(getActivity(), getTitle());
        // Rebuilding on every resume picks up channels and newer activity that arrived while
        // another screen, such as an open chat, was in front.
        showChats();
    }

    @Override
    public String getTitle() {
        return ModuleRouter.getModuleTitleByKey("ipad_module_chat");
    }

    private void showChats() {
        // The two lists run in parallel: index i of chats and index i of channelIds describe the
        // same channel, and ChatAdapter relies on their equal length and order.
        List<V7ChatHistory> chats = new ArrayList<>();
        List<Integer> channelIds = new ArrayList<>();
        for (Map.Entry<Long, CDChatParticipant> entry : loadPartners().entrySet()) {
            CDChatParticipant participant = entry.getValue();
            User user = UserUtils.getUserById(participant.getUserId());

            V7ChatHistory chat = new V7ChatHistory();
            // A participant without a user id becomes user id 0 instead of failing when the
            // Integer is unboxed.
            chat.setUserId(participant.getUserId() == null ? 0 : participant.getUserId());
            chat.setDisplayName(AppUtils.getDisplayName(user));
            chat.setAvatarUrl(AppUtils.getAvatarUrl(user));
            chats.add(chat);
            // The Long map key is narrowed to int because openChat puts the channel id into the
            // intent as an int extra.
            channelIds.add(entry.getKey().intValue());
        }

        // A new adapter each time replaces all previous rows. With no channels it has zero rows,
        // and the empty state takes the list's place.
        rvChats.setAdapter(new ChatAdapter(chats, channelIds));
        rvChats.setVisibility(chats.isEmpty() ? View.GONE : View.VISIBLE);
        llEmptyState.setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * The other person of each channel, channels ordered by their newest activity.
     */
    private Map<Long, CDChatParticipant> loadPartners() {
        // A LinkedHashMap iterates in first-insertion order, so the query's newest-first order
        // carries over to the channels.
        Map<Long, CDChatParticipant> partners = new LinkedHashMap<>();
        // Returns rows of this event whose user is not the signed-in user, newest timestamp first.
        // One channel can yield several rows.
        List<CDChatParticipant> participants = AppDatabase.daoSession.getCDChatParticipantDao().queryBuilder()
                .where(CDChatParticipantDao.Properties.Eventid.eq(AppConstants.eventId),
                        CDChatParticipantDao.Properties.Userid.notEq(AppConstants.userId))
                .orderDesc(CDChatParticipantDao.Properties.Timestamp)
                .list();
        for (CDChatParticipant participant : participants) {
            // The first row seen per channel wins. Example: (channel 5, t=30), (channel 8, t=20),
            // (channel 5, t=10) give {5 → the t=30 row, 8 → the t=20 row}. Rows with a null
            // channel id are dropped.
            if (participant.getChannelid() != null && !partners.containsKey(participant.getChannelid())) {
                partners.put(participant.getChannelid(), participant);
            }
        }
        return partners;
    }

    /**
     * The receiving chat screen gets both the int channel id and the V7ChatHistory built by
     * showChats as extras.
     */
    private void openChat(V7ChatHistory chat, int channelId) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("channelId", channelId);
        intent.putExtra("chatHistory", chat);
        startActivity(intent);
    }

    /**
     * Keeps the two parallel lists from showChats by reference. The theme helper is fetched once
     * per adapter, not per row.
     */
    private class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {
        private final List<V7ChatHistory> chats;
        private final List<Integer> channelIds;
        private final ThemeHelper theme = ServiceLocator.getThemeHelper();

        ChatAdapter(List<V7ChatHistory> chats, List<Integer> channelIds) {
            this.chats = chats;
            this.channelIds = channelIds;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.segment_personnel, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            V7ChatHistory chat = chats.get(position);
            holder.tvName.setText(chat.getName());
            holder.tvDepartment.setVisibility(View.GONE);
            holder.imgCancel.setVisibility(View.GONE);
            holder.imgInfo.setVisibility(View.GONE);
            theme.applyItemBackground(holder.itemView);
            theme.applyPrimaryTextColor(holder.tvName);
            ServiceLocator.getImageLoader().loadAvatar(chat.getName(), chat.getImageUrl(), holder.imgProfilePic, 3);
        }

        @Override
        public int getItemCount() {
            return chats.size();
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
                // The listener is set once per holder and reads the position at click time,
                // because a recycled holder shows different rows. NO_POSITION covers a click while
                // the adapter is being replaced.
                itemView.setOnClickListener(v -> {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        openChat(chats.get(position), channelIds.get(position));
                    }
                });
            }
        }
    }
}
