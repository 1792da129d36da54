/*
 * Checks how CButton styles itself from event preferences and translations. Buttons with the
 * layout's green background, or with themedButton set, take the stored button colour as a colour
 * filter and black text on that light colour. Other backgrounds keep the look they were declared
 * with. Text is translated both when the layout is inflated and on setText. The translations map
 * is static and is cleared after the test.
 */
package com.wellatia.main.shared.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CButtonTest {

    @After
    public void clearTranslations() {
        // The static translations map would otherwise keep these entries for later tests.
        AppConstants.translations.clear();
    }

    @Test
    public void greenOrThemedButtonsTakeTheEventColoursAndTextIsTranslated() {
        AppConstants.appContext = RuntimeEnvironment.getApplication();
        PrefsUtils.putString("user_color_button", "#FFEB3B"); // light brand colour: black text on it
        AppConstants.translations.put("SUBMIT", "Absenden");
        // setText("Retry") below is expected to resolve to this "RETRY" entry.
        AppConstants.translations.put("RETRY", "Nochmal");
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

        // quiz screen: green background from the layout, text from the layout
        View quiz = LayoutInflater.from(activity).inflate(R.layout.segment_quiz_submitandcheck, null);
        CButton submit = quiz.findViewById(R.id.btnSubmitQuiz);
        assertEquals("Absenden", submit.getText().toString());
        assertEquals(Color.BLACK, submit.getCurrentTextColor());
        assertNotNull(submit.getBackground().getColorFilter());
        // The green quiz button has its press animator removed; the themed button below keeps its
        // own.
        assertNull(submit.getStateListAnimator());
        submit.setText("Retry");
        assertEquals("Nochmal", submit.getText().toString());

        // another background stays as declared
        CButton plain = new CButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "@drawable/custom_button_rounded_colorfg").build());
        assertNull(plain.getBackground().getColorFilter());
        // For a background left as declared, the text colour is not switched to black either.
        assertNotEquals(Color.BLACK, plain.getCurrentTextColor());

        // ... unless the layout asks for the theme: coloured, but keeps its press animation
        CButton themed = new CButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "@drawable/custom_button_rounded_colorfg")
                .addAttribute(R.attr.themedButton, "true").build());
        assertNotNull(themed.getBackground().getColorFilter());
        assertEquals(Color.BLACK, themed.getCurrentTextColor());
        assertNotNull(themed.getStateListAnimator());
    }
}
