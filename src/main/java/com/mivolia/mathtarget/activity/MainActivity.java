/*
 * Hosts every game screen in one container and turns the GameListener callbacks into fragment
 * swaps. On first launch it marks the app tutorial as seen and shows the tutorial; later fresh
 * launches open the menu. Picking a mode shows that mode's tutorial once, tracked by a per-mode
 * flag in the shared_pref_key preferences, and logs a game_mode_screen analytics event; a callback
 * from that tutorial sets the flag, pops it and shows the game screen. Mode screens are pushed on
 * the back stack under the mode's name, while the menu and the first tutorial replace the content
 * without a back stack entry.
 */
package com.mivolia.mathtarget.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.game.main.listener.GameListener;
import app.game.screen.GameFragment;
import app.game.screen.GameMode;
import app.game.screen.LevelEndFragment;
import app.game.screen.MenuFragment;
import app.game.screen.ModeTutorialFragment;
import app.game.screen.ResultFragment;
import app.game.screen.TimerGameFragment;
import app.game.screen.TutorialFragment;
import app.ui.FullscreenActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivolia.mathtarget.R;

import kotlin.NoWhenBranchMatchedException;

public final class MainActivity extends FullscreenActivity implements GameListener {

  /**
   * Replaces the {@code container}'s content with {@code fragment}; when {@code addToBackStack} is
   * set, the fragment also becomes the primary navigation fragment and is added to the back stack.
   */
  public final void showFragment(Fragment fragment, String tag, boolean addToBackStack) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.container, fragment, tag);
    if (addToBackStack) {
      transaction.setPrimaryNavigationFragment(fragment);
      // Back stack entries are only allowed while the transaction permits them; otherwise adding
      // one throws.
      // The tag doubles as the back stack entry name, so popping by mode name finds this entry.
      transaction.addToBackStack(tag);
    }
    // commit schedules the transaction, so the fragment is attached after this method returns, not
    // during it.
    transaction.commit();
  }

  /**
   * Returns the tutorial fragment for {@code gameMode} if its tutorial hasn't been seen yet,
   * otherwise null.
   */
  public final Fragment createModeFragment(GameMode gameMode) {
    Fragment tutorialFragment = null;
    // screenType carries the mode's enum name, e.g. "ENDLESS", and is attached only when a
    // tutorial fragment is returned.
    Bundle args = new Bundle();
    args.putString("screenType", gameMode.name());
    SharedPreferences sharedPreferences;
    switch (gameMode) {
      case TIMER:
        sharedPreferences = getSharedPreferences(getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
        // A flag that was never written reads as false, so the tutorial shows until the mode's
        // callback from the tutorial stores true.
        if (sharedPreferences==null || !sharedPreferences.getBoolean("timer_tutorial", false)) {
          tutorialFragment = new ModeTutorialFragment();
        }
        break;
      case ENDLESS:
        sharedPreferences = getSharedPreferences(getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
        if (sharedPreferences==null || !sharedPreferences.getBoolean("endless_tutorial", false)) {
          tutorialFragment = new ModeTutorialFragment();
        }
        break;
      case MOVES:
        sharedPreferences = getSharedPreferences(getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
        if (sharedPreferences==null || !sharedPreferences.getBoolean("moves_tutorial", false)) {
          tutorialFragment = new ModeTutorialFragment();
        }
        break;
      // MENU, GAME_OVER, MODE_TUTORIAL and TUTORIAL have no mode tutorial, so they return null.
      default:

    }
    if (tutorialFragment != null) {
      tutorialFragment.setArguments(args);
    }
    return tutorialFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout supplies R.id.container, which every showFragment transaction fills.
    setContentView(R.layout.activity_main);
    // A recreated activity keeps the screens that its fragment manager restored.
    if (savedInstanceState != null) {
      return;
    }
    SharedPreferences sharedPreferences = getSharedPreferences(getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
    // app_tutorial is true once any earlier launch reached the else branch below, so only the
    // first launch sees the tutorial; clearing data in settings brings it back.
    if (sharedPreferences!=null && sharedPreferences.getBoolean("app_tutorial", false)) {
      showMainMenu(null);
    } else {
      // The flag is committed before the tutorial is shown, so even if the user leaves it halfway,
      // the next launch opens the menu.
      SharedPreferences sharedPref = getSharedPreferences(getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = null;
      if (sharedPref!= null) {
        editor = sharedPref.edit();
      }
      if (editor!=null) {
        editor.putBoolean("app_tutorial", true);
      }
      if (editor!=null) {
        editor.commit();
      }
      showTutorial(null);
    }

  }

  @Override
  public void onEndlessModeSelected(Fragment sourceFragment) {
    // A call whose source is the mode tutorial means the user moved on from it: its flag is stored
    // and its back stack entry popped before the game screen is pushed.
    if (sourceFragment instanceof ModeTutorialFragment) {
      SharedPreferences sharedPref = getSharedPreferences(getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = null;
      if (sharedPref!= null) {
        editor = sharedPref.edit();
      }
      if (editor!=null) {
        editor.putBoolean("endless_tutorial", true);
      }
      if (editor!=null) {
        // commit writes synchronously, so createModeFragment below reads true and returns null
        // instead of a second tutorial.
        editor.commit();
      }
      // The pop is queued ahead of the replace committed below, so the tutorial entry leaves the
      // back stack and the game screen takes its place; Back from the game skips the tutorial.
      getSupportFragmentManager().popBackStack();
    }
    final GameMode mode = GameMode.ENDLESS;
    // Worked path: the first Endless pick from the menu gets a ModeTutorialFragment and logs
    // endless_mode_tutorial; the tutorial's callback then sets endless_tutorial, so this returns
    // null and LevelEndFragment is shown with event endless_mode.
    Fragment fragment = createModeFragment(mode);
    if (fragment != null) {
      Bundle bundle = new Bundle();
      bundle.putString("mode_type", "endless_mode_tutorial");
      FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
      firebaseAnalytics.logEvent("game_mode_screen", bundle);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("mode_type", "endless_mode");
      FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
      firebaseAnalytics.logEvent("game_mode_screen", bundle);
      // With mode fixed at ENDLESS this switch yields LevelEndFragment; a mode missing from the
      // cases throws NoWhenBranchMatchedException.
      switch (mode) {
        case MENU:
          fragment = new MenuFragment();
          break;
        case TIMER:
          fragment = new TimerGameFragment();
          break;
        case ENDLESS:
          fragment = new LevelEndFragment();
          break;
        case MOVES:
          fragment = new GameFragment();
          break;
        case GAME_OVER:
          fragment = new ResultFragment();
          break;
        case MODE_TUTORIAL:
          fragment = new ModeTutorialFragment();
          break;
        case TUTORIAL:
          fragment = new TutorialFragment();
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
      // Game screens get no arguments, unlike the tutorial, which carries screenType.
      fragment.setArguments(null);
    }
    // Tag and back stack name are both "ENDLESS", whether the tutorial or the game screen is
    // shown.
    showFragment(fragment, mode.name(), true);

  }

  @Override
  public void onMovesModeSelected(Fragment sourceFragment) {
    // Same flow as the Endless handler with the moves_tutorial flag; analytics uses move_mode and
    // move_mode_tutorial, not the enum name.
    if (sourceFragment instanceof ModeTutorialFragment) {
      SharedPreferences sharedPref = getSharedPreferences(getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = null;
      if (sharedPref!= null) {
        editor = sharedPref.edit();
      }
      if (editor!=null) {
        editor.putBoolean("moves_tutorial", true);
      }
      if (editor!=null) {
        editor.commit();
      }
      getSupportFragmentManager().popBackStack();
    }
    final GameMode mode = GameMode.MOVES;
    Fragment fragment = createModeFragment(mode);
    if (fragment != null) {
      Bundle bundle = new Bundle();
      bundle.putString("mode_type", "move_mode_tutorial");
      FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
      firebaseAnalytics.logEvent("game_mode_screen", bundle);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("mode_type", "move_mode");
      FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
      firebaseAnalytics.logEvent("game_mode_screen", bundle);
      // MOVES maps to GameFragment here.
      switch (mode) {
        case MENU:
          fragment = new MenuFragment();
          break;
        case TIMER:
          fragment = new TimerGameFragment();
          break;
        case ENDLESS:
          fragment = new LevelEndFragment();
          break;
        case MOVES:
          fragment = new GameFragment();
          break;
        case GAME_OVER:
          fragment = new ResultFragment();
          break;
        case MODE_TUTORIAL:
          fragment = new ModeTutorialFragment();
          break;
        case TUTORIAL:
          fragment = new TutorialFragment();
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
      fragment.setArguments(null);
    }
    // Pushed under the tag and back stack name "MOVES".
    showFragment(fragment, mode.name(), true);

  }

  @Override
  public void openSettings() {
    // Settings opens as its own activity instead of a fragment in the container.
    startActivity(new Intent(this, SettingsActivity.class));
  }

  @Override
  public void showMainMenu(Fragment fragment) {
    // The menu always replaces the content under tag "MENU" without adding a back stack entry.
    final GameMode mode=GameMode.MENU;
    boolean addToBackStack=false;
    Fragment target;
    switch (mode) {
      case MENU:
        // With mode fixed at MENU this switch yields MenuFragment.
        target = new MenuFragment();
        break;
      case TIMER:
        target = new TimerGameFragment();
        break;
      case ENDLESS:
        target = new LevelEndFragment();
        break;
      case MOVES:
        target = new GameFragment();
        break;
      case GAME_OVER:
        target = new ResultFragment();
        break;
      case MODE_TUTORIAL:
        target = new ModeTutorialFragment();
        break;
      case TUTORIAL:
        target = new TutorialFragment();
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    target.setArguments(null);
    showFragment(target, mode.name(), addToBackStack);
  }

  /**
   * Shows the tutorial; it is added to the back stack only when opened from another fragment.
   */
  @Override
  public void showTutorial(Fragment fragment) {
    final GameMode mode=GameMode.TUTORIAL;
    Fragment target;
    boolean addToBackStack;
    // onCreate passes null on first launch, so that tutorial becomes the root with no entry to
    // pop.
    if (fragment == null) {
      target = new TutorialFragment();
      target.setArguments(null);

      addToBackStack = false;
    } else {
      target = new TutorialFragment();
      target.setArguments(null);
      addToBackStack = true;
    }
    showFragment(target, mode.name(), addToBackStack);
  }

  @Override
  public void onTimerModeSelected(Fragment sourceFragment) {
    // Same flow as the Endless handler, using the timer_tutorial flag and the timer_mode and
    // timer_mode_tutorial events.
    if (sourceFragment instanceof ModeTutorialFragment) {
      SharedPreferences sharedPref = getSharedPreferences(getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = null;
      if (sharedPref!= null) {
        editor = sharedPref.edit();
      }
      if (editor!=null) {
        editor.putBoolean("timer_tutorial", true);
      }
      if (editor!=null) {
        editor.commit();
      }
      getSupportFragmentManager().popBackStack();
    }
    final GameMode mode=GameMode.TIMER;
    Fragment fragment = createModeFragment(mode);
    if (fragment != null) {
      Bundle bundle = new Bundle();
      bundle.putString("mode_type", "timer_mode_tutorial");
      FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
      firebaseAnalytics.logEvent("game_mode_screen", bundle);
    } else {
      Bundle bundle = new Bundle();
      bundle.putString("mode_type", "timer_mode");
      FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
      firebaseAnalytics.logEvent("game_mode_screen", bundle);
      // TIMER maps to TimerGameFragment.
      switch (mode) {
        case MENU:
          fragment = new MenuFragment();
          break;
        case TIMER:
          fragment = new TimerGameFragment();
          break;
        case ENDLESS:
          fragment = new LevelEndFragment();
          break;
        case MOVES:
          fragment = new GameFragment();
          break;
        case GAME_OVER:
          fragment = new ResultFragment();
          break;
        case MODE_TUTORIAL:
          fragment = new ModeTutorialFragment();
          break;
        case TUTORIAL:
          fragment = new TutorialFragment();
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
      fragment.setArguments(null);
    }
    showFragment(fragment, mode.name(), true);

  }


}
