// Stand-in for skin-support's text helper made without a view (k_2), bound later with
// applyToTextView: the members of the app's TextViewSkinnable, on top of j_2.
// (It declares "implements app.helper.TextViewSkinnable" once that interface is in the build.)
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class k_2 extends j_2 {

    public k_2() {
        super(null);
    }

    public void applyToTextView(TextView textView) {
        this.view = textView;
    }

    public void applyAttributes(AttributeSet attrs, int defStyle) {
        loadFromAttributes(attrs, defStyle);
    }

    public void setTextColorRes(int resId) {
        setTextColorId(resId);
    }

    public int getTintAttr() {
        return getTextColorResId();
    }

    /** Backgrounds are kept by the background helper, not the text helper. */
    public void setBackgroundRes(int resId) {
    }

    public void setDrawables(int left, int top, int right, int bottom) {
        onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setDrawablesTint(int start, int top, int end, int bottom) {
        onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    public void applyFont(Context context, int textAppearance) {
        onSetTextAppearance(context, textAppearance);
    }
}
