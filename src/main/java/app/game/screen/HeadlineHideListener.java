/*
 * Removes the tutorial's headline text from layout when an animation ends; start and repeat events
 * do nothing.
 */
package app.game.screen;

import android.view.View;
import android.view.animation.Animation;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.view.NunitoTextView;

public final class HeadlineHideListener implements Animation.AnimationListener {
    /**
     * Fragment whose view cache supplies the headline.
     */
    public final TutorialFragment fragment;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public HeadlineHideListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The cached lookup can yield null, and then the hide is skipped.
        NunitoTextView nunitoTextView = (NunitoTextView) this.fragment.findCachedViewById(R.id.headline_text);
        if (nunitoTextView != null) {
            nunitoTextView.setVisibility(View.GONE);
        }
    }
}
