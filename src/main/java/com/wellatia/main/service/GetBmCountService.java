package com.wellatia.main.service;

import android.app.IntentService;
import android.content.Intent;

import com.wellatia.main.app.AppConstants;
import com.wellatia.main.app.AppDatabase;
import com.wellatia.main.greendao.BMMeeting;
import com.wellatia.main.greendao.CDBmMeetingDao;
import com.wellatia.main.shared.event.SharedEvents;
import com.wellatia.main.v7_mvp.business_matching.BmConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetBmCountService extends IntentService {

    int respondCount = 0;

    public GetBmCountService() {
        super("");

    }

    @Override
    protected void onHandleIntent(Intent paramIntent) {
        try {

            List<BMMeeting> lBMMeeting = AppDatabase.instance.getCDBmMeetingDao()
                    .f()
                    .a(CDBmMeetingDao.Properties.EventId.a(AppConstants.eventId))
                    .c();

            for (BMMeeting lDetails : lBMMeeting) {
                if(BmConstants.statusOf(lDetails).code.equalsIgnoreCase("RESPOND")){
                    respondCount += 1;
                }
            }

            EventBus.a().d(new SharedEvents(respondCount));


        } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
        }
    }
}
