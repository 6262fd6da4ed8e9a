// Stand-in for the Google Mobile Ads SDK entry point: nothing is fetched, the SDK counts as ready.
package b.d.b.b.a;

import android.content.Context;

import b.d.b.b.a.x.b_2;
import b.d.b.b.a.x.c_2;

public final class o {
    /** Initializes the ads SDK; the listener hears at once that it is ready. */
    public static void l(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
