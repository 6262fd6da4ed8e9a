/*
 * Checks the calculator twice: through the tutorial screen's buttons, where only the level's keys
 * are enabled, and through CalculatorEngine alone, whose listener records every event as a string
 * so the order and values can be asserted.
 */
package com.mivolia.mathtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivolia.mathtarget.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.calculator.CalculatorEngine;
import app.calculator.CalculatorListener;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest extends AppTestSupport {
    @Test
    public void theCalculatorTakesTheLevelsKeysOnlyAndShowsResults() {
        MainActivity activity = launch();
        // On the first launch the tutorial screen shows; yes_button starts its first level.
        tap(activity, R.id.yes_button);
        idle(1000);
        // The first tutorial level has the numbers 1 and 2 and the plus operator.
        assertTrue(activity.findViewById(R.id.two_button).isEnabled());
        assertFalse(activity.findViewById(R.id.three_button).isEnabled());
        assertFalse(activity.findViewById(R.id.minus_button).isEnabled());
        // An operator as the first key is ignored.
        tap(activity, R.id.plus_button);
        assertEquals("", text(activity, R.id.expression_text));
        // The second plus folds 2+2 into 4, so the result shows 4 and the expression continues as
        // "4+".
        type(activity, "2+2+");
        assertEquals("4", text(activity, R.id.result_text));
        assertEquals("4+", text(activity, R.id.expression_text));
        tap(activity, R.id.reset_button);
        assertEquals("", text(activity, R.id.result_text));
        assertEquals("", text(activity, R.id.expression_text));
    }

    @Test
    public void theEngineFoldsFromLeftToRightAndRoundsDivisions() {
        final List<String> events = new ArrayList<>();
        CalculatorEngine engine = new CalculatorEngine(new CalculatorListener() {
            public void onClear() {
            }

            public void onDisplay(String text) {
                events.add("display " + text);
            }

            public void onError() {
                events.add("error");
            }

            public void onResult(String expression, Integer result) {
                events.add(expression + "=" + result);
            }
        });
        // A leading multiply reports one error and nothing else.
        engine.input("*");
        assertEquals("[error]", events.toString());
        // Trace: 2+3 then + folds to 5+, * replaces the + giving 5*, 7 then / reports 5*7=35, and
        // 2 then - folds 35/2 = 17.5, shown rounded as 18.
        for (String key : new String[] {"2", "+", "3", "+", "*", "7", "/", "2", "-"}) {
            engine.input(key);
        }
        // 2+3 folds to 5 at the next operator, a second operator replaces the first, 35/2 rounds.
        assertTrue(events.contains("5*7=35"));
        assertTrue(events.contains("display 18"));
        // An unfinished expression cannot be evaluated: an error is reported and nothing thrown.
        engine.expression = "4+";
        engine.evaluate();
        assertEquals("error", events.get(events.size() - 1));
        engine.expression = "";
        // Unlike multiply, a leading minus is taken as a sign, so 4 shows as -4.
        engine.input("-");
        engine.input("4");
        assertEquals("display -4", events.get(events.size() - 1));
    }
}
