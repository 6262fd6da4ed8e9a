/*
 * Opens settings from the menu's started intent and works each preference in turn. Each click on
 * the theme preference flips the default night mode between yes and no. The sound preference
 * stores sound_on as false. Reset removes stored data such as the score and shows a toast. The
 * toolbar's navigation button finishes the activity.
 */
package com.mivolia.mathtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragmentCompat;

import com.mivolia.mathtarget.activity.MainActivity;
import com.mivolia.mathtarget.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestSupport {
    @Test
    public void settingsSwitchTheThemeAndTheSoundAndResetTheData() {
        MainActivity menu = launchMenu();
        tap(menu, R.id.settings_button);
        // The settings button starts a separate activity, so the test takes the recorded intent
        // and builds SettingsActivity from it.
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        idle(100);
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
        // Starting from night mode, the first click must switch to day and the second back to
        // night.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        fragment.findPreference("theme").performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        fragment.findPreference("theme").performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        fragment.findPreference("sound").performClick();
        assertFalse(prefs().getBoolean("sound_on", true));
        // A stored score gives reset something to remove.
        prefs().edit().putInt("score", 7).commit();
        fragment.findPreference("reset").performClick();
        assertFalse(prefs().contains("score"));
        assertEquals("Data cleared!", ShadowToast.getTextOfLatestToast());
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The toolbar's navigation button is found as its ImageButton child and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }
}
