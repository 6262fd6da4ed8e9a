/*
 * Sets up the process at start: level loading runs on a new single-thread executor so onCreate
 * returns without waiting for it, the saved theme choice sets the default night mode, and Mobile
 * Ads is initialized with a listener that ignores completion.
 */
package com.mivolia.mathtarget;

import android.app.Application;
import android.content.SharedPreferences;

import app.solver.LevelRepository;

import com.google.android.gms.ads.MobileAds;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.concurrent.Executors;

public final class MainApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    Executors.newSingleThreadExecutor().execute(new Runnable() {
      @Override
      public final void run() {
        LevelRepository.getInstance().loadLevels(MainApplication.this);
      }
    });
    // Package name plus "_preferences" is the default SharedPreferences file, separate from the
    // shared_pref_key file the activities use.
    SharedPreferences prefs = getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);

    // A missing "theme" key counts as on, so a fresh install starts in night mode.
    boolean isDarkModeOn = prefs.getBoolean("theme", true);
    AppCompatDelegate.setDefaultNightMode(
        isDarkModeOn
            ? AppCompatDelegate.MODE_NIGHT_YES
            : AppCompatDelegate.MODE_NIGHT_NO);

    MobileAds.initialize(this, NoOpListener.INSTANCE);
  }
}
