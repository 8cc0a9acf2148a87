// Stand-in for skin-support's text helper made without a view (k_2), bound later with
// applyToTextView: the app's TextViewSkinnable, on top of SkinCompatTextHelper.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.helper.TextViewSkinnable;

public class k_2 extends SkinCompatTextHelper implements TextViewSkinnable {

    public k_2() {
        super(null);
    }

    @Override
    public void applyToTextView(TextView textView) {
        this.view = textView;
    }

    @Override
    public void applyAttributes(AttributeSet attrs, int defStyle) {
        loadFromAttributes(attrs, defStyle);
    }

    @Override
    public void setTextColorRes(int resId) {
        setTextColorId(resId);
    }

    @Override
    public int getTintAttr() {
        return getTextColorResId();
    }

    /** Backgrounds are kept by the background helper, not the text helper. */
    @Override
    public void setBackgroundRes(int resId) {
    }

    @Override
    public void setDrawables(int left, int top, int right, int bottom) {
        onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void setDrawablesTint(int start, int top, int end, int bottom) {
        onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
    }

    @Override
    public void applyFont(Context context, int textAppearance) {
        onSetTextAppearance(context, textAppearance);
    }
}
