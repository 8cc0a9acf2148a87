// Stand-in for skin-support's static skin helper under its second name (a): same work as SkinCompat.
package skin.support;

import android.content.Context;
import android.view.View;

public class a {

    public static void a(Context context, Object skinnable) {
        SkinCompat.a(context, skinnable);
    }

    public static int b(int colorRes) {
        return SkinCompat.b(colorRes);
    }

    public static void d(View view, int colorRes) {
        SkinCompat.d(view, colorRes);
    }

    public static void h(View view, int colorRes) {
        SkinCompat.h(view, colorRes);
    }
}
