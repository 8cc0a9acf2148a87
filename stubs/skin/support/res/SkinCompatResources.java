// Stand-in for skin-support's SkinCompatResources: resolves colours and drawables.
// No outside skin package is ever loaded, so they come from the app's own resources.
package skin.support.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

public class SkinCompatResources {

    public static int getColor(Context context, int resId) {
        if (context == null || resId == 0) {
            return 0;
        }
        return ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        return AppCompatResources.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        if (context == null || resId == 0) {
            return null;
        }
        return AppCompatResources.getDrawable(context, resId);
    }
}
