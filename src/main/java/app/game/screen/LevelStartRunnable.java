package app.game.screen;

import f.Unit;
import f.l.a.Function0;
import f.l.b.Lambda;

/**
 * Runs when a level starts: it fades out the tutorial text and only then shows the game views.
 */
public final class LevelStartRunnable implements Runnable {

    public final ContinueAction outer;

    public LevelStartRunnable(ContinueAction outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {

        // Shows the game views once the text has faded out
        final class ShowGameViewsAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                TutorialFragment.showGameViews(LevelStartRunnable.this.outer.this$1.this$0);
                return Unit.a;
            }

            public ShowGameViewsAction() {
                super(0);
            }
        }
        TutorialFragment.fadeOutTextThen(outer.this$1.this$0, new ShowGameViewsAction());
    }
}
