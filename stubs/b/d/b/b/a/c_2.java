// Stand-in for the Google Mobile Ads ad listener; a() hears that a shown ad was closed.
package b.d.b.b.a;

public abstract class c_2 {
    public void a() {
    }
}
