// Stand-in for skin-support's SkinCompatTextHelper: create(view), a = load attributes, b(colour) = set text colour id,
// c() = text colour id, h/l = compound drawables (plain/relative), i = text appearance. See SkinTextHelper.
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
