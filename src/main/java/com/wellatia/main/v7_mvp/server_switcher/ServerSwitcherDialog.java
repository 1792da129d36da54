package com.wellatia.main.v7_mvp.server_switcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * The hidden tester dialog that lists the servers; its caller sets the content and the list.
 */
public class ServerSwitcherDialog extends Dialog {

    public ServerSwitcherDialog(Context context, Activity activity) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOwnerActivity(activity);
        setCanceledOnTouchOutside(true);
    }
}
