/*
 * Feeds the room list screen. getRooms reads the visible rooms from the database, and loadRooms
 * fetches the rooms from the server and then tells the view to read them again. The server call
 * runs on the io scheduler and its result is handled on the main thread. Parsing in
 * handleRoomsResponse and the following showRooms(false) therefore run on the main thread.
 */
package com.wellatia.main.v7_mvp.discussion.list;

import android.content.Context;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.RoomJsonParser;

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * attachView and detachView do nothing. The view is fixed at construction, and onDestroy drops a
 * rooms request still in flight.
 */
public class DiscussionListPresenter implements DiscussionListContract.Presenter {

    private Context context;
    private DiscussionListContract.View view;
    /**
     * Holds the fetch subscriptions. clear() in onDestroy disposes them and leaves the container
     * usable.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    DiscussionListPresenter(Context context, DiscussionListContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(DiscussionListContract.View view) {

    }

    @Override
    public void detachView() {

    }

    @Override
    public void onDestroy() {
        disposables.clear();
    }

    @Override
    public List<RoomEntity> getRooms(int parentId) {
        // Selects rooms under parentId that are not deleted, have room type 1 and belong to the
        // instance id stored in preferences, sorted by position ascending. The query runs
        // synchronously on the caller's thread.
        return AppDatabase.daoHolder.roomDao().queryBuilder()
                .where(
                        CDRoomDao.Properties.parentId.eq(parentId),
                        new WhereCondition[]{CDRoomDao.Properties.deleted.eq(0),
                                CDRoomDao.Properties.roomType.eq(1),
                                CDRoomDao.Properties.instanceId.eq(PrefsUtils.getPref("instanceid"))}
                )
                .orderAsc(CDRoomDao.Properties.position)
                .list();
    }

    @Override
    public void loadRooms(int screenId) {

        // The subscription is kept in disposables so onDestroy can cancel it. A network failure is
        // only printed and the view is not told.
        disposables.add(ServiceLocator.getApiService().fetchRooms(PrefsUtils.getPref("apikey"),
                PrefsUtils.getPref("instanceid"),
                screenId, "message", 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleRoomsResponse(screenId, response),
                        fail -> ((Throwable) fail).printStackTrace()
                ));
    }

    /**
     * A null body does nothing and the view is not refreshed. JSON errors, such as a missing
     * "rooms" key, are thrown from this handler, and RxJava routes them to the failure consumer,
     * which prints them.
     */
    private void handleRoomsResponse(int screenId, Response response) throws Exception {

        if (response.body() != null) {
            JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());
            JSONArray roomsArray = jsonObject.getJSONArray("rooms");

            // updateRoomStatus runs with screenId and 1 before the new array is parsed.
            // showRooms(false) comes last, so the view re-reads the database after both steps.
            ServiceLocator.getRoomRepository().updateRoomStatus(screenId, 1);

            RoomJsonParser parser = new RoomJsonParser();
            parser.parse(roomsArray);

            view.showRooms(false);
        }
    }
}
