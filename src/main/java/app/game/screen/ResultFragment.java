package app.game.screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.mivolia.mathtarget.R;

import app.math.game.listener.AnswerListener;

/**
 * Result of a timer game, shown over it: the best and the new score and the round time. Try again
 * and extra life go back to the timer screen's AnswerListener; back returns to the menu.
 */
public final class ResultFragment extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.result_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        Bundle args = requireArguments();
        // Missing keys read as 0. Best shows max(prevScore, newScore), so 12 and 15 show 15;
        // timeSpent is in ms, 2999 shows 2.
        int prevScore = args.getInt("prevScore");
        int newScore = args.getInt("newScore");
        ((TextView) view.findViewById(R.id.result_best_text)).setText(getString(R.string.best_score, Math.max(prevScore, newScore)));
        ((TextView) view.findViewById(R.id.result_score_text)).setText(getString(R.string.score, newScore));
        ((TextView) view.findViewById(R.id.result_time_text)).setText(getString(R.string.time_spent, args.getInt("timeSpent") / 1000));
        // The extra life is offered only while the game has retries left.
        view.findViewById(R.id.extra_life_button).setVisibility(args.getInt("retryCount") > 0 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.try_again_button).setOnClickListener(this);
        view.findViewById(R.id.extra_life_button).setOnClickListener(this);
        view.findViewById(R.id.back_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View clickedView) {
        FragmentManager fragmentManager = getParentFragmentManager();
        // Null when no timer game is under this tag; try again and extra life then do nothing,
        // while back still works.
        AnswerListener listener = (AnswerListener) fragmentManager.findFragmentByTag(GameMode.TIMER.name());
        int id = clickedView.getId();
        if (id == R.id.try_again_button && listener != null) {
            listener.onTryAgainAccepted(this);
        } else if (id == R.id.extra_life_button && listener != null) {
            listener.onExtraLifeAccepted(this);
        } else if (id == R.id.back_button) {
            // The result is not on the back stack: it is removed, then the game's entry is popped.
            fragmentManager.beginTransaction().remove(this).commit();
            fragmentManager.popBackStack();
        }
    }
}
