package com.mivolia.mathtarget.activity;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import c.b.c.l;

/**
 * Stateless shared listener that applies theme mode 2 when the switch is on and 1 when off.
 */
public final class ThemeToggleListener implements Preference.d_2 {
  public static final ThemeToggleListener INSTANCE=new ThemeToggleListener();
  @Override
  public final boolean a(Preference preference) {
    // Uses the same 2/1 mapping as MainApplication, so the switch and startup agree.
    l.y(((SwitchPreferenceCompat)preference).O ? 2 : 1);
    return true;
  }
}
