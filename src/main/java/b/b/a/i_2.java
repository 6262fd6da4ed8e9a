/*
 * A Callable that keeps a context, a file name and a cache key, and when called returns g_2.b with
 * those three values.
 */
package b.b.a;

import android.content.Context;

import java.util.concurrent.Callable;

public class i_2 implements Callable {

    public final Context a;
    public final String b_4;
    public final String c;

    public i_2(Context context, String fileName, String cacheKey) {
        a = context;
        b_4 = fileName;
        c = cacheKey;
    }

    @Override
    public Object call() {
        return g_2.b(a, b_4, c);
    }
}
