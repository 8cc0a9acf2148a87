/*
 * Shows a number as a row of digits that roll upward into place, each digit column scrolling
 * through two blank lines and 0 to 9 before stopping on its real value. setText builds one
 * TextView per character inside a horizontal layout that is the scroll view's only child. It then
 * shrinks the scroll view to one line tall so a single row shows, and animates each column's
 * translationY with delays staggered from right to left. Touches are swallowed so the user cannot
 * scroll the window by hand, and the text size comes from a styled attribute or a dp default.
 */
package com.solrino.person.prinolia.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;

public class GiftTickerView extends ScrollView {


    /**
     * 不显示滚动条.
     */
    private static final boolean SHOW_INDICATOR = false;

    private final String tickerDigits = "\n\n0\n1\n2\n3\n4\n5\n6\n7\n8\n9\n";

    private final int defaultTextSizeDp = 26;
    /**
     * Text size in pixels, set by readAttributes before any digit is built.
     */
    private float textSize;

    /**
     * 横向的布局，包含数字.
     */
    private LinearLayout tickerLayout;

    public GiftTickerView(Context context) {
        this(context, null);
    }

    public GiftTickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftTickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        tickerLayout = new LinearLayout(context);
        tickerLayout.setOrientation(LinearLayout.HORIZONTAL);
        removeAllViews();
        setVerticalScrollBarEnabled(SHOW_INDICATOR);
        readAttributes(context, attrs);

        addView(tickerLayout);

        //设置触摸事件拦截，不能滑动
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    private void readAttributes(Context context, AttributeSet attrs) {
        // The default is set first, so it stays when attrs is null, when the attribute is absent
        // or when its value is not positive.
        textSize = DensityUtils.dp2px(context, defaultTextSizeDp);

        if (attrs == null) {
            return;
        }

        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.GiftTickerView);
        if (attributes.hasValue(R.styleable.GiftTickerView_tickerTextSize)) {
            int textSize = attributes.getDimensionPixelSize(
                    R.styleable.GiftTickerView_tickerTextSize, 0);
            if (textSize > 0) {
                this.textSize = textSize;
            }
        }
        attributes.recycle();
    }

    /**
     * 设置数字.
     */
    public void setText(int number) {
        setText(String.valueOf(number));
    }

    public void setText(String number) {

        // Null or empty input is ignored and leaves the previous digits in place.
        if (tickerLayout != null && !TextUtils.isEmpty(number)) {

            // Order matters: the digits must exist before the height is read from the first one
            // and before the animation measures them.
            renderDigits(number);
            adjustHeight();
            animateTicker();
        }
    }

    /**
     * 构建数字.
     */
    private void renderDigits(String number) {
        tickerLayout.removeAllViews();
        char[] numbers = number.toCharArray();
        int len = numbers.length;
        // The asset font is loaded again on every render.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "keyin.otf");
        for (int i = 0; i < len; i++) {

                TextView tv = new TextView(getContext());
                if (typeface != null) {
                    tv.setTypeface(typeface);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Negative letter spacing only exists from API 21, so older devices keep
                    // normal spacing.
                    tv.setLetterSpacing(-0.18f);
                }
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tv.setText(tickerDigits + numbers[i]);


                tickerLayout.addView(tv);

        }
    }


    private void adjustHeight() {
        final TextView firstDigit = (TextView) tickerLayout.getChildAt(0);
        final ViewGroup.LayoutParams params = getLayoutParams();
        if (firstDigit == null || params == null) {
            return;
        }
        // Posting defers the read until the digit has been laid out, since its height is still
        // zero right after addView.
        firstDigit.post(new Runnable() {
            @Override
            public void run() {
                int height = firstDigit.getHeight();
                int line = firstDigit.getLineCount();
                if (height <= 0 || line <= 0) {
                    return;
                }

                // One line height plus one pixel: a 13-line column 390 px tall gives 390 / 13 =
                // 30, so the scroll view becomes 31 px and shows a single row.
                params.height = (height / line) + 1;
                setLayoutParams(params);
            }
        });
    }

    /**
     * 数字滚动动画.
     */
    private void animateTicker() {
        final int tickerTextLayoutChildCount = tickerLayout.getChildCount();

        for (int i = 0; i < tickerTextLayoutChildCount; i++) {
            TextView textView = (TextView) tickerLayout.getChildAt(i);
            textView.setTag(i);

            // Measuring with unspecified specs yields the full height of all lines now, without
            // waiting for a layout pass.
            textView.measure(0, 0);

            int textHeight = textView.getMeasuredHeight();
            int totalLines = textView.getLineCount();

            if (textHeight > 0  && totalLines > 0) {
                int lineHeight = textHeight / totalLines;
                applyGradient(lineHeight, textView);

                long delay = 0;
                // Moves the column up by every line but the last, so the final digit ends at the
                // top: with 13 lines of 30 px the column rises 360 px.
                int translation = -lineHeight * (totalLines - 1);

                Object tag = textView.getTag();
                if (tag instanceof Integer) {
                    // The rightmost digit starts first and each one to its left waits 200 ms more:
                    // for "352", 2 starts at 0 ms, 5 at 200 ms and 3 at 400 ms.
                    delay = (long)(tickerTextLayoutChildCount - 1 - ((int)tag)) * 200L;

                }
                animateTranslation(textView, translation, delay);
            }else{
                // When measuring gives no height, the column is cut to its final digit in white
                // with no animation.
                setText(textView);
            }

        }
    }

    /**
     * 设置 数字为 text中的最后一位, 并设置字体颜色为 白色.
     */
    private void setText(TextView textView) {

        String text = textView.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            text = text.substring(text.length() - 1);
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
        }
    }

    /**
     * 设置每一位的向上平移动画.
     */
    private void animateTranslation(TextView textView, int translation, long delay) {
        // With one value given, the animation runs from the view's current translationY to the
        // target over one second.
        ObjectAnimator animator = ObjectAnimator.ofFloat(textView, "translationY",
                translation)
                .setDuration(1000);
        animator.setStartDelay(delay);
        animator.start();
    }

    /**
     * 设置每个数字渐变.
     *
     * @param lineHeight 数字高度
     * @param textView   渐变控件
     */
    private void applyGradient(final int lineHeight, final TextView textView) {

        // A shader is set only when the paint has none; renderDigits creates fresh views, so each
        // new column gets one.
        if (textView != null && textView.getPaint().getShader() == null) {

            int[] mLinearGradientColors = {Color.parseColor("#FFFF9AC6"),
                    Color.parseColor("#FFFFB5B5"),
                    Color.WHITE,
                    Color.WHITE};
            float[] mGradientPositions = new float[]{0f, 0.23f, 0.5f, 1f};

            // The gradient spans one line height and repeats vertically, so every line of the
            // column, including the final digit, is shaded the same way: pink at its top, turning
            // white by its middle.
            Shader mMSShader = new LinearGradient(0, 0, 0, lineHeight, mLinearGradientColors,
                    mGradientPositions,
                    Shader.TileMode.REPEAT);
            textView.getPaint().setShader(mMSShader);
            textView.invalidate();
            textView.setTextColor(Color.WHITE);

        }
    }

}
