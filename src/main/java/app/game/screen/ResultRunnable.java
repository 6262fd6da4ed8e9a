/*
 * Runs after a correct answer in the tutorial to close the solved level and choose what follows.
 * It resets the target animation, hides the hint, target, calculator and animation views, enlarges
 * the message text, then advances the view model's level iterator. With another level it makes
 * that the current level and fades in a "try one more" message that ends in NextLevelAction;
 * otherwise it fades in a completion message that ends in FinishAction.
 */
package app.game.screen;

import android.view.View;
import android.widget.TextView;

import app.levels.viewmodel.TutorialViewModel;
import com.airbnb.lottie.LottieAnimationView;
import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.core.engine.models.LevelData;
import com.mivolia.mathtarget.view.CalculatorView;
import com.mivolia.mathtarget.view.NunitoTextView;

import java.util.Iterator;

public final class ResultRunnable implements Runnable {
    public final TutorialFragment fragment;

    public ResultRunnable(TutorialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        boolean hasNext;
        // Switching back to the base target animation undoes the correct-answer animation that
        // onResult set on this same view.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.fragment.findCachedViewById(R.id.target_anim);
        if (lottieAnimationView != null) {
            lottieAnimationView.setAnimation(R.raw.target_animation);
        }
        TextView textView = (NunitoTextView) this.fragment.findCachedViewById(R.id.hint_text);
        if (textView != null) {
            // INVISIBLE rather than GONE keeps the layout size, so the message text does not
            // jump.
            textView.setVisibility(View.INVISIBLE);
        }
        TextView textView2 = (NunitoTextView) this.fragment.findCachedViewById(R.id.target_text);
        if (textView2 != null) {
            textView2.setVisibility(View.INVISIBLE);
        }
        CalculatorView calculatorView = (CalculatorView) this.fragment.findCachedViewById(R.id.calculator_view);
        if (calculatorView != null) {
            calculatorView.setVisibility(View.INVISIBLE);
        }
        LottieAnimationView lottieAnimationView2 = (LottieAnimationView) this.fragment.findCachedViewById(R.id.target_anim);
        if (lottieAnimationView2 != null) {
            lottieAnimationView2.setVisibility(View.INVISIBLE);
        }
        // 28 is in scaled pixels, the unit setTextSize(float) uses.
        TextView textView3 = (NunitoTextView) this.fragment.findCachedViewById(R.id.textView);
        if (textView3 != null) {
            textView3.setTextSize(28.0f);
        }
        TutorialViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            // currentLevel is replaced only when the iterator exists and has another element; a
            // null view model, a null iterator or an exhausted iterator all fall through to the
            // completion message below.
            Iterator<LevelData> it = viewModel.levelIterator;
            if (it != null && it.hasNext()) {
                Iterator<LevelData> iterator = viewModel.levelIterator;
                viewModel.currentLevel = iterator != null ? iterator.next() : null;
                hasNext = true;
            } else {
                hasNext = false;
            }
            // The early return keeps the completion message and FinishAction below from also
            // running.
            if (hasNext) {
                TextView textView4 = (NunitoTextView) this.fragment.findCachedViewById(R.id.textView);
                if (textView4 != null) {
                    textView4.setText("Well done!\nLet's try one more");
                }
                this.fragment.fadeInText(new NextLevelAction(this));
                return;
            }
        }
        TextView textView5 = (NunitoTextView) this.fragment.findCachedViewById(R.id.textView);
        if (textView5 != null) {
            textView5.setText("Well done!\nYou're ready to play the game");
        }
        this.fragment.fadeInText(new FinishAction(this));
    }
}
