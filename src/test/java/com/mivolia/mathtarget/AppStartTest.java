/*
 * Startup tests of MainActivity: the tutorial on the first launch and the menu on the next, and a
 * recreated activity keeping its current screen and back stack.
 */
package com.mivolia.mathtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;

import com.mivolia.mathtarget.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.game.screen.MenuFragment;
import app.game.screen.TimerGameFragment;
import app.game.screen.TutorialFragment;
import app.solver.LevelRepository;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {
    @Test
    public void firstLaunchShowsTheTutorialAndTheNextOneTheMenu() {
        assertTrue(screen(launch()) instanceof TutorialFragment);
        // The first launch records the tutorial as seen, which is why the second launch opens the
        // menu.
        assertTrue(prefs().getBoolean("app_tutorial", false));
        assertTrue(screen(launch()) instanceof MenuFragment);
        // The night mode follows the "theme" setting, on when it was never set.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Startup must have filled the level cache with at least 30 levels.
        assertTrue(LevelRepository.cachedLevels.size() >= 30);
    }

    @Test
    public void aRecreatedActivityKeepsTheScreenItShowed() {
        // Both flags are set so the timer option opens the game itself rather than an intro.
        prefs().edit().putBoolean("app_tutorial", true).putBoolean("timer_tutorial", true).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(3000);
        openMode(controller.get(), R.id.timer_option);
        // recreate destroys and rebuilds the activity; the fragment manager must restore the game
        // screen.
        controller.recreate();
        idle(500);
        assertTrue(screen(controller.get()) instanceof TimerGameFragment);
        // Back from the restored game reaching the menu shows the back stack entry survived too.
        controller.get().onBackPressed();
        idle(100);
        assertTrue(screen(controller.get()) instanceof MenuFragment);
    }
}
