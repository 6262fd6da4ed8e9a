package com.mivolia.mathtarget.activity;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Stateless shared listener that applies theme mode 2 when the switch is on and 1 when off.
 */
public final class ThemeToggleListener implements Preference.OnPreferenceClickListener {
  public static final ThemeToggleListener INSTANCE=new ThemeToggleListener();
  @Override
  public final boolean onPreferenceClick(Preference preference) {
    // Uses the same 2/1 mapping as MainApplication, so the switch and startup agree.
    AppCompatDelegate.setDefaultNightMode(((SwitchPreferenceCompat)preference).isChecked() ? 2 : 1);
    return true;
  }
}
