package com.wellatia.main.v7_mvp.canvas;

import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

/**
 * Contract between the canvas list associated MVP classes
 */

class CanvasContract {

    /**
     * Data operations of the canvas screen. CanvasModel implements them with REST calls and the
     * local database.
     */
    interface CanvasView extends BasePresenter<CanvasPresenter> {


        /**
         * sync the canvases of the room
         */
        void syncCanvases(int roomeId, int timestamp, String type, boolean refresh);

        /**
         * fetch room details.
         */
        RoomEntity findRoom(int roomeId);

        /**
         * fetch the individual canvas
         */
        MeetingRecord findCanvas(int id);

        /**
         * CanvasModel filters by presenter.getRoomId(). It does not read the roomId argument.
         */
        List<MeetingRecord> getCanvasesForRoom(int roomId);

        void likeCanvas(MeetingRecord item);

        /**
         * download the file at the given url
         */
        void downloadFile(String url);

        /**
         * position must index the item with this id in canvasList when the response arrives. That
         * entry is then removed from the list and the database.
         */
        void deleteCanvas(List<MeetingRecord> canvasList, int id, int position);

        /**
         * save the canvas details
         */
        void saveCanvasOffline(MeetingRecord item);

        // The list screen calls the operations above under these names.
        default void loadCanvases(int roomId, int timestamp, String roomKey, boolean refresh) {
            syncCanvases(roomId, timestamp, roomKey, refresh);
        }

        default List<MeetingRecord> getCanvases(int roomId) {
            return getCanvasesForRoom(roomId);
        }

        default void downloadCanvas(String url) {
            downloadFile(url);
        }

        default void markCanvasViewed(MeetingRecord item) {
            saveCanvasOffline(item);
        }
    }

    /**
     * Callbacks through which the model drives the canvas screen.
     */
    interface CanvasPresenter extends BaseView<CanvasView> {

        /**
         * Loads all canvases for the room
         */
        void showCanvases(List<MeetingRecord> canvasList);

        void onLikeUpdated();

        /**
         * show refresh state of the list
         */
        void showRefreshState(boolean show, boolean refresh);

        /**
         * save the timestamp for synchronisation
         */
        void saveTimestamp(int timestamp);

        /**
         * Room the model uses in its canvas queries.
         */
        int getRoomId();

        /**
         * called when access to the room is denied
         */
        void onAccessDenied();

        /**
         * called when the canvas picture cannot be shared
         */
        void showShareError();

        /**
         * title of the room the list shows
         */
        String getRoomTitle();
    }
}
