/*
 * Runs the endless game screen on top of BaseGameFragment. onCreateContent gets a LevelViewModel,
 * inflates the level-end layout and observes the live data returned by loadLevel; onLevelLoaded
 * sizes the progress bar and sets the counter. A correct result in onInput is finished 600 ms
 * later: step and score rise, and when the capped target count is reached the model moves on,
 * progress is saved, and a fade-in, LevelUpAnimListener and LevelUpTimer lead into the next level;
 * otherwise a new target is loaded. Views are cached by id, and the model and cache are dropped in
 * onDestroyView.
 */
package app.game.screen;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.mivolia.mathtarget.core.engine.models.LevelDefinition;
import com.mivolia.mathtarget.view.CalculatorView;
import com.mivolia.mathtarget.view.NunitoTextView;

import java.util.HashMap;
import java.util.List;

import app.levels.CollectionUtilsKt;
import app.game.dialog.DialogFactory;
import app.levels.viewmodel.LevelViewModel;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.internal.Intrinsics;

public final class LevelEndFragment extends BaseGameFragment {

    /**
     * Created on first lookup and cleared by clearViewCache, so lookups after the view is rebuilt
     * go back to findViewById.
     */
    public HashMap viewCache;
    /**
     * Set in onCreateContent and nulled in onDestroyView; every read checks it for null, so late
     * callbacks skip the model work.
     */
    public LevelViewModel viewModel;

    /**
     * Returns the cached view for the id, calling findViewById only on a miss. A null result is
     * cached too, but get then returns null, so the next call searches again. Without a root view
     * it returns null and caches nothing.
     */
    @Override
    public View getViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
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

