// Stand-in for skin-support's SkinCompat helper statics: registers views for skin changes and sets
// the colour, background, image or text colour it is given from the app's resources.
package skin.support;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import skin.support.res.SkinCompatResources;

public class SkinCompat {

    static Context context() {
        return SkinCompatManager.getInstance().getContext();
    }

    /** Registers a view (or other skinnable) for skin changes. */
    public static void register(Context context, Object skinnable) {
        SkinCompatManager.getInstance().setContext(context);
        SkinCompatManager.getInstance().addObserver(skinnable);
    }

    /** Colour of a colour resource. */
    public static int getColor(int colorRes) {
        return SkinCompatResources.getColor(context(), colorRes);
    }

    /** Drawable of a drawable resource. */
    public static Drawable c(int drawableRes) {
        return SkinCompatResources.getDrawable(context(), drawableRes);
    }

    /**
     * Sets a view's background colour from a colour resource; callers also pass drawable resources
     * (PersonalHonorView, the settings rows), which become the background drawable.
     */
    public static void setBackgroundColor(View view, int colorRes) {
        if (view != null && colorRes != 0) {
            if ("drawable".equals(view.getResources().getResourceTypeName(colorRes))) {
                view.setBackground(SkinCompatResources.getDrawable(view.getContext(), colorRes));
            } else {
                view.setBackgroundColor(SkinCompatResources.getColor(view.getContext(), colorRes));
            }
        }
    }

    /** Sets a view's background from a drawable or colour resource. */
    public static void setBackground(View view, int resId) {
        if (view != null && resId != 0) {
            view.setBackground(SkinCompatResources.getDrawable(view.getContext(), resId));
        }
    }

    /** Sets a text view's hint colour from a colour resource (the input boxes: grey hint, then setTextColor for the text). */
    public static void f(TextView view, int colorRes) {
        if (view != null && colorRes != 0) {
            ColorStateList colors = SkinCompatResources.getColorStateList(view.getContext(), colorRes);
            if (colors != null) {
                view.setHintTextColor(colors);
            }
        }
    }

    /** Sets an image view's picture from a drawable resource. */
    public static void g(ImageView view, int drawableRes) {
        if (view != null && drawableRes != 0) {
            view.setImageDrawable(SkinCompatResources.getDrawable(view.getContext(), drawableRes));
        }
    }

    /** Sets a text view's text colour from a colour resource. */
    public static void setTextColor(View view, int colorRes) {
        if (view instanceof TextView && colorRes != 0) {
            ColorStateList colors = SkinCompatResources.getColorStateList(view.getContext(), colorRes);
            if (colors != null) {
                ((TextView) view).setTextColor(colors);
            }
        }
    }

    public static void applyBackground(View view, int resId) {
        setBackground(view, resId);
    }
}
