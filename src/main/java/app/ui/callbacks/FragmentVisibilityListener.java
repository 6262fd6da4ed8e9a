/*
 * Callbacks that report a fragment becoming visible or hidden, passing that fragment.
 */
package app.ui.callbacks;

import androidx.fragment.app.Fragment;

public interface FragmentVisibilityListener {
    void onFragmentShown(Fragment fragment);

    void onFragmentHidden(Fragment fragment);
}
