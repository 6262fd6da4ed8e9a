/*
 * A single shared, stateless callback that MainApplication hands to MobileAds.initialize; it
 * ignores the reported status, so nothing waits on ads initialization.
 */
package com.mivolia.mathtarget;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpListener implements OnInitializationCompleteListener {
  public static final NoOpListener INSTANCE = new NoOpListener();
  @Override
  public final void onInitializationComplete(InitializationStatus status) {
    // no-op
  }
}
