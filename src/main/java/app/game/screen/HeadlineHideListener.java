package app.game.screen;

import android.view.View;
import android.view.animation.Animation;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.view.NunitoTextView;

/**
 * When the headline's hide animation ends, it is set to GONE so it no longer takes up layout
 * space.
 */
public final class HeadlineHideListener implements Animation.AnimationListener {
    public final TutorialFragment fragment;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    public HeadlineHideListener(TutorialFragment tutorialFragment) {
        this.fragment = tutorialFragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        NunitoTextView nunitoTextView = (NunitoTextView) this.fragment.findCachedViewById(R.id.headline_text);
        if (nunitoTextView != null) {
            // 8 is View.GONE.
            nunitoTextView.setVisibility(View.GONE);
        }
    }
}
