// Stand-in for skin-support's SkinCompatTextHelper: create(view); the rest is in SkinTextHelper.
// Made without a view it is bound later with applyToTextView: the app's TextViewSkinnable.
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.helper.TextViewSkinnable;

public class SkinCompatTextHelper extends SkinTextHelper implements TextViewSkinnable {

    public SkinCompatTextHelper() {
        this(null);
    }

    public SkinCompatTextHelper(TextView view) {
        super(view);
    }

    public static SkinCompatTextHelper create(TextView view) {
        return new SkinCompatTextHelper(view);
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
