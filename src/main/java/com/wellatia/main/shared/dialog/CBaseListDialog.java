package com.wellatia.main.shared.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.util.AppUtils;

/**
 * A titled dialog that shows the rows of an adapter, e.g. a list of options to pick from. The
 * adapter's own click handling decides what a tap does.
 */
public class CBaseListDialog extends Dialog {

    public CBaseListDialog(Context context, @StringRes int titleId, RecyclerView.Adapter<?> adapter) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cbase_list);

        TextView tvTitle = findViewById(R.id.tvCBaseListTitle);
        tvTitle.setText(AppUtils.localize(context.getString(titleId)));

        RecyclerView rvList = findViewById(R.id.rvCBaseList);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(adapter);

        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
