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
     * The presenter is typed on View and View on Presenter, so each side reaches the other only
     * through these interfaces.
     */
    interface Presenter extends BasePresenter<View> {
        void loadProfile();
        /**
         * This is the only call that takes the personnel id and module id as arguments. Elsewhere
         * the id is read back through View.getPersonnelId.
         */
        void onActivityResult(int personnelId, int moduleId);

        void onBookmarkClicked();

        void onChatClicked();

        void onArrangeMeetingClicked();

        void onEditClicked();

        void loadData();
    }

    interface View extends BaseView<Presenter> {
       Personnel getPersonnel();
       V7Profile getProfile();

       CDSchedule getCategory();

       void showEmail(String message);

       void showFeedback();

       void applyTheme();

       void showPersonnel(Personnel personnel);
       void showBookmark(CDSurvey survey);
       void showActivityPrompt();

       void showLoading();
       void showSessions(List<PersonnelSession> sessions);

       void hideLoading();
       void showSkeleton();

       int getPersonnelId();

       void hideSocialMedia();

       void showSocialMedia();

       void hideSkeleton();

       /**
        * The state is passed as a plain int, so presenter and view must agree on its values.
        */
       void setChannelId(int state);

       void showContactInfo();

       void showBookmarkIcon();

       void showCategories(List<CDSchedule> schedules);

       void showCustomFields(List<CustomPersonnelField> fields);

       void showImageUrl(String description);
       void showCategoryFields(ArrayList<PersonnelCategoryFieldText> fields);
    }

}
