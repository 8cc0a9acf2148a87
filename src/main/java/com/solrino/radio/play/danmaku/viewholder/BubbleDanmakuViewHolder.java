/*
 * Extends the base danmaku holder with four bubble image views and a bubble container. It turns
 * the comma-separated word color of a danmaku style into paint settings for text drawn across a
 * given width. One color becomes a plain text color; two or more become a horizontal
 * LinearGradient shader set on the TextPaint. clearBubbles resets the bubble images and the
 * inherited item background, so a reused holder starts without the previous bubble.
 */
package com.solrino.radio.play.danmaku.viewholder;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.R;
import com.solrino.radio.network.data.DataDmStyle;

/**
 * 气泡弹幕--弹幕基类
 */
public class BubbleDanmakuViewHolder extends DanmakuBaseViewHolder {
    public RelativeLayout bubbleContainer;
    /**
     * Holds the shader built by the latest call that had two or more colors; each such call
     * replaces it rather than reusing it.
     */
    private LinearGradient gradient;
    private int[] gradientColors;
    private float[] gradientPositions;
    //气泡
    private final ImageView bubbleOne;
    private final ImageView bubbleTwo;
    private final ImageView bubbleThree;
    private final ImageView bubbleFour;

    public BubbleDanmakuViewHolder(View view) {
        super(view);
        bubbleContainer = view.findViewById(R.id.rl_bubble_container);
        bubbleOne = view.findViewById(R.id.iv_bubble_one);
        bubbleTwo = view.findViewById(R.id.iv_bubble_two);
        bubbleThree = view.findViewById(R.id.iv_bubble_three);
        bubbleFour = view.findViewById(R.id.iv_bubble_four);
    }

    /**
     * 清除气泡四张图
     */
    public void clearBubbles() {
        bubbleThree.setImageBitmap(null);
        bubbleFour.setImageBitmap(null);
        bubbleTwo.setImageBitmap(null);
        bubbleOne.setImageBitmap(null);
        // Resource id 0 removes any background, so the inherited item container is left with none.
        itemContainer.setBackgroundResource(0);
    }

    /**
     * 根据弹幕样式应用文本颜色
     */
    public void applyWordColor(DataDmStyle dataDmStyle, float width, TextPaint textPaint) {
        // A null paint is a no-op; every other path sets both color or shader, so nothing from an
        // earlier call lingers.
        if (null == textPaint) {
            return;
        }
        // Null style or empty color string falls back to white, and the shader is cleared so an
        // old gradient stops overriding the color.
        if (null == dataDmStyle) {
            textPaint.setColor(Color.WHITE);
            textPaint.setShader(null);
            return;
        }
        String wordColor = dataDmStyle.getWordColor();
        if (TextUtils.isEmpty(wordColor)) {
            textPaint.setColor(Color.WHITE);
            textPaint.setShader(null);
            return;
        }
        String[] colors = wordColor.split(",");
        int len = colors.length;
        // Reached for input like ",", because split drops trailing empty strings and returns an
        // empty array.
        if (len == 0) {
            textPaint.setColor(Color.WHITE);
            textPaint.setShader(null);
        } else if (len == 1) {//单一颜色
            textPaint.setColor(DensityUtils.parseColor(colors[0]));
            textPaint.setShader(null);
        } else if (len == 2) {//2个颜色
            int colorOne = DensityUtils.parseColor(colors[0]);
            int colorTwo = DensityUtils.parseColor(colors[1]);
            // The gradient runs from x=0 to x=width; CLAMP repeats the end colors outside that
            // span.
            gradient = new LinearGradient(0, 0, width, 0, colorOne, colorTwo, Shader.TileMode.CLAMP);
            textPaint.setShader(gradient);
        } else {//多个颜色
            gradientColors = new int[len];
            gradientPositions = new float[len];
            // Integer division spaces the stops evenly from 0.1*count. For example, with 3 colors
            // count is 3, giving stops 0.3, 0.6 and 0.9. With 4 colors count is 2, giving 0.2,
            // 0.4, 0.6 and 0.8. Before the first stop the first color is held.
            final int count = 9 / len;
            for (int i = 0; i < len; i++) {
                gradientColors[i] = DensityUtils.parseColor(colors[i]);
                gradientPositions[i] = count * 0.1f * (i + 1);
            }
            gradient = new LinearGradient(0, 0, width, 0, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
            textPaint.setShader(gradient);
        }

    }
}
