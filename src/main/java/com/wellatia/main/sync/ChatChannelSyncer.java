package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDChatParticipant;
import com.wellatia.main.greendao.CDChatParticipantDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores a chat channel as one row per participant, so a channel opened later finds the other
 * user. Saving a channel again replaces its stored participants.
 */
public class ChatChannelSyncer {

    /**
     * The channel id ("channelid", else "id") and the event are required; a channel without them
     * stores nothing. The participants are the "participants" list (user ids, or objects with
     * "userid"), else the channel's "userid". The time defaults to 0.
     */
    public void save(JSONObject content) {
        if (content == null) {
            return;
        }
        try {
            long channelId = content.has("channelid") ? content.getLong("channelid") : content.getLong("id");
            int eventId = content.getInt("instanceid");
            int timestamp = content.optInt("timestamp", 0);

            CDChatParticipantDao dao = getChatParticipantDao();
            dao.deleteInTx(dao.queryBuilder()
                    .where(CDChatParticipantDao.Properties.Channelid.eq(channelId),
                            CDChatParticipantDao.Properties.Eventid.eq(eventId))
                    .list());

            JSONArray participants = content.optJSONArray("participants");
            if (participants == null) {
                if (content.has("userid")) {
                    dao.insert(newParticipant(channelId, eventId, content.getInt("userid"), timestamp));
                }
                return;
            }
            for (int i = 0; i < participants.length(); i++) {
                JSONObject participant = participants.optJSONObject(i);
                int userId = participant != null ? participant.getInt("userid") : participants.getInt(i);
                dao.insert(newParticipant(channelId, eventId, userId, timestamp));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected CDChatParticipantDao getChatParticipantDao() {
        return AppDatabase.daoSession.getCDChatParticipantDao();
    }

    private CDChatParticipant newParticipant(long channelId, int eventId, int userId, int timestamp) {
        CDChatParticipant p = new CDChatParticipant();

        p.setChannelid(channelId);
        p.setEventid(eventId);
        p.setUserId(userId);
        p.setTimestamp(timestamp);

        return p;
    }
}
