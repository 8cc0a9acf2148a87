// Stand-in for skin-support's static skin helper under its second name (a): same work as a_2.
package skin.support;

import android.content.Context;
import android.view.View;

public class a {

    public static void a(Context context, Object skinnable) {
        a_2.a(context, skinnable);
    }

    public static int b(int colorRes) {
        return a_2.b(colorRes);
    }

    public static void d(View view, int colorRes) {
        a_2.d(view, colorRes);
    }

    public static void h(View view, int colorRes) {
        a_2.h(view, colorRes);
    }
}
