/*
 * Callbacks that report the lifecycle steps of a fragment, each passing the fragment concerned,
 * plus a back-press notice that takes no argument.
 */
package app.ui.callbacks;

import androidx.fragment.app.Fragment;

public interface GameListener {
    void onFragmentCreated(Fragment fragment);

    void onFragmentStarted(Fragment fragment);

    void onFragmentPaused(Fragment fragment);

    void onFragmentStopped(Fragment fragment);

    void onFragmentDestroyed(Fragment fragment);

    void onBackPressed();
}
