/*
 * Counts, for each intent it handles, the BMMeeting rows whose EventId equals AppConstants.eventId
 * and whose BmConstants.statusOf code equals "RESPOND", ignoring case. It then posts that count
 * wrapped in a SharedEvents on the default EventBus. IntentService runs the work off the main
 * thread, one intent at a time.
 */
package com.wellatia.main.service;

import android.app.IntentService;
import android.content.Intent;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.BMMeeting;
import com.wellatia.main.greendao.CDBmMeetingDao;
import com.wellatia.main.shared.event.SharedEvents;
import com.wellatia.main.v7_mvp.business_matching.BmConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetBmCountService extends IntentService {

    /**
     * Running total for the current intent only.
     */
    int respondCount = 0;

    public GetBmCountService() {
        super("");

    }

    @Override
    protected void onHandleIntent(Intent paramIntent) {
        // Reset here because the field outlives a single intent; without it, counts from earlier
        // intents would add up.
        respondCount = 0;
        try {

            List<BMMeeting> lBMMeeting = AppDatabase.instance.getCDBmMeetingDao()
                    .queryBuilder()
                    .where(CDBmMeetingDao.Properties.EventId.eq(AppConstants.eventId))
                    .list();

            for (BMMeeting lDetails : lBMMeeting) {
                if(BmConstants.statusOf(lDetails).code.equalsIgnoreCase("RESPOND")){
                    respondCount += 1;
                }
            }

            EventBus.getDefault().post(new SharedEvents(respondCount));


        } catch (Exception e) {
            // On any failure no event is posted, so subscribers keep whatever count they last
            // received.
            e.printStackTrace();
            stopSelf();
        }
    }
}
