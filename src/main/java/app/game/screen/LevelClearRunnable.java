package app.game.screen;

import app.listener.GameListener;
import f.Unit;
import f.l.a.Function0;
import f.l.b.Lambda;

/**
 * Runs when the tutorial level is cleared: it fades out the text and then tells the host listener.
 */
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
                TutorialFragment fragment = LevelClearRunnable.this.outer.this$1.this$0;
                GameListener listener = fragment.host;
                // A fragment with no host attached finishes without telling anyone.
                if (listener != null) {
                    listener.onFinished(fragment);
                }
                return Unit.a;
            }

            public NotifyListenerAction() {
                super(0);
            }
        }
        TutorialFragment.fadeOutTextThen(outer.this$1.this$0, new NotifyListenerAction());
    }
}
