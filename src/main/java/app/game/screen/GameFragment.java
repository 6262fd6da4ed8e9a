/*
 * Runs the moves-limited mode. Each round draws a random target from the view model's level
 * definition, sets a move budget and publishes the level through a LiveData that this fragment
 * observes. onInput tracks moves by comparing the last characters of successive expressions, and
 * it checks the calculator result against the target. A hit within the budget logs an event and
 * plays the success animation. 600 ms later it raises the score and streak, advances the level and
 * starts a new round. Going over the budget clears the calculator and shows a toast. maxMoves,
 * movesUsed and lastInput form the round state shared by onLevelLoaded, onInput and
 * resetCalculator.
 */
package app.game.screen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.mivolia.mathtarget.core.engine.models.LevelDefinition;
import com.mivolia.mathtarget.view.CalculatorView;

import java.util.HashMap;
import java.util.List;

import app.calculator.CalculatorEngine;
import app.levels.CollectionUtilsKt;
import app.game.dialog.DialogFactory;
import app.levels.viewmodel.GameViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;

public final class GameFragment extends BaseGameFragment {
    /**
     * Lazily made map from view id to the view found under the current root; it is emptied in
     * onDestroyView so views of a destroyed hierarchy are not reused.
     */
    public HashMap viewCache;
    /**
     * The previous expression seen by onInput, compared with the new one to spot a fresh operator;
     * null after resetCalculator.
     */
    public String lastInput;
    public int maxMoves;
    /**
     * Operators counted this round; the counter shows maxMoves minus this value.
     */
    public int movesUsed;
    /**
     * Cleared in onDestroyView, so each use checks it for null.
     */
    public GameViewModel viewModel;

