/*
 * Fills a BottomNavigationView from the inherited modules list and routes tab taps to openModule.
 * setupNavigation adds one menu item per tab, using the module's list index as item id and order,
 * plus a More item whose id equals tabCount. onTabSelected uses that id to tell a module tab from
 * More, and showMoreModules lists the remaining modules in a dialog. onModuleShown keeps the
 * checked tab in step with whichever module is displayed.
 */
package com.wellatia.main.v7_mvp.tab_mode;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.icrav2020.wellatia.R;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

/**
 * The entered event's screen in tab mode: the same bar and modules as SmNavigationActivity, with
 * the first modules as bottom tabs and the others behind a "More" tab. Screens opened inside a
 * module go over it in activity_mainframe; Back returns to it.
 */
public class BottomNavigationActivity extends SmNavigationActivity {

    private BottomNavigationView bnvModules;
    private int tabCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bottom_navigation;
    }

    @Override
    protected void setupNavigation() {
        bnvModules = findViewById(R.id.bnvModules);
        Menu menu = bnvModules.getMenu();
        int maxTabs = bnvModules.getMaxItemCount();
        // With more modules than tabs, the last tab is "More".
        tabCount = modules.size() > maxTabs ? maxTabs - 1 : modules.size();
        for (int i = 0; i < tabCount; i++) {
            CDModule module = modules.get(i);
            menu.add(Menu.NONE, i, i, ModuleRouter.getModuleTitle(module.getKey(), module.getId().intValue()))
                    .setIcon(getModuleIcon(module));
        }
        if (modules.size() > tabCount) {
            menu.add(Menu.NONE, tabCount, tabCount, R.string.shell_more).setIcon(R.drawable.ic_more);
        }
        bnvModules.setOnNavigationItemSelectedListener(this::onTabSelected);
    }

    private Drawable getModuleIcon(CDModule module) {
        ImageView icon = new ImageView(this);
        // The icon is loaded into a throwaway ImageView and read straight back; when no drawable
        // is set by then, the default icon is used.
        ModuleRouter.loadModuleIconById(module.getKey(), module.getId(), this, icon);
        return icon.getDrawable() != null ? icon.getDrawable() : ContextCompat.getDrawable(this, R.drawable.wellatia_icon_default);
    }

    private boolean onTabSelected(MenuItem item) {
        // Ids below tabCount are module indexes; the only other id is More's.
        if (item.getItemId() < tabCount) {
            return openModule(modules.get(item.getItemId()));
        }
        showMoreModules();
        // Returning false leaves More unselected, so the current tab stays checked.
        return false;
    }

    private void showMoreModules() {
        // Dialog index which maps to module tabCount + which, matching the titles built here.
        final int count = modules.size() - tabCount;
        String[] titles = new String[count];
        for (int i = 0; i < count; i++) {
            CDModule module = modules.get(tabCount + i);
            titles[i] = ModuleRouter.getModuleTitle(module.getKey(), module.getId().intValue());
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.shell_more)
                .setItems(titles, (dialog, which) -> openModule(modules.get(tabCount + which)))
                .show();
    }

    @Override
    protected void onModuleShown(String key) {
        super.onModuleShown(key);
        // Can be called before setupNavigation has created the bar.
        if (bnvModules == null) {
            return;
        }
        for (int i = 0; i < modules.size(); i++) {
            if (modules.get(i).getKey().equals(key)) {
                // The first module with the key wins; one that sits beyond the tabs checks the
                // More item.
                bnvModules.getMenu().findItem(i < tabCount ? i : tabCount).setChecked(true);
                return;
            }
        }
    }

    /**
     * These pass the support fragment manager to the AppUtils helpers; pushFragment makes the same
     * call as openFragment.
     */
    public void showFragment(Fragment fragment, String tag) {
        AppUtils.showFragment(getSupportFragmentManager(), fragment, tag);
    }

    public void openFragment(Fragment fragment, String tag) {
        AppUtils.openFragment(getSupportFragmentManager(), fragment, tag);
    }

    public void addFragment(Fragment fragment, String tag) {
        AppUtils.addFragment(getSupportFragmentManager(), fragment, tag);
    }

    public void pushFragment(Fragment fragment, String tag) {
        AppUtils.openFragment(getSupportFragmentManager(), fragment, tag);
    }
}
