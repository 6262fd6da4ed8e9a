// Stand-in for the Google Mobile Ads initialization status; it carries nothing.
package b.d.b.b.a.x;

public final class b_2 {
}
