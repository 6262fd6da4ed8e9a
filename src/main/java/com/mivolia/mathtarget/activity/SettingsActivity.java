package com.mivolia.mathtarget.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ui.FullscreenActivity;

import c.i.b.r;
import c.i.b.z;

import com.mivolia.mathtarget.R;

import java.util.HashMap;

public final class SettingsActivity extends FullscreenActivity {

  /**
   * Caches views by id; created on first lookup.
   */
  public HashMap viewCache;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.settings_activity);
    r supportFragmentManager = s();
    z transaction = new c.i.b.a(supportFragmentManager);
    // The preferences fragment is placed in R.id.settings before the toolbar is set up.
    transaction.e(R.id.settings, new PreferencesFragment());
    transaction.c();
    Toolbar toolbar = (Toolbar)findCachedView(R.id.toolbar);
    // The toolbar must be installed as the action bar before x() returns a bar to enable Up on.
    w().z(toolbar);
    c.b.c.a actionBar = x();
    if (null != actionBar)
      actionBar.m(true);
    Toolbar navToolbar = (Toolbar)findCachedView(R.id.toolbar);
    if (null != navToolbar)
      navToolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public final void onClick(View view) {
            // The navigation arrow only finishes this activity, returning to the one below.
            SettingsActivity.this.finish();
          }
        });
  }

  public View findCachedView(int viewId) {
    if (viewCache == null)
      viewCache = new HashMap();
    HashMap hashMap = viewCache;
    View view;
    // A null result is not cached in practice, so a missing view is looked up again on every call.
    if ((View)hashMap.get(viewId)==null) {
      view = findViewById(viewId);
      hashMap.put(viewId, view);
    }
    return (View)hashMap.get(viewId);
  }
}
