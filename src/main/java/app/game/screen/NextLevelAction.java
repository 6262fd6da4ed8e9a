/*
 * Zero-argument Kotlin function object that, when invoked, posts a LevelStartRunnable built with
 * itself onto the fragment's handler to run 1500 ms later, reaching the fragment through the held
 * ResultRunnable.
 */
package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NextLevelAction extends Lambda<Unit> implements Function0<Unit> {
    public final ResultRunnable runnable;

    public NextLevelAction(ResultRunnable runnable) {
        super(0);
        this.runnable = runnable;
    }

    @Override
    public Unit invoke() {
        this.runnable.fragment.handler.postDelayed(new LevelStartRunnable(this), 1500L);
        return Unit.INSTANCE;
    }
}
