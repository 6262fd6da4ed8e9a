/*
 * Shows the tutorial's yes button when the animation it listens to ends, looking the button up
 * through findCachedViewById; a null lookup changes nothing. Start and repeat events are ignored.
 */
package app.game.screen;

import android.view.View;
import android.view.animation.Animation;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.view.NunitoButtonView;

public final class ShowYesButtonListener implements Animation.AnimationListener {

    public final TutorialFragment fragment;

    public ShowYesButtonListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The view is cast to NunitoButtonView, but only its visibility is used.
        View view = (NunitoButtonView) fragment.findCachedViewById(R.id.yes_button);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
