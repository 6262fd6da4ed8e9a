/*
 * Reads the menu from its ShowTimerAction parent, sets the moves option and label visible, and
 * gives animateIn the endless option and label plus a new ShowEndlessAction that points back at
 * this step. Each step keeps its predecessor, which is how later steps reach the menu.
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
 * Second step of the menu reveal chain: it shows the moves option, then animates in endless.
 */
public final class ShowMovesAction extends Lambda implements Function0 {

    public final ShowTimerAction parent;

    public ShowMovesAction(ShowTimerAction parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public Object invoke() {
        // Null lookups are skipped, so a missing view does not stop the chain from reaching the
        // endless step.
        RelativeLayout option = (RelativeLayout) this.parent.menu.findCachedView(R.id.moves_option);
        if (option != null) {
            option.setVisibility(View.VISIBLE);
        }

        TextView label = (NunitoTextView) this.parent.menu.findCachedView(R.id.moves_label);
        if (label != null) {
            label.setVisibility(View.VISIBLE);
        }

        MenuFragment menu = this.parent.menu;
        menu.animateIn(menu.findCachedView(R.id.endless_option),
                (NunitoTextView) this.parent.menu.findCachedView(R.id.endless_label),
                new ShowEndlessAction(this));
        return Unit.INSTANCE;
    }
}
