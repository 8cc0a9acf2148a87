package app.helper;

import android.util.AttributeSet;
import android.widget.ImageView;

import org.jetbrains.annotations.Nullable;

/**
 * Same contract as AttrSkinnable, but it covers the image source of an ImageView instead of
 * background and foreground.
 */
public interface ImageSkinnable {

    /**
     * 应用ImageView相关属性
     *
     * @param attrs    AttributeSet属性
     * @param defStyle 默认样式
     */
    void applyAttributes(@Nullable AttributeSet attrs, int defStyle);

    /**
     * 应用ImageView相关属性 在换肤之后需调用
     */
    void applySkin();

    /**
     * 为ImageView设置图片资源
     *
     * @param resId ImageView图片资源ID
     */
    void setSrcRes(int resId);

    /**
     * 把属性值应用到ImageView里
     */
    void applyToImage(@Nullable ImageView image);
}
