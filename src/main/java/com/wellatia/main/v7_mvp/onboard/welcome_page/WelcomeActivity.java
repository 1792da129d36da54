/*
 * Shows the current event's welcome info pages one at a time, then opens the main navigation.
 * loadInfoPages queries the pages and shows the first one, and each Enter tap calls showNextPage.
 * currentPageIndex records progress, and one step past the last page schedules openMainNavigation,
 * which picks the tab-bar or side-navigation activity and finishes. Back leaves the event instead
 * of closing the screen.
 */
package com.wellatia.main.v7_mvp.onboard.welcome_page;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDInfoPageDao;
import com.wellatia.main.greendao.InfoPage;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.SessionUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.infopage.content.InfoContentFragment;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.tab_mode.BottomNavigationActivity;

import java.util.List;

public class WelcomeActivity extends BaseActivity2 {

    List<InfoPage> infoPages;
    private ThemeHelper theme;

    /**
     * Index of the next page to show. It equals infoPages.size() exactly when the next call should
     * end the welcome flow.
     */
    private int currentPageIndex=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_welcome);

        theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(findViewById(R.id.activity_mainframe));
        loadInfoPages();
        setupEnterButton();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    private void loadInfoPages() {
        // Loads only the current event's pages with IsWelcomePage = 1, sorted ascending by
        // SortOrder. With no such pages, the showNextPage call below sees 0 == 0 and schedules
        // navigation immediately.
        infoPages = AppDatabase.DaoHolder.getCDInfoPageDao().queryBuilder().where(CDInfoPageDao.Properties.EventId.eq(AppConstants.currentEventId),
                CDInfoPageDao.Properties.IsWelcomePage.eq(1)).orderAsc(CDInfoPageDao.Properties.SortOrder).list();
        showNextPage();
    }

    @Override
    public void onBackPressed() {
        SessionUtils.leaveEvent(this, AppConstants.currentEventId, false);
    }

    private void setupEnterButton() {

        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();

        MpTextView tvEnter = findViewById(R.id.tvEnter);

        themeHelper.styleButton(tvEnter);
        themeHelper.styleButtonText(tvEnter);

        tvEnter.setOnClickListener(this::onEnterClicked);
    }

    private void onEnterClicked(View v) {
        showNextPage();
    }

    private void showNextPage() {

        // With three pages, the call from loadInfoPages and the next two taps show pages 0 to 2.
        // The third tap reaches index 3 == size and schedules navigation, and any later tap only
        // increments the index.
        if (currentPageIndex < infoPages.size()) {
            InfoPage page = infoPages.get(currentPageIndex);
            showInfoPage(page);
        } else if (currentPageIndex == infoPages.size()) {
            finishWelcomeDelayed();
        }

        currentPageIndex++;
    }

    private void showInfoPage(InfoPage page) {

        InfoContentFragment infoContentFragment =
                InfoContentFragment.newInstance(page.getPageId(), 1, "page", 0);

        FragmentTransaction fragmentTransaction =  getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,R.anim.slide_in_left,R.anim.slide_out_right);

        // Each page is added on top of the earlier ones rather than replacing them, and it slides
        // in from the right.
        fragmentTransaction.add(R.id.activity_mainframe, infoContentFragment).commit();

        if (page.getTitle().isEmpty()) {
            hideTitle();
        }
    }

    private void finishWelcomeDelayed() {
        AppUtils.runDelayed(() -> {
            openMainNavigation();
        });
    }

    private void openMainNavigation() {
        // The option_iphone_tabbarmode setting also sets the static AppConstants.tabBarMode: 1 for
        // the bottom-navigation activity and 0 for the side one.
        if (AppUtils.isSettingEnabled("option_iphone_tabbarmode")) {
            AppConstants.tabBarMode = 1;
            startActivity(new Intent(this, BottomNavigationActivity.class));
        } else {
            AppConstants.tabBarMode = 0;
            startActivity(new Intent(this, SmNavigationActivity.class));
        }
        finish();
    }


}
