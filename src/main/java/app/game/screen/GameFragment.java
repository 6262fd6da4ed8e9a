package app.game.screen;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/**
 * Moves mode. Each level picks a random target, and the player must reach it within a limited
 * number of operator entries.
 */
public final class GameFragment extends BaseGameFragment {
    public HashMap _$_findViewCache;
    /**
     * The previous calculator text, used to tell when a new operator was typed.
     */
    public String lastInput;
    public int maxMoves;
    public int movesUsed;
    public GameViewModel viewModel;

    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCreateContent(ViewGroup viewGroup) {
        GameViewModel gameViewModel = new ViewModelProvider(this).get(GameViewModel.class);
        this.viewModel = gameViewModel;
        // The level number is read from the view model before the first level is built.
        updateScore(gameViewModel != null ? Integer.valueOf(gameViewModel.score) : null);
        setModeTitle(R.string.moves_label);
        LiveData<LevelData> startNewLevel = startNewLevel();
        if (startNewLevel != null) {
            // This fragment is the observer, so each value posted to levelLiveData reaches
            // onLevelLoaded through the base class.
            startNewLevel.observe(getViewLifecycleOwner(), this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the delayed solve callback and later inputs find no model once the view is
        // gone.
        this.viewModel = null;
        clearCachedViews();
    }

    @Override
    public void onReset() {
    }

    /**
     * Does nothing but return the current live data when the model has no level definition. It
     * returns null only when the view model itself is gone.
     */
    public final LiveData<LevelData> startNewLevel() {
        MutableLiveData<LevelData> mutableLiveData;
        GameViewModel gameViewModel = this.viewModel;
        if (gameViewModel != null) {
            LevelDefinition levelDefinition = gameViewModel.currentDefinition;
            if (levelDefinition != null) {
                // The target is chosen at random from the level's targets.
                Integer num = Integer.valueOf(((Number) CollectionUtilsKt.randomElement(levelDefinition.getTargets(), Random.Default)).intValue());
                int intValue = num.intValue();
                // the move budget is one less than the step count listed for the chosen target
                Integer num2 = ((Number) levelDefinition.getSteps().get(levelDefinition.getTargets().indexOf(num))).intValue() - 1;
                LevelData levelData = new LevelData(intValue, levelDefinition, 0, 0);
                levelData.setTotalMoves(num2.intValue());
                gameViewModel.currentLevel = levelData;
                // Publishing the level triggers onLevelLoaded, which resets the counter to the new
                // budget.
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
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.progress);
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        this.maxMoves = levelData.getTotalMoves();
        resetCalculator();
        showLevel(false, ResetAction.INSTANCE);
    }

    @Override
    public void onInput(String str, Integer num) {
        // A cleared display or a missing result resets the move count. The checks below still run
        // afterwards.
        if (str == null || num == null) {
            this.movesUsed = 0;
            setCounterText(String.valueOf(this.maxMoves));
        }
        Integer num2 = null;
        Character ch;
        if (str != null) {
            ch = CollectionUtilsKt.lastCharOrNull(str);
        } else {
            ch = null;
        }
        String str4 = this.lastInput;
        Character ch2;
        if (str4 != null) {
            ch2 = CollectionUtilsKt.lastCharOrNull(str4);
        } else {
            ch2 = null;
        }
        // Comparing only the last characters means that replacing one operator with another, or
        // typing the same operator twice, is not counted.
        if (ch != null) {
            CalculatorEngine calculatorEngine = CalculatorEngine.INSTANCE;
            List<String> operators = CalculatorEngine.OPERATORS;
            // a move is counted when a new operator follows a non-operator
            if (!operators.contains(String.valueOf(ch2)) && operators.contains(String.valueOf(ch.charValue()))
                    && !Intrinsics.areEqual(ch, ch2)) {
                int i2 = ++this.movesUsed;
                setCounterText(String.valueOf(this.maxMoves - i2));
            }
        }
        // Reaching exactly maxMoves is still allowed. The first move past the budget resets the
        // board and shows the warning.
        if (this.movesUsed <= this.maxMoves) {
            if (num != null) {
                GameViewModel gameViewModel = this.viewModel;
                if (gameViewModel != null) {
                    LevelData levelData = gameViewModel.currentLevel;
                    if (levelData != null) {
                        num2 = levelData.getTarget();
                    }
                }
                // A win only counts while the player is within budget and the shown result equals
                // the target.
                if (Intrinsics.areEqual(num, num2)) {
                    Context t = getContext();
                    if (t != null) {
                        FirebaseAnalytics.getInstance(t).logEvent("moves_level_up", null);
                    }
                    onTargetSolved();
                    CalculatorView calculatorView = (CalculatorView) _$_findCachedViewById(R.id.calculator_view);
                    if (calculatorView != null) {
                        calculatorView.resetCalculator();
                    }
                    LottieAnimationView targetAnimation = (LottieAnimationView) _$_findCachedViewById(R.id.target_anim);
                    if (targetAnimation != null) {
                        targetAnimation.setAnimation(R.raw.target_correct_animation);
                    }
                    ImageView targetView = (LottieAnimationView) _$_findCachedViewById(R.id.target_anim);
                    if (targetView != null) {
                        // The 600 ms delay lets the success animation play before the level
                        // advances.
                        targetView.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                LottieAnimationView animationView = (LottieAnimationView) GameFragment.this._$_findCachedViewById(R.id.target_anim);
                                if (animationView != null) {
                                    animationView.setAnimation(R.raw.target_animation);
                                }
                                GameViewModel model = GameFragment.this.viewModel;
                                // After the block below, z is true only when this solve completed
                                // a streak of 5; the counter is then reset to 0 before the next
                                // level is picked.
                                boolean z = false;
                                if (model != null) {
                                    int streak = model.step;
                                    z = true;
                                    model.step = streak + 1;
                                    model.score++;
                                    // every fifth solved level triggers the streak callback
                                    if (model.step != 5) {
                                        z = false;
                                    }
                                    if (z) {
                                        model.step = 0;
                                    }
                                    // The next level is picked before the new score is shown and a
                                    // new target is built.
                                    model.nextLevel();
                                }
                                GameFragment gameFragment = GameFragment.this;
                                GameViewModel gameViewModel2 = gameFragment.viewModel;
                                gameFragment.updateScore(gameViewModel2 != null ? Integer.valueOf(gameViewModel2.score) : null);
                                if (z) {
                                    GameFragment.this.onStreakCompleted();
                                }
                                GameFragment.this.startNewLevel();
                            }
                        }, 600L);
                    }
                }
            }
        } else {
            resetCalculator();
            Context t2 = getContext();
            if (t2 != null) {
                Toast.makeText(t2, "You have exceeded the number of moves allowed. Try again!", Toast.LENGTH_LONG).show();
            }
        }
        // Stored even after an over-budget reset, so the next operator is compared with this
        // input.
        this.lastInput = str;
    }

