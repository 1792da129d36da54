/*
 * Pairs the canvas room list screen with its presenter: the presenter fetches rooms by screen id
 * and answers stored-room queries, and the view redraws when asked.
 */
package com.wellatia.main.v7_mvp.canvas.canvas_room_list;

import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

class CanvasRoomListContract
{
    interface CanvasRoomListView extends BaseView<CanvasRoomListPresenter>
    {
        void showRoomList(boolean firstLoad);
    }

    interface CanvasRoomListPresenter extends BasePresenter<CanvasRoomListView>
    {
        void loadRooms(int orderId);

        List<RoomEntity> queryRooms(int orderId);
    }
}
