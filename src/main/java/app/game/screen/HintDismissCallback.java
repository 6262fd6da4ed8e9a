package app.game.screen;

import f.Unit;
import f.l.a.Function0;
import f.l.b.Lambda;

/**
 * Callback that does nothing; it runs when the hint dialog is dismissed.
 */
public final class HintDismissCallback extends Lambda implements Function0 {

    public static final HintDismissCallback INSTANCE = new HintDismissCallback();

    public HintDismissCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.a;
    }
}
