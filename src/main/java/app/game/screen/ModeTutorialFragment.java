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
import com.mivolia.mathtarget.R;
import com.mivolia.mathtarget.view.NunitoTextView;

import java.util.Arrays;
import java.util.HashMap;

import app.solver.LevelRepository;
import app.levels.CollectionUtilsKt;
import app.game.main.listener.GameListener;

/**
 * Intro screen for one game mode, chosen by the "screenType" argument; the play button hands off
 * to the attached GameListener.
 */
public final class ModeTutorialFragment extends Fragment {
    /**
     * Keyed by view id; entries go stale once the view is destroyed, so onDestroyView clears it.
     */
    public HashMap _$_findViewCache;
    public GameListener listener;

    /**
     * Returns null when there is no view yet or after it is gone, so every caller checks for null.
     * A missing id is cached as null and looked up again on the next call.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * The argument must match a GameMode name exactly; a missing or unknown value leaves the
     * image, intro and headline untouched, and the play button then does nothing.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String str;
        Bundle bundle2 = getArguments();
        if (bundle2 != null) {
            str = bundle2.getString("screenType");
        } else {
            str = null;
        }
        // Shared by the three headline branches; it stays null when there is no context, which
        // gives an empty headline.
        String str3 = null;
        if (GameMode.ENDLESS.name().equals(str)) {
            ImageView imageView3 = new ImageView(getContext());
            // Fixed 360dp square, the same size as the moves icon below.
            imageView3.setLayoutParams(new RelativeLayout.LayoutParams(CollectionUtilsKt.dpToPx(360), CollectionUtilsKt.dpToPx(360)));
            Context t = getContext();
            Resources resources;
            Drawable drawable;
            if (t != null && (resources = t.getResources()) != null) {
                drawable = resources.getDrawable(R.drawable.challenge_ic_vector);
            } else {
                drawable = null;
            }
            imageView3.setImageDrawable(drawable);
            // The background circle is set before the icon is added, so the icon draws over the
            // red circle.
            RelativeLayout relativeLayout3 = (RelativeLayout) _$_findCachedViewById(R.id.image_view);
            if (relativeLayout3 != null) {
                Context t2 = getContext();
                Resources resources2;
                Drawable drawable5;
                if (t2 != null && (resources2 = t2.getResources()) != null) {
                    drawable5 = resources2.getDrawable(R.drawable.red_background_circle);
                } else {
                    drawable5 = null;
                }
                relativeLayout3.setBackground(drawable5);
            }
            RelativeLayout relativeLayout4 = (RelativeLayout) _$_findCachedViewById(R.id.image_view);
            if (relativeLayout4 != null) {
                relativeLayout4.addView(imageView3);
            }
            // The intro text shows how many levels the repository loads; this is read only on the
            // endless screen.
            int size = LevelRepository.getInstance().loadLevels(getContext()).size();
            TextView textView9 = (NunitoTextView) _$_findCachedViewById(R.id.text_view);
            if (textView9 != null) {
                Context t3 = getContext();
                Resources resources3;
                String str4;
                // With no context the bare "%d" pattern is used, so the text shows just the
                // number, e.g. "42".
                if (t3 == null || (resources3 = t3.getResources()) == null
                        || (str4 = resources3.getString(R.string.endless_mode_intro)) == null) {
                    str4 = "%d";
                }
                // The intro string is expected to hold one integer placeholder for the level
                // count.
                String format = String.format(str4, Arrays.copyOf(new Object[]{Integer.valueOf(size)}, 1));
                textView9.setText(format);
            }
            TextView textView10 = (NunitoTextView) _$_findCachedViewById(R.id.headline_text);
            if (textView10 != null) {
                Context t4 = getContext();
                Resources resources4;
                if (t4 != null && (resources4 = t4.getResources()) != null) {
                    str3 = resources4.getString(R.string.endless_text);
                }
                textView10.setText(str3);
            }
        } else if (GameMode.TIMER.name().equals(str)) {
            LottieAnimationView lottieAnimationView = new LottieAnimationView(getContext());
            // Both -1 values are MATCH_PARENT, so the animation fills the image container.
            lottieAnimationView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            lottieAnimationView.setAnimation(R.raw.timer_animation);
            lottieAnimationView.playAnimation();
            // -1 repeats the animation for as long as the view lives.
            lottieAnimationView.setRepeatCount(-1);
            RelativeLayout relativeLayout5 = (RelativeLayout) _$_findCachedViewById(R.id.image_view);
            if (relativeLayout5 != null) {
                relativeLayout5.addView(lottieAnimationView);
            }
            TextView textView11 = (NunitoTextView) _$_findCachedViewById(R.id.text_view);
            if (textView11 != null) {
                Context t5 = getContext();
                Resources resources5;
                String str5;
                if (t5 != null && (resources5 = t5.getResources()) != null) {
                    str5 = resources5.getString(R.string.timer_mode_intro);
                } else {
                    str5 = null;
                }
                textView11.setText(str5);
            }
            TextView textView12 = (NunitoTextView) _$_findCachedViewById(R.id.headline_text);
            if (textView12 != null) {
                Context t6 = getContext();
                Resources resources6;
                if (t6 != null && (resources6 = t6.getResources()) != null) {
                    str3 = resources6.getString(R.string.timer_text);
                }
                textView12.setText(str3);
            }
        } else if (GameMode.MOVES.name().equals(str)) {
            ImageView imageView4 = new ImageView(getContext());
            imageView4.setLayoutParams(new RelativeLayout.LayoutParams(CollectionUtilsKt.dpToPx(360), CollectionUtilsKt.dpToPx(360)));
            Context t7 = getContext();
            Resources resources7;
            Drawable drawable2;
            if (t7 != null && (resources7 = t7.getResources()) != null) {
                drawable2 = resources7.getDrawable(R.drawable.move_ic_vector);
            } else {
                drawable2 = null;
            }
            imageView4.setImageDrawable(drawable2);
            RelativeLayout relativeLayout6 = (RelativeLayout) _$_findCachedViewById(R.id.image_view);
            if (relativeLayout6 != null) {
                Context t8 = getContext();
                Resources resources8;
                Drawable drawable3;
                if (t8 != null && (resources8 = t8.getResources()) != null) {
                    drawable3 = resources8.getDrawable(R.drawable.lime_background_circle);
                } else {
                    drawable3 = null;
                }
                relativeLayout6.setBackground(drawable3);
            }
            // Looked up again after setting the background; with the view cache this resolves to
            // the same container.
            RelativeLayout relativeLayout7 = (RelativeLayout) _$_findCachedViewById(R.id.image_view);
            if (relativeLayout7 != null) {
                relativeLayout7.addView(imageView4);
            }
            TextView textView13 = (NunitoTextView) _$_findCachedViewById(R.id.text_view);
            if (textView13 != null) {
                Context t9 = getContext();
                Resources resources9;
                String str6;
                if (t9 != null && (resources9 = t9.getResources()) != null) {
                    str6 = resources9.getString(R.string.moves_mode_intro);
                } else {
                    str6 = null;
                }
                textView13.setText(str6);
            }
            TextView textView14 = (NunitoTextView) _$_findCachedViewById(R.id.headline_text);
            if (textView14 != null) {
                Context t10 = getContext();
                Resources resources10;
                if (t10 != null && (resources10 = t10.getResources()) != null) {
                    str3 = resources10.getString(R.string.moves_text);
                }
                textView14.setText(str3);
            }
        }
        TextView textView15 = (NunitoTextView) _$_findCachedViewById(R.id.play_button);
        if (textView15 != null) {
            // A final copy so the click handler sees the screen type read when the view was
            // created.
            final String screenType = str;
            textView15.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View clickedView) {
                    if (GameMode.ENDLESS.name().equals(screenType)) {
                        ModeTutorialFragment fragment = ModeTutorialFragment.this;
                        GameListener gameListener = fragment.listener;
                        // The listener is absent if the host activity does not implement
                        // GameListener, and then the tap does nothing.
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
        // Only a host that implements GameListener is kept; otherwise the play button has no
        // effect.
        if (context instanceof GameListener) {
            this.listener = (GameListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The third argument is false because the fragment manager attaches the returned view
        // itself.
        return layoutInflater.inflate(R.layout.mode_tutorial_fragment, viewGroup, false);
    }
}
