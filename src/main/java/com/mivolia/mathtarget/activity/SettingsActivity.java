/*
 * Shows the settings screen: adds a PreferencesFragment to the settings container, installs the
 * layout's toolbar as the action bar with an Up arrow, and finishes the activity when that arrow
 * is tapped. Toolbar lookups go through a small per-activity view cache.
 */
package com.mivolia.mathtarget.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.FullscreenActivity;

import com.mivolia.mathtarget.R;

import java.util.HashMap;

public final class SettingsActivity extends FullscreenActivity {

  /**
   * Lazily created map from view id to the found view.
   */
  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.settings_activity);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    transaction.add(R.id.settings, new PreferencesFragment());
    transaction.commit();
    Toolbar toolbar = (Toolbar)findCachedView(R.id.toolbar);
    // The toolbar must be installed as the action bar before getSupportActionBar() returns a bar to
    // enable Up on.
    getDelegate().setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (null != actionBar)
      actionBar.setDisplayHomeAsUpEnabled(true);
    Toolbar navToolbar = (Toolbar)findCachedView(R.id.toolbar);
    if (null != navToolbar)
      navToolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            SettingsActivity.this.finish();
          }
        });
  }

  /**
   * A hit returns the stored view; a miss calls findViewById and stores the result, so the second
   * R.id.toolbar lookup in onCreate is served from the map. A null result is stored too but counts
   * as a miss next time.
   */
  public View findCachedView(int viewId) {
    if (viewCache == null)
      viewCache = new HashMap();
    HashMap cache = viewCache;
    View view;
    if ((View)cache.get(viewId)==null) {
      view = findViewById(viewId);
      cache.put(viewId, view);
    }
    return (View)cache.get(viewId);
  }
}
