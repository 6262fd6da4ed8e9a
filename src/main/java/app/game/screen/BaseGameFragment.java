package app.game.screen;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.mivolia.mathtarget.view.CalculatorView;

import java.util.Collections;

import app.calculator.CalculatorListener;
import app.levels.CollectionUtilsKt;
import app.solver.SolutionFinder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Screen shared by the three game modes: mode title, counter, score, target, calculator and hint
 * button. A mode adds its content, observes its levels here and gets the calculator's results; a
 * null level means the levels have run out.
 */
public abstract class BaseGameFragment extends Fragment implements Observer<LevelData>, CalculatorListener {
    public final SolutionFinder solver = new SolutionFinder();
    /**
     * Interstitial, also shown for an extra life; AdLoadListener requests the next one on close.
     */
    public InterstitialAd ad;
    /**
     * Holds the last hint dialog; stays null when createHintDialog returned null.
     */
    public Dialog currentDialog;
    public MediaPlayer mediaPlayer;
    public LevelData levelData;

    /** Looks up a view of this screen; a mode may cache its lookups. */
    public View getViewById(int id) {
        // getView() is null before onCreateView and after onDestroyView, so a lookup outside that
        // span throws a NullPointerException.
        return getView().findViewById(id);
    }

    /** Drops cached lookups; a mode that caches them clears them here. */
    public void clearViewCache() {
    }

    /**
     * Called from onViewCreated with the game_content container, after the calculator and hint
     * button listeners are set.
     */
    public abstract void onCreateContent(ViewGroup viewGroup);

    public abstract void onLevelLoaded(LevelData levelData);

    public abstract void onInput(String expression, Integer result);

