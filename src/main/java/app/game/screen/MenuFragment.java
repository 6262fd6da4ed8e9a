/*
 * Main menu that sends taps on five views to the hosting GameListener and reveals the mode options
 * with chained fade-ins. onViewCreated makes this fragment the click handler of every option and
 * starts the chain on the timer option, whose end action, ShowTimerAction, shows it and animates
 * the moves option next. Lookups go through findCachedView, which keeps them in viewCache until
 * onDestroyView empties it. onClick picks the listener call by view id and does nothing when no
 * listener was attached.
 */
package app.game.screen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mivolia.mathtarget.R;

import java.util.HashMap;

import app.game.main.listener.GameListener;
import kotlin.jvm.functions.Function0;

/**
 * Main menu: the timer, moves, endless and how-to-play options fade in one after another, each
 * tap going to the attached GameListener.
 */
public final class MenuFragment extends Fragment implements View.OnClickListener {
    /**
     * Keys are view ids boxed as Integer; a stored null is no different from a missing key, so
     * that id is looked up again on the next call.
     */
    public HashMap viewCache;
    /**
     * Stays null when the host context does not implement GameListener, and then every tap is
     * ignored.
     */
    public GameListener gameListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface leaves the listener null instead of failing on the cast.
        if (context instanceof GameListener) {
            this.gameListener = (GameListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.menu_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // One listener serves all five views; onClick tells them apart by id.
        findCachedView(R.id.timer_option).setOnClickListener(this);
        findCachedView(R.id.moves_option).setOnClickListener(this);
        findCachedView(R.id.endless_option).setOnClickListener(this);
        findCachedView(R.id.how_to_play_option).setOnClickListener(this);
        findCachedView(R.id.settings_button).setOnClickListener(this);
        // The chain starts with the timer option; each step shows its option and animates the next.
        animateIn(findCachedView(R.id.timer_option), (TextView) findCachedView(R.id.timer_label), new ShowTimerAction(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy; without clearing, a view created again
        // later would get the old, detached views back.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onClick(View clickedView) {
        GameListener listener = this.gameListener;
        if (listener == null) {
            return;
        }
        int id = clickedView.getId();
        if (id == R.id.timer_option) {
            listener.onTimerModeSelected(this);
        } else if (id == R.id.moves_option) {
            listener.onMovesModeSelected(this);
        } else if (id == R.id.endless_option) {
            listener.onEndlessModeSelected(this);
        } else if (id == R.id.how_to_play_option) {
            listener.showTutorial(this);
        } else if (id == R.id.settings_button) {
            // Settings is the one choice that passes no fragment.
            listener.openSettings();
        }
    }

    /** Looks up a view by id, caching the result until the view is destroyed. */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            // getView is null before onCreateView and after the view is destroyed; nothing is
            // cached then, so callers must handle a null result.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Fades the option and its label in over 300 ms and runs onEnd when the option's fade ends.
     */
    public final void animateIn(View option, TextView label, final Function0 onEnd) {
        // Only the option's fade carries the listener, so the next step waits on the option alone,
        // not on the label.
        AlphaAnimation optionAnimation = new AlphaAnimation(0.0f, 1.0f);
        optionAnimation.setDuration(300L);
        optionAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                onEnd.invoke();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        AlphaAnimation labelAnimation = new AlphaAnimation(0.0f, 1.0f);
        labelAnimation.setDuration(300L);
        if (label != null) {
            label.startAnimation(labelAnimation);
        }
        // With a null option its fade never starts and onEnd never runs, so the reveal chain stops
        // at this step.
        if (option != null) {
            option.startAnimation(optionAnimation);
        }
    }
}
