/*
 * Removes the tutorial's yes button from layout when an animation ends; start and repeat events do
 * nothing.
 */
package app.game.screen;

import android.view.View;
import android.view.animation.Animation;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.view.NunitoButtonView;

public final class ButtonHideListener implements Animation.AnimationListener {
    /**
     * Fragment whose view cache supplies the button.
     */
    public final TutorialFragment fragment;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public ButtonHideListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The cached lookup can yield null, and then nothing is hidden.
        NunitoButtonView nunitoButtonView = (NunitoButtonView) this.fragment.findCachedViewById(R.id.yes_button);
        if (nunitoButtonView != null) {
            nunitoButtonView.setVisibility(View.GONE);
        }
    }
}
