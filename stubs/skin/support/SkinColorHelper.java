// Stand-in for skin-support's SkinColorHelper: colour of a resource, text colour of a view.
package skin.support;

import android.widget.TextView;

public class SkinColorHelper {

    public static int getColor(int colorRes) {
        return SkinCompat.getColor(colorRes);
    }

    public static void setTextColorRes(TextView view, int colorRes) {
        SkinCompat.setTextColor(view, colorRes);
    }
}
