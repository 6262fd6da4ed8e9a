/*
 * Removes the tutorial's logo from layout by setting it GONE when an animation ends; start and
 * repeat events do nothing.
 */
package app.game.screen;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.mivolia.mathtarget.R;

public final class LogoHideListener implements Animation.AnimationListener {
    public final TutorialFragment fragment;

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    public LogoHideListener(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The logo_parent view is cast to ImageView; a null lookup skips the hide.
        ImageView imageView = (ImageView) this.fragment.findCachedViewById(R.id.logo_parent);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }
}
