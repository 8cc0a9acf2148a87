/*
 * Shows a text collapsed to a fixed number of lines ending in an arrow icon, and animates it to
 * full height when tapped. Line counts and heights come from a hidden TextView measured off screen
 * with matching line spacing, typeface and text size, and this view's layout height is set
 * explicitly from those results. Nothing can be measured until the first positive width arrives in
 * onSizeChanged, so text and skin changes before then are stored and replayed from there. The
 * expanded flag decides whether text is shown whole or truncated, and a tap sets it and notifies
 * the FolderClickListener.
 */
package com.solrino.sharedbox.radio;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.solrino.ui.span.DrawableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.ScreenUtils;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.utils.DensityUtils;

import skin.support.widget.SkinCompatTextView;

/**
 * <br>
 * 功能简述: 可伸缩textview
 * <p>
 * 使用说明: 可限制显示行数
 * </p>
 */
@SuppressLint("AppCompatCustomView")
public class FlexibleTextView extends SkinCompatTextView implements View.OnClickListener {

    /**
     * Full text as given by the caller; the collapsed view shows a truncated copy, and expansion
     * restores this.
     */
    private String sourceText;
    private int initLineCount;
    private Context context;
    private TextView measureView;
    /**
     * True once the full text is shown; while true, taps do nothing and skin changes skip
     * re-truncation.
     */
    private boolean expanded = false;
    private int arrowIconRes;
    /**
     * Arrow placed on the trailing space of the collapsed text; rebuilt on sizing and on each skin
     * change while collapsed.
     */
    private DrawableSpan arrowSpan;
    /**
     * Applied, as dip units, to both the measuring view and this view when the measuring view is
     * created.
     */
    int measureTextSize = 15;
    /**
     * Reused for every off-screen measurement: screen width as an upper bound, height unbounded.
     */
    private int measureWidthSpec;
    private int measureHeightSpec;
    /**
     * Set once on the first size change with a positive width; the measuring view exists only
     * after that.
     */
    private boolean sized;
    /**
     * Records that text or a skin change arrived before sizing and must be applied from
     * onSizeChanged.
     */
    private boolean pendingSourceUpdate;
    private FolderClickListener folderClickListener;

    /**
     * Called from onClick each time collapsed text is expanded by a tap.
     */
    public interface FolderClickListener {
        void onExpand();
    }

    public FlexibleTextView(Context context) {
        super(context);
        initAttributes(context, null);
        initView();
    }

