/*
 * Walks the app's screens through the activity. It covers the first-run tutorial with its two
 * guided levels, which ends on the menu and releases its sound player. It covers the menu options
 * fading in one after another. It covers each mode's intro screen, shown on the first visit and
 * remembered by a flag in shared preferences. The idle calls advance the clock past each step's
 * delay before the next text or screen is checked.
 */
package com.mivolia.mathtarget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.View;

import com.mivolia.mathtarget.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.game.screen.GameFragment;
import app.game.screen.LevelEndFragment;
import app.game.screen.MenuFragment;
import app.game.screen.ModeTutorialFragment;
import app.game.screen.TimerGameFragment;
import app.game.screen.TutorialFragment;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest extends AppTestSupport {
    @Test
    public void theTutorialGuidesThroughTwoLevelsToTheMenu() {
        // The shadow player knows the solve sound, so the tutorial gets a player.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        MainActivity activity = launch();
        // The player is captured now because the tutorial screen is gone by the time its state is
        // checked.
        MediaPlayer player = ((TutorialFragment) screen(activity)).mediaPlayer;
        // The yes button starts the guided tutorial.
        tap(activity, R.id.yes_button);
        idle(1000);
        assertEquals("Solve 5 using\n 2+2+1", text(activity, R.id.hint_text));
        type(activity, "2+2+1");
        idle(1000);
        assertEquals("Well done!\nLet's try one more", text(activity, R.id.textView));
        idle(2500);
        // The second guided level asks for 42, solved below with 21+21.
        assertEquals("42", text(activity, R.id.target_text));
        type(activity, "21+21");
        idle(1000);
        assertEquals("Well done!\nYou're ready to play the game", text(activity, R.id.textView));
        idle(2100);
        assertTrue(screen(activity) instanceof MenuFragment);
        // The tutorial's sound player is released with its screen.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // From the menu, how to play reopens the tutorial.
        tap(activity, R.id.how_to_play_option);
        idle(100);
        assertTrue(screen(activity) instanceof TutorialFragment);
    }

    @Test
    public void theMenuOptionsAppearOneAfterAnother() {
        // With frames drawn only as the clock runs, each fade can be seen to end in turn.
        ShadowChoreographer.setPaused(true);
        // With app_tutorial set, the activity opens with the menu's options present instead of the
        // tutorial.
        prefs().edit().putBoolean("app_tutorial", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] options = {R.id.timer_option, R.id.moves_option, R.id.endless_option, R.id.how_to_play_option};
        // On each pass, the option about to appear and every later one are still invisible, which
        // fixes the order: timer, moves, endless, how to play.
        for (int shown = 0; shown < options.length; shown++) {
            for (int i = shown; i < options.length; i++) {
                assertEquals(View.INVISIBLE, activity.findViewById(options[i]).getVisibility());
            }
            // Waits up to 100 steps of 50 ms, 5000 ms in all, per option, and stops as soon as it
            // is visible.
            for (int wait = 0; wait < 100 && activity.findViewById(options[shown]).getVisibility() != View.VISIBLE; wait++) {
                idle(50);
            }
            assertEquals(View.VISIBLE, activity.findViewById(options[shown]).getVisibility());
        }
    }

    @Test
    public void aModeShowsItsIntroTheFirstTimeAndStartsAtOnceAfterThat() {
        MainActivity activity = launchMenu();
        int[] options = {R.id.timer_option, R.id.moves_option, R.id.endless_option};
        String[] headlines = {"Timer", "Moves", "Endless"};
        String[] flags = {"timer_tutorial", "moves_tutorial", "endless_tutorial"};
        // Each mode opens its own game screen: timer, moves and endless in that order.
        Class<?>[] games = {TimerGameFragment.class, GameFragment.class, LevelEndFragment.class};
        for (int i = 0; i < options.length; i++) {
            tap(activity, options[i]);
            assertTrue(screen(activity) instanceof ModeTutorialFragment);
            assertEquals(headlines[i], text(activity, R.id.headline_text));
            tap(activity, R.id.play_button);
            // Playing sets the mode's flag, so the second tap below goes straight to the game
            // without the intro.
            assertTrue(prefs().getBoolean(flags[i], false));
            assertTrue(games[i].isInstance(screen(activity)));
            // Back returns to the menu; the idle lets the screen change finish before the check.
            activity.onBackPressed();
            idle(100);
            assertTrue(screen(activity) instanceof MenuFragment);
            tap(activity, options[i]);
            assertTrue(games[i].isInstance(screen(activity)));
            activity.onBackPressed();
            idle(100);
        }
    }
}
