/*
 * Plays moves mode from the menu. The counter in mode_text starts at the stored step count for the
 * current target minus one, and each typed operator lowers it by one. One operator past the limit
 * shows a toast, resets the counter and leaves the score at zero. Solving within the moves scores
 * a point and replaces the level data with a new object.
 */
package com.mivolia.mathtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.mivolia.mathtarget.activity.MainActivity;
import com.mivolia.mathtarget.core.engine.models.LevelData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.game.screen.GameFragment;

@RunWith(RobolectricTestRunner.class)
public class MovesModeTest extends AppTestSupport {
    @Test
    public void solvingWithinTheMovesScoresAndMovesOn() {
        MainActivity activity = launchMenu("moves_tutorial");
        GameFragment game = openMode(activity, R.id.moves_option);
        LevelData level = game.levelData;
        // Targets and steps are parallel lists, so the target's index picks its step count; a
        // stored count of 3 shows "2".
        int moves = level.getCurrentLevel().getSteps().get(level.getCurrentLevel().getTargets().indexOf(level.getTarget())) - 1;
        assertEquals(String.valueOf(moves), text(activity, R.id.mode_text));
        solve(activity, level);
        assertEquals("1", text(activity, R.id.score_text));
        // A different LevelData object shows the game moved on to a new target.
        assertNotSame(level, game.levelData);
    }

    @Test
    public void eachOperatorUsesAMoveAndOneTooManyStartsTheLevelOver() {
        MainActivity activity = launchMenu("moves_tutorial");
        GameFragment game = openMode(activity, R.id.moves_option);
        // The first levels add single digits; a digit is chosen whose sums never hit the target.
        int target = game.levelData.getTarget();
        int digit = game.levelData.getCurrentLevel().getNumbers()[0];
        for (int number : game.levelData.getCurrentLevel().getNumbers()) {
            // The last digit that is not a factor of the target, or that would need more than
            // maxMoves + 2 copies, is kept; otherwise the first number stays. Target 10 with digit
            // 3 gives sums 3, 6, 9, 12, never 10.
            if (target % number != 0 || target / number > game.maxMoves + 2) {
                digit = number;
            }
        }
        type(activity, String.valueOf(digit));
        // Each "+digit" uses one move, so after `used` operators the counter reads maxMoves -
        // used.
        for (int used = 1; used <= game.maxMoves; used++) {
            type(activity, "+" + digit);
            assertEquals(String.valueOf(game.maxMoves - used), text(activity, R.id.mode_text));
        }
        // One operator beyond the limit.
        type(activity, "+");
        assertEquals("You have exceeded the number of moves allowed. Try again!", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(game.maxMoves), text(activity, R.id.mode_text));
        assertEquals("0", text(activity, R.id.score_text));
    }
}
