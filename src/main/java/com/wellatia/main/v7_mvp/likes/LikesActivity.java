/*
 * Hosts the likes list on its own screen: it reads type and objectId from the launching intent,
 * falling back to "feed" and 0, and adds the list fragment with profile taps enabled.
 */
package com.wellatia.main.v7_mvp.likes;

import android.os.Bundle;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;

/**
 * Shows LikesFragment on its own screen, for the object named by the extras type and objectId.
 */
public class LikesActivity extends BaseActivity2 {

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_new);
        setTitle(R.string.likes_title);

        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment it already holds, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            String type = extras == null ? "feed" : extras.getString("type", "feed");
            int objectId = extras == null ? 0 : extras.getInt("objectId");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_mainframe, LikesFragment.newInstance(type, objectId, true))
                    .commit();
        }
    }
}
