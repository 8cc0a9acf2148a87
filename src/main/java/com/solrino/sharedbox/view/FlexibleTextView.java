/*
 * A skinnable text view that shows a long text cut to a set number of lines, ending in an arrow
 * icon, and grows to full height when clicked. Nothing is measured until the first nonzero width
 * arrives in onSizeChanged. Text or a reskin that comes earlier is stored, flagged pending and
 * replayed then. Line counts and heights come from an off-screen measuring TextView, and the view
 * writes its own layout height from those results. The expanded flag chooses between showing the
 * whole text and re-truncating it, and once it is set, clicks do nothing.
 */
package com.solrino.sharedbox.view;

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
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.solrino.base.utils.DensityUtils;
import com.solrino.sharedbox.R;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.ui.span.DrawableSpan;

import skin.support.widget.SkinCompatTextView;

@SuppressLint("AppCompatCustomView")
public class FlexibleTextView extends SkinCompatTextView implements View.OnClickListener {

	/**
	 * Size in dip, read only by initMeasureView, which applies it to both the measuring view and
	 * this view so their measurements agree.
	 */
	int measureTextSize = 15;
	private Context context;
	// 收起时默认显示行数
	private int initLineCount;
	// 展开箭头ID
	private int arrowIconRes;
	// 元文本
	private String sourceText;
	// 箭头图标span
	private DrawableSpan arrowSpan;
	// 测量时的textview
	private TextView measureView;
	/**
	 * Built in initMeasureView: width at most the screen width, height unspecified, so a measured
	 * height is the text's natural height.
	 */
	private int widthMeasureSpec;
	private int heightMeasureSpec;
	// 是否点击展开
	private boolean expanded = false;
	// 折叠回调接口
	private FolderClickListener folderClickListener;
	// 是否已获得控件尺寸
	private boolean hasSize;
	// 尺寸确定前是否有待处理的文本
	private boolean pendingSourceText;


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
	 * 截文本
	 */
	private void truncateText() {
		// 文本行数小于设定行数，直接显示
		if (measureLineCount(sourceText) <= initLineCount) {
			super.setText(sourceText);
			setSelfHeight(measureTextHeight(sourceText));
			// Nothing is hidden, so the view counts as expanded; clicks and reskins then leave the
			// text alone.
			expanded = true;
			return;
		}
		String src = normalizeNewlines();
		// 收起状态,行数大于设定行数
		// 判断最后一行时要显示的文本长度,直接在初始行数行显示的语句一般显示不全,所以多显示一行进行判断
		SpannableStringBuilder tempSpan = null;
		int srcLength = src.length();
		// Grows a prefix one character at a time with a trailing arrow-carrying space, stopping
		// when it first measures initLineCount + 1 lines; tempSpan keeps the last prefix that
		// still fit. With 2 lines, if 40 characters plus the arrow fit but 41 wrap to a third
		// line, 40 characters plus the arrow are shown.
		for (int i = 1; i <= srcLength; i++) {
			final String s = src.substring(0, i) + " ";
			SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
			// The span covers only the trailing space, so the arrow follows the text and its width
			// counts in the line measurement.
			spannableString.setSpan(arrowSpan, s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (measureSpannedLineCount(spannableString) == initLineCount + 1) {
				break;
			}
			tempSpan = spannableString;
		}
		super.setText(tempSpan, BufferType.SPANNABLE);
		setSelfHeight(measureSpannedHeight(tempSpan));
	}

	private void setSelfHeight(int height) {
		// Assumes the view already has layout params from its parent; setting them again requests
		// a new layout.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.height = height;
		setLayoutParams(layoutParams);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
		// Without attributes there is no icon resource and two lines are shown.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlexibleTextView);
		arrowIconRes = ta.getResourceId(R.styleable.FlexibleTextView_arrow_icon, 0);
		initLineCount = ta.getInteger(R.styleable.FlexibleTextView_init_line_count, 2);
		ta.recycle();
	}

	private void initArrowSpan() {
		Drawable drawable = skin.support.SkinCompat.c(arrowIconRes);
		// Bounds start 5 dp from the left, leaving a gap before the icon while keeping its
		// intrinsic size.
		int offset = DisplayUtils.dpToPxInt(5);
		drawable.setBounds(offset, 0, drawable.getIntrinsicWidth() + offset, drawable.getIntrinsicHeight());
		arrowSpan = new DrawableSpan(drawable);
	}

	private void initView() {
		context = getContext();
		this.setOnClickListener(this);
	}

	private String normalizeNewlines() {
		String t = sourceText;
		// One pass can leave pairs behind, so it repeats: "a\n\n\nb" becomes "a\n\nb" and then
		// "a\nb".
		while (t.contains("\r\n" + "\r\n") || t.contains("\n" + "\n")) {
			t = t.replaceAll("\r\n" + "\r\n", "\r\n").replaceAll("\n" + "\n", "\n");
		}
		return t;
	}

	@Override
	public void applySkin() {
		super.applySkin();
		if (!hasSize) {
			pendingSourceText = true;
			return;
		}
		// A collapsed view rebuilds the arrow from the current skin and truncates again; an
		// expanded one keeps its text.
		if (!expanded) {
			initArrowSpan();
			truncateText();
		}
	}

	@Override
	public void onClick(View v) {
		if (expanded) {
			return;
		}
		// The full text appears at once, while the height animates from the current height to the
		// full measured height.
		super.setText(sourceText);
		int h = measureLineCount(sourceText);
		ValueAnimator valueAnimator = ValueAnimator.ofInt(getHeight(), measureTextHeight(sourceText));
		valueAnimator.setInterpolator(new LinearInterpolator());
		// Duration is 20 ms per measured line, e.g. 10 lines take 200 ms.
		valueAnimator.setDuration(h * 20);
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int h = (int) animation.getAnimatedValue();
				setSelfHeight(h);
			}

		});
		valueAnimator.start();
		// Set before the animation ends, so clicks during it return early.
		expanded = true;
		if (folderClickListener != null) {
			folderClickListener.onExpand();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only the first nonzero width sets things up; later size changes do not rebuild the
		// measuring view.
		if (w > 0 && !hasSize) {
			hasSize = true;
			initArrowSpan();
			initMeasureView();
			if (pendingSourceText) {
				pendingSourceText = false;
				// Replays the stored text with the stored expanded state now that measuring is
				// possible.
				setSourceText(sourceText, expanded);
			}
		}
	}

	/**
	 * 测量spanned文字高度
	 */
	public int measureSpannedHeight(SpannableStringBuilder text) {
		measureView.setText(text);
		measureView.measure(widthMeasureSpec, heightMeasureSpec);
		return measureView.getMeasuredHeight();
	}

	/**
	 * 测量textview 高度
	 */
	public int measureTextHeight(String text) {
		measureView.setText(text);
		measureView.measure(widthMeasureSpec, heightMeasureSpec);
		return measureView.getMeasuredHeight();
	}

	public void setMeasureTextSize(int measureTextSize) {
		this.measureTextSize = measureTextSize;
	}

	public void setMeasureTextTypeface(Typeface measureTextTypeface) {
		setMeasureTextTypeface(measureTextTypeface, Typeface.NORMAL);
	}

	public void setMeasureTextTypeface(Typeface measureTextTypeface, int style) {
		if (measureView != null && measureTextTypeface != null) {
			measureView.setTypeface(measureTextTypeface, style);
		}
	}

	/**
	 * 设置点击展开时的回调
	 */
	public void setOnFolderClick(FolderClickListener textClickListener) {
		this.folderClickListener = textClickListener;
	}

	public void setSourceText(String source) {
		if (!hasSize) {
			sourceText = source;
			pendingSourceText = true;
			return;
		}
		if (expanded) {
			sourceText = source;
			super.setText(source);
			setSelfHeight(measureTextHeight(source));
			return;
		}
		sourceText = source;
		post(new Runnable() {
			@Override
			public void run() {
				truncateText();
			}
		});
	}

	/**
	 * 测量spanned文本行数
	 */
	public int measureSpannedLineCount(SpannableStringBuilder text) {
		measureView.setText(text);
		measureView.measure(widthMeasureSpec, heightMeasureSpec);
		return measureView.getLineCount();
	}

	/**
	 * 测量行数
	 */
	public int measureLineCount(String text) {
		measureView.setText(text);
		measureView.measure(widthMeasureSpec, heightMeasureSpec);
		return measureView.getLineCount();
	}

	/**
	 * 初始化测量文本
	 */
	public void initMeasureView() {
		measureView = new TextView(context);
		measureView.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());

		int offset = DisplayUtils.dpToPxInt(4);

		// Left padding is the screen width minus this view's width, so the measuring view, given
		// at most the screen width, wraps text at this view's width: a 1080 px screen and a 900 px
		// view give 180 px of padding.
		measureView.setPadding(DensityUtils.getScreenWidth(context) - getWidth(), offset / 2, 0, offset);
		measureView.setLayoutParams(getLayoutParams());
		measureView.setTypeface(getTypeface());
		measureView.setText(getText(), BufferType.SPANNABLE);
		measureView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, measureTextSize);
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, measureTextSize);
		widthMeasureSpec = MeasureSpec.makeMeasureSpec(DensityUtils.getScreenWidth(getContext()), MeasureSpec.AT_MOST);
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
	}

	/**
	 * Called only when a click expands the text, not when short text is shown whole.
	 */
	public interface FolderClickListener {
		void onExpand();
	}

	public void setSourceText(final String text, final boolean expanded) {
		if (!hasSize) {
			sourceText = text;
			this.expanded = expanded;
			pendingSourceText = true;
			return;
		}
		// The width is forced to match the parent before the text update is queued.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		setLayoutParams(layoutParams);
		post(new Runnable() {
			@Override
			public void run() {
				// The new expanded state takes effect only when the posted work runs; until then
				// the old state applies.
				FlexibleTextView.this.expanded = expanded;
				if (FlexibleTextView.this.expanded) {
					sourceText = text;
					FlexibleTextView.super.setText(text);
					setSelfHeight(measureTextHeight(text));
				} else {
					sourceText = text;
					truncateText();
				}
			}
		});
	}
}
