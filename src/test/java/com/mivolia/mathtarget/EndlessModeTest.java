/*
 * Plays endless mode through the calculator buttons and checks the level counter, score, progress
 * bar and level-end panel, then that a stored level and score survive leaving the mode, and that
 * finishing the last level shows the end text.
 */
package com.mivolia.mathtarget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ProgressBar;

import com.mivolia.mathtarget.activity.MainActivity;
import com.mivolia.mathtarget.core.engine.models.LevelDefinition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.game.screen.LevelEndFragment;
import app.solver.LevelRepository;

@RunWith(RobolectricTestRunner.class)
public class EndlessModeTest extends AppTestSupport {
    /** Solves every target that the level asks for before it ends. */
    private static void finishLevel(MainActivity activity, LevelEndFragment game) {
        // A level ends after 8 solves, or after all its targets when it has fewer: 12 targets take
        // 8 solves, 5 take 5.
        int solves = Math.min(8, game.levelData.getCurrentLevel().getTargets().size());
        for (int i = 0; i < solves; i++) {
            solve(activity, game.levelData);
        }
    }

    @Test
    public void solvesRaiseTheScoreAndProgressAndALevelEndsWithTheLevelUpPanel() {
        // Marks the endless intro as seen so the option opens the game directly.
        MainActivity activity = launchMenu("endless_tutorial");
        LevelEndFragment game = openMode(activity, R.id.endless_option);
        assertEquals("1", text(activity, R.id.mode_text));
        int solves = Math.min(8, game.levelData.getCurrentLevel().getTargets().size());
        // game.levelData is replaced by each published level, so every solve types an answer for
        // the target now shown.
        solve(activity, game.levelData);
        assertEquals("1", text(activity, R.id.score_text));
        // Progress moves up by one per solve.
        assertEquals(1, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        for (int i = 1; i < solves; i++) {
            solve(activity, game.levelData);
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.level_end_parent).getVisibility());
        assertEquals("Level complete!", text(activity, R.id.level_end_text));
        // Long enough for the level-up panel to hide again and level 2 to load.
        idle(3500);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.level_end_parent).getVisibility());
        assertEquals("2", text(activity, R.id.mode_text));
        assertEquals(0, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        // Leaving and reopening the mode resumes at the stored level and score.
        activity.onBackPressed();
        idle(100);
        openMode(activity, R.id.endless_option);
        assertEquals("2", text(activity, R.id.mode_text));
        assertEquals(String.valueOf(solves), text(activity, R.id.score_text));
    }

    @Test
    public void afterTheLastLevelTheGameEndTextShows() {
        // Counts the levels with at least 4 targets, starting at -1, so last is the zero-based
        // index of the final one; with 40 such levels it is 39 and the counter shows 40.
        int last = -1;
        // Fills cachedLevels before the count, as the app has not started yet.
        LevelRepository.getInstance().loadLevels(org.robolectric.RuntimeEnvironment.getApplication());
        for (LevelDefinition level : LevelRepository.cachedLevels) {
            last += level.getTargets().size() >= 4 ? 1 : 0;
        }
        // Stores the starting level index the endless screen will open at.
        prefs().edit().putInt("endless_level", last).commit();
        MainActivity activity = launchMenu("endless_tutorial");
        LevelEndFragment game = openMode(activity, R.id.endless_option);
        assertEquals(String.valueOf(last + 1), text(activity, R.id.mode_text));
        finishLevel(activity, game);
        idle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.level_end_parent).getVisibility());
        assertEquals("You have solved every level!", text(activity, R.id.level_end_text));
    }
}
