/*
 * Fades out the tutorial fragment's text, then asks the fragment's game listener to show the main
 * menu. The fragment is reached through the enclosing FinishAction's runnable field, and
 * fadeOutText receives a local Function0 that looks up gameListener only when it is invoked.
 */
package app.game.screen;

import app.game.main.listener.GameListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LevelClearRunnable implements Runnable {

    public final FinishAction outer;

    public LevelClearRunnable(FinishAction outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {

        // Notifies the host listener once the text has faded out
        final class NotifyListenerAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                TutorialFragment fragment = LevelClearRunnable.this.outer.runnable.fragment;
                GameListener listener = fragment.gameListener;
                // Without a listener the callback just returns, leaving the screen in place.
                if (listener != null) {
                    listener.showMainMenu(fragment);
                }
                return Unit.INSTANCE;
            }

            public NotifyListenerAction() {
                super(0);
            }
        }
        TutorialFragment.fadeOutText(outer.runnable.fragment, new NotifyListenerAction());
    }
}