    public FlexibleTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        initView();
    }

    public FlexibleTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        initView();
    }

    /**
     * Missing attributes fall back to no arrow icon (resource 0) and two initial lines.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FlexibleTextView);
        arrowIconRes = typedArray.getResourceId(R.styleable.FlexibleTextView_arrow_icon, 0);
        initLineCount = typedArray.getInteger(R.styleable.FlexibleTextView_init_line_count, 2);
        typedArray.recycle();
    }

    /**
     * Requires existing layout params, so this only works once a parent has supplied them.
     */
    private void setSelfHeight(int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    private void createArrowSpan() {
        Drawable drawable = skin.support.SkinCompat.c(arrowIconRes);
        int margin = DensityUtils.dpToPx(5);
        // The left bound starts 5 dp in, leaving that gap before the icon; e.g. if 5 dp is 15 px,
        // a 24 px wide icon spans 15 to 39.
        drawable.setBounds(margin, 0, margin + drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        arrowSpan = new DrawableSpan(drawable);
    }

    private void initView() {
        context = getContext();
        setOnClickListener(this);
    }

    /**
     * Repeats until no blank line pair remains, since one replaceAll pass is not enough:
     * "a\n\n\nb" becomes "a\n\nb" after one pass and "a\nb" after the second.
     */
    private String normalizeNewlines() {
        String normalized = sourceText;
        while (normalized.contains("\r\n\r\n") || normalized.contains("\n\n")) {
            normalized = normalized.replaceAll("\r\n\r\n", "\r\n");
            normalized = normalized.replaceAll("\n\n", "\n");
        }
        return normalized;
    }

    /**
     * Short texts are shown whole and marked expanded, as there is nothing to fold; longer texts
     * are cut from the blank-line-collapsed copy, measuring one candidate per prefix length.
     */
    private void updateEllipsizedText() {
        if (countTextLines(sourceText) <= initLineCount) {
            super.setText(sourceText);
            int height = measureTextHeight(sourceText);
            setSelfHeight(height);
            expanded = true;
        } else {
            SpannableStringBuilder builder = null;
            String normalized = normalizeNewlines();
            int textLength = normalized.length();
            // Keep the longest prefix (plus arrow) that still fits in the initial line count
            for (int i = 1; i <= textLength; i++) {
                String substring = normalized.substring(0, i) + " ";
                SpannableStringBuilder candidate = new SpannableStringBuilder(substring);
                candidate.setSpan(arrowSpan, substring.length() - 1, substring.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                int lines = countBuilderLines(candidate);
                // The first candidate that spills onto one extra line ends the search, so builder
                // holds the last one that fit; e.g. with 2 initial lines, if 40 characters plus
                // arrow take 2 lines and 41 take 3, the 40-character version is shown.
                if (lines == initLineCount + 1) {
                    break;
                }
                builder = candidate;
            }
            super.setText(builder, BufferType.SPANNABLE);
            // Height comes from the truncated text so the view fits exactly the collapsed lines.
            int height = measureBuilderHeight(builder);
            setSelfHeight(height);
        }
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // Before sizing there is no measuring view, so the skin change is deferred to
        // onSizeChanged.
        if (!sized) {
            pendingSourceUpdate = true;
            return;
        }
        if (!expanded) {
            // The arrow is recreated so its drawable follows the new skin before the text is cut
            // again.
            createArrowSpan();
            updateEllipsizedText();
        }
    }

    /**
     * Like the other measuring methods, this overwrites the hidden view's text and needs
     * createMeasureView to have run.
     */
    public int measureBuilderHeight(SpannableStringBuilder builder) {
        measureView.setText(builder);
        measureView.measure(measureWidthSpec, measureHeightSpec);
        return measureView.getMeasuredHeight();
    }

    @Override
    public void onClick(View v) {
        // Once expanded, taps do nothing until setSourceText(text, false) collapses it again.
        if (expanded) {
            return;
        }
        super.setText(sourceText);
        int lineHeight = 20;
        // Takes 20 ms per line of the full text, e.g. 8 lines animate over 160 ms from the current
        // to the full measured height.
        int duration = countTextLines(sourceText) * lineHeight;
        int from = getHeight();
        int to = measureTextHeight(sourceText);
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                setSelfHeight(value);
            }
        });
        animator.start();
        // Set at animation start, not its end, so a second tap during the animation is ignored.
        expanded = true;
        if (folderClickListener != null) {
            folderClickListener.onExpand();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero widths are skipped because truncation depends on the real available width.
        if (w <= 0) {
            return;
        }
        // Setup runs once; later size changes keep the original measuring view and specs.
        if (sized) {
            return;
        }
        sized = true;
        createArrowSpan();
        createMeasureView();
        if (pendingSourceUpdate) {
            pendingSourceUpdate = false;
            // Replays the stored text with the stored expanded flag, which the one-argument
            // setSourceText leaves unchanged.
            setSourceText(sourceText, expanded);
        }
    }

    public int measureTextHeight(String text) {
        measureView.setText(text);
        measureView.measure(measureWidthSpec, measureHeightSpec);
        return measureView.getMeasuredHeight();
    }

    public int countBuilderLines(SpannableStringBuilder string) {
        measureView.setText(string);
        measureView.measure(measureWidthSpec, measureHeightSpec);
        return measureView.getLineCount();
    }

    public int countTextLines(String text) {
        measureView.setText(text);
        measureView.measure(measureWidthSpec, measureHeightSpec);
        return measureView.getLineCount();
    }

    public void setMeasureTextTypeface(Typeface typeface) {
        setMeasureTextTypeface(typeface, Typeface.NORMAL);
    }

    /**
     * Keeps the current expanded state: full text is applied at once, while collapsed text is cut
     * in a posted task.
     */
    public void setSourceText(String text) {
        if (!sized) {
            sourceText = text;
            pendingSourceUpdate = true;
            return;
        }
        if (expanded) {
            sourceText = text;
            super.setText(text);
            setSelfHeight(measureTextHeight(text));
        } else {
            sourceText = text;
            post(new Runnable() {
                @Override
                public void run() {
                    updateEllipsizedText();
                }
            });
        }
    }

    public void createMeasureView() {
        measureView = new TextView(context);
        measureView.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
        int extra = DensityUtils.dpToPx(4);
        // Left padding of screen width minus this view's width, with the screen-width spec, leaves
        // at most this view's width for text; e.g. a 1000 px view on a 1080 px screen gets 80 px
        // padding.
        measureView.setPadding(ScreenUtils.getScreenWidth(context) - getWidth(), extra / 2, 0, extra);
        measureView.setLayoutParams(getLayoutParams());
        measureView.setTypeface(getTypeface());
        measureView.setText(getText(), BufferType.SPANNABLE);
        measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, measureTextSize);
        // This view gets the same size so its lines match what was measured.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, measureTextSize);
        measureWidthSpec = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(getContext()),
                View.MeasureSpec.AT_MOST);
        measureHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * <br> 功能简述: 测量文字时使用文章设置的字体。
     * <p>
     * 使用说明: 未设置时使用TextView自己的
     * </p>
     *
     * @param typeface 需要测量的textview的字体。null则不设置
     * @param style    字形。不设置{@link Typeface#NORMAL}
     */
    public void setMeasureTextTypeface(Typeface typeface, int style) {
        // Has no effect before the first sizing, since the measuring view does not exist yet.
        if (measureView == null || typeface == null) {
            return;
        }
        measureView.setTypeface(typeface, style);
    }

    /**
     * Sets text and expanded state together; width is forced to match parent and the work is
     * posted to run on a later pass of the UI thread's message loop.
     */
    public void setSourceText(String text, final boolean expanded) {
        if (!sized) {
            sourceText = text;
            this.expanded = expanded;
            pendingSourceUpdate = true;
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(layoutParams);
        post(new Runnable() {
            @Override
            public void run() {
                FlexibleTextView.this.expanded = expanded;
                if (FlexibleTextView.this.expanded) {
                    sourceText = text;
                    FlexibleTextView.super.setText(text);
                    setSelfHeight(measureTextHeight(text));
                } else {
                    sourceText = text;
                    updateEllipsizedText();
                }
            }
        });
    }

    /**
     * Only read in createMeasureView, so it must be set before the first sizing to take effect.
     */
    public void setMeasureTextSize(int sp) {
        this.measureTextSize = sp;
    }

    public void setOnFolderClick(FolderClickListener folderClickListener) {
        this.folderClickListener = folderClickListener;
    }
}
