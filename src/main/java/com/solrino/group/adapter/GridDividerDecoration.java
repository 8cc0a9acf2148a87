/*
 * Adds divider gaps between the cells of a grid or staggered-grid RecyclerView and paints them in
 * a single color. getItemOffsets reserves space to the right of and below each item, using the
 * span count and the item's position to skip the gap on the last row or column. onDraw then paints
 * strips of the same size below each visible child, to its right, or both, depending on the
 * orientation constant. dividerSize is shared by both steps and starts at 2 pixels.
 */
package com.solrino.group.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * The listDivider attribute is only read and recycled in the constructor; the color passed in
     * is what actually gets drawn.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    /**
     * HORIZONTAL draws a strip under each child, VERTICAL draws one to its right, and BOTH draws
     * the two.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int BOTH = 2;

    private Drawable divider;  //分割线的drawable
    private int orientation = HORIZONTAL;   //默认是横向的分割线
    private int dividerSize = 2;  //分割线的大小


    //初始化分割线
    public GridDividerDecoration(Context context ,int color,int orientation) {
        divider = new ColorDrawable(color);
        this.orientation = orientation;

        TypedArray a = context.obtainStyledAttributes(ATTRS);
        a.recycle();
    }
    //获取每行有的列数
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // 获取布局管理器
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    //判断是否右边部分item，是的话跳出，不是的话给item的右边添加分割线
    private boolean isRightEdge(RecyclerView parent, int position,int spanCount,int itemNum){
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((position + 1) % spanCount == 0) { // 如果是最后一列，则不需要绘制右边
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            @RecyclerView.Orientation final int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((position + 1) % spanCount == 0) { // 如果是最后一列，则不需要绘制右边
                    return true;
                }
            }else {
                // In a horizontal staggered grid, the last column is the final group of items:
                // with 9 items and 3 spans, the start is 9 - (8 % 3 + 1) = 6, so positions 6 to 8.
                if (position >= itemNum - ((itemNum - 1) % spanCount + 1)) { // 如果是最后一列，则不需要绘制右边
                    return true;
                }
            }
        }
        return false;
    }

    //判断是否是下面部分的item，是的话跳出，不是的话，给item的下面画一条分割线
    private boolean isBottomEdge(RecyclerView parent,int position,int spanCount,int itemNum){
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Items from the start of the last, possibly partial, row onward: 10 items in 3 columns
            // gives 9, so only position 9.
            if (position >= itemNum - ((itemNum - 1) % spanCount + 1)) {
                // 如果是最后一行，则不需要绘制底部
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            @RecyclerView.Orientation final int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (position >= itemNum - ((itemNum - 1) % spanCount + 1)) {
                    // 如果是最后一行，则不需要绘制底部
                    return true;
                }
            } else {
                // For a horizontal staggered grid the axes swap, so the bottom cell of each column
                // is every spanCount-th position.
                if ((position + 1) % spanCount == 0) {
                    // 如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }

    //给item的下面设置分割线的高的空间
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + dividerSize;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    //给item的右边设置分割线的宽的空间
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * The same value sizes both the reserved offsets and the painted strips, so the two always
     * match.
     */
    public void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    //重写getItemOffsets()函数，给每个item设置分割线,如果过需要设置分割线，设置item的padding
    //其实item的padding所占用的区域应该就是onDraw方法中Canvas的区域，利用Canvas在item的偏移量的位置画分割线
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 动画是否运行
        final boolean isWillRunAnim = state.willRunPredictiveAnimations();
        // Item position
        final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // 列数
        final int spanCount = getSpanCount2(parent);
        // Item数量
        final int itemNum = parent.getAdapter().getItemCount();
        if(isBottomEdge(parent,position,spanCount,itemNum)){
            outRect.set(0,0,dividerSize,0);
        }else if(isRightEdge(parent,position,spanCount,itemNum)){
            // While predictive animations are running, right-edge items still keep a right gap.
            if (isWillRunAnim){
                outRect.set(0,0,dividerSize,dividerSize);
            }else {
                outRect.set(0,0,0,dividerSize);
            }
        }else{
            outRect.set(0,0, dividerSize, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Any orientation value other than 0, 1 or 2 paints nothing, though the offsets are still
        // reserved.
        if(orientation == HORIZONTAL){
            drawHorizontal(c, parent);
        }else if(orientation == VERTICAL){
            drawVertical(c, parent);
        }else if(orientation == BOTH){
            drawHorizontal(c, parent);
            drawVertical(c, parent);
        }
    }

}
