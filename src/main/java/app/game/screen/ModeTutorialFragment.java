/*
 * Fills an introduction screen for one game mode, picked by the "screenType" argument, which is
 * compared with the names of GameMode.ENDLESS, TIMER and MOVES. onViewCreated puts an icon or
 * animation into the image container and sets the intro and headline texts for that mode. The play
 * button then forwards to the matching GameListener method. The listener is the host context,
 * captured in onAttach only when it implements GameListener. With a missing or unmatched type, the
 * layout keeps its inflated contents and the play button does nothing. Views are looked up through
 * a small cache that onDestroyView empties.
 */
package app.game.screen;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.view.NunitoTextView;

import java.util.HashMap;

import app.solver.LevelRepository;
import app.levels.CollectionUtilsKt;
import app.game.main.listener.GameListener;

public final class ModeTutorialFragment extends Fragment {
    /**
     * Map from view id to the view found under the current root, created on first lookup.
     */
    public HashMap viewCache;
    /**
     * Stays null when the host does not implement GameListener, and play button clicks then have
     * no effect.
     */
    public GameListener listener;

    /**
     * Looks a view up once and caches it. With no root view it returns null without caching, so a
     * later call, once the view exists, looks again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptied so that lookups after a new view is created do not return views from the
        // destroyed hierarchy.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String type;
        // Without arguments, or without the key, the type is null. Because each check calls equals
        // on the mode name, a null type simply matches no branch.
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString("screenType");
        } else {
            type = null;
        }
        // Shared by the three branches; a branch whose resources are unavailable leaves it null.
        String headline = null;
        // Endless screen: a static challenge icon on a red circle, with the level count in the
        // intro text.
        if (GameMode.ENDLESS.name().equals(type)) {
            ImageView endlessIcon = new ImageView(getContext());
            // The icon is a fixed 360 by 360 dp square, converted to pixels with dpToPx.
            endlessIcon.setLayoutParams(new RelativeLayout.LayoutParams(CollectionUtilsKt.dpToPx(360), CollectionUtilsKt.dpToPx(360)));
            Context iconContext = getContext();
            Resources iconResources;
            Drawable iconDrawable;
            // Before attach, getContext returns null, so each lookup falls back to a null drawable
            // or string instead of failing.
            if (iconContext != null && (iconResources = iconContext.getResources()) != null) {
                iconDrawable = iconResources.getDrawable(R.drawable.challenge_ic_vector);
            } else {
                iconDrawable = null;
            }
            endlessIcon.setImageDrawable(iconDrawable);
            // The same image_view container gets the colored circle as its background and, below,
            // the icon as a child.
            RelativeLayout background = (RelativeLayout) findCachedViewById(R.id.image_view);
            if (background != null) {
                Context circleContext = getContext();
                Resources circleResources;
                Drawable circleDrawable;
                if (circleContext != null && (circleResources = circleContext.getResources()) != null) {
                    circleDrawable = circleResources.getDrawable(R.drawable.red_background_circle);
                } else {
                    circleDrawable = null;
                }
                background.setBackground(circleDrawable);
            }
            RelativeLayout imageContainer = (RelativeLayout) findCachedViewById(R.id.image_view);
            if (imageContainer != null) {
                imageContainer.addView(endlessIcon);
            }
            // Loads the full level list through LevelRepository each time this view is created,
            // only to show its size.
            int levelCount = LevelRepository.getInstance().loadLevels(getContext()).size();
            TextView introText = (NunitoTextView) findCachedViewById(R.id.text_view);
            if (introText != null) {
                Context introContext = getContext();
                Resources introResources;
                String introFormat;
                // Without resources the format falls back to "%d", so the text still shows the
                // count; for example, 40 levels gives "40".
                if (introContext == null || (introResources = introContext.getResources()) == null
                        || (introFormat = introResources.getString(R.string.endless_mode_intro)) == null) {
                    introFormat = "%d";
                }
                // The level count fills the format's first integer placeholder; String.format
                // ignores the extra argument if there is none.
                String intro = String.format(introFormat, levelCount);
                introText.setText(intro);
            }
            TextView headlineText = (NunitoTextView) findCachedViewById(R.id.headline_text);
            if (headlineText != null) {
                Context headlineContext = getContext();
                Resources headlineResources;
                if (headlineContext != null && (headlineResources = headlineContext.getResources()) != null) {
                    headline = headlineResources.getString(R.string.endless_text);
                }
                // headline stays null without resources, and TextView shows null as empty text.
                headlineText.setText(headline);
            }
        } else if (GameMode.TIMER.name().equals(type)) {
            // The timer screen uses an animation instead of a static icon and leaves the container
            // background unchanged.
            LottieAnimationView lottieAnimationView = new LottieAnimationView(getContext());
            // Both sides MATCH_PARENT, so the animation fills the image container.
            lottieAnimationView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            lottieAnimationView.setAnimation(R.raw.timer_animation);
            lottieAnimationView.playAnimation();
            // Repeats the animation for as long as the view lives.
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            RelativeLayout imageContainer = (RelativeLayout) findCachedViewById(R.id.image_view);
            if (imageContainer != null) {
                imageContainer.addView(lottieAnimationView);
            }
            TextView introText = (NunitoTextView) findCachedViewById(R.id.text_view);
            if (introText != null) {
                Context introContext = getContext();
                Resources introResources;
                String intro;
                if (introContext != null && (introResources = introContext.getResources()) != null) {
                    intro = introResources.getString(R.string.timer_mode_intro);
                } else {
                    intro = null;
                }
                // The timer intro is a plain string, with no count formatted in.
                introText.setText(intro);
            }
            TextView headlineText = (NunitoTextView) findCachedViewById(R.id.headline_text);
            if (headlineText != null) {
                Context headlineContext = getContext();
                Resources headlineResources;
                if (headlineContext != null && (headlineResources = headlineContext.getResources()) != null) {
                    headline = headlineResources.getString(R.string.timer_text);
                }
                headlineText.setText(headline);
            }
        } else if (GameMode.MOVES.name().equals(type)) {
            // Same layout as the endless screen, but with the moves icon and a lime circle.
            ImageView movesIcon = new ImageView(getContext());
            movesIcon.setLayoutParams(new RelativeLayout.LayoutParams(CollectionUtilsKt.dpToPx(360), CollectionUtilsKt.dpToPx(360)));
            Context iconContext = getContext();
            Resources iconResources;
            Drawable iconDrawable;
            if (iconContext != null && (iconResources = iconContext.getResources()) != null) {
                iconDrawable = iconResources.getDrawable(R.drawable.move_ic_vector);
            } else {
                iconDrawable = null;
            }
            movesIcon.setImageDrawable(iconDrawable);
            RelativeLayout background = (RelativeLayout) findCachedViewById(R.id.image_view);
            if (background != null) {
                Context circleContext = getContext();
                Resources circleResources;
                Drawable circleDrawable;
                if (circleContext != null && (circleResources = circleContext.getResources()) != null) {
                    circleDrawable = circleResources.getDrawable(R.drawable.lime_background_circle);
                } else {
                    circleDrawable = null;
                }
                background.setBackground(circleDrawable);
            }
            RelativeLayout imageContainer = (RelativeLayout) findCachedViewById(R.id.image_view);
            if (imageContainer != null) {
                imageContainer.addView(movesIcon);
            }
            TextView introText = (NunitoTextView) findCachedViewById(R.id.text_view);
            if (introText != null) {
                Context introContext = getContext();
                Resources introResources;
                String intro;
                if (introContext != null && (introResources = introContext.getResources()) != null) {
                    intro = introResources.getString(R.string.moves_mode_intro);
                } else {
                    intro = null;
                }
                // Unlike the endless intro, this text is set as stored, with no level count.
                introText.setText(intro);
            }
            TextView headlineText = (NunitoTextView) findCachedViewById(R.id.headline_text);
            if (headlineText != null) {
                Context headlineContext = getContext();
                Resources headlineResources;
                if (headlineContext != null && (headlineResources = headlineContext.getResources()) != null) {
                    headline = headlineResources.getString(R.string.moves_text);
                }
                headlineText.setText(headline);
            }
        }
        // Wired for every type; screenType is a final copy of the argument, so the click handler
        // can read it later.
        TextView playButton = (NunitoTextView) findCachedViewById(R.id.play_button);
        if (playButton != null) {
            final String screenType = type;
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    // Repeats the type check of onViewCreated, so each screen starts its own mode
                    // and passes this fragment to the listener.
                    if (GameMode.ENDLESS.name().equals(screenType)) {
                        ModeTutorialFragment fragment = ModeTutorialFragment.this;
                        GameListener gameListener = fragment.listener;
                        if (gameListener != null) {
                            gameListener.onEndlessModeSelected(fragment);
                        }
                    } else if (GameMode.TIMER.name().equals(screenType)) {
                        ModeTutorialFragment fragment = ModeTutorialFragment.this;
                        GameListener gameListener = fragment.listener;
                        if (gameListener != null) {
                            gameListener.onTimerModeSelected(fragment);
                        }
                    } else if (GameMode.MOVES.name().equals(screenType)) {
                        ModeTutorialFragment fragment = ModeTutorialFragment.this;
                        GameListener gameListener = fragment.listener;
                        if (gameListener != null) {
                            gameListener.onMovesModeSelected(fragment);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement GameListener leave listener null rather than failing.
        if (context instanceof GameListener) {
            this.listener = (GameListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.mode_tutorial_fragment, viewGroup, false);
    }
}
