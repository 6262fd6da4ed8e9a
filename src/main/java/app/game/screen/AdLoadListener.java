package app.game.screen;

import b.d.b.b.a.c_2;
import b.d.b.b.a.e_2;
import b.d.b.b.a.l;

/**
 * Ad listener that asks for a fresh ad from the fragment's ad object, using a new default request
 * each time.
 */
public final class AdLoadListener extends c_2 {

    public final BaseGameFragment fragment;

    public AdLoadListener(BaseGameFragment fragment) {
        super();
        this.fragment = fragment;
    }

    // Requests a new ad
    @Override
    public void a() {
        l ad = this.fragment.ad;
        // Skipped when the fragment holds no ad object.
        if (ad != null) {
            e_2 request = (new e_2.a()).a();
            ad.a(request);
        }
    }
}
