package com.wellatia.main.shared.exhibitor;

import a.b.i;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDSurveyDao;
import com.wellatia.main.greendao.CDSurveyItemDao;
import com.wellatia.main.greendao.CDSurveySectionDao;
import com.wellatia.main.greendao.CDSurveyStatusDao;
import com.wellatia.main.greendao.CDSurvey;
import com.wellatia.main.greendao.CDSurveyItem;
import com.wellatia.main.greendao.CDSurveySection;
import com.wellatia.main.shared.model.SurveySectionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SurveyRepository {
    public static SurveyRepository instance;

    public static synchronized SurveyRepository getInstance(){
        if(instance == null) instance = new SurveyRepository();
        return instance;
    }

    public i<CDSurvey> getSurvey(final int surveyId) {
        return i.a(new Callable<CDSurvey>() {
            @Override
            public CDSurvey call() throws Exception {
                // Starts as a blank CDSurvey so an exception returns an empty survey instead of
                // null.
                CDSurvey s = new CDSurvey();
                try {
                    s = AppDatabase.daoHolder.getSurveyDao().f()
                            .where(CDSurveyDao.Properties.SurveyId.a(surveyId), CDSurveyDao.Properties.OwnerId.a(AppConstants.ownerId))
                            .d();
                }catch (Exception e){
                    e.printStackTrace();
                }

                return s;
            }
        });
    }

    public i<Boolean> hasSurveyStatus(final int surveyId){
        return i.a(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Defaults to false, so a failed query reads the same as a negative answer.
                Boolean completed = false;
                try{
                    completed = AppDatabase.daoHolder.getSurveyStatusDao().f()
                            .where(CDSurveyStatusDao.Properties.OwnerId.a(AppConstants.ownerId),CDSurveyStatusDao.Properties.SurveyId.a(surveyId))
                            .e()>0
                            ? true : false;
                }catch (Exception e){e.printStackTrace();}
                return completed;
            }
        });
    }

    public i<List<SurveySectionModel>> getSurveySections(final int surveyId) {
        return i.a(new Callable<List<SurveySectionModel>>() {
            @Override
            public List<SurveySectionModel> call() throws Exception {
                // Sections built before a failure are still returned; the list is never null.
                List<SurveySectionModel> slist = new ArrayList<>();
                try {
                    List<CDSurveySection> sslist;
                    List<CDSurveyItem> silist;
                    sslist = AppDatabase.daoHolder.getSurveySectionDao().f()
                            .where(CDSurveySectionDao.Properties.SurveyId.a(surveyId), CDSurveySectionDao.Properties.OwnerId.a(AppConstants.ownerId))
                            .a(CDSurveySectionDao.Properties.SortOrder)
                            .c();

                    // One item query runs per section. Every section gets a model, whatever its
                    // item list holds, and section order is kept.
                    for(CDSurveySection ss : sslist){
                        silist = AppDatabase.daoHolder.getSurveyItemDao().f()
                                .where(CDSurveyItemDao.Properties.SectionId.a(ss.getSectionId()), CDSurveyItemDao.Properties.OwnerId.a(AppConstants.ownerId))
                                .a(CDSurveyItemDao.Properties.SortOrder)
                                .c();
                        slist.add(new SurveySectionModel(ss, silist));
                    }
                }catch (Exception e){e.printStackTrace();}

                return slist;
            }
        });
    }
}
