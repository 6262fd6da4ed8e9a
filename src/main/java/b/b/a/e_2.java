/*
 * A Callable that keeps a LottieAnimationView and an asset name. When called, it returns g_2.b
 * with the view's context and that name. It passes a key built from the name when the view's q_2
 * flag is set, and null otherwise.
 */
package b.b.a;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Map;
import java.util.concurrent.Callable;

public class e_2 implements Callable {

    public final LottieAnimationView b_4;
    public final String a;

    public e_2(LottieAnimationView view, String assetName) {
        b_4 = view;
        a = assetName;
    }

    @Override
    public Object call() {
        LottieAnimationView view = this.b_4;
        Context context = view.getContext();
        if (view.q_2) {
            String assetName = this.a;
            Map<String, t<f_2>> taskCache = g_2.a_4;
            // Example: the asset name anim.json gives the key asset_anim.json.
            return g_2.b(context, assetName, "asset_" + assetName);
        }
        return g_2.b(context, this.a, null);
    }
}
