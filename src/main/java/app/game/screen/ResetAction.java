/*
 * A stateless no-argument Kotlin function whose invoke does nothing and returns Unit; GameFragment
 * passes its shared INSTANCE to showLevel.
 */
package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ResetAction INSTANCE = new ResetAction();

    public ResetAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
