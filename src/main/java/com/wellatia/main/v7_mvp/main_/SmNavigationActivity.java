/*
 * Hosts the entered event's module screens and the bar around them. onCreate binds the bar's
 * views, themes the bar, counts the projector screens and rooms, builds the navigation list, and
 * then either shows home or, after recreation, brings back the saved module key and title. Every
 * module switch goes through showModuleFragment. It clears the fragments stacked over the previous
 * module, replaces the frame's fragment, resets the bar's actions and listeners, and then lets
 * ModuleRouter set up the new module. After that, fragments drive the bar through the public title
 * and right-action methods. The navigation list is redrawn whenever the shown module or the
 * business matching count changes.
 */
package com.wellatia.main.v7_mvp.main_;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.event.EventManager;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.shared.event.SharedEvents;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.ImageLoader;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.SessionUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.v7_mvp.home.HomeFragment;
import com.wellatia.main.v7_mvp.live_slides.LiveSlideActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The entered event's screen: a bar with the title or the event logo and the actions the shown
 * module asks for, the module in activity_mainframe and a side navigation of the event's modules
 * (the CDModule rows, home first). It opens on the home module.
 */
public class SmNavigationActivity extends AppCompatActivity {

    /**
     * A tap on the bar's right icon, button or text goes to the listener set with it.
     */
    public interface RightActionListener {
        void onRightActionClicked();
    }

    /**
     * Module key of the home module. loadModules moves its row to the top, showHome looks it up,
     * and back on any other module returns to it.
     */
    private static final String HOME_KEY = "ipad_module_homepage";
    /**
     * Module key whose navigation row carries the bmRespondCount badge.
     */
    private static final String BM_KEY = "ipad_module_businessmatching";

    /**
     * The event's projector screens and rooms, read by ModuleRouter.createModuleFragment: with a
     * single screen (roomId) its single message or canvas room opens directly.
     */
    public int screenCount, messageRoomCount, messageRoomId, roomId, canvasRoomCount, canvasRoomId;
    /**
     * One colour per entry of the server's polls array for the single interactive screen. It stays
     * null until a getScreens answer names that screen, and it is never fetched when there is not
     * exactly one screen.
     */
    public int[] screenColors;
    /**
     * Public so hosted modules can reach the bar card; showModuleFragment sets its elevation back
     * to barElevation on each module switch.
     */
    public CardView cvActionBar;

    /**
     * Navigation rows in display order, read by the adapter by position; loadModules replaces this
     * list once, in onCreate.
     */
    protected List<CDModule> modules = new ArrayList<>();
    /**
     * Key of the module in the frame. The adapter highlights the row with this key, back uses it
     * to tell whether home is shown, and it is saved across recreation as moduleKey.
     */
    protected String currentModuleKey;

    private DrawerLayout drawerLayout;
    private ModuleListAdapter moduleListAdapter;
    private ImageView ivLogo, ivNotification, ivRightIcon, ivRightButton;
    private TextView tvTitle, tvRightText;
    /**
     * All three are cleared on every module switch, so a tap does nothing until the new module
     * sets its listener again.
     */
    private RightActionListener rightIconListener, rightButtonListener, rightTextListener;
    /**
     * The shown module's own title. restoreTitle puts it back after fragments stacked over the
     * module have shown titles of their own.
     */
    private String fragmentTitle = "";
    /**
     * The bar's elevation from the layout, captured before any module can change it.
     */
    private float barElevation;
    /**
     * Last count received from SharedEvents; a value above 0 shows as the badge on the business
     * matching row.
     */
    private int bmRespondCount;
    /**
     * The getScreens subscription, disposed in onDestroy so its answer is not handled after the
     * activity is gone.
     */
    private Disposable screensDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because a window feature must be set before content is
        // added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        AppUtils.log(getClass().getSimpleName(), AppConstants.TRANSACTION);
        // getLayoutId can be overridden, so another layout may lack a drawer; setupActionBar,
        // closeDrawer and onBackPressed all allow drawerLayout to be null.
        setContentView(getLayoutId());

