/*
 * Builds the sort dialog. The constructor inflates the layout into a full-width window with a
 * transparent background and binds its views. It then themes the title and container and fills the
 * RecyclerView with a SortListAdapter over the given items. setupList reads views that setupWindow
 * binds, so it must run after it. Selection changes made through setSelectedPosition go to that
 * adapter, and item clicks go straight to the listener.
 */
package com.wellatia.main.view.delegate;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.List;
import java.util.Objects;

/** Dialog that contains a list for sorting the list menu */
public class SortListDialog extends Dialog {

    @BindView(R.id.llDialog)
    LinearLayout llDialog;
    @BindView(R.id.lvDelegateList)
    RecyclerView lvDelegateList;
    @BindView(R.id.tvSortBy)
    MpTextView tvSortBy;
    private SortListAdapter adapter;
    private List<CharSequence> items;
    private Context context;
    private OnSortSelectedListener listener;

    SortListDialog(Context context, OnSortSelectedListener listener, List<CharSequence> items) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.items = items;
        setupWindow();
        setupList();
    }

    public void setupWindow() {
        // Clearing the window background lets the themed llDialog background applied in setupList
        // show through.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(0x00000000));
        this.setContentView(R.layout.delegate_sort_dialog);
        // The layout size is set after setContentView, so the dialog spans the screen width and
        // takes only the height its content needs.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
    }

    public void setSelectedPosition(int selectedPosition) {
        // adapter is null only until setupList has run.
        if (adapter != null) {
            adapter.setSelectedPosition(selectedPosition);
        }
    }

    public void setupList() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        themeHelper.applyTitleStyle(tvSortBy);
        themeHelper.applyBackground(llDialog);
        adapter = new SortListAdapter(context, items, listener);
        lvDelegateList.setBackgroundColor(themeHelper.getListBackgroundColor());
        lvDelegateList.setLayoutManager(new LinearLayoutManager(context));
        lvDelegateList.addItemDecoration(new DividerItemDecoration(context, false));
        lvDelegateList.setAdapter(adapter);
    }
}
