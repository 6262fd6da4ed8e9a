package app.game.screen;

import f.Unit;
import f.l.a.Function0;
import f.l.b.Lambda;

/**
 * No-op continuation, used where a fade needs no follow-up.
 */
public final class DismissAction extends Lambda implements Function0<Unit> {
    public static final DismissAction INSTANCE = new DismissAction();

    public DismissAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
