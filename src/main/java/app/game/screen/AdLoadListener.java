/*
 * Reloads the fragment's interstitial ad whenever a shown ad is closed, reading the ad from the
 * fragment at that moment.
 */
package app.game.screen;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public final class AdLoadListener extends AdListener {

    public final BaseGameFragment fragment;

    public AdLoadListener(BaseGameFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Requests a new ad
    @Override
    public void onAdClosed() {
        InterstitialAd ad = this.fragment.ad;
        // A null ad means no interstitial is held, so nothing is requested.
        if (ad != null) {
            AdRequest request = (new AdRequest.Builder()).build();
            ad.loadAd(request);
        }
    }
}
