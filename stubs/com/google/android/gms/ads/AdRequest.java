// Stand-in for the Google Mobile Ads ad request, made by its Builder.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
