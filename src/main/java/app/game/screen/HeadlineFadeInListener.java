/*
 * Animation listener for the headline's fade-in, where only the end callback acts: once the alpha
 * animation finishes it marks headline_text visible so the headline stays shown. The repeat and
 * start callbacks do nothing.
 */
package app.game.screen;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.view.NunitoTextView;

public final class HeadlineFadeInListener implements Animation.AnimationListener {
    public final TutorialFragment fragment;

    public HeadlineFadeInListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The lookup goes through the fragment's view cache and yields null when the fragment has
        // no view, which the check tolerates.
        TextView textView = (NunitoTextView) this.fragment.findCachedViewById(R.id.headline_text);
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
