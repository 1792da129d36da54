package com.wellatia.main.v7_mvp.onboard.rsvp;

import com.wellatia.main.v7_mvp.base.ApiCallback;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;
import com.wellatia.main.v7_mvp.profile.GuestItems;

/**
 * The forms a user fills in for an event: the event's onboarding form, the business-matching form
 * (at onboarding, or later to change interests) and the event profile form. The view is the screen
 * hosting the form; it shows loading and errors while the presenter talks to the server.
 */
public class RsvpOnboardContract {
    public interface RsvpOnboardView extends BaseView<RsvpOnboardPresenter> {
        void showLoading();

        void hideLoading();

        void hideKeyboard();

        void showError(int error);
    }

    public interface RsvpOnboardPresenter extends BasePresenter<RsvpOnboardView> {
        int FORM_EVENT = 1;
        int FORM_BM = 2;
        int FORM_BM_UPDATE = 3;
        int FORM_PROFILE = 4;

        /**
         * rsvpGroupId may be null; only the event and profile forms take it.
         */
        void loadForm(int form, Integer rsvpGroupId, ApiCallback<GuestItems> callback);

        void saveForm(int form, GuestItems guestItems, ApiCallback<String> callback);
    }
}
