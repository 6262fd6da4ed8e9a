/*
 * Drives the app from the command line without a device. After every step the main looper runs,
 * and an activity started by that step is built from its intent and replaces the current one, so
 * later taps land on the new screen. Output comes from the last activity, or from a showing
 * dialog, whose window then also becomes the screenshot.
 */
package com.mivolia.mathtarget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivolia.mathtarget.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app: MainActivity with the real MainApplication. -Dtaps lists view id names to tap
 * in turn ("back" presses Back, "relaunch" starts MainActivity again); the clocks run 3 s after
 * each step. It prints the texts on screen, and those of
 * a dialog shown over it, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        runClocks();
        // An unset property splits into one empty string, skipped below, so without taps only the
        // launch is captured.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) {
                continue;
            } else if (tap.equals("back")) {
                activity.onBackPressed();
            } else if (tap.equals("relaunch")) {
                // The old activity is finished first, so the new one is the only screen that the
                // following taps reach.
                activity.finish();
                activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            } else {
                // The tap name is resolved as an id resource of the app's own package.
                View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
                // The checks short-circuit, so a hidden or disabled view is never clicked;
                // performClick returns false when no click listener ran, which also prints the
                // note.
                System.out.println("tap " + tap + (view != null && view.isShown() && view.isEnabled() && view.performClick() ? "" : ": not clickable here"));
            }
            runClocks();
            // Robolectric only records the started intent; the activity is built here from its
            // class name, with the same intent so its extras arrive.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                activity = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
                runClocks();
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(root);
        // The latest dialog may already be dismissed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
            System.out.println("== dialog ==");
            printTexts(root);
        }
        // Uses the laid-out size of the root; Bitmap.createBitmap throws when either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }

    private static void runClocks() {
        // Advances the paused main looper by 3 s, running every task due in that time, so 300 ms
        // fades and their chained steps finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree
        // prints nothing.
        if (!view.isShown()) {
            return;
        }
        // Walks depth-first in child order and prints only non-empty texts.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
