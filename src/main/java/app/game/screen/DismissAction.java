/*
 * A stateless no-argument Kotlin function whose invoke does nothing and returns Unit; GameFragment
 * passes its shared INSTANCE when creating its hint dialog.
 */
package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAction extends Lambda<Unit> implements Function0<Unit> {
    public static final DismissAction INSTANCE = new DismissAction();

    public DismissAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
