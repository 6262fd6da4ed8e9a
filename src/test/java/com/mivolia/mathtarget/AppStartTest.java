package com.mivolia.mathtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.screen.MenuFragment;
import app.game.screen.TutorialFragment;
import app.solver.LevelRepository;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends AppTestSupport {
    @Test
    public void firstLaunchShowsTheTutorialAndTheNextOneTheMenu() {
        assertTrue(screen(launch()) instanceof TutorialFragment);
        assertTrue(prefs().getBoolean("app_tutorial", false));
        assertTrue(screen(launch()) instanceof MenuFragment);
        // The night mode follows the "theme" setting, on when it was never set.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(LevelRepository.cachedLevels.size() >= 30);
    }
}
