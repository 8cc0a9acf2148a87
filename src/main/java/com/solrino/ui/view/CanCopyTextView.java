/*
 * Shows sourceText cut to the view's maxLines with a trailing ellipsis, optionally passing
 * suffixText to SpannableUtils.highlightDefault, and takes part in skinning through helpers from
 * HelperRegistry. Line counts come from an off-screen TextView that is never added to a parent,
 * copies this view's typeface, size and spacing at construction and is measured against the screen
 * width. getTruncatedText uses it to search prefixes first in steps of 20 and then one character
 * at a time. setSourceText is the entry point that re-measures and sets the text; short taps
 * become clicks instead of reaching TextView's release handling, and skin-related setters are
 * mirrored into the helpers.
 */
package com.solrino.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.helper.AttrSkinnable;
import app.helper.HelperRegistry;
import app.helper.Skinnable;
import app.helper.TextViewSkinnable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.ui.R;

public class CanCopyTextView extends AppCompatTextView implements Skinnable {

    private TextView measureView;

    private String sourceText;

    private String suffixText;

    private int measureWidthSpec;

    private int measureHeightSpec;

    /**
     * Left padding in pixels given to measureView, read from the inner_text_view_padding
     * attribute, so wrapping is counted on a narrower width.
     */
    private float innerPadding = 0;

    private final String ellipsis = "…";

    private final AttrSkinnable backgroundSkin;
    private final TextViewSkinnable textSkin;

    /**
     * Time of the last ACTION_DOWN, used by onTouchEvent to tell taps from long presses.
     */
    private long lastTouchTime = 0;

    public CanCopyTextView(Context context) {
        this(context, null);
    }

    public CanCopyTextView(Context context,
            @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanCopyTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Skin helpers are looked up and applied before this view's own attributes are read;
        // either may be null, and every later skin call checks for that.
        backgroundSkin = HelperRegistry.getFirstHelper();
        if (backgroundSkin != null) {
            backgroundSkin.applyToView(this);
            backgroundSkin.applyAttributes(attrs, defStyle);
        }

        textSkin = HelperRegistry.getThirdHelper();
        if (textSkin != null) {
            textSkin.applyToTextView(this);
            textSkin.applyAttributes(attrs, defStyle);
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CanCopyTextView);
        innerPadding = array.getDimension(
                R.styleable.CanCopyTextView_inner_text_view_padding, 0);
        array.recycle();

        // Runs last, after super has applied text size, typeface and line spacing from the
        // attributes, since measureView copies them.
        initMeasureView();
    }

    /**
     * Coarse pass: tests prefixes of 20, 40, 60 and so on plus the ellipsis, stopping at the first
     * that wraps to maxLines + 1 lines with index 19 below it. Fine pass: grows the prefix one
     * character at a time from there and keeps the last length that did not give exactly maxLines
     * + 1 lines. With maxLines 2 and the first overflow at 60 characters, index is 41; if 55
     * characters plus ellipsis make three lines, the result is the first 54.
     */
    private String getTruncatedText() {
        int length = sourceText.length();
        int index = 1;

        int step = 20;
        int threshold = step;
        while (threshold < length) {
            int count = measureLineCount(sourceText.substring(0, threshold) + ellipsis);
            if (count >= getMaxLines() + 1) {
                break;
            }
            index += step;
            threshold += step;
        }

        // index stays 1 when the first 20-character prefix already overflows or the text is 20
        // characters or fewer. The fine pass then starts from the beginning of the source.
        if (index == 1) {
            index = 0;
        }

        length = sourceText.length();

        int innerIndex = index;
        while (innerIndex < length) {
            int count = measureLineCount(sourceText.substring(0, innerIndex) + ellipsis);
            if (count == getMaxLines() + 1) {
                break;
            }
            index = innerIndex;
            innerIndex++;
        }

        return sourceText.substring(0, index);
    }

