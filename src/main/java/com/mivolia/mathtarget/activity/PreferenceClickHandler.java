/*
 * Writes settings clicks into the shared_pref_key preferences file through the owning fragment's
 * context; each write is committed synchronously, and when the fragment has no context nothing is
 * written. Returning true marks the click as handled.
 */
package com.mivolia.mathtarget.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.mivolia.mathtarget.R;

/** Click handler for the settings screen: kind 0 clears the stored data, kind 1 saves the sound switch. */
public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
  /**
   * PreferencesFragment creates one instance per entry: kind 0 for "reset", kind 1 for "sound".
   */
  public PreferenceClickHandler(int kind, PreferencesFragment owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference) {
    final Context context;
    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    boolean enabled;
    switch (kind) {
      case 0:

        context = owner.getContext();
        editor = null;
        if (context!=null) {
          sharedPreferences=context.getSharedPreferences(context.getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
        } else {
          sharedPreferences = null;
        }
        if (sharedPreferences!= null) {
          editor = sharedPreferences.edit();
        }
        if (editor!=null) {
          // clear drops every key in the file, including app_tutorial and the per-mode tutorial
          // flags, so the next launch shows the app tutorial and each mode tutorial again;
          // sound_on also falls back to its default of on.
          editor.clear();
        }
        if (editor!=null) {
          editor.commit();
        }
        Toast.makeText(owner.getContext(), "Data cleared!", Toast.LENGTH_SHORT).show();
        return true;

      case 1:

        Context soundContext = owner.getContext();
        // The switch state when the click arrives is the value saved.
        enabled=((SwitchPreferenceCompat)preference).isChecked();

        SharedPreferences sharedPref = null;
        if (soundContext!=null) {
          sharedPref = soundContext.getSharedPreferences(soundContext.getString(R.string.shared_pref_key), Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor soundEditor = null;
        if (sharedPref!= null) {
          soundEditor = sharedPref.edit();
        }
        if (soundEditor!=null) {
          soundEditor.putBoolean("sound_on", enabled);
        }
        if (soundEditor!=null) {
          soundEditor.commit();
        }
        return true;
    }
    // Any kind other than 0 or 1 reaches here, and throw null raises a NullPointerException.
    throw null;
  }
  public final int kind;
  public final PreferencesFragment owner;
}
