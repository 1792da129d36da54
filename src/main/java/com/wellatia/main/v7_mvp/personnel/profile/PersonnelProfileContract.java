package com.wellatia.main.v7_mvp.personnel.profile;

import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.CDSurvey;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.greendao.PersonnelSession;
import com.wellatia.main.shared.model.CustomPersonnelField;
import com.wellatia.main.shared.model.PersonnelCategoryFieldText;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the personnel profile presenter with its view. Both interfaces are package-private, so
 * implementations must live in this package.
 */
public class PersonnelProfileContract {

    /**
     * The presenter is typed on View2 and View2 on Presenter, so each side reaches the other only
     * through these interfaces.
     */
    interface Presenter extends BasePresenter<View2> {
        void loadProfile();
        /**
         * This is the only call that takes the personnel id and module id as arguments. Elsewhere
         * the id is read back through View2.getPersonnelId.
         */
        void loadPersonnel(int personnelId, int moduleId);

        void toggleBookmark();

        void startChat();

        void arrangeMeeting();

        void addToCalendar();
    }

    interface View2 extends BaseView<Presenter> {
       Personnel getPersonnel();
       V7Profile getProfile();

       CDSchedule getSchedule();

       void showMessage(String message);

       void closeView();

       void hideEditOption();

       void showPersonnel(Personnel personnel);
       void showSurvey(CDSurvey survey);
       void hideMeetingOption();

       void showLoading();
       void showSessions(List<PersonnelSession> sessions);

       void hideLoading();
       void showSkeleton();

       int getPersonnelId();

       void hideChatOption();

       void showChatOption();

       void hideSkeleton();

       /**
        * The state is passed as a plain int, so presenter and view must agree on its values.
        */
       void updateBookmark(int state);

       void showMeetingOption();

       void showEditOption();

       void showSchedules(List<CDSchedule> schedules);

       void showCustomFields(List<CustomPersonnelField> fields);

       void showDescription(String description);
       void showCategoryFields(ArrayList<PersonnelCategoryFieldText> fields);
    }

}
