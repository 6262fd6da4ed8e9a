/*
 * Finishes the endless game-end fade: showLevelEnd attaches it to the level-end panel's animation,
 * and when that animation ends the panel is made visible. Unlike LevelUpAnimListener it starts no
 * timer, so the panel stays up.
 */
package app.game.screen;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.mivolia.mathtarget.R;

public final class ShowLevelEndListener implements Animation.AnimationListener {

    public final LevelEndFragment fragment;

    public ShowLevelEndListener(LevelEndFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LinearLayout view = (LinearLayout) fragment.getViewById(R.id.level_end_parent);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
