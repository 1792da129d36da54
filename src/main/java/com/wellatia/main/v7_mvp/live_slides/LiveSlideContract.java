package com.wellatia.main.v7_mvp.live_slides;

import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import io.reactivex.Observer;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Contract of the live slide screen. The presenter hands the raw responses to the screen's
 * observers, which parse them.
 */
public class LiveSlideContract {

    public interface LiveSlideView extends BaseView<LiveSlidePresenter> {
        void onConnectionError();
    }

    public interface LiveSlidePresenter extends BasePresenter<LiveSlideView> {
        /**
         * The response body is {"settings": "<json>"} with the event's settings.
         */
        void fetchSettings(Observer<Response<ResponseBody>> observer);

        /**
         * The response body is {"liveSlideSettings": {isActivated, pageNum, contentID, content}}.
         */
        void fetchLiveSlideStatus(Observer<Response<ResponseBody>> observer);

        /**
         * The stored content with this server id, or null.
         */
        ContentEntity getContent(long contentId);
    }
}
