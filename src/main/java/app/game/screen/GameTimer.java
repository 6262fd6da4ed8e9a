/*
 * Counts down one timed round for TimerGameFragment. Each tick writes the remaining time into the
 * fragment, its timer text and its progress bar. On finish it stops the timer and keeps the higher
 * of the round score and the best score stored under "score" in shared preferences. It then logs
 * the game over and, through runAction, closes any open dialog and adds a ResultFragment with both
 * scores, the time spent and the retry count.
 */
package app.game.screen;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.levels.viewmodel.LevelIteratorViewModel;
import app.util.timer.CountDownTimer;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivolia.mathtarget.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GameTimer extends CountDownTimer {
    public final TimerGameFragment fragment;

    public GameTimer(TimerGameFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        final int bestScore;
        // Cancelling first clears fragment.timer, so nothing later resumes this finished timer.
        this.fragment.cancelTimer();
        LevelIteratorViewModel viewModel = this.fragment.viewModel;
        SharedPreferences.Editor editor = null;
        if (viewModel != null) {
            Context context = viewModel.getApplication();
            SharedPreferences sharedPreferences = context != null ? context.getSharedPreferences(context.getString(R.string.shared_pref_key), Context.MODE_PRIVATE) : null;
            // A missing view model, context or preferences gives a best score of 0, so any
            // positive round score is then saved as the new best.
            bestScore = sharedPreferences != null ? sharedPreferences.getInt("score", 0) : 0;
        } else {
            bestScore = 0;
        }
        LevelIteratorViewModel scoreModel = this.fragment.viewModel;
        final int newScore = scoreModel != null ? scoreModel.score : 0;
        // Only a strictly higher score is saved; with a best of 5 and a round score of 5 nothing
        // is written.
        if (newScore > bestScore && scoreModel != null) {
            Context context = scoreModel.getApplication();
            int score = scoreModel.score;
            SharedPreferences sharedPreferences = null;
            if (context != null) {
                sharedPreferences = context.getSharedPreferences(context.getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
            }
            if (sharedPreferences != null) {
                editor = sharedPreferences.edit();
            }
            if (editor != null) {
                editor.putInt("score", score);
            }
            if (editor != null) {
                editor.commit();
            }
        }
        TimerGameFragment fragment = this.fragment;
        // retryCount starts at 1, so the first finish skips this and the decrement in the action
        // below leaves 0; a second finish then reaches onNoRetriesLeft.
        if (fragment.retryCount == 0) {
            fragment.onNoRetriesLeft();
        }
        Context context = this.fragment.getContext();
        Bundle bundle = new Bundle();
        bundle.putInt("score", newScore);
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent("timer_game_over", bundle);
        }
        this.fragment.runAction(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TimerGameFragment fragment = GameTimer.this.fragment;
                Dialog dialog = fragment.currentDialog;
                if (dialog != null) {
                    dialog.cancel();
                }
                fragment.currentDialog = null;
                Bundle bundle = new Bundle();
                // The best score read before this round's save is passed on, so the result screen
                // can compare old and new.
                bundle.putInt("prevScore", bestScore);
                bundle.putInt("newScore", newScore);
                bundle.putInt("timeSpent", GameTimer.this.fragment.timeSpent);
                bundle.putInt("retryCount", GameTimer.this.fragment.retryCount);
                ResultFragment resultFragment = new ResultFragment();
                resultFragment.setArguments(bundle);
                FragmentManager fragmentManager = GameTimer.this.fragment.getParentFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.container, resultFragment);
                // This commit is allowed even after the host has saved its state, which a timer
                // callback does not wait for.
                transaction.commitAllowingStateLoss();
                GameTimer.this.fragment.retryCount--;
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // elapsedMillis receives the remaining time, not the elapsed time; onLevelLoaded adds it
        // to the next round's 10 000 ms.
        this.fragment.elapsedMillis = millisUntilFinished;
        this.fragment.updateTimerText(millisUntilFinished);
        ProgressBar progressBar = (ProgressBar) this.fragment.getViewById(R.id.progress);
        if (progressBar != null) {
            // Its max was set to the round length in onLevelLoaded, so the bar empties as time
            // runs out.
            progressBar.setProgress((int) millisUntilFinished);
        }
    }
}
