// Stand-in for the Google Mobile Ads SDK entry point: nothing is fetched, the SDK counts as ready.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    /** Initializes the ads SDK; the listener hears at once that it is ready. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // The real SDK calls back later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
