/*
 * Third step of the menu reveal chain, handed by ShowMovesAction to MenuFragment.animateIn along
 * with the endless option. When invoked, it sets the endless option and label visible, then
 * animates in the how-to-play option and label with a ShowHowToPlayAction linked back to this
 * step. The menu is reached as parent.parent.menu, through ShowMovesAction and its
 * ShowTimerAction.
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

public final class ShowEndlessAction extends Lambda implements Function0 {

    public final ShowMovesAction parent;

    public ShowEndlessAction(ShowMovesAction parent) {
        super(0);
        this.parent = parent;
    }

    @Override
    public Object invoke() {
        View option = this
                .parent.parent.menu.findCachedView(R.id.endless_option);
        if (option != null) {
            option.setVisibility(View.VISIBLE);
        }

        TextView label = (NunitoTextView) this.parent.parent.menu.findCachedView(R.id.endless_label);
        if (label != null) {
            label.setVisibility(View.VISIBLE);
        }

        MenuFragment menu = this.parent.parent.menu;
        menu.animateIn((RelativeLayout) menu.findCachedView(R.id.how_to_play_option),
                (NunitoTextView) this.parent.parent.menu.findCachedView(R.id.how_to_play_label),
                new ShowHowToPlayAction(this));
        return Unit.INSTANCE;
    }
}
