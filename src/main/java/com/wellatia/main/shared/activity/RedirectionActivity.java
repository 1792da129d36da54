/*
 * Shows a loading dialog, reads the launch extras and then takes one of three paths: fetch a
 * single room by objectId, open the interactive screen for liveId, or fetch the screens for
 * roomType. The network paths run on an IO thread and handle their results on the main thread.
 * Fetched rooms are stored through RoomJsonParser and read back from the greenDAO room table.
 * Depending on how many screens or rooms come back, it adds a projector list, room list or
 * discussion room fragment, or hands off to the canvas list activity. Rooms with a password that
 * hasn't been unlocked go through PasswordActivity first, and its result decides what opens next.
 */
package com.wellatia.main.shared.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.sync.RoomJsonParser;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.dialog.CustomTextLoadingDialog;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.v7_mvp.canvas.canvas_room_list.v7CanvasRoomListFragment;
import com.wellatia.main.v7_mvp.canvas.v7CanvasListActivity;
import com.wellatia.main.v7_mvp.discussion.list.DiscussionListFragment;
import com.wellatia.main.v7_mvp.discussion.room.DiscussionRoomFragment;
import com.wellatia.main.v7_mvp.interactive.view.InteractiveFragment;
import com.wellatia.main.v7_mvp.projector.ProjectorListFragment;
import com.wellatia.main.v7_mvp.projector.ProjectorScreenItem;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * Opens the requested room, room list or interactive screen
 */

@SuppressLint("CheckResult")
public class RedirectionActivity extends BaseActivity2 {
    @BindView(R.id.root)
    LinearLayout root;
    /**
     * These flags are read from the intent; when both are set, jumpToRoom wins over interactive.
     */
    private boolean jumpToRoom = false, interactive = false;
    /**
     * objectId is the room to fetch when jumping to a room; liveId is passed on to the interactive
     * screen.
     */
    private int objectId,liveId;
    /**
     * Created in showLoading before any branch runs, so every callback below can dismiss it.
     */
    private CustomTextLoadingDialog loadingDialog;
    /**
     * Used for the requests, the title choice and the stored-room type filter; it is null when the
     * intent has no such extra.
     */
    private String roomType;

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreen(this.getClass().getSimpleName(), AppConstants.TRANSACTION);
        //force to use portrait orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);
        ButterKnife.bind(this);
        // The dialog must exist before readIntentExtras and the branch below, because each path
        // dismisses it.
        showLoading();
        readIntentExtras();

