/*
 * Links the level-up fade-in to the pause before the next level: when the level-end panel's
 * animation ends, it makes the panel visible and starts the LevelUpTimer, whose finish loads the
 * next level. Start and repeat events are ignored.
 */
package app.game.screen;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.mivolia.mathtarget.R;

public final class LevelUpAnimListener implements Animation.AnimationListener {

    public final LevelEndFragment fragment;
    public final LevelUpTimer timer;

    public LevelUpAnimListener(LevelEndFragment fragment, LevelUpTimer timer) {
        this.fragment = fragment;
        this.timer = timer;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        LinearLayout view = (LinearLayout)fragment.getViewById(R.id.level_end_parent);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }

        timer.start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