    /**
     * Hides the view for null or empty text. Text that fits in maxLines is shown whole, otherwise
     * the truncated prefix plus ellipsis; in either form a non-empty suffixText sends the text
     * through highlightDefault.
     */
    private void updateText() {
        if (TextUtils.isEmpty(sourceText)) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The whole text is measured first so text that fits skips the prefix search, which calls
        // measureLineCount once per tested prefix.
        int count = measureLineCount(sourceText);

        if (count <= getMaxLines()) {
            if (TextUtils.isEmpty(suffixText)) {
                super.setText(sourceText);
            } else {
                super.setText(
                        SpannableUtils.highlightDefault(
                                sourceText, suffixText));
            }
            return;
        }

        String text = getTruncatedText();

        text = text + ellipsis;
        if (TextUtils.isEmpty(suffixText)) {
            super.setText(text);
        } else {
            super.setText(
                    SpannableUtils.highlightDefault(text, suffixText));
        }
    }

    @Override
    public void applySkin() {
        if (backgroundSkin != null) {
            backgroundSkin.applySkin();
        }
        if (textSkin != null) {
            textSkin.applySkin();
        }
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;

        updateText();
    }

    /**
     * suffixText is stored before setSourceText so updateText sees it; the one-argument overload
     * keeps any suffix set earlier.
     */
    public void setSourceText(String sourceText, String suffixText) {
        this.suffixText = suffixText;

        setSourceText(sourceText);
    }

    /**
     * Reuses the single measureView, so the count reflects wrapping at up to the screen width less
     * innerPadding, not this view's own width. measureView has no line limit set, which lets it
     * report maxLines + 1.
     */
    public int measureLineCount(String text) {
        measureView.setText(text);
        measureView.measure(measureWidthSpec, measureHeightSpec);
        return measureView.getLineCount();
    }

    /**
     * Typeface, text size and line spacing are copied once here; later changes to this view are
     * not carried over. The width spec is AT_MOST the screen width and the height is unbounded.
     */
    public void initMeasureView() {
        measureView = new TextView(getContext());
        measureView.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
        measureView.setPadding((int) innerPadding, 0, 0, 0);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(getMeasuredWidth(),
                getMeasuredHeight());
        measureView.setLayoutParams(layoutParams);

        measureView.setTypeface(getTypeface());
        measureView.setText(getText(), BufferType.SPANNABLE);
        measureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());

        measureWidthSpec = MeasureSpec.makeMeasureSpec(
                DensityUtils.getScreenWidth(getContext()), MeasureSpec.AT_MOST);
        measureHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureView.measure(measureWidthSpec, measureHeightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_UP:
                long touchTime = System.currentTimeMillis() - lastTouchTime;

                // A press shorter than the long-press timeout is treated as a click; TextView gets
                // a cancel instead of the release. Longer presses reach super, where long-press
                // selection applies.
                if (touchTime < ViewConfiguration.getLongPressTimeout()) {
                    // A copy of the event is switched to ACTION_CANCEL so the caller's event stays
                    // intact; the copy is recycled once TextView has handled it.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    callOnClick();
                    // The up event is reported as unconsumed after the click has been delivered.
                    return false;
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * This and the setters below do the normal TextView work first, then hand their arguments to
     * the matching skin helper when one exists.
     */
    @Override
    public void setBackgroundResource(@DrawableRes int resId) {
        super.setBackgroundResource(resId);

        if (backgroundSkin != null) {
            backgroundSkin.setBackgroundRes(resId);
        }
    }

    /**
     * Text colour is only set through the text helper; with no helper the call changes nothing.
     */
    public void setColorId(int resId) {
        if (textSkin != null) {
            textSkin.setTextColorRes(resId);
        }
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end,
            int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        if (textSkin != null) {
            textSkin.setDrawablesTint(start, top, end, bottom);
        }
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int start, int top, int end, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        if (textSkin != null) {
            textSkin.setDrawables(start, top, end, bottom);
        }
    }

    @Override
    public void setTextAppearance(Context context, int resourceId) {
        super.setTextAppearance(context, resourceId);
        if (textSkin != null) {
            textSkin.applyFont(context, resourceId);
        }
    }

    /**
     * Routes to the two-argument overload so both forms also apply the font through the helper.
     */
    @Override
    public void setTextAppearance(int resourceId) {
        setTextAppearance(getContext(), resourceId);
    }
}
