package app.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.Nullable;

/**
 * Skinning contract for a TextView. It covers text color, background, compound drawables and their
 * tint, and font, and is applied again through applySkin after a skin switch.
 */
public interface TextViewSkinnable {
    /**
     * 应用TextView相关属性
     *
     * @param attrs    AttributeSet属性
     * @param defStyle 默认样式
     */
    void applyAttributes(@Nullable AttributeSet attrs, int defStyle);

    /**
     * 应用TextView相关属性 在换肤之后需调用
     */
    void applySkin();

    /**
     * 为TextView设置文本颜色
     *
     * @param resId resId 文本颜色资源ID
     */
    void setTextColorRes(int resId);

    int getTintAttr();


    /**
     * 为TextView设置背景
     *
     * @param resId TextView背景资源ID
     */
    void setBackgroundRes(int resId);

    /**
     * 指定TextView的方向drawable
     *
     * @param left   left drawable 资源id
     * @param top    top drawable 资源id
     * @param right  right drawable 资源id
     * @param bottom bottom drawable 资源id
     */
    void setDrawables(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom);


    /**
     * 设置字体
     */
    void applyFont(@Nullable Context context, int textStyle);

    /**
     * Tinted form of setDrawables; each argument is a drawable resource ID for that side.
     */
    void setDrawablesTint(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom);

    /**
     * 把属性值应用到TextView里
     */
    void applyToTextView(@Nullable TextView textView);

}
