/*
 * Zero-argument Kotlin function object that, when invoked, posts a LevelClearRunnable built with
 * itself onto the fragment's handler to run 1500 ms later and returns Unit.
 */
package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishAction extends Lambda<Unit> implements Function0<Unit> {
    public final ResultRunnable runnable;

    public FinishAction(ResultRunnable runnable) {
        super(0);
        this.runnable = runnable;
    }

    @Override
    public Unit invoke() {
        this.runnable.fragment.handler.postDelayed(new LevelClearRunnable(this), 1500L);
        return Unit.INSTANCE;
    }
}
