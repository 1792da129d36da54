package com.wellatia.main.v7_mvp.canvas.single_canvas;

import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

/**
 * Contract of the single canvas screen: one photo of a photo-wall room with its likes, comments,
 * download and delete.
 */
public class SingleCanvasContract {

    public interface SingleCanvasView extends BaseView<SingleCanvasPresenter> {

        /**
         * Reads the room and canvas back from the presenter and draws them.
         */
        void bindCanvas();

        void goBack();

        /**
         * Called when the server refuses access to the room.
         */
        void confirmAccess();

        String getScreenName();
    }

    public interface SingleCanvasPresenter extends BasePresenter<SingleCanvasView> {

        /**
         * Shows the stored canvas at once, then syncs the room's canvases and shows it again.
         */
        void loadCanvas(int roomId, int canvasId);

        void deleteCanvas(MeetingRecord canvas);

        void downloadCanvas(String fileName);

        RoomEntity getRoom(int roomId);

        MeetingRecord getCanvas(int canvasId);

        void toggleLike(MeetingRecord canvas);
    }
}
