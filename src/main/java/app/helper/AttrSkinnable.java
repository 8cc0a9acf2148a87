package app.helper;

import android.util.AttributeSet;
import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Skinning contract for a plain View. Attributes are read once through applyAttributes, then
 * applied again through applySkin after every skin switch.
 */
public interface AttrSkinnable {

    /**
     * 应用View相关属性
     *
     * @param attrs    AttributeSet属性
     * @param defStyle 默认样式
     */
    void applyAttributes(@Nullable AttributeSet attrs, int defStyle);

    /**
     * 应用View相关属性 在换肤之后需调用
     */
    void applySkin();

    /**
     * 为View设置背景
     *
     * @param resId 背景资源ID
     */
    void setBackgroundRes(int resId);


    void setForegroundRes(int foreground);

    /**
     * 把属性值应用到View里
     */
    void applyToView(@Nullable View view);
}
