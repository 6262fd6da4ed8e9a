/*
 * A Callable that keeps a LottieAnimationView and a resource id. When called, it returns g_2.e
 * with the view's context and that id. The third argument is g_2.h of the same id when the view's
 * q_2 flag is set, and null otherwise.
 */
package b.b.a;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.concurrent.Callable;

public class d_2 implements Callable {

    public final LottieAnimationView b_4;
    public final int a;

    public d_2(LottieAnimationView view, int resId) {
        b_4 = view;
        a = resId;
    }

    @Override
    public Object call() {
        LottieAnimationView view = this.b_4;
        Context context = view.getContext();
        if (view.q_2) {
            return g_2.e(context, a, g_2.h(context, a));
        }
        return g_2.e(context, a, null);
    }
}