        cvActionBar = findViewById(R.id.cvActionBar);
        drawerLayout = findViewById(R.id.drawerLayout);
        ivLogo = findViewById(R.id.ivLogo);
        ivNotification = findViewById(R.id.ivNotification);
        ivRightIcon = findViewById(R.id.ivRightIcon);
        ivRightButton = findViewById(R.id.ivRightButton);
        tvTitle = findViewById(R.id.tvTitle);
        tvRightText = findViewById(R.id.tvRightText);
        // Read once here so every module switch can return the bar to this baseline.
        barElevation = cvActionBar.getCardElevation();

        setupActionBar();
        // Runs before any module is shown, since module fragment creation reads the counts and ids
        // set here.
        loadScreens();

        // Must come before setupNavigation and showHome, which both read modules.
        modules = loadModules();
        setupNavigation();
        // Registered only after the adapter exists, so onBmRespondCount can redraw it;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);

        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            // Back at the module itself: its title comes back.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                restoreTitle();
            }
        });

        // On a fresh start home is opened. After recreation the fragment manager restores the
        // module's fragment itself, so only the key and title are set again and the navigation is
        // redrawn.
        if (savedInstanceState == null) {
            showHome();
        } else {
            currentModuleKey = savedInstanceState.getString("moduleKey");
            setFragmentTitle(savedInstanceState.getString("moduleTitle", ""));
            restoreTitle();
            onModuleShown(currentModuleKey);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (screensDisposable != null) {
            screensDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * The meetings waiting for the user's answer (GetBmCountService) show on business matching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBmRespondCount(SharedEvents event) {
        // The whole list is redrawn, but only the business matching row shows the count.
        bmRespondCount = event.getRespondCount();
        if (moduleListAdapter != null) {
            moduleListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when savedInstanceState is not null.
        outState.putString("moduleKey", currentModuleKey);
        outState.putString("moduleTitle", fragmentTitle);
    }

    protected int getLayoutId() {
        return R.layout.activity_sm_navigation;
    }

    private void setupActionBar() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        cvActionBar.setCardBackgroundColor(themeHelper.getHeaderColor());
        tvTitle.setTextColor(themeHelper.getActionBarTextColor());
        tvRightText.setTextColor(themeHelper.getActionBarTextColor());

        // A missing or empty user_logo setting falls back to the bundled logo.
        String logoUrl = AppUtils.getSetting("user_logo");
        if (logoUrl != null && !logoUrl.isEmpty()) {
            ImageLoader.load(this, logoUrl, ServiceLocator.getImageOptions().eventLogo(), ivLogo, null);
        } else {
            ivLogo.setImageResource(R.drawable.logo_micepadtop);
        }

        ImageView ivMenu = findViewById(R.id.ivMenu);
        // Without a drawer in the layout the menu button is hidden, since there is nothing to
        // open.
        if (drawerLayout == null) {
            ivMenu.setVisibility(View.GONE);
        } else {
            ivMenu.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
        }

        // The bell opens the announcement module of the current event with empty data; nothing
        // happens when the router gives no intent.
        ivNotification.setOnClickListener(v -> {
            Intent intent = ModuleRouter.createRedirectIntentForData("announcement", 0, "{}",
                    AppConstants.currentEventId);
            if (intent != null) {
                startActivity(intent);
            }
        });
        // Each right action forwards to whatever listener the shown module set, and a tap with no
        // listener is ignored.
        ivRightIcon.setOnClickListener(v -> {
            if (rightIconListener != null) {
                rightIconListener.onRightActionClicked();
            }
        });
        ivRightButton.setOnClickListener(v -> {
            if (rightButtonListener != null) {
                rightButtonListener.onRightActionClicked();
            }
        });
        tvRightText.setOnClickListener(v -> {
            if (rightTextListener != null) {
                rightTextListener.onRightActionClicked();
            }
        });
    }

    /**
     * The event's modules in display order, with the home module first.
     */
    private List<CDModule> loadModules() {
        // Works on a new list, so the move below leaves the list from getAllModules unchanged.
        List<CDModule> list = new ArrayList<>(ModuleRouter.getAllModules());
        for (int i = 0; i < list.size(); i++) {
            if (HOME_KEY.equals(list.get(i).getKey())) {
                // Only the first home row moves to index 0, and the other rows keep their order.
                // For example, [A, B, home, C] becomes [home, A, B, C]. Without a home row the
                // list is unchanged.
                list.add(0, list.remove(i));
                break;
            }
        }
        return list;
    }

    /**
     * Fills the side navigation with the modules.
     */
    protected void setupNavigation() {
        RecyclerView rvNavigation = findViewById(R.id.rvNavigation);
        rvNavigation.setLayoutManager(new LinearLayoutManager(this));
        moduleListAdapter = new ModuleListAdapter();
        rvNavigation.setAdapter(moduleListAdapter);
    }

    /**
     * Counts the event's screens and, for a single screen, its message and canvas rooms from the
     * stored rooms. The poll colours of a single interactive screen come from the server.
     */
    @SuppressLint("CheckResult")
    private void loadScreens() {
        // Rooms of the event with SubGroup 0, in sort order.
        List<RoomEntity> rooms = AppDatabase.DaoHolder.getRoomDao().queryBuilder()
                .where(CDRoomDao.Properties.InstanceId.eq(AppConstants.eventId),
                        CDRoomDao.Properties.SubGroup.eq(0))
                .orderAsc(CDRoomDao.Properties.SortOrder)
                .list();
        // The LinkedHashSet drops duplicate screen ids and keeps the order of first appearance, so
        // with one screen its id is the first element.
        Set<Integer> screens = new LinkedHashSet<>();
        for (RoomEntity room : rooms) {
            if (room.getScreenId() != null) {
                screens.add(room.getScreenId());
            }
        }
        screenCount = screens.size();
        // Room counts and ids are filled only for exactly one screen. With none or several screens
        // they stay 0, and no colours are requested.
        if (screenCount != 1) {
            return;
        }
        roomId = screens.iterator().next();
        for (RoomEntity room : rooms) {
            // Rooms without a type or belonging to another screen are skipped.
            if (room.getType() == null || room.getScreenId() == null || room.getScreenId() != roomId) {
                continue;
            }
            // A missing room id counts as 0.
            int id = room.getRoomId() == null ? 0 : room.getRoomId();
            if (room.getType() == 1) {
                messageRoomCount++;
                // The id is kept only while this is the first room of its type; a second room sets
                // it back to 0. For example, message rooms 7 then 9 give count 2 and id 0, while a
                // single room 7 gives count 1 and id 7.
                messageRoomId = messageRoomCount == 1 ? id : 0;
            } else if (room.getType() == 2) {
                canvasRoomCount++;
                canvasRoomId = canvasRoomCount == 1 ? id : 0;
            }
        }

        // The request runs on the io scheduler, and its answer is handled on the main thread.
        screensDisposable = ServiceLocator.getApi().getScreens(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"),
                ModuleRouter.roomTypeInteractive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An answer without a body leaves screenColors as it was.
                    if (response.body() == null) {
                        return;
                    }
                    JSONArray list = new JSONObject(response.body().string()).optJSONArray("screens");
                    // A missing screens array ends the loop at once.
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject screen = list.getJSONObject(i);
                        JSONArray polls = screen.optJSONArray("polls");
                        // Only the entry whose id equals roomId and that has a polls array sets
                        // colours; entries for other screens are passed over.
                        if (screen.optInt("id") == roomId && polls != null) {
                            int[] colors = new int[polls.length()];
                            for (int j = 0; j < polls.length(); j++) {
                                // If parseColor throws, the handler stops and the error consumer
                                // gets the exception, so screenColors is not set from that answer.
                                colors[j] = android.graphics.Color.parseColor(polls.getJSONObject(j).getString("color"));
                            }
                            screenColors = colors;
                        }
                    }
                }, Throwable::printStackTrace);
    }

    private void showHome() {
        // Home opens through its navigation row when the event has one. Otherwise a HomeFragment
        // is shown directly, with the router's home title.
        for (CDModule module : modules) {
            if (HOME_KEY.equals(module.getKey())) {
                openModule(module);
                return;
            }
        }
        showModuleFragment(HOME_KEY, ModuleRouter.getModuleTitleByKey(HOME_KEY), HomeFragment.newInstance());
    }

    /**
     * Opens a module of the navigation. Returns whether it is now the shown module; logout, live
     * slides and the profile leave the shown module as it is.
     */
    protected boolean openModule(CDModule module) {
        // The drawer closes first, even for the keys that leave the shown module in place.
        closeDrawer();
        String key = module.getKey();
        switch (key) {
            // Logout, live slides and profile each start something else and return false without
            // touching the frame.
            case "ipad_module_logout":
                SessionUtils.leaveEvent(this, AppConstants.currentEventId, false);
                return false;
            case "ipad_module_liveslide":
                AppConstants.liveSlideActive = true;
                startActivity(new Intent(this, LiveSlideActivity.class));
                return false;
            case "ipad_module_profile":
                Intent intent = ModuleRouter.createRedirectIntentForData("profilephoto", 0, "{}",
                        AppConstants.currentEventId);
                if (intent != null) {
                    startActivity(intent);
                }
                return false;
            case "ipad_module_refresh":
                // Refresh starts the event manager's refresh and then still shows its module, like
                // any other key.
                EventManager.getInstance(this).refresh();
                break;
            default:
                break;
        }
        Fragment fragment = ModuleRouter.createModuleFragment(this, module);
        // A module without a fragment leaves the shown module and the bar as they were.
        if (fragment == null) {
            return false;
        }
        showModuleFragment(key, ModuleRouter.getModuleTitle(key, module.getId().intValue()), fragment);
        return true;
    }

    private void showModuleFragment(String key, String title, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        // Clears every fragment stacked over the old module at once, so back afterwards cannot
        // return to screens of the previous module.
        manager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // Tagged with the module key and not added to the back stack, so back from a module is
        // decided by onBackPressed, which returns home.
        manager.beginTransaction()
                .replace(R.id.activity_mainframe, fragment, key)
                .commit();
        currentModuleKey = key;

        // The bar as the last module may have left it, then as this module wants it.
        cvActionBar.setCardElevation(barElevation);
        hideToolbarActions();
        rightIconListener = null;
        rightButtonListener = null;
        rightTextListener = null;
        setFragmentTitle(title);
        restoreTitle();
        // Comes after the bar reset and the title, so those steps do not undo anything it sets.
        ModuleRouter.openModule(key, this);
        onModuleShown(key);
    }

    /**
     * Marks the shown module in the navigation.
     */
    protected void onModuleShown(String key) {
        // Redraws every row, because each row's highlight is computed from currentModuleKey at
        // bind time.
        if (moduleListAdapter != null) {
            moduleListAdapter.notifyDataSetChanged();
        }
    }

    private void closeDrawer() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * Back closes the navigation, then the screens opened over the module, then the module back
     * to home; on home it leaves.
     */
    @Override
    public void onBackPressed() {
        // Enabled dispatcher callbacks and stacked fragments are left to super.onBackPressed. On
        // home, with neither present, super finishes the activity.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else if (getOnBackPressedDispatcher().hasEnabledCallbacks()
                || getSupportFragmentManager().getBackStackEntryCount() > 0
                || HOME_KEY.equals(currentModuleKey)) {
            super.onBackPressed();
        } else {
            // Any other module with nothing stacked goes back to home instead of leaving.
            showHome();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // setTitle lands here, which is how every title change reaches tvTitle; tvTitle is null
        // until onCreate has found it.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    // ---- title

    public void setFragmentTitle(String title) {
        // A null title is stored as empty, so restoreTitle never sets null.
        fragmentTitle = title == null ? "" : title;
    }

    public void restoreTitle() {
        setTitle(fragmentTitle);
    }

    /**
     * Changes only the shown title, not fragmentTitle, so restoreTitle can later bring the
     * module's title back.
     */
    public void showTitle(String title) {
        setTitle(title);
        showTitleText();
    }

    public void showTitleText() {
        // The title text and the logo take turns in the bar; showing one hides the other.
        tvTitle.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
    }

    public void showLogo() {
        ivLogo.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
    }

    // ---- bar actions

    public void showNotificationBadge() {
        ivNotification.setVisibility(View.VISIBLE);
    }

    public void hideNotificationBadge() {
        ivNotification.setVisibility(View.GONE);
    }

    public void setRightIconListener(RightActionListener listener, @DrawableRes int iconRes) {
        rightIconListener = listener;
        // The icon is set but stays hidden until showRightIcon is called.
        ivRightIcon.setImageResource(iconRes);
    }

    public void showRightIcon() {
        ivRightIcon.setVisibility(View.VISIBLE);
    }

    public void hideRightIcon() {
        ivRightIcon.setVisibility(View.GONE);
    }

    public void setRightButton(RightActionListener listener, @DrawableRes int iconRes) {
        rightButtonListener = listener;
        ivRightButton.setImageResource(iconRes);
    }

    public void showRightButton() {
        ivRightButton.setVisibility(View.VISIBLE);
    }

    public void hideRightButton() {
        ivRightButton.setVisibility(View.GONE);
    }

    public void setRightTextListener(RightActionListener listener, String text) {
        rightTextListener = listener;
        tvRightText.setText(text);
    }

    public void showRightTextButton() {
        tvRightText.setVisibility(View.VISIBLE);
    }

    public void hideRightTextButton() {
        tvRightText.setVisibility(View.GONE);
    }

    public void hideToolbarActions() {
        // Hides all four bar actions but leaves their listeners as they are.
        hideNotificationBadge();
        hideRightIcon();
        hideRightButton();
        hideRightTextButton();
    }

    /**
     * The shown list has items (a search over them is offered) or has none.
     */
    public void onContentAvailable() {
        showRightIcon();
    }

    public void onContentEmpty() {
        hideRightIcon();
    }

    /**
     * One row per entry of modules. Rows read modules, currentModuleKey and bmRespondCount at bind
     * time, so notifyDataSetChanged is how the list is refreshed.
     */
    private class ModuleListAdapter extends RecyclerView.Adapter<ModuleListAdapter.ModuleHolder> {

        @NonNull
        @Override
        public ModuleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ModuleHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.segment_nav_module, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ModuleHolder holder, int position) {
            CDModule module = modules.get(position);
            ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
            holder.tvModuleTitle.setText(ModuleRouter.getModuleTitle(module.getKey(), module.getId().intValue()));
            // The shown module's row uses the theme's selected colour, and every other row uses
            // the text colour.
            holder.tvModuleTitle.setTextColor(module.getKey().equals(currentModuleKey)
                    ? themeHelper.getSelectedColor() : themeHelper.getTextColor());
            ModuleRouter.loadModuleIconById(module.getKey(), module.getId(), SmNavigationActivity.this,
                    holder.ivModuleIcon);
            // The badge shows only on the business matching row and only for a positive count.
            // Otherwise the text is cleared, so a recycled row shows no old number.
            boolean waiting = BM_KEY.equals(module.getKey()) && bmRespondCount > 0;
            holder.tvModuleBadge.setText(waiting ? String.valueOf(bmRespondCount) : "");
            holder.tvModuleBadge.setVisibility(waiting ? View.VISIBLE : View.GONE);
            // The boolean from openModule is ignored here; the highlight follows through
            // onModuleShown.
            holder.itemView.setOnClickListener(v -> openModule(module));
        }

        @Override
        public int getItemCount() {
            return modules.size();
        }

        class ModuleHolder extends RecyclerView.ViewHolder {
            ImageView ivModuleIcon;
            TextView tvModuleTitle;
            TextView tvModuleBadge;

            ModuleHolder(View itemView) {
                super(itemView);
                ivModuleIcon = itemView.findViewById(R.id.ivModuleIcon);
                tvModuleTitle = itemView.findViewById(R.id.tvModuleTitle);
                tvModuleBadge = itemView.findViewById(R.id.tvModuleBadge);
            }
        }
    }
}
