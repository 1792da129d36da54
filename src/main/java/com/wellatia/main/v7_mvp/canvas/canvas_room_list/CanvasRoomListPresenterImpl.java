/*
 * Loads a screen's canvas rooms from the server and reads the stored ones back for the view.
 * loadRooms sends the request off the main thread and passes the response, back on the main
 * thread, to handleRoomsResponse. That method records the room type, passes the rooms array to
 * RoomJsonParser and asks the view to redraw. The redraw calls queryRooms, so the screen shows
 * what the room table holds rather than the parsed array. The attach, detach and destroy hooks do
 * nothing.
 */
package com.wellatia.main.v7_mvp.canvas.canvas_room_list;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.sync.RoomJsonParser;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.shared.util.PrefsUtils;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CanvasRoomListPresenterImpl implements CanvasRoomListContract.CanvasRoomListPresenter
{
    private final Context context;
    private CanvasRoomListContract.CanvasRoomListView view;

    CanvasRoomListPresenterImpl(Context context, CanvasRoomListContract.CanvasRoomListView view)
    {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(CanvasRoomListContract.CanvasRoomListView view)
    {
    }

    @Override
    public void detachView()
    {
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadRooms(int screenId)
    {
        // The api key and instance id are read from preferences on each call. Results are observed
        // on the main thread because handleRoomsResponse ends by touching views. Any error,
        // including one thrown inside the handler, is only printed.
        ServiceLocator.getApiService().
                getRooms(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), screenId, "canvas", 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleRoomsResponse(screenId, response), Throwable::printStackTrace);
    }

    private void handleRoomsResponse(int screenId, Response response) throws Exception {
        if (response.body() != null)
        {
            // A null body leaves the view untouched. A body without a rooms key makes getJSONArray
            // throw, which skips the save, the parse and the redraw.
            JSONObject jObj = new JSONObject(((ResponseBody) response.body()).string());
            JSONArray jsArr = jObj.getJSONArray("rooms");

            // 2 is the canvas room type
            ServiceLocator.getScreenRepository().saveRoomType(screenId, 2);
            new RoomJsonParser().parse(jsArr);
            view.showRoomList(false);
        }
    }

    @Override
    public void destroy()
    {
    }

    @Override
    public List<RoomEntity> queryRooms(int screenId)
    {
        // Runs synchronously on the caller's thread. It returns rows for this screen and the
        // preferences instance id that are not deleted and have type 2, in ascending Sequence
        // order, or an empty list if none match.
        return AppDatabase.daoSession.getCDRoomDao().queryBuilder()
                .where(CDRoomDao.Properties.ScreenId.eq(screenId),
                        CDRoomDao.Properties.IsDeleted.eq(0),
                        CDRoomDao.Properties.Type.eq(2),
                        CDRoomDao.Properties.InstanceId.eq(PrefsUtils.getString("instanceid")))
                .orderAsc(CDRoomDao.Properties.Sequence).list();
    }
}
