/*
 * The landing screen shows the logo, a search box, login labels, a QR-code scan button and a
 * server switcher. Taps on the search box or login labels stack SearchResultFragment or
 * LoginFragment over container_landing, on the back stack, so Back returns here. The fragment
 * subscribes to EventBus LoginEvent to hide the login labels once a user is logged in: it
 * registers in onCreateView and unregisters in onDestroy. A long press on btnSwitch makes the
 * version text clickable, and clicking that text opens a dialog listing server hosts.
 */
package com.wellatia.main.v7_mvp.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.event.LoginEvent;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.checkin.ScanActivity;
import com.wellatia.main.v7_mvp.login.LoginFragment;
import com.wellatia.main.v7_mvp.search_result.SearchResultFragment;
import com.wellatia.main.v7_mvp.server_switcher.ServerSwitcherAdapter;
import com.wellatia.main.v7_mvp.server_switcher.ServerSwitcherDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends Fragment  {

    /**
     * Kept from onAttach and used later by onVersionClicked to build the dialog, the adapter and
     * the layout manager.
     */
    private Context context;
    private ThemeHelper theme;

    private ServerSwitcherAdapter serverSwitcherAdapter;
    /**
     * Replaced on every version click. dismissServerSwitcher relies on onVersionClicked having set
     * this first.
     */
    ServerSwitcherDialog serverSwitcherDialog;

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and set back to null by the
     * binding's unbind, so they cannot be used before onCreateView.
     */
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.clSearch)
    ConstraintLayout clSearch;
    @BindView(R.id.tvSearch)
    MpTextView tvSearch;
    @BindView(R.id.imgMainLogo)
    ImageView imgMainLogo;
    @BindView(R.id.imgSearch)
    ImageView imgSearch;
    @BindView(R.id.imgQrCode)
    ImageView imgQrCode;
    @BindView(R.id.labelLogin)
    MpTextView labelLogin;
    @BindView(R.id.labelExistingUser)
    MpTextView labelExistingUser;
    @BindView(R.id.tvVersion)
    MpTextView tvVersion;
    @BindView(R.id.btnSwitch)
    Button btnSwitch;

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once per fragment instance, not each time its view is recreated from the back
        // stack.
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        // onCreateView runs again each time the view is recreated, but the registration lasts
        // until onDestroy. EventBus throws if an already registered subscriber registers again, so
        // the check is required.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // This must come before the view setup below, because the fields are null until bound and
        // this call also attaches the click listeners.
        ButterKnife.bind(this, view);

        imgMainLogo.setImageResource(R.drawable.web_hi_res_512);
        // setOnClickListener inside bind makes the view clickable, so this has to come after bind.
        // Until onSwitcherClicked re-enables it, touches on the version text never reach
        // onVersionClicked.
        tvVersion.setClickable(false);
        tvSearch.setText(R.string.hint_search_all);

        // This comes after bind because every themed view is a bound field.
        applyTheme();

        return view;
    }

    private void applyTheme() {
        // The search box background is cast to GradientDrawable, so clSearch's layout background
        // must be a shape drawable or a ClassCastException follows. SRC_ATOP paints the primary
        // color only where the shape is opaque.
        theme = ServiceLocator.getThemeHelper();

        ((GradientDrawable) clSearch.getBackground()).setColorFilter(theme.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP);

        theme.applyRootStyle(root);
        theme.applySearchTitleStyle(tvSearch);
        theme.applyIconTextStyle(imgSearch, tvVersion);
        theme.applyLoginStyle(labelExistingUser, imgQrCode);
        theme.applyLabelStyle(labelLogin);

        // apply status bar color
        if (getActivity() != null) {
            // The guard is API 23, where the light status bar flag first exists. Passing only that
            // flag to setSystemUiVisibility replaces any other system UI flags set earlier, and
            // the flag makes the status bar icons dark.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().getWindow().setStatusBarColor(theme.getStatusBarColor());
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }


    /**
     * Triggered by clicks on clSearch through the binding. Using add instead of replace keeps this
     * fragment's view underneath, and addToBackStack lets Back pop the results screen.
     */
    @OnClick
    public void onSearch() {
        getActivity().getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.container_landing, new SearchResultFragment(), "TAG_SEARCH_RESULT")
            .addToBackStack("")
            .commit();
    }

    /**
     * Both labelLogin and labelExistingUser route here.
     */
    @OnClick
    public void onLogin() {
        getActivity().getSupportFragmentManager()
            .beginTransaction()
            .add(R.id.container_landing, new LoginFragment(), "TAG_LOGIN")
            .addToBackStack("")
            .commit();
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread even when the event is posted from a background
     * thread. A logged-in event hides both labels, and a logged-out event shows them again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoggedIn(LoginEvent event) {
        labelExistingUser.setVisibility(event.isLoggedIn() ? View.GONE : View.VISIBLE);
        labelLogin.setVisibility(event.isLoggedIn() ? View.GONE : View.VISIBLE);
    }


    /**
     * This pairs with the guarded register in onCreateView, so the instance stays subscribed while
     * its view sits off-screen on the back stack.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A new dialog is built on every click. setContentView must run before findViewById, or the
     * lookup returns null. The dismiss listener rewrites the version text with
     * ApiEndpoints.environment as it stands when the dialog closes.
     */
    @OnClick
    public void onVersionClicked() {
        serverSwitcherDialog = new ServerSwitcherDialog(context, getActivity());
        serverSwitcherDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                tvVersion.setText("8.12.3(3206) " + ApiEndpoints.environment);
            }
        });
        serverSwitcherDialog.setContentView(R.layout.server_switch_dialog);
        RecyclerView rvServerList = serverSwitcherDialog.findViewById(R.id.rvServerList);
        serverSwitcherAdapter = new ServerSwitcherAdapter(context, getServerList(), this);
        rvServerList.setLayoutManager(new LinearLayoutManager(context));
        rvServerList.setAdapter(serverSwitcherAdapter);

        serverSwitcherDialog.show();
    }

    /**
     * Precondition: onVersionClicked has run at least once. Otherwise the dialog field is null.
     */
    public void dismissServerSwitcher() {
        serverSwitcherDialog.dismiss();
    }

    /**
     * Builds a new list of 13 hosts in a fixed order on each call. Adapter positions follow this
     * order.
     */
    private ArrayList<String> getServerList() {
        ArrayList<String> serverList = new ArrayList<>();
        serverList.add("host1.example");
        serverList.add("host2.example");
        serverList.add("host3.example");
        serverList.add("host4.example");
        serverList.add("host5.example");
        serverList.add("host6.example");
        serverList.add("host7.example");
        serverList.add("host8.example");
        serverList.add("host9.example");
        serverList.add("host10.example");
        serverList.add("host11.example");
        serverList.add("host12.example");
        serverList.add("host13.example");
        return serverList;
    }

    /**
     * Bound as a long-click on btnSwitch. Returning true consumes the long press, so no ordinary
     * click follows it.
     */
    @OnLongClick
    public boolean onSwitcherClicked() {
        tvVersion.setClickable(true);
        tvVersion.setText("8.12.3(3206) " + ApiEndpoints.environment);
        return true;
    }

    /**
     * Opens the scanner in login mode and starts it for a result under request code 6.
     */
    @OnClick
    public void onQrCodeClicked() {
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        intent.putExtra("isLogin", true);
        startActivityForResult(intent, 6);
    }
}
