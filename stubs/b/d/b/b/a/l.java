// Stand-in for the Google Mobile Ads interstitial: nothing is fetched, a requested ad counts as
// loaded, and showing it closes it at once, which the listener hears.
package b.d.b.b.a;

import android.content.Context;

public final class l {
    private c_2 listener;
    private boolean loaded;

    public l(Context context) {
    }

    /** Requests an ad. */
    public void a(e_2 request) {
        this.loaded = true;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        this.loaded = false;
        if (this.listener != null) {
            this.listener.a();
        }
    }
}
