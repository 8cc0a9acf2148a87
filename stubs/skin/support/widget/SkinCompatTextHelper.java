// Stand-in for skin-support's SkinCompatTextHelper: create(view), a = load attributes, b(colour) = set text colour id,
// c() = text colour id, h/l = compound drawables (plain/relative), i = text appearance. See SkinTextHelper.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinCompatTextHelper extends SkinTextHelper {

    public SkinCompatTextHelper(TextView view) {
        super(view);
    }

    public static SkinCompatTextHelper create(TextView view) {
        return new SkinCompatTextHelper(view);
    }

    public void a(AttributeSet attrs, int defStyleAttr) {
        loadFromAttributes(attrs, defStyleAttr);
    }

    public void b(int colorId) {
        setTextColorId(colorId);
    }

    public int c() {
        return getTextColorResId();
    }

    public void h(int left, int top, int right, int bottom) {
        onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void l(int start, int top, int end, int bottom) {
        onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public void i(Context context, int resId) {
        onSetTextAppearance(context, resId);
    }
}
