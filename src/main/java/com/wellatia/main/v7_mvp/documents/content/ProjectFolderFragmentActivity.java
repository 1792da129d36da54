/*
 * Portrait screen that shows the project folders of one module. On first creation it adds a
 * FolderListFragment, passing the intent's moduleId extra on as its argument. When a child screen
 * returns result code 31631 with a folder id, it looks that folder up for the current user and
 * replaces the list with a DocumentListFragment for it. That fragment is pushed on the back stack,
 * so back returns to the folder list.
 */
package com.wellatia.main.v7_mvp.documents.content;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.greendao.CDProjectFolderDao;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.v7_mvp.documents.document_list.DocumentListFragment;
import com.wellatia.main.v7_mvp.documents.folder_list.FolderListFragment;

public class ProjectFolderFragmentActivity extends BaseActivity2 {

    /**
     * Saved and restored across recreation, but never assigned otherwise here, so on a fresh start
     * it stays 0.
     */
    int level;

    int folderId = -1;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("level", level);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void init(Bundle savedInstance) {
        AppUtils.logScreen(this.getClass().getSimpleName(), AppConstants.TRANSACTION);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_main_new);

        // As in the content activity, the fragment is added only on first creation; after
        // recreation the fragment manager restores it.
        if (savedInstance == null) {
            Fragment fragment = FolderListFragment.newInstance();
            Intent intent = getIntent();
            Bundle arg = new Bundle();
            // A missing extra becomes module 0.
            arg.putInt("moduleId", intent.getIntExtra("moduleId", 0));
            fragment.setArguments(arg);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            fragmentTransaction.add(R.id.activity_mainframe, fragment).commit();
        } else {
            this.level = savedInstance.getInt("level");
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code sent back after a folder has been created
        if (resultCode == 31631) {
            // The folder must already exist for the current user under the returned id. The lookup
            // result is used without a null check, and a missing extra defaults to id -1.
            CDProjectFolder cdProjectFolder = AppDatabase.daoSession.getProjectFolderDao().queryBuilder()
                    .where(
                            CDProjectFolderDao.Properties.Id.eq(Integer.valueOf(data.getIntExtra("id", -1))),
                            CDProjectFolderDao.Properties.User.eq(AppConstants.currentUser)
                    )
                    .unique();
            Fragment fragment = DocumentListFragment.newInstance();
            Bundle arg = new Bundle();
            // The folder's id becomes the list's parentId. For example, a new folder with id 17
            // named "Reports" opens a document list with parentId 17 and name "Reports".
            arg.putInt("parentId", cdProjectFolder.getId().intValue());
            arg.putString("name", cdProjectFolder.getName());
            fragment.setArguments(arg);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Recording the replace on the back stack lets back restore the folder list instead of
            // closing the activity.
            fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.replace(R.id.activity_mainframe, fragment).commit();
        }
    }
}
