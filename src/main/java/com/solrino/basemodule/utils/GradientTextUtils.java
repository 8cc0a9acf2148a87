package com.solrino.basemodule.utils;

import android.content.Context;
import android.graphics.Shader;
import android.util.TypedValue;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;

/**
 * Gradient text: the text drawn with a shader on the view's paint, at a size in sp.
 */
public final class GradientTextUtils {

    private GradientTextUtils() {
    }

    /**
     * Sets the text at textSize sp and paints it with the shader. A null view is ignored.
     */
    public static void setGradientText(Context context, TextView view, CharSequence text,
                                       Shader shader, float textSize) {
        if (view == null) {
            return;
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp2px(context, textSize));
        view.setText(text);
        view.getPaint().setShader(shader);
        view.invalidate();
    }
}
