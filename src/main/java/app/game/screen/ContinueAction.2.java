package app.game.screen;

import f.Unit;
import f.l.a.Function0;
import f.l.b.Lambda;

/**
 * Continuation after the "one more" message: waits 1.5 s and then starts the next level.
 */
public final class ContinueAction extends Lambda implements Function0<Unit> {
    public final ResultRunnable runnable;

    public ContinueAction(ResultRunnable resultRunnable) {
        super(0);
        this.runnable = resultRunnable;
    }

    @Override
    public Unit invoke() {
        this.runnable.fragment.handler.postDelayed(new LevelStartRunnable(this), 1500L);
        return Unit.INSTANCE;
    }
}
