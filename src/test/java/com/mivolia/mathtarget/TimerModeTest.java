/*
 * Plays timer mode from the menu. Solving the current target adds a point. Letting the clock run
 * out shows a result view with the score and the best score, kept in the "score" preference, which
 * a lower score does not replace. The result view offers try again, a single extra life that keeps
 * the score, and a back button to the menu. The hint dialog shows an expression that evaluates to
 * the target, and the countdown in mode_text stops while the dialog is open.
 */
package com.mivolia.mathtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.mivolia.mathtarget.activity.MainActivity;
import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.udojava.evalex.Expression;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.game.screen.BaseGameFragment;
import app.game.screen.MenuFragment;

@RunWith(RobolectricTestRunner.class)
public class TimerModeTest extends AppTestSupport {
    private static MainActivity startTimer() {
        MainActivity activity = launchMenu("timer_tutorial");
        openMode(activity, R.id.timer_option);
        return activity;
    }

    private static LevelData level(MainActivity activity) {
        // The level is read from whichever game screen is current; it is fetched again after each
        // solve because the level changes.
        return ((BaseGameFragment) screen(activity)).levelData;
    }

    @Test
    public void aSolvedTargetScoresAndTimeOutShowsTheResultThenTryAgainStartsOver() {
        MainActivity activity = startTimer();
        solve(activity, level(activity));
        assertEquals("1", text(activity, R.id.score_text));
        // 25000 ms lets the round run out, and the result view appears.
        idle(25000);
        assertEquals("Score: 1", text(activity, R.id.result_score_text));
        assertEquals("Best score: 1", text(activity, R.id.result_best_text));
        assertEquals(1, prefs().getInt("score", 0));
        tap(activity, R.id.try_again_button);
        idle(500);
        // Try again removes the result view and starts a new game at zero.
        assertNull(activity.findViewById(R.id.result_score_text));
        assertEquals("0", text(activity, R.id.score_text));
        // After 12000 ms the second game has ended too, with nothing solved.
        idle(12000);
        // A lower score keeps the stored best; the only retry was used by the first game.
        assertEquals("Score: 0", text(activity, R.id.result_score_text));
        assertEquals("Best score: 1", text(activity, R.id.result_best_text));
        assertEquals(1, prefs().getInt("score", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.extra_life_button).getVisibility());
        tap(activity, R.id.back_button);
        idle(100);
        assertTrue(screen(activity) instanceof MenuFragment);
    }

    @Test
    public void anExtraLifeKeepsTheScoreOnce() {
        MainActivity activity = startTimer();
        solve(activity, level(activity));
        idle(25000);
        // The extra life resumes the same run, so the score stays 1 instead of resetting.
        tap(activity, R.id.extra_life_button);
        idle(500);
        assertNull(activity.findViewById(R.id.result_score_text));
        assertEquals("1", text(activity, R.id.score_text));
        solve(activity, level(activity));
        assertEquals("2", text(activity, R.id.score_text));
        idle(25000);
        assertEquals("Score: 2", text(activity, R.id.result_score_text));
        // The extra life button stays hidden after its one use.
        assertEquals(View.GONE, activity.findViewById(R.id.extra_life_button).getVisibility());
    }

    @Test
    public void theHintShowsASolutionAndHoldsTheClockWhileOpen() {
        MainActivity activity = startTimer();
        LevelData level = level(activity);
        tap(activity, R.id.hint_button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Solve " + level.getTarget() + " using", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        String expression = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The hint's expression must evaluate to the target.
        assertEquals(level.getTarget(), new Expression(expression).eval().intValue());
        idle(1500);
        String shown = text(activity, R.id.mode_text);
        // With the dialog open, 5000 more ms leave the shown time unchanged; after dismissal it
        // falls again.
        idle(5000);
        assertEquals(shown, text(activity, R.id.mode_text));
        dialog.dismiss();
        idle(3000);
        assertTrue(Integer.parseInt(text(activity, R.id.mode_text)) < Integer.parseInt(shown));
    }
}
