/*
 * Builds the settings screen from root_preferences and wires its entries: the theme switch is
 * checked to match the current night mode and uses the shared ThemeToggleListener, the reset and
 * sound entries get PreferenceClickHandler kinds 0 and 1, and the version entry shows a fixed
 * summary. Each lookup is null-checked, so an entry missing from the XML is skipped.
 */
package com.mivolia.mathtarget.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import androidx.appcompat.app.AppCompatDelegate;

import com.mivolia.mathtarget.R;

public final class PreferencesFragment extends PreferenceFragmentCompat {
  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    setPreferencesFromResource(R.xml.root_preferences, rootKey);

    // Outside night mode this code leaves the switch as loaded.
    final SwitchPreferenceCompat themePref=(SwitchPreferenceCompat) findPreference("theme");
    // The switch is on when the app is in night mode.
    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES && themePref != null) {
      themePref.setChecked(true);
    }
    if (themePref != null) {
      themePref.setOnPreferenceClickListener(ThemeToggleListener.INSTANCE);
    }
    Preference resetPref= findPreference("reset");
    Preference versionPref = findPreference("version");
    if (resetPref != null) {
      resetPref.setOnPreferenceClickListener(new PreferenceClickHandler(0,this));
    }
    SwitchPreferenceCompat soundPref=(SwitchPreferenceCompat)findPreference("sound");

    Context context = getContext();
    SharedPreferences sharedPreferences=null;
    if (context!=null) {
      sharedPreferences=context.getSharedPreferences(context.getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
    }
    if (sharedPreferences != null) {
      sharedPreferences.registerOnSharedPreferenceChangeListener(null);
    }
    // A missing sound_on key counts as on, so sound starts enabled; with no context the switch is
    // left as loaded.
    if (sharedPreferences != null ? sharedPreferences.getBoolean("sound_on",true) : false) {
      if (soundPref != null) {
        soundPref.setChecked(true);
      }
    }
    if (soundPref != null) {
      soundPref.setOnPreferenceClickListener(new PreferenceClickHandler(1,this));
    }
    if (versionPref != null) {
      versionPref.setSummary("App Version: 1.4.0 (1003)");
    }
  }



  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }
}
