/*
 * Lays out adapter-supplied tag views left to right, wrapping into rows, and can cut them off at
 * foldLine rows with a toggle view. setTagAdapter registers an observer, and each data change
 * rebuilds the children through refreshChildren, which appends one extra adapter view as the last
 * child to act as the toggle. onMeasure and onLayout walk the children with a similar wrap rule
 * and share needFold, foldLine and the margins. Clicking the toggle calls setFold, which flips
 * needFold and requests a new measure and layout pass.
 */
package com.solrino.collect.search.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solrino.collect.R;
import com.solrino.ui.taglist.TagListAdapter;

public class FoldFlowLayout extends ViewGroup {

	protected TagListAdapter adapter;
	private AdapterDataObserver observer;
	/**
	 * 每个item右边的间隙
	 */
	private int tagMarginRight;
	/**
	 * 每个item底的间隙
	 */
	private int tagMarginBottom;
	
	/**
	 * 收缩图像的宽度
	 */
	private int foldViewWidth;
	
	/**
	 * 收缩行数可以设置最少为2
	 */
	private int foldLine;
	
	/**
	 * 是否需要设置收缩数据
	 */
	private boolean needFold;
	
	public FoldFlowLayout(Context context) {
		this(context, null);
	}
	
	public FoldFlowLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FoldFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// 读取自定义属性
		 TypedArray tArray = context.obtainStyledAttributes(attrs,R.styleable.FoldFlowLayout);
		 tagMarginRight = tArray.getDimensionPixelSize(R.styleable.FoldFlowLayout_tagMarginRight, 20);
		 tagMarginBottom = tArray.getDimensionPixelSize(R.styleable.FoldFlowLayout_tagMarginBottom, 10);
		 foldViewWidth = tArray.getDimensionPixelSize(R.styleable.FoldFlowLayout_foldViewWidth, 100);
		 foldLine = tArray.getInteger(R.styleable.FoldFlowLayout_foldLine, 2);
		 foldLine = foldLine < 2? 2:foldLine;
		 needFold = tArray.getBoolean(R.styleable.FoldFlowLayout_isNeedFold, false);
		 tArray.recycle();
	}
	
	//设置收缩绑定数据
	private void bindFoldClick(View view, final boolean fold) {
		if (adapter == null) {
			return;
		}
		// The adapter styles the toggle for the state. With fold true the layout is collapsed and
		// a click calls setFold(false) to show every row; with fold false a click collapses it
		// again.
		adapter.onItemSelected(view, fold);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setFold(!fold);
			}
		});
	}
	
	private void applyAdapter(TagListAdapter adapter) {
		if (observer != null && this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
			this.adapter.onBindContainer(this);
		}
		//先删除孩子布局，然后绑定新的数据集合布局
		removeAllViews();
		this.adapter = adapter;
		// No children are added here; refreshChildren runs from the observer once the adapter
		// reports a change.
		if (adapter != null) {
			observer = new AdapterDataObserver();
			this.adapter.registerDataSetObserver(observer);
            adapter.setContainer(this);
		}
	}
	
	/**
	 * 布局视图
	 */
	protected void refreshChildren() {
		removeAllViews();
		final int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			addView(adapter.getView(i, null, this), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		
		// A second view for position 0 is appended as the last child, which measure and layout
		// treat as the fold toggle, so n items give n+1 children.
		if(count > 0) {
			addView(adapter.getView(0, null, this), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int totalWidth = getMeasuredWidth();
		int left = getPaddingLeft();
		int top = getPaddingTop();
		int count = getChildCount();
		int line = 1;

		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			child.setVisibility(View.VISIBLE);
			int itemWidth = child.getMeasuredWidth() + tagMarginRight;
			int itemHeight = child.getMeasuredHeight() + tagMarginBottom;
			//在收缩行时加入收缩图片部分
			int extra = line == foldLine ? foldViewWidth : 0;
			int nextLeft;

			// The first child never wraps. Example: width 600, no padding, tags 160 px (180 with
			// margin), foldLine 2, toggle 100. Row 1 holds three tags, and the fourth wraps to row
			// 2. The fifth fits because 180+180+100=460, while the sixth gives 360+180+100=640 and
			// triggers the collapse below.
			if (i != 0 && left + itemWidth + extra > totalWidth) {
				if (needFold && foldLine > 0) {
					// On or past the fold row, the overflowing child is shrunk to the toggle's
					// width and hidden, and the toggle takes its place. The return then skips
					// every later child in this pass.
					if (line >= foldLine) {
						//隐藏当前item，在其位置放置展开符号
						int bottom = top + itemHeight - tagMarginBottom;
						child.layout(left, top, left + foldViewWidth, bottom);
						child.setVisibility(View.INVISIBLE);
						if (i < count - 1) {
							View foldView = getChildAt(count - 1);
							foldView.layout(left, top, left + foldViewWidth, bottom);
							//设置为展开
							bindFoldClick(foldView, true);
						}
						return;
					}
					//下一行为收缩行且放不下当前item时，在下一行放置展开符号
					if (foldViewWidth + itemWidth > totalWidth && line + 1 >= foldLine && i < count - 1) {
						int rowLeft = getPaddingLeft();
						int rowTop = top + itemHeight;
						int rowRight = rowLeft + itemWidth;
						int rowBottom = rowTop + itemHeight - tagMarginBottom;
						child.layout(rowLeft, rowTop, rowRight, rowBottom);
						child.setVisibility(View.INVISIBLE);
						View foldView = getChildAt(count - 1);
						foldView.layout(rowLeft, rowTop, rowRight, rowBottom);
						//设置为展开
						bindFoldClick(foldView, true);
						return;
					}
				}
				top += itemHeight;
				left = getPaddingLeft();
				line++;
				nextLeft = left + itemWidth;
			} else {
				nextLeft = left + itemWidth;
			}

			// When collapsed, line never exceeds foldLine here, because wrapping past the fold row
			// returns early. So the toggle is placed, and bound to collapse, only when expanded
			// with more than foldLine rows.
			if (i == count - 1) {
				//最后一个为收缩符号，超过收缩行数时才布局
				if (line > foldLine) {
					child.layout(left, top, left + itemWidth - tagMarginRight, top + itemHeight - tagMarginBottom);
					//设置为收缩
					bindFoldClick(child, false);
				}
			} else {
				child.layout(left, top, left + itemWidth - tagMarginRight, top + itemHeight - tagMarginBottom);
			}
			left = nextLeft;
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		//当前的布局控件测量出来的可以提供的宽度
		int width = MeasureSpec.getSize(widthMeasureSpec);
		
		int left = getPaddingLeft();
		int line = 1;
		
		int height = 0;
		
		int childCount = getChildCount();
		
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			
			measureChild(view, widthMeasureSpec, heightMeasureSpec);
			
			int viewWidth = view.getMeasuredWidth() + tagMarginRight;
			height = view.getMeasuredHeight() + tagMarginBottom;
			
			//在收缩行时添加图片收缩位置
			int extra = line == foldLine ? foldViewWidth : 0;
			
			left += viewWidth;
			
			if (extra + left > width && i != 0) {

				if (needFold && foldLine > 0) {
					// When collapsed, the loop stops either at the toggle or at an overflow on the
					// fold row, where the toggle is measured first. The height then covers at most
					// foldLine rows, and later children stay unmeasured this pass.
					if (i == (childCount - 1)) {
						break;
					}
					// 最后一个item 即符号
					if (line == foldLine && i < (childCount - 1)) {
						View v = getChildAt(childCount - 1);
						if (v != null) {
							measureChild(v, widthMeasureSpec, heightMeasureSpec);
						}

						break;
					}
				}
				
				line += 1;
				left = getPaddingLeft() + viewWidth;

			}
		}
		// Every line is given the last measured child's height plus tagMarginBottom, and the
		// vertical padding is added. For example, 3 lines of 40 px tags with a 10 px margin give
		// 150 px plus padding. With no children the height is the vertical padding.
		setMeasuredDimension(width, line*height + getPaddingTop() + getPaddingBottom());
	}
	
	/**
	 * 设置收缩下刷新
	 * @param isFold
	 */
	public void setFold(boolean isFold) {
		// true collapses to foldLine rows with a toggle, false shows all rows; requestLayout
		// reruns onMeasure and onLayout with the new value.
		needFold = isFold;
		requestLayout();
	}

	public void setTagAdapter(TagListAdapter adapter) {
		applyAdapter(adapter);
	}

	private class AdapterDataObserver extends DataSetObserver {

		@Override
		public void onChanged() {
			super.onChanged();
			refreshChildren();
		}

		@Override
		public void onInvalidated() {
			super.onInvalidated();
		}
	}
}
