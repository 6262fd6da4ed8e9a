package app.game.screen;

import android.view.View;
import android.view.animation.Animation;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.view.NunitoTextView;

import kotlin.jvm.functions.Function0;

/**
 * Hides the tutorial text with INVISIBLE, so its space is kept, and then runs the given callback
 * once the animation ends.
 */
public final class TextHideListener implements Animation.AnimationListener {
    public final TutorialFragment fragment;
    public final Function0 onEnd;

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationStart(Animation animation) {
    }

    public TextHideListener(TutorialFragment tutorialFragment, Function0 function0) {
        this.fragment = tutorialFragment;
        this.onEnd = function0;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public void onAnimationEnd(Animation animation) {
        NunitoTextView nunitoTextView = (NunitoTextView) this.fragment.findCachedViewById(R.id.textView);
        if (nunitoTextView != null) {
            // 4 is View.INVISIBLE; the layout space is kept, unlike the other hide listeners.
            nunitoTextView.setVisibility(View.INVISIBLE);
        }
        this.onEnd.invoke();
    }
}
