// Stand-in for skin-support's SkinCompat helper statics: colours, backgrounds and text colours
// from the app's resources, and registration for skin changes.
package skin.support;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class SkinCompat {

    public static int getColor(int colorRes) {
        return a_2.b(colorRes);
    }

    public static void setTextColor(TextView view, int colorRes) {
        a_2.h(view, colorRes);
    }

    public static void setBackgroundColor(View view, int colorRes) {
        a_2.d(view, colorRes);
    }

    public static void setBackground(View view, int resId) {
        a_2.e(view, resId);
    }

    public static void applyBackground(View view, int resId) {
        a_2.e(view, resId);
    }

    public static void register(Context context, Object skinnable) {
        a_2.a(context, skinnable);
    }
}
