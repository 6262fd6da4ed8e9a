/*
 * Hosts the tutorial screen: it fades in a logo, headline, message text and a yes button, and on
 * the button's tap fades them out and then shows the current level's target and calculator. It
 * observes the view model's level LiveData to fill the hint, target and calculator buttons. As the
 * calculator's listener it checks each result against the level's target. A match plays a sound
 * and schedules ResultRunnable, which advances the level and chains NextLevelAction or
 * FinishAction through fadeInText and the shared handler. Every view access goes through
 * findCachedViewById, whose cache lasts until onDestroyView.
 */
package app.game.screen;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import app.calculator.CalculatorListener;
import app.levels.CollectionUtilsKt;
import app.levels.viewmodel.TutorialViewModel;
import app.game.main.listener.GameListener;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.airbnb.lottie.LottieAnimationView;
import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.mivolia.mathtarget.view.CalculatorView;
import com.mivolia.mathtarget.view.NunitoButtonView;
import com.mivolia.mathtarget.view.NunitoTextView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

public final class TutorialFragment extends Fragment implements CalculatorListener, Observer {
    /**
     * Maps boxed view ids to looked-up views; it is created lazily by findCachedViewById and
     * cleared in onDestroyView.
     */
    public HashMap viewCache;
    /**
     * Set only when the host context implements GameListener, so it stays null otherwise.
     */
    public GameListener gameListener;
    public TutorialViewModel viewModel;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the fragment;
     * FinishAction and NextLevelAction post their delayed runnables on it.
     */
    public Handler handler = new Handler();
    public MediaPlayer mediaPlayer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof GameListener) {
            this.gameListener = (GameListener) context;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Created once per fragment instance; onDestroyView releases it and nulls it, so playback
        // checks below must tolerate null.
        this.mediaPlayer = MediaPlayer.create(getActivity(), R.raw.target);
    }

    @Override
    public void onDestroyView() {
        // The super call comes first; the player and the view cache are released right after so
        // stale views are not returned.
        super.onDestroyView();
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        this.mediaPlayer = null;
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onResult(String expression, Integer result) {
        // A null result is ignored. The target stays null when there is no view model or current
        // level, and Intrinsics.areEqual then reports a non-null result as unequal, so nothing
        // happens. Example: result 24 against target 24 matches, while 23 does not.
        if (result != null) {
            TutorialViewModel levelViewModel = this.viewModel;
            Integer target = null;
            if (levelViewModel != null && levelViewModel.currentLevel != null) {
                target = levelViewModel.currentLevel.getTarget();
            }
            if (Intrinsics.areEqual(result, target)) {
                MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                }
                CalculatorView calculatorView = (CalculatorView) findCachedViewById(R.id.calculator_view);
                if (calculatorView != null) {
                    calculatorView.resetCalculator();
                }
                // The correct-answer animation replaces the target animation on the same view, and
                // ResultRunnable later sets the base one back.
                LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedViewById(R.id.target_anim);
                if (lottieAnimationView != null) {
                    lottieAnimationView.setAnimation(R.raw.target_correct_animation);
                }
                LottieAnimationView lottieAnimationView2 = (LottieAnimationView) findCachedViewById(R.id.target_anim);
                if (lottieAnimationView2 != null) {
                    // Posting on the animation view delays the wrap-up by 600 ms; if target_anim
                    // is absent nothing is posted and the tutorial does not advance.
                    lottieAnimationView2.postDelayed(new ResultRunnable(this), 600L);
                }
            }
        }
    }

    /** Looks up a view by id, caching the result until the view is destroyed. */
    public View findCachedViewById(int id) {
        View found;
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null looks the same as a missing entry, so an id whose view is not found is
        // searched again on every call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            // Before the view exists or after it is gone there is nothing to search, and nothing
            // is cached.
            if (root == null) {
                return null;
            }
            found = root.findViewById(id);
            this.viewCache.put(id, found);
        } else {
            found = view;
        }
        return found;
    }

    @Override
    public void onDisplay(String expression) {
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onChanged(Object obj) {
        // Receives LevelData from levelLiveData; a null value, as showLevel sends when there is no
        // current level, leaves the screen unchanged.
        if (obj != null) {
            TextView textView = (NunitoTextView) findCachedViewById(R.id.hint_text);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            TextView textView2 = (NunitoTextView) findCachedViewById(R.id.hint_text);
            if (textView2 != null) {
                // With target 24 the hint reads "Solve 24 using", a line break, a space and the
                // level's expression.
                textView2.setText("Solve " + ((LevelData) obj).getTarget() + " using\n " + ((LevelData) obj).getExpression());
            }
            TextView textView3 = (NunitoTextView) findCachedViewById(R.id.target_text);
            if (textView3 != null) {
                // %d formats with the default locale, so the digits follow that locale; target 24
                // yields "24".
                String target = String.format("%d", ((LevelData) obj).getTarget());
                textView3.setText(target);
            }
            LottieAnimationView lottieAnimationView = (LottieAnimationView) findCachedViewById(R.id.target_anim);
            if (lottieAnimationView != null) {
                lottieAnimationView.playAnimation();
            }
            CalculatorView calculatorView = (CalculatorView) findCachedViewById(R.id.calculator_view);
            if (calculatorView != null) {
                calculatorView.clearDisplay();
            }
            CalculatorView calculatorView2 = (CalculatorView) findCachedViewById(R.id.calculator_view);
            if (calculatorView2 != null) {
                // The number and operator buttons are rebuilt from the new level's lists on each
                // update, so the previous level's buttons do not remain.
                calculatorView2.updateNumberButtons(CollectionUtilsKt.toIntList(((LevelData) obj).getCurrentLevel().getNumbers()));
            }
            CalculatorView calculatorView3 = (CalculatorView) findCachedViewById(R.id.calculator_view);
            if (calculatorView3 != null) {
                calculatorView3.updateOperatorButtons(CollectionUtilsKt.arrayToList(((LevelData) obj).getCurrentLevel().getOperators()));
            }
            CalculatorView calculatorView4 = (CalculatorView) findCachedViewById(R.id.calculator_view);
            if (calculatorView4 != null) {
                calculatorView4.setResetEnabled(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // ViewModelProvider(this) scopes the view model to this fragment, so the same instance,
        // with its iterator and current level, survives the view being recreated.
        this.viewModel = new ViewModelProvider(this).get(TutorialViewModel.class);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return layoutInflater.inflate(R.layout.tutorial_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Registering this fragment routes the calculator's onResult and other CalculatorListener
        // callbacks here.
        CalculatorView calculatorView = (CalculatorView) findCachedViewById(R.id.calculator_view);
        if (calculatorView != null) {
            calculatorView.setViewListener(this);
        }
        CalculatorView calculatorView2 = (CalculatorView) findCachedViewById(R.id.calculator_view);
        if (calculatorView2 != null) {
            calculatorView2.clearDisplay();
        }
        // Logo, headline, message text and button each fade in over 500 ms, all started together;
        // each listener marks its view visible when its fade ends.
        ImageView imageView = (ImageView) findCachedViewById(R.id.logo_parent);
        if (imageView != null) {
            Animation.AnimationListener logoListener = new LogoFadeInListener(this);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500L);
            alphaAnimation.setAnimationListener(logoListener);
            imageView.startAnimation(alphaAnimation);
        }
        TextView textView = (NunitoTextView) findCachedViewById(R.id.headline_text);
        if (textView != null) {
            Animation.AnimationListener headlineListener = new HeadlineFadeInListener(this);
            AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation2.setDuration(500L);
            alphaAnimation2.setAnimationListener(headlineListener);
            textView.startAnimation(alphaAnimation2);
        }
        fadeInText(DismissAction.INSTANCE);
        Button button = (NunitoButtonView) findCachedViewById(R.id.yes_button);
        if (button != null) {
            Animation.AnimationListener buttonListener = new ShowYesButtonListener(this);
            AlphaAnimation alphaAnimation3 = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation3.setDuration(500L);
            alphaAnimation3.setAnimationListener(buttonListener);
            button.startAnimation(alphaAnimation3);
        }
        Button button2 = (NunitoButtonView) findCachedViewById(R.id.yes_button);
        if (button2 != null) {
            // A tap starts four 500 ms fade-outs at the same moment; only the message text's fade
            // carries the next step, ShowLevelAction, so the level appears when TextHideListener
            // runs it.
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    TutorialFragment fragment = TutorialFragment.this;
                    ImageView logoView = (ImageView) fragment.findCachedViewById(R.id.logo_parent);
                    if (logoView != null) {
                        Animation.AnimationListener logoListener = new LogoHideListener(fragment);
                        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                        fadeOut.setDuration(500L);
                        fadeOut.setAnimationListener(logoListener);
                        logoView.startAnimation(fadeOut);
                    }
                    TutorialFragment fragment2 = TutorialFragment.this;
                    TextView headlineView = (NunitoTextView) fragment2.findCachedViewById(R.id.headline_text);
                    if (headlineView != null) {
                        Animation.AnimationListener headlineListener = new HeadlineHideListener(fragment2);
                        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                        fadeOut.setDuration(500L);
                        fadeOut.setAnimationListener(headlineListener);
                        headlineView.startAnimation(fadeOut);
                    }
                    // Local function object that lets fadeOutText run showLevel on this fragment
                    // once the text fade-out ends.
                    final class ShowLevelAction extends Lambda<Unit> implements Function0<Unit> {
                        @Override
                        public Unit invoke() {
                            TutorialFragment.showLevel(TutorialFragment.this);
                            return Unit.INSTANCE;
                        }

                        public ShowLevelAction() {
                            super(0);
                        }
                    }
                    TutorialFragment.fadeOutText(TutorialFragment.this, new ShowLevelAction());
                    TutorialFragment fragment3 = TutorialFragment.this;
                    Button yesButton = (NunitoButtonView) fragment3.findCachedViewById(R.id.yes_button);
                    if (yesButton != null) {
                        Animation.AnimationListener buttonListener = new ButtonHideListener(fragment3);
                        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                        fadeOut.setDuration(500L);
                        fadeOut.setAnimationListener(buttonListener);
                        yesButton.startAnimation(fadeOut);
                    }
                }
            });
        }
    }

    /**
     * Fades the message text from transparent to opaque over 500 ms, marks it visible at the end,
     * then runs onEnd. Without a textView view the animation never starts and onEnd never runs,
     * which stops any chain that depends on it.
     */
    public final void fadeInText(Function0<Unit> onEnd) {
        Animation.AnimationListener textListener = new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                TextView textView = (NunitoTextView) TutorialFragment.this.findCachedViewById(R.id.textView);
                if (textView != null) {
                    textView.setVisibility(View.VISIBLE);
                }
                onEnd.invoke();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        };
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setAnimationListener(textListener);
        TextView textView = (NunitoTextView) findCachedViewById(R.id.textView);
        if (textView != null) {
            textView.startAnimation(alphaAnimation);
        }
    }

    /**
     * Mirror of fadeInText; onEnd is handed to TextHideListener, which decides when it runs.
     */
    public static final void fadeOutText(TutorialFragment fragment, Function0<Unit> onEnd) {
        Animation.AnimationListener textListener = new TextHideListener(fragment, onEnd);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setAnimationListener(textListener);
        // If the text view is missing the fade never starts and onEnd is never invoked.
        TextView textView = (NunitoTextView) fragment.findCachedViewById(R.id.textView);
        if (textView != null) {
            textView.startAnimation(alphaAnimation);
        }
    }

    /** Shows the target and calculator, then starts observing the current level. */
    public static final void showLevel(TutorialFragment fragment) {
        // This restores the three views that ResultRunnable hid besides the hint, which onChanged
        // shows again.
        TextView targetText = (NunitoTextView) fragment.findCachedViewById(R.id.target_text);
        if (targetText != null) {
            targetText.setVisibility(View.VISIBLE);
        }
        FrameLayout calculatorLayout = (CalculatorView) fragment.findCachedViewById(R.id.calculator_view);
        if (calculatorLayout != null) {
            calculatorLayout.setVisibility(View.VISIBLE);
        }
        ImageView targetAnim = (LottieAnimationView) fragment.findCachedViewById(R.id.target_anim);
        if (targetAnim != null) {
            targetAnim.setVisibility(View.VISIBLE);
        }
        TutorialViewModel levelViewModel = fragment.viewModel;
        if (levelViewModel != null) {
            // setValue must be called on the main thread. Setting currentLevel before observing
            // means the observer is sent it once the view lifecycle is at least started, which
            // runs onChanged; a null currentLevel is delivered too and ignored there.
            levelViewModel.levelLiveData.setValue(levelViewModel.currentLevel);
            LiveData levelData = levelViewModel.levelLiveData;
            if (levelData != null) {
                // Observing with the view lifecycle owner removes the observer when the view is
                // destroyed; a repeat call with the same owner does not add a second registration.
                levelData.observe(fragment.getViewLifecycleOwner(), fragment);
            }
        }
    }
}
