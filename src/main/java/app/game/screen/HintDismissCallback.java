/*
 * No-op callback returning Unit; createHintDialog passes its shared INSTANCE to
 * DialogFactory.createHintDialog, so that callback argument does nothing.
 */
package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HintDismissCallback extends Lambda implements Function0 {

    public static final HintDismissCallback INSTANCE = new HintDismissCallback();

    public HintDismissCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
