/*
 * Declares one method that produces a Bitmap from a given m value.
 */
package b.b.a;

import android.graphics.Bitmap;

public interface b_2 {
    Bitmap a(m image);
}
