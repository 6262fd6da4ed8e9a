package com.mivolia.mathtarget.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import c.b.c.l;
import c.n.f_2;
import c.n.i_2;
import c.n.j;

import com.mivolia.mathtarget.R;

/**
 * Settings screen: loads root_preferences and wires the theme, reset, sound and version entries.
 */
public final class PreferencesFragment extends f_2 {
  @Override
  public void F0(Bundle savedInstanceState, String rootKey) {
    // Inflate the preference hierarchy and install it as the current screen.
    j preferenceManager=W;
    // The preference manager exists only after super.onCreate, so an early call fails here.
    if (preferenceManager == null)
      throw new RuntimeException("This should be called after super.onCreate.");
    Context context = t();
    // e stays true only while inflating, bracketing the apply of any pending editor.
    preferenceManager.e = true;
    i_2 preferenceInflater = new i_2(context, preferenceManager);
    XmlResourceParser parser = context.getResources().getXml(R.xml.root_preferences);
    Preference inflated;
    try {
      inflated = preferenceInflater.c(parser, null);
    } finally {
      // The parser is closed even when inflation throws.
      parser.close();
    }
    PreferenceScreen preferenceScreen = (PreferenceScreen)inflated;
    Preference rootPreference = preferenceScreen;
    rootPreference.v(preferenceManager);
    SharedPreferences.Editor editor = preferenceManager.d;
    if (editor != null)
      editor.apply();
    preferenceManager.e = false;

    if (rootKey != null) {
      rootPreference = preferenceScreen.O(rootKey);
      // A rootKey must name a nested PreferenceScreen; any other preference type is rejected.
      if (!(rootPreference instanceof PreferenceScreen)) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Preference object with key ");
        stringBuilder.append(rootKey);
        stringBuilder.append(" is not a PreferenceScreen");
        throw new IllegalArgumentException(stringBuilder.toString());
      }
    }
    PreferenceScreen targetScreen = (PreferenceScreen)rootPreference;
    j preferenceManager1 =W;
    PreferenceGroup currentScreen = preferenceManager1.g;
    boolean screenChanged = false;
    // The old screen is detached only when a different one is installed.
    if (targetScreen != currentScreen) {
      if (currentScreen != null) {
        currentScreen.z();
      }
      preferenceManager1.g = targetScreen;
      screenChanged = true;
    }
    if (screenChanged && targetScreen != null) {
      Y = true;
      // Message 1 binds the new screen; it is queued once, and only after Z is set.
      if (Z && !b0.hasMessages(1))
        b0.obtainMessage(1).sendToTarget();
    }

    final SwitchPreferenceCompat themePref=(SwitchPreferenceCompat) h("theme");
    // The switch reflects theme mode 2 when the current mode is 2.
    if (l.c_4 == 2 && themePref != null) {
      themePref.O(true);
    }
    if (themePref != null) {
      themePref.g = ThemeToggleListener.INSTANCE;
    }
    Preference resetPref= h("reset");
    Preference versionPref = h("version");
    if (resetPref != null) {
      resetPref.g = new PreferenceClickHandler(0,this);
    }
    SwitchPreferenceCompat soundPref=(SwitchPreferenceCompat)h("sound");

    Context nonNullApp = t();
    SharedPreferences sharedPreferences=null;
    if (nonNullApp!=null) {
      sharedPreferences=nonNullApp.getSharedPreferences(nonNullApp.getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
    }
    if (sharedPreferences != null) {
      // A null listener is registered, so this call has no effect on change handling.
      sharedPreferences.registerOnSharedPreferenceChangeListener(null);
    }
    // Sound defaults to on when the flag is missing; without a context it stays as inflated.
    if (sharedPreferences != null ? sharedPreferences.getBoolean("sound_on",true) : false) {
      if (soundPref != null) {
        soundPref.O(true);
      }
    }
    SwitchPreferenceCompat soundToggle = soundPref;
    if (soundToggle != null) {
      soundToggle.g = new PreferenceClickHandler(1,this);
    }
    if (versionPref != null) {
      // The version text is fixed here rather than read from the package.
      versionPref.L("App Version: 1.4.0 (1003)");
    }
  }



  @Override
  public void X() {
    super.X();
  }
}
