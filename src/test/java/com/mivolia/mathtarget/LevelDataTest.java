/*
 * Checks the shipped level data against the solver, and the solver against a few edge cases, under
 * Robolectric. Every loaded level's targets are solved by SolutionFinder, the resulting expression
 * is evaluated with EvalEx, and the stored step count is compared with the solver's first
 * approach. Another test feeds an unreadable level resource through a wrapped context and expects
 * an empty list, then checks that both game view models pick no level. The tests share the static
 * LevelRepository.cachedLevels, so each clears it before loading and the second restores it when
 * done.
 */
package com.mivolia.mathtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.mivolia.mathtarget.core.engine.models.LevelDefinition;
import com.mivolia.mathtarget.core.engine.models.Operator;
import com.udojava.evalex.Expression;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

import app.levels.CollectionUtilsKt;
import app.levels.viewmodel.GameViewModel;
import app.levels.viewmodel.LevelIteratorViewModel;
import app.solver.LevelRepository;
import app.solver.SolutionFinder;

@RunWith(RobolectricTestRunner.class)
public class LevelDataTest {
    @Test
    public void everyShippedTargetHasAShortestSolutionThatEvaluatesToIt() {
        // Clearing the shared static cache makes loadLevels read the level resource here instead
        // of returning a list kept from an earlier load.
        LevelRepository.cachedLevels = null;
        List<LevelDefinition> levels = LevelRepository.getInstance().loadLevels(RuntimeEnvironment.getApplication());
        assertTrue(levels.size() >= 30);
        for (LevelDefinition level : levels) {
            assertTrue(level.getTargets().size() >= 4);
            for (int i = 0; i < level.getTargets().size(); i++) {
                int target = level.getTargets().get(i);
                SolutionFinder finder = new SolutionFinder();
                // EnumSet.copyOf on a plain list needs at least one element, so every level must
                // list at least one operator.
                String expression = finder.findSolution(EnumSet.copyOf(Arrays.asList(level.getOperators())),
                        CollectionUtilsKt.toIntList(level.getNumbers()), target);
                // compareTo is used instead of equals because BigDecimal.equals also compares
                // scale, so 5 and 5.0 would count as different; the expression is the failure
                // message, showing which target failed.
                assertEquals(expression, 0, new Expression(expression).eval().compareTo(BigDecimal.valueOf(target)));
                // The steps list runs parallel to the targets, so steps.get(i) is the expected
                // count for targets.get(i), checked against the finder's first recorded approach.
                assertEquals(expression, level.getSteps().get(i).intValue(), finder.approaches.first().getSteps());
                for (int number : level.getNumbers()) {
                    assertTrue(number >= 0 && number <= 9);
                }
            }
        }
    }

    @Test
    public void aLevelFileThatCannotBeReadGivesNoLevels() {
        final Application app = RuntimeEnvironment.getApplication();
        // openRawResource returns three bytes that cannot form a level file, so reading the levels
        // fails.
        final Resources broken = new Resources(app.getAssets(), app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(new byte[] {1, 2, 3});
            }
        };
        LevelRepository.cachedLevels = null;
        // The wrapper passes everything else to the application but hands out the broken
        // resources, so only resource reads are affected.
        assertTrue(new LevelRepository().loadLevels(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return broken;
            }
        }).isEmpty());
        // With no levels the game models choose none, and do not start over without end.
        LevelRepository.cachedLevels = new ArrayList<>();
        assertNull(new GameViewModel(app).currentDefinition);
        assertNull(new LevelIteratorViewModel(app).currentDefinition);
        // Reset so a later load reads the real levels again.
        LevelRepository.cachedLevels = null;
    }

    @Test
    public void theSolverFindsNothingForAnUnreachableTarget() {
        // With plus alone, 1 and 2 never make 0; a single number needs no operator.
        assertNull(new SolutionFinder().findSolution(EnumSet.of(Operator.PLUS), Arrays.asList(1, 2), 0));
        // Target 12 comes back as "12", showing that digits may be joined into a larger number
        // without any operator.
        assertEquals("12", new SolutionFinder().findSolution(EnumSet.of(Operator.PLUS), Arrays.asList(1, 2), 12));
        // A zero among the numbers is never tried as a divisor.
        assertEquals("4", new SolutionFinder().findSolution(EnumSet.of(Operator.DIVISION), Arrays.asList(0, 4), 4));
    }
}
