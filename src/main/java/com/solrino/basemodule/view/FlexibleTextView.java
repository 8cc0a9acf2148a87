/*
 * A text view that shows its text folded to a set number of lines, with an arrow span after the
 * kept text, and grows to the full text with a height animation when clicked. Line counts and
 * heights come from a hidden TextView that is never attached, measured at an AT_MOST screen-width
 * spec and given padding so its text width matches this view's. Text set before the first positive
 * width is only stored and marked pending, then applied from onSizeChanged once the arrow span and
 * measuring view exist. A skin change rebuilds the arrow and folds the text again.
 */
package com.solrino.basemodule.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.utils.ScreenUtils;
import com.solrino.sharedbox.utils.DisplayUtils;

import skin.support.widget.SkinCompatTextView;

public class FlexibleTextView extends SkinCompatTextView implements View.OnClickListener {
    private String mSourceText;
    private Context mContext;
    private TextView mMeasureTextView;
    private int mHeightMeasureSpec;
    private int mWidthMeasureSpec;

    /**
     * Read only in initMeasureView, which runs once, so setMeasureTextSize must be called before
     * the first layout to take effect.
     */
    int mMeasureTextSize = 15;

    /**
     * 展开控制
     */
    private boolean mExpanded = false;
    private FolderClickListener mFolderClickListener;
    /**
     * Number of lines kept when folded; defaults to 2 when the init_line_count attribute is
     * absent.
     */
    private int mInitLineCount;
    private ArrowSpan mArrowSpan;
    private int mArrowIconRes;

    public FlexibleTextView(Context context) {
        super(context);
        initAttributes(context, null);
        init();
    }

