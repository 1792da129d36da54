/*
 * Shows the notes list screen and serves as the view for NotesListPresenter. onCreateView binds
 * the views, applies the theme, registers for EventBus and starts a new presenter. The presenter
 * then calls setupViews and showLoading, and after loading calls the visibility switch, setNotes,
 * setupAdapter and hideLoading. Tapping a note opens v7AddNoteFragment with that note's id, and
 * the add button opens it with 0. A ForceRefreshEvent restarts the presenter whenever the fragment
 * is registered on the bus.
 */
package com.wellatia.main.v7_mvp.note_taking.notes_list;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.config.LogType;
import com.wellatia.main.base.BaseFragment;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.Note;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.event.ForceRefreshEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.recyclerview.decoration.DividerItemDecoration;
import com.wellatia.main.v7_mvp.email_dialog.EmailDialogActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.note_taking.create_note.v7AddNoteFragment;
import com.wellatia.main.v7_mvp.tab_mode.BottomNavigationActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class v7NoteMainFragment extends BaseFragment implements AbstractRoomAdapter.OnItemClickListener<Note>, SmNavigationActivity.RightActionListener, NotesListContract.NotesView {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.rvNotes)
    RecyclerView rvNotes;
    @BindView(R.id.llEmptyState)
    CEmptyStateView llEmptyState;
    @BindView(R.id.fabAddNote)
    FloatingActionButton fabAddNote;

    /**
     * Captured in onAttach and used later by the presenter, loading dialog and adapter.
     */
    private Context context;
    private View rootView;
    /**
     * Created in setupViews; showLoading and hideLoading assume setupViews has already run.
     */
    private CustomTextLoadingDialog loadingDialog;

    private NotesAdapter adapter;
    private NotesListContract.NotesPresenter presenter;
    /**
     * Last list handed over by the presenter; may be null, which getNotes covers.
     */
    private List<Note> notes;

    /**
     * Fetched in onCreateView before applyTheme and setupViews read it.
     */
    private ThemeHelper themeSettings;

    public static v7NoteMainFragment newInstance() {
        return new v7NoteMainFragment();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void applyTheme() {
        themeSettings.applyRootTheme(root);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logTransaction(this.getClass().getSimpleName(), LogType.TRANSACTION);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_note_listing, container, false);
        ButterKnife.bind(this, rootView);

        // Must precede applyTheme, which dereferences themeSettings.
        themeSettings = ServiceLocator.getThemeHelper();

        applyTheme();

        // The guard prevents double registration, because onResume registers as well.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Each created view gets a fresh presenter that starts at once, so context must already be
        // set by onAttach.
        presenter = new NotesListPresenter(context, this);
        presenter.start();

        return rootView;
    }

    @Override
    public void showErrorDialog() {
        AppUtils.showErrorDialog(context, getActivity());
    }

    @Override
    public void showErrorMessage(int resId) {
        AppUtils.showErrorMessage(resId);
    }

    @Override
    public void setupViews() {
        // Built only once, so repeated starts after a force refresh reuse the same dialog.
        if (loadingDialog == null)
            loadingDialog = new CustomTextLoadingDialog(context, AppUtils.getLocalizedString(getString(R.string.loading)));

        llEmptyState.showEmptyState("ipad_module_notetaking");
        rvNotes.setLayoutManager(new LinearLayoutManager(context));
        // Without this check, every refresh would add another divider decoration.
        if (rvNotes.getItemDecorationCount() == 0)
            rvNotes.addItemDecoration(new DividerItemDecoration(context, false));

        fabAddNote.setBackgroundTintList(ColorStateList.valueOf(themeSettings.getPrimaryColor()));
        // setImageTintList is called only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21)
            fabAddNote.setImageTintList(ColorStateList.valueOf(themeSettings.getAccentColor()));
        // The right icon is configured only under SmNavigationActivity, where it is routed to
        // onRightActionClicked.
        if (getActivity() instanceof SmNavigationActivity) {
            ((SmNavigationActivity) getActivity()).hideRightTextButton();
            ((SmNavigationActivity) getActivity()).showRightIcon();
            ((SmNavigationActivity) getActivity()).setRightIconListener(this,
                    R.drawable.ic_email);
        }
    }

    @Override
    public void showLoading() {
        // Skipped when the fragment is not added or the dialog is already up, so repeated starts
        // don't show it twice.
        if (!isAdded() || loadingDialog.isShowing()) return;
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public String getModuleTitle() {
        // Finds the first module row for this instance whose setting name matches the key the
        // empty state uses. With no match, the title is empty.
        CDModule module = AppDatabase.daoSession.getCDModuleDao().queryBuilder()
                .where(CDModuleDao.Properties.InstanceId.eq(AppConstants.INSTANCE_ID),
                        CDModuleDao.Properties.SettingName.eq("ipad_module_notetaking"))
                .limit(1).unique();

        return module == null ? "" : AppUtils.getLocalizedString(module.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set on every resume. Registering here restores refresh events that onPause
        // turned off.
        AppUtils.setActivityTitle(getActivity(), getModuleTitle());
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @OnClick
    public void onAddNewNote() {
        try {
            openFragment(v7AddNoteFragment.newInstance(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Under SmNavigationActivity the editor replaces activity_mainframe and goes on the back
     * stack, so Back returns to this list. Any other host is cast to BottomNavigationActivity.
     */
    public void openFragment(v7AddNoteFragment fragment) {
        if (getActivity() instanceof SmNavigationActivity) {
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
            ft.addToBackStack(null);
            ft.replace(R.id.activity_mainframe, fragment).commit();
        } else
            ((BottomNavigationActivity) getActivity()).showFragment(fragment, "AddNoteFragment");
    }

    @Override
    public void setNotes(List<Note> notes) {
        this.notes = notes;
    }

    /**
     * Never returns null, so the adapter always receives a list.
     */
    public List<Note> getNotes() {
        return notes == null ? new ArrayList<>() : notes;
    }

    @Override
    public void setupAdapter() {
        // Creates a new adapter on every call and replaces the previous one on the RecyclerView.
        adapter = new NotesAdapter(getNotes(), context, this);
        rvNotes.setAdapter(adapter);
    }

    @Override
    public void showEmptyState() {
        llEmptyState.setVisibility(View.VISIBLE);
        rvNotes.setVisibility(View.GONE);
    }

    @Override
    public void showNotesList() {
        llEmptyState.setVisibility(View.GONE);
        rvNotes.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the fragment is unregistered, so ForceRefreshEvents posted in that window
        // are not delivered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnForceRefreshEvent(ForceRefreshEvent event) {
        presenter.start();
    }

    @Override
    public void onRightActionClicked() {
        Bundle bundle = new Bundle();
        // The type extra is a fixed value read by EmailDialogActivity.
        bundle.putInt("type", 5);

        Intent i = new Intent(context, EmailDialogActivity.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    @Override
    public void onItemClick(Note item, int position) {
        try {
            openFragment(v7AddNoteFragment.newInstance(item.getId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
