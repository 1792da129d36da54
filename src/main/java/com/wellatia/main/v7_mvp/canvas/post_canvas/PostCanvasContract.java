/*
 * Pairs the canvas-posting screen with its presenter: the presenter uploads a photo file, caption
 * and room id, and the view reports success.
 */
package com.wellatia.main.v7_mvp.canvas.post_canvas;

import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.io.File;

class PostCanvasContract {
    interface View extends BaseView<Presenter> {

        void showSuccess();

        void release();
    }

    interface Presenter extends BasePresenter<View> {
        void postCanvas(File media, String caption, String room_id);
    }
}
