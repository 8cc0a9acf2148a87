/*
 * Draws letter section headers for a RecyclerView of area codes, plus a pinned header at the top
 * that is pushed up when the next section arrives. getItemOffsets reserves titleHeight pixels
 * above position 0 and above every item whose initial differs from the item before it. onDraw
 * paints into that reserved gap through drawSectionHeader, and onDrawOver paints the pinned header
 * for the first visible item. The list is kept by reference, so layout positions must index it the
 * same way the adapter does; positions outside it get no header. applySkin re-reads the skin
 * colors into the paints after a theme change.
 */
package com.solrino.collect.login.area;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.collect.R;
import com.solrino.data.area.DataAreaCode;

import java.util.List;

import app.helper.Skinnable;

public class AreaCodeHeaderDecoration extends RecyclerView.ItemDecoration implements Skinnable {
    private Paint backgroundPaint;
    private int backgroundColor;
    private Paint transparentPaint;
    private int transparentColor;
    private int titleHeight;
    private int titleTextSize;
    /**
     * Grouping compares each item only with the one before it, so entries sharing an initial must
     * be contiguous or that letter gets several headers.
     */
    private List<DataAreaCode> areaCodes;
    private Rect textBounds;
    private TextPaint textPaint;
    private int textColor;
    /**
     * Added to the child's left padding to give the x position of the header text; it stays 0
     * until set.
     */
    private int leftOffset;
    /**
     * Shifts only the inline header text down; the pinned header in onDrawOver ignores it.
     */
    private int topOffset;

    /**
     * The list is stored as given rather than copied. Background and text colors come from the
     * skin, while the transparent color comes from plain resources.
     */
    public AreaCodeHeaderDecoration(Context context, List<DataAreaCode> datas) {
        this.areaCodes = datas;
        this.transparentColor = context.getResources().getColor(R.color.color_transparent);
        this.backgroundColor = skin.support.SkinCompat.getColor(R.color.color_background);
        this.titleHeight = context.getResources().getDimensionPixelSize(R.dimen.item_decoration_title_height);
        this.titleTextSize = context.getResources().getDimensionPixelSize(R.dimen.item_decoration_title_size);
        this.textColor = skin.support.SkinCompat.getColor(R.color.color_text);

        this.transparentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.transparentPaint.setColor(this.transparentColor);
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(this.titleTextSize);
        this.textPaint.setColor(this.textColor);
        this.textBounds = new Rect();
    }


    /**
     * The band runs from titleHeight above the child's outer top (top minus topMargin) down to
     * that outer top, which is exactly the gap getItemOffsets reserved.
     */
    private void drawSectionHeader(Canvas canvas, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        canvas.drawRect(left, (child.getTop() - params.topMargin) - this.titleHeight, right, child.getTop() - params.topMargin, this.transparentPaint);
        // A null initial still gets the band painted, just without text.
        if (this.areaCodes.get(position).getInitial() == null) {
            return;
        }
        this.textPaint.getTextBounds(this.areaCodes.get(position).getInitial(), 0, this.areaCodes.get(position).getInitial().length(), this.textBounds);
        // Baseline is the band bottom minus (titleHeight/2 - textHeight/2), plus topOffset; for
        // example, with titleHeight 60 and text height 20 it sits 20 px above the band bottom
        // before the offset is added.
        canvas.drawText(this.areaCodes.get(position).getInitial(), child.getPaddingLeft() + this.leftOffset, (child.getTop() - params.topMargin) - ((this.titleHeight / 2) - (this.textBounds.height() / 2)) + this.topOffset, this.textPaint);
    }

    @Override
    public void applySkin() {
        this.backgroundColor = skin.support.SkinCompat.getColor(R.color.color_background);
        this.textColor = skin.support.SkinCompat.getColor(R.color.color_text);
        Paint paint = this.backgroundPaint;
        if (paint != null) {
            paint.setColor(this.backgroundColor);
        }
        Paint paint2 = this.transparentPaint;
        if (paint2 != null) {
            paint2.setColor(this.backgroundColor);
        }
        TextPaint textPaint = this.textPaint;
        if (textPaint != null) {
            textPaint.setColor(this.textColor);
        }
    }

    /**
     * Only swaps the reference; the change shows on the next layout and draw pass.
     */
    public void setAreaCodes(List<DataAreaCode> areaCodes) {
        this.areaCodes = areaCodes;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        List<DataAreaCode> list = this.areaCodes;
        if (list != null && !list.isEmpty() && pos <= this.areaCodes.size() - 1 && pos > -1) {
            if (pos == 0) {
                outRect.set(0, this.titleHeight, 0, 0);
            } else if (this.areaCodes.get(pos).getInitial() != null && !this.areaCodes.get(pos).getInitial().equals(this.areaCodes.get(pos - 1).getInitial())) {
                outRect.set(0, this.titleHeight, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            List<DataAreaCode> list = this.areaCodes;
            if (list != null && !list.isEmpty() && position <= this.areaCodes.size() - 1 && position > -1) {
                if (position == 0) {
                    drawSectionHeader(c, left, right, child, params, position);
                } else if (this.areaCodes.get(position).getInitial() != null && !this.areaCodes.get(position).getInitial().equals(this.areaCodes.get(position - 1).getInitial())) {
                    drawSectionHeader(c, left, right, child, params, position);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int firstVisiblePosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (firstVisiblePosition < 0) {
            return;
        }
        List<DataAreaCode> list = this.areaCodes;
        if (list == null || list.isEmpty()) {
            return;
        }
        String sectionTitle = this.areaCodes.get(firstVisiblePosition).getInitial();
        if (sectionTitle == null) {
            return;
        }
        View firstView = parent.findViewHolderForLayoutPosition(firstVisiblePosition).itemView;
        boolean shouldClip = false;
        int nextPosition = firstVisiblePosition + 1;
        // Push-up effect: when the next item starts a new section and the first view's bottom (top
        // + height) is above titleHeight, the canvas shifts up by the difference. For example,
        // with titleHeight 60, top -50 and height 80, the bottom is at 30, so the header is drawn
        // 30 px higher.
        if (nextPosition < this.areaCodes.size() && sectionTitle != null && !sectionTitle.equals(this.areaCodes.get(nextPosition).getInitial())) {
            int topBlockHeight = firstView.getHeight() + firstView.getTop();
            if (topBlockHeight < this.titleHeight) {
                // save/restore keeps the translation from leaking into later drawing on the same
                // canvas.
                c.save();
                shouldClip = true;
                c.translate(0.0f, topBlockHeight - this.titleHeight);
            }
        }
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(), parent.getPaddingTop() + this.titleHeight, this.backgroundPaint);
        this.textPaint.getTextBounds(sectionTitle, 0, sectionTitle.length(), this.textBounds);
        // Uses the same vertical centering as drawSectionHeader, measured from the band under the
        // top padding, but without topOffset.
        c.drawText(sectionTitle, firstView.getPaddingLeft() + this.leftOffset, (parent.getPaddingTop() + this.titleHeight) - ((this.titleHeight / 2) - (this.textBounds.height() / 2)), this.textPaint);
        if (shouldClip) {
            c.restore();
        }
    }
}
