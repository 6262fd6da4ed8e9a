package app.game.screen;

import f.Unit;
import f.l.a.Function0;
import f.l.b.Lambda;

/**
 * Callback that does nothing; it is passed to setInputEnabled when a level is shown.
 */
public final class FinishCallback extends Lambda implements Function0 {

    public static final FinishCallback INSTANCE = new FinishCallback();

    public FinishCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.a;
    }
}
