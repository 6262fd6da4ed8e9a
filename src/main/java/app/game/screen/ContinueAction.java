/*
 * Wraps the timer fragment's back-stack pop as a no-argument Kotlin function, so it can be handed
 * to runAction and run later.
 */
package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ContinueAction extends Lambda<Unit> implements Function0<Unit> {
    public final TimerGameFragment parent;

    @Override
    public Unit invoke() {
        // Pops the host fragment manager's back stack.
        this.parent.getParentFragmentManager().popBackStack();
        return Unit.INSTANCE;
    }

    public ContinueAction(TimerGameFragment fragment) {
        // Arity 0 matches Function0.
        super(0);
        this.parent = fragment;
    }
}