    public FlexibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        init();
    }

    public FlexibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        init();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlexibleTextView);
        mArrowIconRes = typedArray.getResourceId(R.styleable.FlexibleTextView_arrow_icon, 0);
        mInitLineCount = typedArray.getInteger(R.styleable.FlexibleTextView_init_line_count, 2);
        typedArray.recycle();
    }

    private void init() {

        mContext = getContext();
        this.setOnClickListener(this);
    }

    /**
     * Set on the first size change with a positive width; until then there is no measuring view,
     * so all text setters just store their input.
     */
    private boolean mLaidOut;

    private boolean mPendingSourceText;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (w <= 0) {
            return;
        }
        // Only the first positive width sets things up; later resizes do not rebuild the measuring
        // view, so its padding keeps the first width.
        if (!mLaidOut) {
            mLaidOut = true;
            createArrowSpan();
            initMeasureView();
            if (mPendingSourceText) {
                mPendingSourceText = false;
                setSourceText(mSourceText, mExpanded);
            }
        }
    }

    private void createArrowSpan() {
        Drawable arrowDrawable = skin.support.SkinCompat.getColor(mArrowIconRes);
        // The drawable's bounds start 5 dp to the right, which leaves a gap between the last
        // character and the arrow.
        int leftMargin = DisplayUtils.dpToPxInt(5);
        arrowDrawable.setBounds(leftMargin, 0, leftMargin + arrowDrawable.getIntrinsicWidth(), arrowDrawable.getIntrinsicHeight());
        mArrowSpan = new ArrowSpan(arrowDrawable);
    }

    public void initMeasureView() {
        mMeasureTextView = new TextView(mContext);
        mMeasureTextView.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
        int bottomPadding = ScreenUtils.dpToPx(mContext, 4.0F);
        // Left padding is screen width minus this view's width, so inside the screen-wide AT_MOST
        // spec the text gets exactly this view's width: a 1080 px screen and a 1000 px view give
        // 80 px padding and 1000 px for text.
        mMeasureTextView.setPadding(ScreenUtils.getScreenWidth(mContext) - getWidth(), bottomPadding / 2, 0, bottomPadding);
        mMeasureTextView.setLayoutParams(getLayoutParams());
        mMeasureTextView.setTypeface(getTypeface());
        mMeasureTextView.setText(getText(), BufferType.SPANNABLE);
        mMeasureTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, mMeasureTextSize);
        // This view is set to the same size so that what it draws matches what was measured.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, mMeasureTextSize);

        mWidthMeasureSpec =
                MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext()), MeasureSpec.AT_MOST);
        mHeightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    private void truncateText() {
        int currentLineCount = measureLineCount(mSourceText);
        // Text that already fits is shown whole and counted as expanded, so clicks on it do
        // nothing.
        if (currentLineCount <= mInitLineCount) {
            super.setText(mSourceText);
            setSelfHeight(measureHeight(mSourceText));
            mExpanded = true;
            return;
        }
        SpannableStringBuilder truncateSpan = null;
        String tmpText = normalizeNewlines();
        // Grows the prefix one character at a time, with a trailing space that the arrow span
        // replaces. With two initial lines, the first prefix whose text plus arrow needs three
        // lines stops the loop, and the prefix before it is shown.
        for (int i = 1, len = tmpText.length(); i <= len; i++) {
            String curText = tmpText.substring(0, i) + " ";
            SpannableStringBuilder curSpan = new SpannableStringBuilder(curText);
            curSpan.setSpan(mArrowSpan, curText.length() - 1, curText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int curLineCount = measureLineCount(curSpan);
            if (curLineCount == mInitLineCount + 1) {
                break;
            }
            // keep the longest text that still fits in the initial line count
            truncateSpan = curSpan;
        }
        super.setText(truncateSpan, BufferType.SPANNABLE);
        setSelfHeight(measureHeight(truncateSpan));
    }

    private String normalizeNewlines() {
        String tmpText = mSourceText;
        // Repeats because a single replaceAll pass turns three newlines into two; looping brings
        // every run of blank lines down to one line break.
        while (tmpText.contains("\r\n" + "\r\n") || tmpText.contains("\n" + "\n")) {
            tmpText = tmpText.replaceAll("\r\n" + "\r\n", "\r\n")
                    .replaceAll("\n" + "\n", "\n");
        }
        return tmpText;
    }

    public int measureLineCount(String text) {
        mMeasureTextView.setText(text);
        mMeasureTextView.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        return mMeasureTextView.getLineCount();
    }

    /**
     * Measures the span builder itself, so the arrow's width counts toward wrapping.
     */
    public int measureLineCount(SpannableStringBuilder ssb) {
        mMeasureTextView.setText(ssb);
        mMeasureTextView.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        return mMeasureTextView.getLineCount();
    }

    public int measureHeight(String text) {
        mMeasureTextView.setText(text);
        mMeasureTextView.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        return mMeasureTextView.getMeasuredHeight();
    }

    public int measureHeight(SpannableStringBuilder text) {
        mMeasureTextView.setText(text);
        mMeasureTextView.measure(mWidthMeasureSpec, mHeightMeasureSpec);
        return mMeasureTextView.getMeasuredHeight();
    }

    /**
     * Fixes the layout height in pixels; this needs layout params to be set, which happens once
     * the view sits in a parent.
     */
    private void setSelfHeight(int textHeight) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = textHeight;
        setLayoutParams(layoutParams);
    }

    /**
     * 设置点击“全文”时的回调。
     *
     * @param listener listener
     */
    public void setOnFolderClick(FolderClickListener listener) {
        mFolderClickListener = listener;
    }

    /**
     * 测量用 TextView 的字号
     *
     * @param size size
     */
    public void setMeasureTextSize(int size) {
        mMeasureTextSize = size;
    }

    /**
     * 设置原始文本
     *
     * @param text text
     */
    public void setSourceText(final String text) {
        if (!mLaidOut) {
            mSourceText = text;
            mPendingSourceText = true;
            return;
        }

        // Expanded text is shown at once; folded text is truncated later through post.
        if (mExpanded) {
            mSourceText = text;
            super.setText(text);
            setSelfHeight(measureHeight(text));
            return;
        }

        mSourceText = text;
        post(new Runnable() {
            @Override
            public void run() {
                truncateText();
            }
        });
    }

    public void setSourceText(final String text, final boolean expanded) {
        if (!mLaidOut) {
            mSourceText = text;
            mExpanded = expanded;
            mPendingSourceText = true;
            return;
        }

        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Width is forced to match the parent before the posted work runs; the new expanded flag
        // is applied only inside the runnable, so the old flag holds until then.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        post(new Runnable() {
            @Override
            public void run() {

                mExpanded = expanded;
                mSourceText = text;
                if (mExpanded) {
                    FlexibleTextView.super.setText(text);
                    setSelfHeight(measureHeight(text));
                    return;
                }
                truncateText();
            }
        });
    }

    /**
     * 展开
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        if (mExpanded) {
            return;
        }
        // Shows the full text first, then animates the height from the folded size to the full
        // measured size.
        super.setText(mSourceText);

        // 展开动画
        int duration = measureLineCount(mSourceText) * 20;
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getHeight(), measureHeight(mSourceText));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int newTextHeight = (int) valueAnimator.getAnimatedValue();
                setSelfHeight(newTextHeight);
            }
        });
        valueAnimator.start();
        // Set before the animation ends, so repeated clicks while it runs return early.
        mExpanded = true;
        if (mFolderClickListener != null) {
            mFolderClickListener.onFolderClick();
        }
    }

    public interface FolderClickListener {
        /**
         * 点击「全文」的事件回调
         */
        void onFolderClick();
    }

    @Override
    public void applySkin() {
        super.applySkin();
        if (!mLaidOut) {
            mPendingSourceText = true;
            return;
        }
        // A skin change may replace the arrow drawable, so the span is rebuilt and the folded text
        // measured again; expanded text shows no arrow and is left as is.
        if (!mExpanded) {
            createArrowSpan();
            truncateText();
        }
    }
}
