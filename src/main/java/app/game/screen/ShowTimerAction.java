/*
 * Runs when the timer option's fade ends: it makes the timer option and its label visible, then
 * starts the fade of the moves option with ShowMovesAction as its end step.
 */
package app.game.screen;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.view.NunitoTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * First step of the menu reveal chain: it shows the timer option, then animates in moves.
 */
public final class ShowTimerAction extends Lambda implements Function0 {

    public final MenuFragment menu;

    public ShowTimerAction(MenuFragment menu) {
        // Arity zero, matching Function0.
        super(0);
        this.menu = menu;
    }

    @Override
    public Object invoke() {
        View option = this.menu.findCachedView(R.id.timer_option);
        if (option != null) {
            option.setVisibility(View.VISIBLE);
        }

        TextView label = (NunitoTextView) this.menu.findCachedView(R.id.timer_label);
        if (label != null) {
            label.setVisibility(View.VISIBLE);
        }

        // Each lookup may be null once the menu's view is gone; animateIn skips null views.
        this.menu.animateIn((RelativeLayout) this.menu.findCachedView(R.id.moves_option),
                (NunitoTextView) this.menu.findCachedView(R.id.moves_label),
                new ShowMovesAction(this));
        return Unit.INSTANCE;
    }
}
