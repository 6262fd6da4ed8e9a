// Stand-in for the Google Mobile Ads ad request, made by its builder a.
package b.d.b.b.a;

public final class e_2 {
    public static final class a {
        public e_2 a() {
            return new e_2();
        }
    }
}
