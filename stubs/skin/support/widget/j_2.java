// Stand-in for skin-support's text helper under the name j_2: u(view) = create, a = load attributes,
// c() = text colour id, h/l = compound drawables (plain/relative), i = text appearance.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class j_2 extends SkinCompatTextHelper {

    public j_2(TextView view) {
        super(view);
    }

    public static j_2 u(TextView view) {
        return new j_2(view);
    }

    public void a(AttributeSet attrs, int defStyleAttr) {
        loadFromAttributes(attrs, defStyleAttr);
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
