// Stand-in for skin-support's SkinCompatResources under the name f.d_2: c(ctx, id) = getColor.
package skin.support.f;

import android.content.Context;

public class d_2 {

    public static int c(Context context, int resId) {
        return skin.support.res.d_2.c(context, resId);
    }
}
