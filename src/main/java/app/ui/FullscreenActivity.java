package app.ui;

import android.view.View;
import android.view.Window;

import c.b.c.j;

import f.l.b.h_2;

/**
 * Base for screens that hide the system bars; the flags are set again on each resume because the
 * system can restore the bars while paused.
 */
public abstract class FullscreenActivity extends j {
    @Override
    public void onResume() {
        super.onResume();
        Window window = getWindow();
        h_2.d(window, "window");
        View decorView = window.getDecorView();
        h_2.d(decorView, "window.decorView");
        // Immersive sticky full screen: status and navigation bars stay hidden.
        decorView.setSystemUiVisibility(5894);
    }
}
