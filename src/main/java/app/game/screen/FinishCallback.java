package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that does nothing; it is passed to showLevel when a level is shown.
 */
public final class FinishCallback extends Lambda implements Function0 {

    public static final FinishCallback INSTANCE = new FinishCallback();

    public FinishCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