    /**
     * May return null; then the hint button only pauses and no dialog is shown.
     */
    public abstract Dialog createHintDialog();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // MediaPlayer.create returns null when the player cannot be built, hence the null checks
        // in onTargetSolved and onDestroy.
        this.mediaPlayer = MediaPlayer.create(getActivity(), R.raw.target);
        this.ad = new InterstitialAd(getContext());
        // The listener is set before loadAd so the first load's callbacks already reach
        // AdLoadListener.
        this.ad.setAdListener(new AdLoadListener(this));
        this.ad.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        // Nulled after release so a late onTargetSolved skips the released player instead of
        // starting it.
        this.mediaPlayer = null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.game_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        ((CalculatorView) getViewById(R.id.calculator_view)).setViewListener(this);
        getViewById(R.id.hint_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // Pauses before the dialog is built, so the game is stopped for the whole time the
                // hint is up.
                pauseGame();
                currentDialog = createHintDialog();
                if (currentDialog != null) {
                    currentDialog.show();
                }
            }
        });
        onCreateContent((ViewGroup) getViewById(R.id.game_content));
    }

    @Override
    public void onChanged(LevelData levelData) {
        // A null level does not overwrite levelData, which keeps the last real level.
        if (levelData == null) {
            showLevelEnd();
            return;
        }
        // Stored before onLevelLoaded so a showLevel call made from there reads the new level.
        this.levelData = levelData;
        onLevelLoaded(levelData);
    }

    @Override
    public void onResult(String expression, Integer result) {
        onInput(expression, result);
    }

    @Override
    public void onDisplay(String expression) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onClear() {
        onReset();
    }

    /** Runs after every calculator key. */
    public void onReset() {
    }

    /** Runs before the hint dialog is built. */
    public void pauseGame() {
    }

    /** Runs when a null level is published. */
    public void showLevelEnd() {
    }

    /**
     * Shows the target of the last published level on a cleared calculator and, unless disabled,
     * enables its numbers and operators; onShown runs once the target has faded in.
     */
    public final void showLevel(boolean disabled, final Function0<Unit> onShown) {
        // Needs a level from onChanged first; levelData is null until then.
        TextView targetText = (TextView) getViewById(R.id.target_text);
        targetText.setText(String.valueOf(this.levelData.getTarget()));
        CalculatorView calculatorView = (CalculatorView) getViewById(R.id.calculator_view);
        calculatorView.clearDisplay();
        // Disabled passes empty lists, so no number or operator key can be pressed.
        calculatorView.updateNumberButtons(disabled ? Collections.<Integer>emptyList() : CollectionUtilsKt.toIntList(this.levelData.getCurrentLevel().getNumbers()));
        calculatorView.updateOperatorButtons(disabled ? Collections.emptyList() : CollectionUtilsKt.arrayToList(this.levelData.getCurrentLevel().getOperators()));
        calculatorView.setResetEnabled(!disabled);
        ((LottieAnimationView) getViewById(R.id.target_anim)).playAnimation();
        // Fades the target from fully transparent to opaque over 300 ms; onShown waits for the
        // end.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(300L);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                onShown.invoke();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        targetText.startAnimation(animation);
    }

    public final void setModeTitle(int title) {
        ((TextView) getViewById(R.id.mode_label)).setText(title);
    }

    public final void setCounterText(String text) {
        ((TextView) getViewById(R.id.mode_text)).setText(text);
    }

    /**
     * A null score leaves the score text empty.
     */
    public final void updateScore(Integer score) {
        ((TextView) getViewById(R.id.score_text)).setText(score != null ? String.valueOf(score) : "");
    }

    /** Plays the solve sound unless it is switched off in the settings. */
    public final void onTargetSolved() {
        Context context = getContext();
        // The sound plays when "sound_on" was never stored; only an explicit false mutes it.
        if (context != null && this.mediaPlayer != null
                && context.getSharedPreferences(context.getString(R.string.shared_pref_key), Context.MODE_PRIVATE).getBoolean("sound_on", true)) {
            this.mediaPlayer.start();
        }
    }

    /** Shows the interstitial when one is loaded. */
    public final void onStreakCompleted() {
        // When no ad is loaded nothing happens, and no load is requested here.
        if (this.ad != null && this.ad.isLoaded()) {
            this.ad.show();
        }
    }

    public final void onNoRetriesLeft() {
        onStreakCompleted();
    }

    /**
     * Shows the ad for an extra life: onRewarded runs when the shown ad closes, onFailed at once
     * when none is loaded.
     */
    public final void showExtraLife(Function0<Unit> onShown, Function0<Unit> onFailed, final Function0<Unit> onRewarded) {
        // The local copy lets the close listener reload and re-arm this same ad object.
        final InterstitialAd rewardedAd = this.ad;
        if (rewardedAd == null || !rewardedAd.isLoaded()) {
            onFailed.invoke();
            return;
        }
        // Replaces AdLoadListener for this one showing; onAdClosed restores it and requests the
        // next ad before the reward runs.
        rewardedAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                rewardedAd.setAdListener(new AdLoadListener(BaseGameFragment.this));
                rewardedAd.loadAd(new AdRequest.Builder().build());
                onRewarded.invoke();
            }
        });
        // onShown runs before show(), so the game can react before the ad covers the screen.
        onShown.invoke();
        rewardedAd.show();
    }

    /** Runs the action only while the screen is still added, as timers and ads end later. */
    public final void runAction(Function0<Unit> action) {
        // Timers and ad callbacks may fire after the fragment leaves; then the action is dropped,
        // not delayed.
        if (isAdded() && !isRemoving()) {
            action.invoke();
        }
    }

    /** Hides the calculator and the target for the level-end panel, then runs onHidden. */
    public final void hideLevelEnd(Function0 onHidden) {
        // INVISIBLE keeps the views' space in the layout, so nothing shifts under the level-end
        // panel.
        getViewById(R.id.calculator_view).setVisibility(View.INVISIBLE);
        getViewById(R.id.target_text).setVisibility(View.INVISIBLE);
        // Runs at once; hiding is not animated.
        onHidden.invoke();
    }

    public final void restoreGameViews() {
        getViewById(R.id.calculator_view).setVisibility(View.VISIBLE);
        getViewById(R.id.target_text).setVisibility(View.VISIBLE);
        // Also makes target_anim visible, which hideLevelEnd never hides.
        getViewById(R.id.target_anim).setVisibility(View.VISIBLE);
    }

    public final void resetTimer() {
        ((ProgressBar) getViewById(R.id.progress)).setProgress(0);
    }
}
