/*
 * When an animation ends, hides the tutorial's main text and then runs a caller-supplied callback,
 * so the caller can chain a next step onto the animation.
 */
package app.game.screen;

import android.view.View;
import android.view.animation.Animation;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.view.NunitoTextView;

import kotlin.jvm.functions.Function0;

public final class TextHideListener implements Animation.AnimationListener {
    public final TutorialFragment fragment;
    /**
     * Runs on every animation end, even when the text view is not found.
     */
    public final Function0 onEnd;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public TextHideListener(TutorialFragment fragment, Function0 onEnd) {
        this.fragment = fragment;
        this.onEnd = onEnd;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        NunitoTextView nunitoTextView = (NunitoTextView) this.fragment.findCachedViewById(R.id.textView);
        if (nunitoTextView != null) {
            // The layout space is kept, unlike the other hide listeners.
            nunitoTextView.setVisibility(View.INVISIBLE);
        }
        // Runs after the visibility change, so the callback sees the text already hidden.
        this.onEnd.invoke();
    }
}
