/*
 * Last step of the menu reveal chain, handed by ShowEndlessAction to MenuFragment.animateIn with
 * the how-to-play option. It sets that option and its label visible and starts no further
 * animation, so the chain ends here.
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

public final class ShowHowToPlayAction extends Lambda implements Function0 {

    public final ShowEndlessAction parent;

    public ShowHowToPlayAction(ShowEndlessAction parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public Object invoke() {
        // The menu fragment is reached through three parent links: endless action, moves action,
        // then the timer step.
        RelativeLayout option = (RelativeLayout) this
                .parent.parent.parent.menu
                .findCachedView(R.id.how_to_play_option);
        // Each lookup may return null; a missing view is skipped and the step still returns Unit.
        if (option != null) {
            option.setVisibility(View.VISIBLE);
        }

        TextView label = (NunitoTextView) this
                .parent.parent.parent.menu
                .findCachedView(R.id.how_to_play_label);
        if (label != null) {
            label.setVisibility(View.VISIBLE);
        }

        return Unit.INSTANCE;
    }
}
