/*
 * Holds the data that toString prints as a LottieComposition: a list of layers, several lookup
 * maps and lists, a bounds Rect, three float values and a set of recorded warnings. Names are
 * looked up in list f ignoring case, and ids are looked up in h. Warnings are logged and also kept
 * in b_4. b converts the span between l and k into milliseconds using m.
 */
package b.b.a;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class f_2 {
    public final u a = new u();
    /**
     * Warnings passed to a are kept here; as a set, repeated text is stored once.
     */
    public final HashSet<String> b_4 = new HashSet<>();
    public Map<String, List<b.b.a.b0.l.e_2>> c;
    public Map<String, m> d;
    public Map<String, b.b.a.b0.c_2> e;
    public List<b.b.a.b0.h_2> f;

    public c.d.i_2<b.b.a.b0.d_2> g;
    public c.d.e_2<b.b.a.b0.l.e_2> h;
    public List<b.b.a.b0.l.e_2> i;

    public Rect j;
    public float k;
    public float l;
    public float m;
    public boolean n;
    public int o = 0;

    public b.b.a.b0.h_2 d(String name) {
        f.size();
        // Returns the first match in list order, or null when no entry matches.
        for (int index = 0; index < f.size(); index++) {
            b.b.a.b0.h_2 entry = f.get(index);
            boolean matches = entry.a.equalsIgnoreCase(name);
            // Also accept names that end with a trailing \r.
            if (!matches && entry.a.endsWith("\r")) {
                String entryName = entry.a;
                // Example: an entry named Intro\r matches the lookup name intro.
                matches = entryName.substring(0, entryName.length() - 1).equalsIgnoreCase(name);
            }
            if (matches) {
                return entry;
            }
        }
        return null;
    }

    public b.b.a.b0.l.e_2 e(long id) {
        return h.g(id, null);
    }

    public void a(String warning) {
        b.b.a.e0.c_2.b(warning);
        b_4.add(warning);
    }

    public float b() {
        // The long cast drops any fraction. Example: k 0, l 90 and m 30 give 90 / 30 * 1000 =
        // 3000.
        return (long) (c() / m * 1000.0F);
    }

    public float c() {
        return l - k;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        // Each layer in i adds its own text with a tab prefix, one after another in list order.
        for (b.b.a.b0.l.e_2 layer : i) {
            sb.append(layer.a("\t"));
        }
        return sb.toString();
    }
}
