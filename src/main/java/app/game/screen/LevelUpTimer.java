/*
 * Times the level-up pause on the endless screen. Ticks do nothing; on finish it hides the
 * level-end panel, calls restoreGameViews and resetTimer on the fragment, then loadLevel, which
 * publishes a new LevelData through the view model's live data.
 */
package app.game.screen;

import android.view.View;
import android.widget.LinearLayout;

import com.mivolia.mathtarget.R;

import app.util.timer.CountDownTimer;

public final class LevelUpTimer extends CountDownTimer {

    public final LevelEndFragment fragment;

    public LevelUpTimer(LevelEndFragment fragment, long timeInMillis, long intervalInMillis) {
        super(timeInMillis, intervalInMillis);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        LinearLayout view = (LinearLayout)fragment.getViewById(R.id.level_end_parent);
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }

        fragment.restoreGameViews();
        fragment.resetTimer();
        fragment.loadLevel();
    }

}
