package com.wellatia.main;

import com.wellatia.main.v7_mvp.landing.LandingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's host here: the README's start command runs this under Robolectric. It launches the
 * launcher activity with the app's Application class against the backend stand-in (started by the
 * command on 127.0.0.1:8089), lets it settle and prints what the screen shows. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void run() throws Exception {
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String line : Screen.settle(activity, null, 3000)) {
            System.out.println(line);
        }
    }
}
