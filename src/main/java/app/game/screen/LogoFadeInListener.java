/*
 * Animation listener for the logo's fade-in, where only the end callback acts: when the alpha
 * animation finishes it makes logo_parent visible. The repeat and start callbacks are empty.
 */
package app.game.screen;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mivolia.mathtarget.R;

public final class LogoFadeInListener implements Animation.AnimationListener {
    public final TutorialFragment fragment;

    public LogoFadeInListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The cast requires logo_parent to be an ImageView; a null lookup skips the update.
        ImageView imageView = (ImageView) this.fragment.findCachedViewById(R.id.logo_parent);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
