/*
 * Loads surveys, their completion status, and their sections with items for the current
 * AppConstants.ownerId, each wrapped in a RxJava Single that runs its query on subscription. Every
 * method catches and prints exceptions and falls back to a non-null default: an empty CDSurvey,
 * false, or an empty or partial list. As a result, none of the returned streams report database
 * failures as errors.
 */
package com.wellatia.main.shared.exhibitor;

import io.reactivex.Single;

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

    public Single<CDSurvey> getSurvey(final int surveyId) {
        return Single.fromCallable(new Callable<CDSurvey>() {
            @Override
            public CDSurvey call() throws Exception {
                // Starting with an empty survey keeps the Single from emitting null, which RxJava
                // would turn into an error. No limit is set, so if several rows share the survey
                // id and owner, unique() throws, and the empty survey is returned in that case
                // too.
                CDSurvey s = new CDSurvey();
                try {
                    CDSurvey found = AppDatabase.daoHolder.getSurveyDao().queryBuilder()
                            .where(CDSurveyDao.Properties.SurveyId.eq(surveyId), CDSurveyDao.Properties.OwnerId.eq(AppConstants.ownerId))
                            .unique();
                    if (found != null) s = found;
                }catch (Exception e){
                    e.printStackTrace();
                }

                return s;
            }
        });
    }

    public Single<Boolean> hasSurveyStatus(final int surveyId){
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // True once any status row exists for the survey and owner. A failed count also
                // reports false.
                Boolean completed = false;
                try{
                    completed = AppDatabase.daoHolder.getSurveyStatusDao().queryBuilder()
                            .where(CDSurveyStatusDao.Properties.OwnerId.eq(AppConstants.ownerId),CDSurveyStatusDao.Properties.SurveyId.eq(surveyId))
                            .count()>0
                            ? true : false;
                }catch (Exception e){e.printStackTrace();}
                return completed;
            }
        });
    }

    public Single<List<SurveySectionModel>> getSurveySections(final int surveyId) {
        return Single.fromCallable(new Callable<List<SurveySectionModel>>() {
            @Override
            public List<SurveySectionModel> call() throws Exception {
                List<SurveySectionModel> slist = new ArrayList<>();
                try {
                    List<CDSurveySection> sslist;
                    List<CDSurveyItem> silist;
                    sslist = AppDatabase.daoHolder.getSurveySectionDao().queryBuilder()
                            .where(CDSurveySectionDao.Properties.SurveyId.eq(surveyId), CDSurveySectionDao.Properties.OwnerId.eq(AppConstants.ownerId))
                            .orderAsc(CDSurveySectionDao.Properties.SortOrder)
                            .list();

                    // Sections come in SortOrder, and each is paired with its own items, fetched
                    // by one query per section in SortOrder. A section with no items still appears
                    // with an empty list. If a query fails, the sections built before the failure
                    // are returned.
                    for(CDSurveySection ss : sslist){
                        silist = AppDatabase.daoHolder.getSurveyItemDao().queryBuilder()
                                .where(CDSurveyItemDao.Properties.SectionId.eq(ss.getSectionId()), CDSurveyItemDao.Properties.OwnerId.eq(AppConstants.ownerId))
                                .orderAsc(CDSurveyItemDao.Properties.SortOrder)
                                .list();
                        slist.add(new SurveySectionModel(ss, silist));
                    }
                }catch (Exception e){e.printStackTrace();}

                return slist;
            }
        });
    }
}