    /**
     * Logs a hint_view event with mode endless, asks the solver for an expression that reaches the
     * target from the level's operators and numbers, and titles the dialog with the target.
     * Returns null without a view model or current level; a missing context only skips the log.
     */
    @Override
    public Dialog createHintDialog() {
        LevelViewModel model = this.viewModel;
        if (model != null) {
            LevelData levelData = model.currentLevel;
            if (levelData != null) {
                Context context = this.getContext();
                Bundle bundle = new Bundle();
                bundle.putString("mode", "endless");
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("hint_view", bundle);
                }
                String expression = this.solver.findSolution(
                        CollectionUtilsKt.arrayToSet(levelData.getCurrentLevel().getOperators()),
                        CollectionUtilsKt.toIntList(levelData.getCurrentLevel().getNumbers()),
                        levelData.getTarget());
                FragmentActivity activity = this.getActivity();
                String title = "Solve " + levelData.getTarget() + " using";
                // Throws if the solver returned null, so no dialog is built without an expression.
                Intrinsics.checkNotNullExpressionValue(expression, "expression");
                return DialogFactory.createHintDialog(activity, title, expression, HintDismissCallback.INSTANCE);
            }
        }
        return null;
    }

    /**
     * Run from onDestroyView so views of the old hierarchy are not handed out for a new one.
     */
    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    /**
     * Picks a target from the current definition, wraps it with levelIndex and levelCount in a
     * LevelData, stores it as currentLevel and publishes it. With no definition null is published
     * and currentLevel keeps its old value. Returns null only without a view model.
     */
    public final LiveData<LevelData> loadLevel() {
        LevelViewModel model = this.viewModel;
        MutableLiveData<LevelData> liveData = null;
        LevelData value = null;
        if (model != null) {
            LevelDefinition currentLevel = model.currentDefinition;
            if (currentLevel != null) {
                LevelData levelData = new LevelData(model.pickTarget(currentLevel), currentLevel, model.levelIndex,
                        model.levelCount);
                value = levelData;
                model.currentLevel = levelData;
            }
            // setValue is LiveData's main-thread setter, so callers must be on the main thread.
            model.levelLiveData.setValue(value);
            liveData = model.levelLiveData;
        }
        return liveData;
    }

    /**
     * A delayed runnable from onInput that fires after this finds no model, so step, score and
     * preferences are left alone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewModel = null;
        this.clearViewCache();
    }

    /**
     * Null results are ignored. A result equal to the current target calls onTargetSolved, resets
     * the calculator and switches the target animation to the correct-answer one; the model update
     * runs 600 ms later on the target view.
     */
    @Override
    public void onInput(String expression, Integer result) {
        if (result != null) {
            LevelViewModel model = this.viewModel;
            LevelData levelData;
            Integer target;
            if (model != null && (levelData = model.currentLevel) != null) {
                target = levelData.getTarget();
            } else {
                target = null;
            }

            // areEqual compares with equals, so boxed values beyond the Integer cache still match;
            // with no current level the target is null and never matches.
            if (Intrinsics.areEqual(result, target)) {
                this.onTargetSolved();
                CalculatorView calculator = (CalculatorView) this.getViewById(R.id.calculator_view);
                if (calculator != null) {
                    calculator.resetCalculator();
                }

                LottieAnimationView targetAnimation = (LottieAnimationView) this.getViewById(R.id.target_anim);
                if (targetAnimation != null) {
                    targetAnimation.setAnimation(R.raw.target_correct_animation);
                }

                // If the target view is missing nothing is posted, and this solve does not count
                // toward step or score.
                View targetView = this.getViewById(R.id.target_anim);
                if (targetView != null) {
                    targetView.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            LottieAnimationView animationView = (LottieAnimationView) LevelEndFragment.this.getViewById(R.id.target_anim);
                            if (animationView != null) {
                                animationView.setAnimation(R.raw.target_animation);
                            }

                            LevelViewModel model = LevelEndFragment.this.viewModel;
                            boolean levelUp;
                            if (model != null) {
                                // step and score both go up once per solve. Example: a
                                // level with 12 targets ends on the 8th solve, one with 5 on the
                                // 5th.
                                int solved = ++model.step;
                                model.score++;
                                LevelData levelData = model.currentLevel;
                                LevelDefinition currentLevel;
                                List<Integer> targets;
                                int size;
                                if (levelData != null && (currentLevel = levelData.getCurrentLevel()) != null
                                        && (targets = currentLevel.getTargets()) != null) {
                                    size = targets.size();
                                } else {
                                    // With no targets the size is 0. step is at least 1
                                    // after the increment above, so the level is never done.
                                    size = 0;
                                }

                                // A level is done after its targets, at most 8, are solved
                                boolean levelDone = solved == Math.min(8, size);
                                boolean advanced;
                                if (levelDone) {
                                    // If nextLevel returns false the preferences are still saved,
                                    // but levelUp stays false and a new target is loaded instead.
                                    advanced = model.nextLevel();
                                    Context context = model.getApplication();
                                    // Read after nextLevel, so any change it makes to score or
                                    // levelIndex is what gets saved.
                                    int score = model.score;
                                    int level = model.levelIndex;
                                    SharedPreferences preferences;
                                    if (context != null) {
                                        // commit writes synchronously on the UI thread.
                                        preferences = context.getSharedPreferences(context.getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
                                    } else {
                                        preferences = null;
                                    }

                                    SharedPreferences.Editor editor;
                                    if (preferences != null) {
                                        editor = preferences.edit();
                                    } else {
                                        editor = null;
                                    }

                                    // Without a context no editor exists and nothing is saved,
                                    // though nextLevel has already run.
                                    if (editor != null) {
                                        editor.putInt("endless_score", score);
                                    }

                                    if (editor != null) {
                                        editor.putInt("endless_level", level);
                                    }

                                    if (editor != null) {
                                        editor.commit();
                                    }
                                } else {
                                    advanced = true;
                                }
                                levelUp = levelDone && advanced;
                            } else {
                                levelUp = false;
                            }

                            LevelEndFragment fragment = LevelEndFragment.this;
                            LevelViewModel scoreModel = fragment.viewModel;
                            fragment.updateScore(scoreModel != null ? scoreModel.score : null);
                            ProgressBar progressBar = (ProgressBar) LevelEndFragment.this.getViewById(R.id.progress);
                            if (progressBar != null) {
                                LevelViewModel progressModel = LevelEndFragment.this.viewModel;
                                // The bar shows step against the max set in onLevelLoaded.
                                // Example: a third solve on an 8-target level sets 3 of 8. On a
                                // level-up the bar is set back to 0 just below.
                                progressBar.setProgress(progressModel != null ? progressModel.step : 0);
                            }

                            if (levelUp) {
                                ProgressBar resetBar = (ProgressBar) fragment.getViewById(R.id.progress);
                                if (resetBar != null) {
                                    resetBar.setProgress(0);
                                }

                                Context context = fragment.getContext();
                                Bundle bundle = new Bundle();
                                LevelViewModel levelModel = fragment.viewModel;
                                bundle.putInt("level", levelModel != null ? levelModel.levelIndex : 0);
                                if (context != null) {
                                    FirebaseAnalytics.getInstance(context).logEvent("endless_level_up", bundle);
                                }

                                // The timer runs 3000 ms with 1000 ms ticks; LevelUpAnimListener
                                // starts it when the 600 ms fade-in ends, and its finish loads the
                                // next level.
                                LevelUpTimer timer = new LevelUpTimer(fragment, 3000L, 1000L);
                                LevelUpAnimListener listener = new LevelUpAnimListener(fragment, timer);
                                AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
                                animation.setDuration(600L);
                                animation.setAnimationListener(listener);
                                View hiddenTarget = fragment.getViewById(R.id.target_anim);
                                if (hiddenTarget != null) {
                                    hiddenTarget.setVisibility(View.INVISIBLE);
                                }

                                fragment.hideLevelEnd(ResetCallback.INSTANCE);
                                LinearLayout levelEndParent = (LinearLayout) fragment.getViewById(R.id.level_end_parent);
                                if (levelEndParent != null) {
                                    levelEndParent.startAnimation(animation);
                                }
                            } else {
                                // Otherwise a new target is picked from currentDefinition and
                                // published to the observer.
                                fragment.loadLevel();
                            }

                        }
                    }, 600L);
                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * ViewModelProvider scoped to this fragment keeps one LevelViewModel across configuration
     * changes, so the score shown at start can carry over. The layout is inflated unattached and
     * is added only when root is non-null.
     */
    @Override
    public void onCreateContent(ViewGroup root) {
        LevelViewModel model = new ViewModelProvider(this).get(LevelViewModel.class);
        this.viewModel = model;
        this.updateScore(model != null ? model.score : null);
        this.setModeTitle(R.string.level_label);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this.getContext()).inflate(R.layout.level_end_layout, root, false);
        if (root != null) {
            root.addView(layout);
        }

        // Observing with the view lifecycle owner removes the observer along with the view;
        // loadLevel has already set a value, which the observer receives once active.
        LiveData<LevelData> data = this.loadLevel();
        if (data != null) {
            data.observe(this.getViewLifecycleOwner(), this);
        }

    }

    /**
     * Caps the progress bar max with the same min(8, size) rule that ends a level in onInput. The
     * counter shows the index plus one, so index 0 reads 1. levelData and its targets list must be
     * non-null here.
     */
    @Override
    public void onLevelLoaded(LevelData levelData) {
        ProgressBar progressBar = (ProgressBar) this.getViewById(R.id.progress);
        if (progressBar != null) {
            progressBar.setMax(Math.min(8, levelData.getCurrentLevel().getTargets().size()));
        }

        this.setCounterText(String.valueOf(levelData.getCurrentLevelIndex() + 1));
        this.showLevel(false, FinishCallback.INSTANCE);
    }

    /**
     * Logs endless_game_end, hides the target animation, calls hideLevelEnd, fades the level-end
     * panel in over 600 ms and sets its text to the endless_game_end string, or to null without a
     * context. ShowLevelEndListener shows the panel when the fade ends, and no timer follows.
     */
    @Override
    public void showLevelEnd() {
        Context context = this.getContext();
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent("endless_game_end", null);
        }

        ShowLevelEndListener listener = new ShowLevelEndListener(this);
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(600L);
        animation.setAnimationListener(listener);
        View targetView = this.getViewById(R.id.target_anim);
        if (targetView != null) {
            targetView.setVisibility(View.INVISIBLE);
        }

        this.hideLevelEnd(HideCallback.INSTANCE);
        LinearLayout levelEndParent = (LinearLayout) this.getViewById(R.id.level_end_parent);
        if (levelEndParent != null) {
            levelEndParent.startAnimation(animation);
        }

        TextView levelEndText = (NunitoTextView) this.getViewById(R.id.level_end_text);
        if (levelEndText != null) {
            Context textContext = this.getContext();
            levelEndText.setText(textContext != null ? textContext.getString(R.string.endless_game_end) : null);
        }

    }
}
