/*
 * Drives the timed game mode: each level's target must be reached with the calculator before a
 * countdown of 10 000 ms plus the time left from the previous round runs out. A correct answer
 * stops the timer and raises the score. After 600 ms it moves the view model on, which publishes a
 * new random target through LiveData; onLevelLoaded receives it and starts a fresh GameTimer.
 * Views come from a per-fragment cache, which onDestroyView clears along with the view model.
 */
package app.game.screen;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.levels.CollectionUtilsKt;
import app.game.dialog.DialogFactory;
import app.levels.viewmodel.LevelIteratorViewModel;
import app.math.game.listener.AnswerListener;
import app.util.timer.CountDownTimer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.mivolia.mathtarget.core.engine.models.LevelDefinition;
import com.mivolia.mathtarget.view.CalculatorView;
import com.mivolia.mathtarget.view.NunitoTextView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class TimerGameFragment extends BaseGameFragment implements AnswerListener {
    /**
     * GameTimer.onFinish calls onNoRetriesLeft when this is already 0 and decrements it after each
     * game over, so only the first game over finds a retry left.
     */
    public int retryCount = 1;
    /**
     * Set only in onPause and never cleared here, so after the first pause every later onResume
     * resumes the timer unless a hint is showing.
     */
    public boolean timerPaused;
    /**
     * True while a hint dialog is open; it keeps onResume from restarting the timer, and the
     * dialog's close callback clears it.
     */
    public boolean hintShowing;
    /**
     * Holds the remaining milliseconds of the last tick, not the elapsed time, and is 0 after a
     * reset; unused time carries into the next round.
     */
    public long elapsedMillis;
    public int timeSpent;
    /**
     * Set in onCreateContent and cleared in onDestroyView, so every use checks for null.
     */
    public LevelIteratorViewModel viewModel;

    /**
     * The running countdown, or null after cancelTimer.
     */
    public CountDownTimer timer;

    /**
     * Maps view ids to found views; getViewById creates it lazily and clearViewCache empties it.
     */
    public HashMap viewCache;

    /**
     * Ignores input without a numeric result and any result that differs from the current level's
     * target; with no view model or level the target is null, which never equals a non-null
     * result.
     */
    @Override
    public void onInput(String expression, Integer result) {
        LevelData levelData;
        if (result != null) {
            LevelIteratorViewModel model = this.viewModel;
            Integer target = null;
            if (!(model == null || (levelData = model.currentLevel) == null)) {
                target = levelData.getTarget();
            }
            if (Intrinsics.areEqual(result, target)) {
                onTargetSolved();
                CalculatorView calculatorView = (CalculatorView) getViewById(R.id.calculator_view);
                if (calculatorView != null) {
                    calculatorView.resetCalculator();
                }
                LottieAnimationView lottieAnimationView = (LottieAnimationView) getViewById(R.id.target_anim);
                if (lottieAnimationView != null) {
                    lottieAnimationView.setAnimation(R.raw.target_correct_animation);
                }
                // Stopping now keeps the timer from finishing during the 600 ms delay before the
                // next level.
                cancelTimer();
                View targetView = getViewById(R.id.target_anim);
                if (targetView != null) {
                    // The runnable reads the view model again when it runs and skips the score
                    // change if onDestroyView has cleared it.
                    targetView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) TimerGameFragment.this.getViewById(R.id.target_anim);
                            if (lottieAnimationView != null) {
                                lottieAnimationView.setAnimation(R.raw.target_animation);
                            }
                            LevelIteratorViewModel viewModel = TimerGameFragment.this.viewModel;
                            if (viewModel != null) {
                                // The score is raised before nextLevel and updateScore so the
                                // shown score already includes this answer.
                                viewModel.score++;
                                viewModel.nextLevel();
                            }
                            TimerGameFragment timerGameFragment = TimerGameFragment.this;
                            LevelIteratorViewModel model = timerGameFragment.viewModel;
                            timerGameFragment.updateScore(model != null ? model.score : null);
                            // Publishing the level reaches onLevelLoaded, which gives showLevel
                            // the callback that starts the next timer.
                            TimerGameFragment.this.loadLevelData();
                        }
                    }, 600);
                }
            }
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Removes the tick handler's queued messages with code 1, marks the timer stopped and drops
     * the reference; with no timer only the field is cleared.
     */
    public final void cancelTimer() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.tickHandler.removeMessages(1);
            countDownTimer.stopped = true;
        }
        this.timer = null;
    }

    @Override
    public Dialog createHintDialog() {
        LevelIteratorViewModel model = this.viewModel;
        if (model == null) {
            return null;
        }
        LevelData levelData = model.currentLevel;
        if (levelData == null) {
            return null;
        }
        Context context = getContext();
        Bundle bundle = new Bundle();
        bundle.putString("mode", "timer");
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent("hint_view", bundle);
        }
        String expression = solver.findSolution(CollectionUtilsKt.arrayToSet(levelData.getCurrentLevel().getOperators()), CollectionUtilsKt.toIntList(levelData.getCurrentLevel().getNumbers()), levelData.getTarget());
        // Set before the dialog exists, so an onResume while the hint is up does not restart the
        // timer.
        this.hintShowing = true;
        FragmentActivity activity = getActivity();
        return DialogFactory.createHintDialog(activity, "Solve " + levelData.getTarget() + " using", expression, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TimerGameFragment.this.hintShowing = false;
                CountDownTimer countDownTimer = TimerGameFragment.this.timer;
                if (countDownTimer != null) {
                    countDownTimer.resume();
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Picks a random target from the current definition, wraps it in a new LevelData whose last
     * two arguments are 0, stores it and publishes it. Returns the LiveData, or null without a
     * view model; without a current definition nothing is published and the old LiveData is
     * returned.
     */
    public final LiveData<LevelData> loadLevelData() {
        LiveData<LevelData> liveData;
        LevelIteratorViewModel model = this.viewModel;
        if (model != null) {
            LevelDefinition levelDefinition = model.currentDefinition;
            if (levelDefinition != null) {
                model.currentLevel = new LevelData(CollectionUtilsKt.randomElement(levelDefinition.getTargets(), Random.Default), levelDefinition, 0, 0);
                model.levelLiveData.setValue(model.currentLevel);
            }
            liveData = model.levelLiveData;
        } else {
            liveData = null;
        }
        return liveData;
    }

    @Override
    public void onCreateContent(ViewGroup viewGroup) {
        this.viewModel = new ViewModelProvider(this).get(LevelIteratorViewModel.class);
        setModeTitle(R.string.timer_label);
        resetGame();
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.frame_layout, viewGroup, false);
        if (viewGroup != null) {
            viewGroup.addView(frameLayout);
        }
        // The first level is published before the observer is attached; LiveData still delivers
        // the latest value once the new observer is active.
        LiveData<LevelData> liveData = loadLevelData();
        if (liveData != null) {
            // Observes with the view lifecycle owner, so each published level reaches this
            // fragment (through onLevelLoaded) only while its view is alive.
            liveData.observe(getViewLifecycleOwner(), this);
        }
    }

    @Override
    public void onDestroyView() {
        // Anything that runs after this finds the view model null and skips its work.
        super.onDestroyView();
        this.viewModel = null;
        clearViewCache();
    }

    @Override
    public void onTryAgainAccepted(Fragment fragment) {
        if (isAdded() && !isRemoving()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            // resetGame zeroes elapsedMillis, so the new round gets a plain 10 000 ms.
            resetGame();
            loadLevelData();
            Context context = getContext();
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("timer_game_try_again", null);
            }
        }
    }

    @Override
    public void onExtraLifeAccepted(Fragment fragment) {
        if (isAdded() && !isRemoving()) {
            FragmentManager fragmentManager = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
            Context context = getContext();
            if (context != null) {
                FirebaseAnalytics.getInstance(context).logEvent("timer_game_extra_life", null);
            }
            // The second callback runs ContinueAction, which pops the back stack. The third resets
            // the round timer to 10 s but does not call viewModel.restart, so the score stays.
            showExtraLife(EmptyAction.INSTANCE, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    TimerGameFragment.this.runAction(new ContinueAction(TimerGameFragment.this));
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    TimerGameFragment timerGameFragment = TimerGameFragment.this;
                    // Zeroing leftover time first gives the next level exactly 10 000 ms.
                    timerGameFragment.elapsedMillis = 0;
                    timerGameFragment.cancelTimer();
                    CalculatorView calculatorView = (CalculatorView) timerGameFragment.getViewById(R.id.calculator_view);
                    if (calculatorView != null) {
                        calculatorView.clearDisplay();
                    }
                    timerGameFragment.updateTimerText(10000L);
                    timerGameFragment.resetTimer();
                    TimerGameFragment.this.loadLevelData();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            // Uses elapsedRealtime to match finishTime, so time spent asleep still counts.
            countDownTimer.durationMillis = countDownTimer.finishTime - SystemClock.elapsedRealtime();
            countDownTimer.paused = true;
            this.timerPaused = true;
        }
    }

    @Override
    public void pauseGame() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.durationMillis = countDownTimer.finishTime - SystemClock.elapsedRealtime();
            countDownTimer.paused = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.timerPaused && !this.hintShowing) {
            CountDownTimer countDownTimer = this.timer;
            if (countDownTimer != null) {
                countDownTimer.resume();
            }
        }
    }

    /**
     * Returns the mode to its start: no carried-over time, no timer, empty display, score 0, timer
     * text 10, then resetTimer and a view-model restart.
     */
    public final void resetGame() {
        this.elapsedMillis = 0;
        cancelTimer();
        CalculatorView calculatorView = (CalculatorView) getViewById(R.id.calculator_view);
        if (calculatorView != null) {
            calculatorView.clearDisplay();
        }
        updateScore(0);
        updateTimerText(10000);
        resetTimer();
        LevelIteratorViewModel model = this.viewModel;
        if (model != null) {
            model.restart();
        }
    }

    @Override
    public void onLevelLoaded(LevelData levelData) {
        LevelIteratorViewModel model = this.viewModel;
        if ((model != null ? model.score : 0) > 0) {
            NunitoTextView nunitoTextView = (NunitoTextView) getViewById(R.id.mode_text);
            if (nunitoTextView != null) {
                ViewPropertyAnimator animator = nunitoTextView.animate();
                if (animator != null) {
                    // The By variants add 0.5 to the current scale, so from 1.0 the text grows to
                    // 1.5.
                    ViewPropertyAnimator scaledX = animator.scaleXBy(0.5f);
                    if (scaledX != null) {
                        ViewPropertyAnimator scaledY = scaledX.scaleYBy(0.5f);
                        if (scaledY != null) {
                            ViewPropertyAnimator listener = scaledY.setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationRepeat(Animator animator) {
                                }

                                @Override
                                public void onAnimationStart(Animator animator) {
                                    Context context = TimerGameFragment.this.getContext();
                                    if (context != null) {
                                        Resources resources = context.getResources();
                                        if (resources != null) {
                                            int color = resources.getColor(R.color.color_schema_red);
                                            NunitoTextView nunitoTextView = (NunitoTextView) TimerGameFragment.this.getViewById(R.id.mode_text);
                                            if (nunitoTextView != null) {
                                                nunitoTextView.setTextColor(color);
                                            }
                                        }
                                    }
                                }

                                // A cancelled animation still gets onAnimationEnd, which restores
                                // colour and scale.
                                @Override
                                public void onAnimationCancel(Animator animator) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    Context context = TimerGameFragment.this.getContext();
                                    if (context != null) {
                                        Resources resources = context.getResources();
                                        if (resources != null) {
                                            int color = resources.getColor(R.color.text_color);
                                            NunitoTextView nunitoTextView = (NunitoTextView) TimerGameFragment.this.getViewById(R.id.mode_text);
                                            if (nunitoTextView != null) {
                                                nunitoTextView.setTextColor(color);
                                            }
                                        }
                                    }
                                    NunitoTextView nunitoTextView2 = (NunitoTextView) TimerGameFragment.this.getViewById(R.id.mode_text);
                                    if (nunitoTextView2 != null) {
                                        nunitoTextView2.setScaleX(1.0f);
                                    }
                                    NunitoTextView nunitoTextView3 = (NunitoTextView) TimerGameFragment.this.getViewById(R.id.mode_text);
                                    if (nunitoTextView3 != null) {
                                        nunitoTextView3.setScaleY(1.0f);
                                    }
                                }
                            });
                            if (listener != null) {
                                listener.setDuration(600);
                            }
                        }
                    }
                }
            }
        }
        showLevel(false, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TimerGameFragment timerGameFragment = TimerGameFragment.this;
                // Cancelling first leaves at most one GameTimer running.
                timerGameFragment.cancelTimer();
                // With 3 000 ms carried over, the round and timeSpent are 13 000 ms.
                timerGameFragment.timeSpent = (int) (timerGameFragment.elapsedMillis + 10000);
                // The timer runs 150 ms longer than the round and ticks every 1 000 ms.
                timerGameFragment.timer = new GameTimer(timerGameFragment, timerGameFragment.elapsedMillis + 10000 + 150, 1000);
                timerGameFragment.timer.start();
                return Unit.INSTANCE;
            }
        });
        updateTimerText(10000 + this.elapsedMillis);
        ProgressBar progressBar = (ProgressBar) getViewById(R.id.progress);
        if (progressBar != null) {
            // The bar starts at 0 with the round length as its max; GameTimer.onTick then sets it
            // to the remaining ms.
            progressBar.setProgress(0);
        }
        ProgressBar progressBar2 = (ProgressBar) getViewById(R.id.progress);
        if (progressBar2 != null) {
            progressBar2.setMax((int) (10000 + this.elapsedMillis));
        }
    }

    /**
     * Shows whole seconds rounded down: 9 999 ms shows 9, and 10 000 ms shows 10.
     */
    public final void updateTimerText(long millis) {
        long seconds = millis / 1000;
        String text = String.format("%d", seconds);
        NunitoTextView nunitoTextView = (NunitoTextView) getViewById(R.id.mode_text);
        if (nunitoTextView != null) {
            nunitoTextView.setText(text);
        }
    }

    @Override
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
