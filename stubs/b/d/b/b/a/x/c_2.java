// Stand-in for the Google Mobile Ads initialization listener.
package b.d.b.b.a.x;

public interface c_2 {
    void a(b_2 status);
}
