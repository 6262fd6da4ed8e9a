// Stand-in for the Google Mobile Ads interstitial: nothing is fetched, a requested ad counts as
// loaded, and showing it closes it at once, which the listener hears.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /** Requests an ad. */
    public void loadAd(AdRequest request) {
        this.loaded = true;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * The real ad stays open until the user closes it.
     */
    public void show() {
        this.loaded = false;
        if (this.listener != null) {
            this.listener.onAdClosed();
        }
    }
}
