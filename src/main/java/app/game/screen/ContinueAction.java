package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Pops the host fragment manager's back stack when invoked.
 */
public final class ContinueAction extends Lambda implements Function0<Unit> {
    public final TimerGameFragment parent;

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        // A() is the host fragment manager and U() pops its back stack.
        this.parent.A().U();
        return Unit.INSTANCE;
    }

    public ContinueAction(TimerGameFragment timerGameFragment) {
        super(0);
        this.parent = timerGameFragment;
    }
}
