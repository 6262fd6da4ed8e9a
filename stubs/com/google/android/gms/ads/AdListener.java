// Stand-in for the Google Mobile Ads ad listener; onAdClosed() hears that a shown ad was closed.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