        //check opening target
        if (jumpToRoom)
            loadRoomById();//open room directly
        else if (interactive)
            showInteractive();
        else
            loadScreens();//normal behavior
    }

    private void showLoading() {
        loadingDialog = new CustomTextLoadingDialog(this, AppUtils.formatText(getString(R.string.loading)));
        loadingDialog.show();
        ServiceLocator.getViewHelper().apply(root);
    }

    private void readIntentExtras() {
        // With no extras, every flag stays false, so init falls through to loadScreens.
        if (getIntent().getExtras() != null) {
            jumpToRoom = getIntent().getBooleanExtra("isJumpToRoom", false);
            // Read as a long and narrowed to int; a missing extra gives 0.
            objectId = (int) getIntent().getLongExtra("objectId", 0);
            liveId = getIntent().getIntExtra("liveID",0);
            interactive = getIntent().getBooleanExtra("isInteractive",false);
            roomType = getIntent().getStringExtra("roomType");
        }
    }

    private void loadScreens() {
        // Every request in this class sends the API key and instance id stored in preferences.
        ServiceLocator.getApiService().getScreens(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), roomType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onScreensLoaded, this::onLoadFailed);
    }

    /**
     * The body is read as raw JSON, and only its screens array is parsed into ProjectorScreenItem
     * objects.
     */
    private void onScreensLoaded(Response response) throws Exception {
        if (response.body() != null) {
            JSONObject jObject = new JSONObject(((ResponseBody) response.body()).string());
            List<ProjectorScreenItem> screens = LoganSquare.parseList(jObject.getJSONArray("screens").toString(), ProjectorScreenItem.class);
            //When only one screen,open room list for projector
            if (screens.size() == 1)
                loadRooms(((ProjectorScreenItem)screens.get(0)).id);
            else {
                // The title follows roomType, ignoring case: interactive and canvas get their own
                // module titles, and any other type gets the discussion title. For example,
                // roomType equal to roomTypeCanvas picks ipad_module_canvas.
                String title = roomType.equalsIgnoreCase(ModuleRouter.roomTypeInteractive) ? ModuleRouter.getModuleTitleByKey("ipad_module_interactive") : roomType.equalsIgnoreCase(ModuleRouter.roomTypeCanvas) ? ModuleRouter.getModuleTitleByKey("ipad_module_canvas") : ModuleRouter.getModuleTitleByKey("ipad_module_discussion");
                Bundle bn = new Bundle();
                bn.putString("roomType", roomType);
                bn.putString("title", title);
                Fragment frag = new ProjectorListFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                frag.setArguments(bn);
                ft.add(R.id.activity_mainframe, frag, "projector").commit();
                // The single-screen branch leaves the dialog showing; onRoomsLoaded dismisses it
                // once the rooms arrive.
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * screenId is captured in the lambda so onRoomsLoaded can filter the stored rooms by it.
     */
    private void loadRooms(int screenId) {
        ServiceLocator.getApiService().getRooms(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), screenId, roomType, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onRoomsLoaded(screenId, response), this::onLoadFailed);
    }

    private void onRoomsLoaded(int screenId, Response response) throws Exception {
        if (response.body() != null) {
            JSONObject jObject = new JSONObject(((ResponseBody) response.body()).string());
            //add it to greendao database
            Fragment fragment = new Fragment();
            // The rooms are saved first so the query below sees the fresh data together with
            // anything stored earlier.
            new RoomJsonParser().saveRooms(jObject.getJSONArray("rooms"));
            // Selects rooms with status 0 on this screen and instance, of type 1 for message rooms
            // and type 2 otherwise, ordered by SortOrder. For example, a message roomType on
            // screen 5 returns the type-1 rooms of screen 5.
            List<RoomEntity> roomsFromDB = AppDatabase.DaoHolder.getRoomDao().queryBuilder().where(CDRoomDao.Properties.ScreenId.eq(screenId), CDRoomDao.Properties.Status.eq(0), CDRoomDao.Properties.Type.eq(roomType.equalsIgnoreCase(ModuleRouter.roomTypeMessage) ? 1 : 2), CDRoomDao.Properties.InstanceId.eq(PrefsUtils.getString("instanceid"))).orderAsc(CDRoomDao.Properties.SortOrder).list();
            // Exactly one match opens that room directly; zero or several matches show a room list
            // instead.
            if (roomsFromDB != null && roomsFromDB.size() == 1) {
                // The password screen is needed when the password is not empty and no
                // RoomUnlock_<id> preference is true; for example, room id 12 checks
                // RoomUnlock_12.
                if (!"".equals(((RoomEntity)roomsFromDB.get(0)).getPassword()) && !PrefsUtils.getBoolean("RoomUnlock_" + ((RoomEntity)roomsFromDB.get(0)).getId())) {
                    // The setting key passed on is the discussion key for message rooms and the
                    // canvas key for every other type.
                    openPasswordScreen(((RoomEntity)roomsFromDB.get(0)).getPassword(), roomType.equalsIgnoreCase(ModuleRouter.roomTypeMessage) ? "ipad_module_discussion" : "ipad_module_canvas", ((RoomEntity)roomsFromDB.get(0)).getName(), ((RoomEntity)roomsFromDB.get(0)).getId().intValue());
                } else {
                    if (roomType.equalsIgnoreCase(ModuleRouter.roomTypeMessage))
                        fragment = DiscussionRoomFragment.newInstanceWithName(((RoomEntity)roomsFromDB.get(0)).getId().intValue(), ((RoomEntity)roomsFromDB.get(0)).getName());
                    else if (roomType.equalsIgnoreCase(ModuleRouter.roomTypeCanvas)) {
                        // A canvas room opens in its own activity, which gets the room id and
                        // name, and this activity is finished first.
                        Intent i = new Intent(AppConstants.context, v7CanvasListActivity.class);
                        i.putExtra("roomid", ((RoomEntity)roomsFromDB.get(0)).getId());
                        i.putExtra("name", ((RoomEntity)roomsFromDB.get(0)).getName());
                        finish();
                        startActivity(i);
                    }
                    getSupportFragmentManager().beginTransaction().add(R.id.activity_mainframe, fragment).commit();
                }
            } else {
                // For a type that is neither message nor canvas, the fragment stays the plain
                // Fragment created above.
                if (roomType.equalsIgnoreCase(ModuleRouter.roomTypeMessage)) {
                    fragment = DiscussionListFragment.newInstance();
                } else if (roomType.equalsIgnoreCase(ModuleRouter.roomTypeCanvas))
                    fragment = v7CanvasRoomListFragment.newInstance();
                Bundle bn = new Bundle();
                // The list fragments get the screen id in their arguments.
                bn.putInt("screenId", screenId);
                fragment.setArguments(bn);
                getSupportFragmentManager().beginTransaction().add(R.id.activity_mainframe, fragment).commit();
            }
        }
        // Reached on every outcome of this callback, including an empty body.
        loadingDialog.dismiss();
    }

    private void loadRoomById() {
        // Fetches one room by objectId; the handler then looks it up locally by the same id.
        ServiceLocator.getApiService().getRoom(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), objectId, roomType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onRoomByIdLoaded, this::onLoadFailed);
    }

    private void onRoomByIdLoaded(Response response) throws Exception {
        if (response.body() != null) {
            RoomEntity re;
            JSONObject jObject = new JSONObject(((ResponseBody) response.body()).string());
            //add it to greendao database
            new RoomJsonParser().saveRoom(jObject.getJSONObject("room"));
            // unique() returns null when no stored room has this id, and that case leads to the
            // no-permission dialog.
            re = AppDatabase.DaoHolder.getRoomDao().queryBuilder().where(CDRoomDao.Properties.Id.eq(objectId), new WhereCondition[0]).unique();
            Fragment fragment = new Fragment();
            if (re != null) {
                if (!"".equals(re.getPassword()) && !PrefsUtils.getBoolean("RoomUnlock_" + re.getId())) {
                    openPasswordScreen(re.getPassword(), roomType.equalsIgnoreCase(ModuleRouter.roomTypeMessage) ? "ipad_module_discussion" : "ipad_module_canvas", re.getName(), re.getId().intValue());
                } else if (roomType.equalsIgnoreCase(ModuleRouter.roomTypeMessage)) {
                    fragment = DiscussionRoomFragment.newInstanceWithName(re.getId().intValue(), re.getName());
                    getSupportFragmentManager().beginTransaction().add(R.id.activity_mainframe, fragment).commit();
                } else if (roomType.equalsIgnoreCase(ModuleRouter.roomTypeCanvas)) {
                    Intent i = new Intent(AppConstants.context, v7CanvasListActivity.class);
                    i.putExtra("roomid", re.getId());
                    i.putExtra("name", re.getName());
                    finish();
                    startActivity(i);
                }
            } else {
                // Without a stored room the user is told that access is denied; confirming the
                // dialog closes this activity.
                CBaseCustomDialog errorDialog = new CBaseCustomDialog(this, R.string.pages_empty_title, R.string.no_permission_granted);
                errorDialog.show();
                errorDialog.setPositiveButton(R.string.ok, (View v) -> onNoPermissionConfirmed(errorDialog, v));
            }
        }
        loadingDialog.dismiss();
    }

    //request or parsing failed
    private void onLoadFailed(Throwable t) {
        // Errors from all three fetches end here: the dialog closes and a generic error shows, but
        // the activity stays open.
        t.printStackTrace();
        loadingDialog.dismiss();
        AppUtils.showDefaultError();
    }

    //no permission
    private void onNoPermissionConfirmed(CBaseCustomDialog errorDialog, View v) {
        errorDialog.dismiss();
        finish();
    }

    private void showInteractive() {
        Bundle bn = new Bundle();
        // The interactive screen needs no fetch here; it gets liveId and the interactive flag, and
        // the dialog closes at once.
        bn.putInt("liveID", liveId);
        bn.putBoolean("isInteractive", true);
        Fragment frag = new InteractiveFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        frag.setArguments(bn);
        ft.add(R.id.activity_mainframe, frag, "interactive").commit();
        loadingDialog.dismiss();
    }

    /**
     * Passes the room's password, setting key, name and id to PasswordActivity; the reply arrives
     * in onActivityResult.
     */
    private void openPasswordScreen(String password, String settingName, String roomName, int id) {
        Intent i = new Intent(this, PasswordActivity.class);
        i.putExtra("password", password);
        i.putExtra("settingName", settingName);
        i.putExtra("roomName", roomName);
        i.putExtra("id", id);
        // onActivityResult acts on the result code alone.
        startActivityForResult(i, 31630);
    }
    //after pass the password
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Fragment frag = new Fragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Cancelling the password screen closes this activity as well.
        if(resultCode == RESULT_CANCELED){
            finish();
        } else if (resultCode == 31631) {
            if (roomType.equalsIgnoreCase(ModuleRouter.roomTypeMessage)) {
                frag = DiscussionRoomFragment.newInstanceWithName(intent.getIntExtra("id", -1), intent.getStringExtra("moduleName"));
            } else if (roomType.equalsIgnoreCase(ModuleRouter.roomTypeCanvas)) {
                Intent i = new Intent(AppConstants.context, v7CanvasListActivity.class);
                i.putExtra("roomid", intent.getIntExtra("id", -1));
                i.putExtra("name", intent.getStringExtra("moduleName"));
                finish();
                startActivity(i);
            }
            // replace is used rather than add, so any fragment already in the container is swapped
            // out.
            ft.replace(R.id.activity_mainframe, frag).commit();
            loadingDialog.dismiss();
        }
    }
}
