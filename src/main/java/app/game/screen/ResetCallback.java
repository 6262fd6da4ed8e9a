/*
 * No-op callback returning Unit; the level-up path in LevelEndFragment.onInput passes its shared
 * INSTANCE to hideLevelEnd.
 */
package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetCallback extends Lambda implements Function0 {

    public static final ResetCallback INSTANCE = new ResetCallback();

    public ResetCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
