// Stand-in for skin-support's SkinColorHelper: colour of a resource, text colour of a view.
package skin.support;

import android.widget.TextView;

public class SkinColorHelper {

    public static int getColor(int colorRes) {
        return SkinCompat.b(colorRes);
    }

    public static void setTextColorRes(TextView view, int colorRes) {
        SkinCompat.h(view, colorRes);
    }
}
