// Stand-in for skin-support's SkinCompatResources under a second name (d): c(ctx, id) = getColor.
package skin.support.res;

import android.content.Context;

public class d {

    public static int c(Context context, int resId) {
        return d_2.c(context, resId);
    }
}
