package app.game.main.listener;

import androidx.fragment.app.Fragment;

/**
 * Navigation between the game screens; each call carries the fragment it comes from, or null.
 */
public interface GameListener {
    void onEndlessModeSelected(Fragment fragment);

    void onMovesModeSelected(Fragment fragment);

    void onTimerModeSelected(Fragment fragment);

    /**
     * The only call without a fragment; the menu's settings button uses it.
     */
    void openSettings();

    void showMainMenu(Fragment fragment);

    void showTutorial(Fragment fragment);
}