    public final void resetCalculator() {
        CalculatorView calculatorView = (CalculatorView) _$_findCachedViewById(R.id.calculator_view);
        if (calculatorView != null) {
            calculatorView.clearDisplay();
        }
        // Cleared so the first operator after a reset always counts as a move.
        this.lastInput = null;
        this.movesUsed = 0;
        setCounterText(String.valueOf(this.maxMoves));
    }

    @Override
    public Dialog createHintDialog() {
        GameViewModel gameViewModel = this.viewModel;
        if (gameViewModel != null) {
            LevelData levelData = gameViewModel.currentLevel;
            if (levelData != null) {
                Context t = getContext();
                Bundle bundle2 = new Bundle();
                bundle2.putString("mode", "moves");
                if (t != null) {
                    FirebaseAnalytics.getInstance(t).logEvent("hint_view", bundle2);
                }
                String expression = solver.findSolution(
                        CollectionUtilsKt.arrayToSet(levelData.getCurrentLevel().getOperators()),
                        CollectionUtilsKt.toIntList(levelData.getCurrentLevel().getNumbers()), levelData.getTarget());
                FragmentActivity activity = getActivity();
                // Produces a title such as "Solve 24 using".
                String target = new StringBuilder().append("Solve ").append(levelData.getTarget()).append(" using").toString();
                return DialogFactory.createHintDialog(activity, target, expression, DismissAction.INSTANCE);
            }
        }
        return null;
    }

    public void clearCachedViews() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each return to the foreground starts the attempt over with the full move budget.
        resetCalculator();
    }
}
