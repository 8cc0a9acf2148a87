// Stand-in for skin-support's SkinCompatManager under the name the code calls (b_2):
// r() = getInstance, w/L(app) = init, m/l/k = add strategy/inflaters, K = window background, B = load saved skin.
package skin.support;

import android.app.Application;

import skin.support.app.e_2;
import skin.support.utils.a_2;

public class b_2 extends SkinCompatManager {

    /** SkinLoaderListener. */
    public interface b_3 {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    b_2() {
    }

    public static b_2 r() {
        return INSTANCE;
    }

    public static b_2 w(Application application) {
        INSTANCE.setContext(application);
        return INSTANCE;
    }

    public static b_2 L(Application application) {
        return w(application);
    }

    public b_2 m(a_2 strategy) {
        strategies.add(strategy);
        return this;
    }

    public b_2 l(e_2 inflater) {
        inflaters.add(inflater);
        return this;
    }

    public b_2 k(e_2 inflater) {
        return l(inflater);
    }

    public b_2 K(boolean windowBackgroundEnabled) {
        this.windowBackgroundEnabled = windowBackgroundEnabled;
        return this;
    }

    /** Loads the skin chosen before; none is ever saved here, so the app's own resources stay. */
    public void B() {
    }
}
