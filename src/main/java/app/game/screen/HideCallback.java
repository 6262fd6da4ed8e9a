/*
 * No-op callback returning Unit; showLevelEnd passes its shared INSTANCE to hideLevelEnd, so
 * nothing extra runs after hiding.
 */
package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideCallback extends Lambda implements Function0 {

    public static final HideCallback INSTANCE = new HideCallback();

    public HideCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
