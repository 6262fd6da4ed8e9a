package com.mivolia.mathtarget.activity;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Stateless shared listener that applies night mode when the switch is on and day mode when off.
 */
public final class ThemeToggleListener implements Preference.OnPreferenceClickListener {
  public static final ThemeToggleListener INSTANCE=new ThemeToggleListener();
  @Override
  public final boolean onPreferenceClick(Preference preference) {
    // Uses the same mapping as MainApplication, so the switch and startup agree.
    AppCompatDelegate.setDefaultNightMode(((SwitchPreferenceCompat)preference).isChecked() ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    return true;
  }
}
