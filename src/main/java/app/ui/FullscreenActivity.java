/*
 * Base activity for screens in immersive full screen; each onResume sets the system UI flags on
 * the window's decor view after the superclass has resumed.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public abstract class FullscreenActivity extends AppCompatActivity {
    @Override
    public void onResume() {
        super.onResume();
        View decorView = getWindow().getDecorView();
        // Immersive sticky full screen: status and navigation bars stay hidden.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
