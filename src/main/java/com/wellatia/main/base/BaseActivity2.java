/*
 * Abstract host activity for fragment screens: onCreate runs the subclass's init and then turns on
 * the action bar's back arrow. The right-hand icon and text button exist only as the fields below.
 * Every setter and every show or hide call invalidates the options menu, so onCreateOptionsMenu
 * rebuilds both items from those fields. onOptionsItemSelected then sends taps to the back press,
 * the stored icon listener or the hosted fragment.
 */
package com.wellatia.main.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.icrav2020.wellatia.R;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

/**
 * Base of the screens that host fragments in activity_mainframe. Subclasses build the screen in
 * init(Bundle), which runs inside onCreate. The action bar shows the title, a back arrow and, on
 * request of the hosted fragment, a right-hand icon or text button.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    /**
     * Item ids this class picks itself; onOptionsItemSelected tells them apart from
     * android.R.id.home in the same switch, so they must stay distinct from it.
     */
    private static final int MENU_RIGHT_ICON = 1;
    private static final int MENU_RIGHT_TEXT = 2;

    private SmNavigationActivity.RightActionListener rightIconListener;
    private int rightIconRes;
    /**
     * Visibility and content are kept apart. An icon that is set but not shown, or shown but never
     * set, adds no menu item.
     */
    private boolean rightIconVisible;
    private String rightText;
    private boolean rightItemVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs before the action bar is read. A bar that init installs, for example through
        // setSupportActionBar, is therefore the one that gets the back arrow; with no bar the
        // arrow is skipped.
        init(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected abstract void init(Bundle savedInstanceState);

    public void showTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    public void hideTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * The icon is shown after showRightIcon(); a tap goes to listener.
     */
    public void setRightIcon(SmNavigationActivity.RightActionListener listener, @DrawableRes int iconRes) {
        rightIconListener = listener;
        rightIconRes = iconRes;
        invalidateOptionsMenu();
    }

    public void showRightIcon() {
        rightIconVisible = true;
        invalidateOptionsMenu();
    }

    public void hideRightIcon() {
        rightIconVisible = false;
        invalidateOptionsMenu();
    }

    /**
     * The text button is shown after showRightItem(); a tap goes to the fragment in
     * activity_mainframe when it is a RightActionListener.
     */
    public void setRightTextButton(String text) {
        rightText = text;
        invalidateOptionsMenu();
    }

    public void showRightItem() {
        rightItemVisible = true;
        invalidateOptionsMenu();
    }

    public void hideRightItem() {
        rightItemVisible = false;
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A resource id of 0 means no icon was set, so the item stays out even after
        // showRightIcon(). Order 0 against order 1 puts the icon ahead of the text item.
        if (rightIconVisible && rightIconRes != 0) {
            menu.add(Menu.NONE, MENU_RIGHT_ICON, 0, "")
                    .setIcon(rightIconRes)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        if (rightItemVisible && rightText != null) {
            menu.add(Menu.NONE, MENU_RIGHT_TEXT, 1, rightText)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case MENU_RIGHT_ICON:
                if (rightIconListener != null) {
                    rightIconListener.onRightActionClicked();
                }
                return true;
            case MENU_RIGHT_TEXT:
                // The fragment is looked up when the user taps, so the tap reaches whichever
                // fragment fills activity_mainframe at that moment. If that fragment is not a
                // RightActionListener, the tap is still consumed and nothing happens.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_mainframe);
                if (fragment instanceof SmNavigationActivity.RightActionListener) {
                    ((SmNavigationActivity.RightActionListener) fragment).onRightActionClicked();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
