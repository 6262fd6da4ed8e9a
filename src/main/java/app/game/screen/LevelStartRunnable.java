/*
 * Fades out the tutorial fragment's text and hands TutorialFragment.fadeOutText a local Function0
 * that calls TutorialFragment.showLevel on the same fragment. The fragment comes from the
 * enclosing NextLevelAction's runnable field and is read again when the callback runs.
 */
package app.game.screen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LevelStartRunnable implements Runnable {

    public final NextLevelAction outer;

    public LevelStartRunnable(NextLevelAction outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {

        // Shows the game views once the text has faded out
        final class ShowGameViewsAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                TutorialFragment.showLevel(LevelStartRunnable.this.outer.runnable.fragment);
                return Unit.INSTANCE;
            }

            public ShowGameViewsAction() {
                super(0);
            }
        }
        TutorialFragment.fadeOutText(outer.runnable.fragment, new ShowGameViewsAction());
    }
}
