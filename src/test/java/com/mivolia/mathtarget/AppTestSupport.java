package com.mivolia.mathtarget;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.mivolia.mathtarget.activity.MainActivity;
import com.mivolia.mathtarget.core.engine.models.LevelData;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.EnumSet;

import app.levels.CollectionUtilsKt;
import app.solver.SolutionFinder;

/** Starts the app as a user would and plays it through its calculator buttons. */
public abstract class AppTestSupport {
    @Before
    public void resetViewModelFactory() throws Exception {
        // The view model factory keeps the first test's application in a static field.
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        // Clearing it makes the factory be built again for this test's application.
        factory.set(null, null);
    }

    public static SharedPreferences prefs() {
        Context context = RuntimeEnvironment.getApplication();
        // The same preferences file the app reads through shared_pref_key.
        return context.getSharedPreferences(context.getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
    }

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 3000 ms lets startup and the 300 ms per option menu fade chain finish.
        idle(3000);
        return activity;
    }

    /** Starts the app past the tutorial and the given modes' intros. */
    public static MainActivity launchMenu(String... seenIntros) {
        // app_tutorial skips the tutorial; each intro key, for example "timer_tutorial", skips
        // that mode's intro.
        SharedPreferences.Editor editor = prefs().edit().putBoolean("app_tutorial", true);
        for (String intro : seenIntros) {
            editor.putBoolean(intro, true);
        }
        // commit writes at once, so the launch that follows already reads the flags.
        editor.commit();
        return launch();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        // 50 ms lets work posted by the click run before the next step.
        idle(50);
    }

    /** Opens a mode from the menu and returns its screen once the first level shows. */
    public static <T extends Fragment> T openMode(MainActivity activity, int option) {
        tap(activity, option);
        // 500 ms covers the first level's 300 ms target fade.
        idle(500);
        // Unchecked cast: a wrong T throws ClassCastException at the caller.
        return (T) screen(activity);
    }

    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Types the expression on the calculator, one button per character. */
    public static void type(MainActivity activity, String expression) {
        String keys = "0123456789+-*/";
        int[] buttons = {R.id.zero_button, R.id.one_button, R.id.two_button, R.id.three_button, R.id.four_button,
                R.id.five_button, R.id.six_button, R.id.seven_button, R.id.eight_button, R.id.nine_button,
                R.id.plus_button, R.id.minus_button, R.id.multiply_button, R.id.divide_button};
        for (char key : expression.toCharArray()) {
            // A character outside keys gives index -1 and an ArrayIndexOutOfBoundsException; '+'
            // is index 10, the plus button.
            tap(activity, buttons[keys.indexOf(key)]);
        }
    }

    public static String solution(LevelData level) {
        // EnumSet.copyOf throws IllegalArgumentException for an empty list, so a level needs at
        // least one operator.
        return new SolutionFinder().findSolution(EnumSet.copyOf(CollectionUtilsKt.arrayToList(level.getCurrentLevel().getOperators())),
                CollectionUtilsKt.toIntList(level.getCurrentLevel().getNumbers()), level.getTarget());
    }

    /** Types a solution of the shown level and lets the solve animation end. */
    public static void solve(MainActivity activity, LevelData level) {
        type(activity, solution(level));
        // 700 ms lets the solve animation end before the next step.
        idle(700);
    }

    public static String text(MainActivity activity, int id) {
        // Throws ClassCastException when the id is not a TextView.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }
}
