package app.math.game.listener;

import androidx.fragment.app.Fragment;

/**
 * Answers from the result screen; each call carries the result fragment so the game can remove it.
 */
public interface AnswerListener {
    void onTryAgainAccepted(Fragment fragment);

    /**
     * Reached only through the extra life button, which shows only while retryCount is above 0.
     */
    void onExtraLifeAccepted(Fragment fragment);
}