    @Override
    public View getViewById(int id) {
        // With no root view, nothing is cached and null is returned.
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

    @Override
    public void onCreateContent(ViewGroup viewGroup) {
        GameViewModel gameViewModel = new ViewModelProvider(this).get(GameViewModel.class);
        this.viewModel = gameViewModel;
        updateScore(gameViewModel != null ? gameViewModel.score : null);
        setModeTitle(R.string.moves_label);
        // Must follow the assignment above, because startNewLevel reads viewModel.
        LiveData<LevelData> startNewLevel = startNewLevel();
        if (startNewLevel != null) {
            startNewLevel.observe(getViewLifecycleOwner(), this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending callbacks and later input then skip all view-model work.
        this.viewModel = null;
        clearViewCache();
    }

    @Override
    public void onReset() {
    }

    /**
     * Example: targets [12, 30] with steps [4, 3] and 30 drawn gives index 1 and a budget of 3 - 1
     * = 2. Returns the level LiveData unchanged when there is no definition, or null without a
     * view model. A repeated target uses the steps at its first index.
     */
    public final LiveData<LevelData> startNewLevel() {
        MutableLiveData<LevelData> mutableLiveData;
        GameViewModel gameViewModel = this.viewModel;
        if (gameViewModel != null) {
            LevelDefinition levelDefinition = gameViewModel.currentDefinition;
            if (levelDefinition != null) {
                Integer target = CollectionUtilsKt.randomElement(levelDefinition.getTargets(), Random.Default);
                // the move budget is one less than the step count listed for the chosen target
                int moves = levelDefinition.getSteps().get(levelDefinition.getTargets().indexOf(target)) - 1;
                LevelData levelData = new LevelData(target, levelDefinition, 0, 0);
                levelData.setTotalMoves(moves);
                gameViewModel.currentLevel = levelData;
                // setValue reaches the observer registered in onCreateContent and must run on the
                // main thread.
                gameViewModel.levelLiveData.setValue(levelData);
            }
            mutableLiveData = gameViewModel.levelLiveData;
        } else {
            mutableLiveData = null;
        }
        return mutableLiveData;
    }

    @Override
    public void onLevelLoaded(LevelData levelData) {
        ProgressBar progressBar = (ProgressBar) getViewById(R.id.progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // Set before resetCalculator, which writes maxMoves into the counter.
        this.maxMoves = levelData.getTotalMoves();
        resetCalculator();
        // ResetAction is a do-nothing callback passed to showLevel.
        showLevel(false, ResetAction.INSTANCE);
    }

    /**
     * A null expression or result resets the count and the counter, and the checks below still run
     * with those values.
     */
    @Override
    public void onInput(String expression, Integer result) {
        if (expression == null || result == null) {
            this.movesUsed = 0;
            setCounterText(String.valueOf(this.maxMoves));
        }
        Integer target = null;
        Character lastChar;
        if (expression != null) {
            lastChar = CollectionUtilsKt.lastCharOrNull(expression);
        } else {
            lastChar = null;
        }
        String previousInput = this.lastInput;
        Character previousLastChar;
        if (previousInput != null) {
            previousLastChar = CollectionUtilsKt.lastCharOrNull(previousInput);
        } else {
            previousLastChar = null;
        }
        // For example, with a budget of 3, the first operator after a non-operator makes the
        // counter show 2. A second operator typed right after it counts nothing, since the
        // previous last character is then an operator.
        if (lastChar != null) {
            List<String> operators = CalculatorEngine.OPERATORS;
            // a move is counted when a new operator follows a non-operator
            if (!operators.contains(String.valueOf(previousLastChar)) && operators.contains(String.valueOf(lastChar))
                    && !Intrinsics.areEqual(lastChar, previousLastChar)) {
                int moves = ++this.movesUsed;
                setCounterText(String.valueOf(this.maxMoves - moves));
            }
        }
        // Exactly maxMoves moves are allowed; with a budget of 2, the third counted move lands in
        // the else branch.
        if (this.movesUsed <= this.maxMoves) {
            if (result != null) {
                GameViewModel gameViewModel = this.viewModel;
                if (gameViewModel != null) {
                    LevelData levelData = gameViewModel.currentLevel;
                    if (levelData != null) {
                        target = levelData.getTarget();
                    }
                }
                // With no view model or level, target stays null and never matches a non-null
                // result.
                if (Intrinsics.areEqual(result, target)) {
                    Context context = getContext();
                    if (context != null) {
                        FirebaseAnalytics.getInstance(context).logEvent("moves_level_up", null);
                    }
                    onTargetSolved();
                    CalculatorView calculatorView = (CalculatorView) getViewById(R.id.calculator_view);
                    if (calculatorView != null) {
                        calculatorView.resetCalculator();
                    }
                    LottieAnimationView targetAnimation = (LottieAnimationView) getViewById(R.id.target_anim);
                    if (targetAnimation != null) {
                        targetAnimation.setAnimation(R.raw.target_correct_animation);
                    }
                    View targetView = getViewById(R.id.target_anim);
                    if (targetView != null) {
                        // The runnable reads viewModel when it fires, so if the view was destroyed
                        // during the 600 ms it skips the score and streak update.
                        targetView.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                LottieAnimationView animationView = (LottieAnimationView) GameFragment.this.getViewById(R.id.target_anim);
                                if (animationView != null) {
                                    animationView.setAnimation(R.raw.target_animation);
                                }
                                GameViewModel model = GameFragment.this.viewModel;
                                // After the block below, streakCompleted is true only when this
                                // solve completed a streak of 5; the counter is then reset to 0
                                // before the next level is picked.
                                boolean streakCompleted = false;
                                if (model != null) {
                                    // Example: step 4 becomes 5, so the flag stays true and step
                                    // returns to 0; step 2 becomes 3 and the flag turns false.
                                    int streak = model.step;
                                    streakCompleted = true;
                                    model.step = streak + 1;
                                    model.score++;
                                    // every fifth solved level triggers the streak callback
                                    if (model.step != 5) {
                                        streakCompleted = false;
                                    }
                                    if (streakCompleted) {
                                        model.step = 0;
                                    }
                                    // The next level is picked before the new score is shown and a
                                    // new target is built.
                                    model.nextLevel();
                                }
                                GameFragment gameFragment = GameFragment.this;
                                GameViewModel scoreModel = gameFragment.viewModel;
                                gameFragment.updateScore(scoreModel != null ? scoreModel.score : null);
                                if (streakCompleted) {
                                    GameFragment.this.onStreakCompleted();
                                }
                                // Publishes the next round through the LiveData this fragment
                                // observes.
                                GameFragment.this.startNewLevel();
                            }
                        }, 600L);
                    }
                }
            }
        } else {
            // Clears the display, lastInput and the move count, and restores the full counter.
            resetCalculator();
            Context context = getContext();
            if (context != null) {
                Toast.makeText(context, "You have exceeded the number of moves allowed. Try again!", Toast.LENGTH_LONG).show();
            }
        }
        this.lastInput = expression;
    }

    /**
     * Restarts the round on the same level; used by onStart, onLevelLoaded and the over-budget
     * path.
     */
    public final void resetCalculator() {
        CalculatorView calculatorView = (CalculatorView) getViewById(R.id.calculator_view);
        if (calculatorView != null) {
            calculatorView.clearDisplay();
        }
        this.lastInput = null;
        this.movesUsed = 0;
        setCounterText(String.valueOf(this.maxMoves));
    }

    /**
     * Returns null without a view model or current level. Otherwise it logs the hint view and asks
     * solver for an expression over the level's operators and numbers. It titles the dialog like
     * "Solve 24 using" for target 24.
     */
    @Override
    public Dialog createHintDialog() {
        GameViewModel gameViewModel = this.viewModel;
        if (gameViewModel != null) {
            LevelData levelData = gameViewModel.currentLevel;
            if (levelData != null) {
                Context context = getContext();
                Bundle bundle = new Bundle();
                bundle.putString("mode", "moves");
                if (context != null) {
                    FirebaseAnalytics.getInstance(context).logEvent("hint_view", bundle);
                }
                String expression = solver.findSolution(
                        CollectionUtilsKt.arrayToSet(levelData.getCurrentLevel().getOperators()),
                        CollectionUtilsKt.toIntList(levelData.getCurrentLevel().getNumbers()), levelData.getTarget());
                FragmentActivity activity = getActivity();
                String title = "Solve " + levelData.getTarget() + " using";
                return DialogFactory.createHintDialog(activity, title, expression, DismissAction.INSTANCE);
            }
        }
        return null;
    }

    /**
     * Empties the map but keeps it for reuse by getViewById.
     */
    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Each start begins with an empty display and a full move count.
     */
    @Override
    public void onStart() {
        super.onStart();
        resetCalculator();
    }
}
