/*
 * Draws alphabetical section headers for an area code list in a RecyclerView. getItemOffsets
 * reserves headerHeight of space above the first row and above every row whose initial differs
 * from the row before it. onDraw paints a band and the initial into that space. onDrawOver paints
 * a pinned header for the first visible row's section at the top, and pushes it up as that
 * section's last row scrolls away. Rows are matched to areaCodes by layout position, so the list
 * must stay in the adapter's order.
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

import skin.support.SkinCompat;
import app.helper.Skinnable;

public class AreaCodeSectionItemDecoration extends RecyclerView.ItemDecoration implements Skinnable {


    /**
     * Indexed directly by layout position; setAreaCodes must be called whenever the adapter's list
     * changes, or headers will land on the wrong rows.
     */
    private List<DataAreaCode> areaCodes;
    /**
     * Extra vertical shift applied only to in-list header text; the pinned header ignores it.
     */
    private int textOffsetY;

    /**
     * Horizontal indent added to the row view's left padding for both kinds of header text.
     */
    private int textStartX;

    /**
     * backgroundPaint fills the in-list header bands, while headerPaint fills the pinned header
     * with the skin background so that rows beneath it are hidden.
     */
    private Paint backgroundPaint;
    private Paint headerPaint;

    private int sectionBackgroundColor;
    private int backgroundColor;
    private int headerHeight;
    private int textColor;
    private int textSize;

    private TextPaint textPaint;
    private Rect textBounds;

    public AreaCodeSectionItemDecoration(final Context context, List<DataAreaCode> list) {
        this.areaCodes = list;
        // Read from plain resources rather than the skin, so applySkin only reapplies this stored
        // value and never reloads it.
        backgroundColor = context.getResources().getColor(R.color.color_transparent);
        sectionBackgroundColor = SkinCompat.getColor(R.color.color_background);
        headerHeight = context.getResources().getDimensionPixelSize(R.dimen.item_decoration_title_height);
        textSize = context.getResources().getDimensionPixelSize(R.dimen.item_decoration_title_size);
        textColor = SkinCompat.getColor(R.color.color_text);

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

        headerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerPaint.setColor(sectionBackgroundColor);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);

        textBounds = new Rect();
    }


    @Override
    public void applySkin() {
        // Re-reads the two skin colors and pushes them into the paints, so the next draw pass uses
        // the new theme.
        sectionBackgroundColor = SkinCompat.getColor(R.color.color_background);
        textColor = SkinCompat.getColor(R.color.color_text);
        if (headerPaint != null) {
            headerPaint.setColor(sectionBackgroundColor);
        }
        if (backgroundPaint != null) {
            backgroundPaint.setColor(backgroundColor);
        }
        if (textPaint != null) {
            textPaint.setColor(textColor);
        }
    }

    public void setAreaCodes(List<DataAreaCode> areaCodes) {
        this.areaCodes = areaCodes;
    }

    public void setTextStartX(int textStartX) {
        this.textStartX = textStartX;
    }

    public void setTextOffsetY(int textOffsetY) {
        this.textOffsetY = textOffsetY;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = layoutParams.getViewLayoutPosition();
        if (areaCodes == null || areaCodes.isEmpty()) {
            return;
        }
        // Positions outside the list, such as extra rows the adapter may add, get no space.
        if (position > areaCodes.size() - 1 || position < 0) {
            return;
        }
        // A row starts a section when it is first or when its initial differs from the previous
        // row's. For initials A, A, B, rows 0 and 2 get a headerHeight top offset. A row with a
        // null initial gets none.
        if (position == 0) {//list第一个section
            outRect.set(0, headerHeight, 0, 0);
        } else {
            if (areaCodes.get(position).getInitial() != null && !areaCodes.get(position).getInitial().equals(areaCodes.get(position - 1).getInitial())) {
                outRect.set(0, headerHeight, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Header bands span the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            final int position = layoutParams.getViewLayoutPosition();
            if (areaCodes == null || areaCodes.isEmpty()) {
                continue;
            }
            if (position > areaCodes.size() - 1 || position < 0) {
                continue;
            }
            // Uses the same section-start test as getItemOffsets, so each band is drawn only where
            // space was reserved.
            if (position == 0) {//list第一个section
                drawSectionHeader(c, left, right, view, layoutParams, position);
            } else {
                if (areaCodes.get(position).getInitial() == null) {
                    continue;
                }
                if (!areaCodes.get(position).getInitial().equals(areaCodes.get(position - 1).getInitial())) {
                    drawSectionHeader(c, left, right, view, layoutParams, position);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // The cast requires a LinearLayoutManager; the position is negative when nothing is
        // visible.
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        boolean move = false;
        if (position < 0) {
            return;
        }
        if (areaCodes == null || areaCodes.isEmpty()) {
            return;
        }

        // A first visible item without an initial gets no pinned header.
        String section = areaCodes.get(position).getInitial();
        if (section == null) {
            return;
        }
        View itemView = parent.findViewHolderForLayoutPosition(position).itemView;
        // When the next row starts a new section and this row's bottom (top plus height) is above
        // headerHeight, the canvas shifts up by the difference. Example: headerHeight 40, top -30,
        // height 50 gives a bottom of 20 and a shift of -20, so the pinned header's bottom meets
        // the row's bottom.
        if (position + 1 < areaCodes.size()) {
            if (section != null) {
                if (!section.equals(areaCodes.get(position + 1).getInitial())) {
                    if (itemView.getHeight() + itemView.getTop() < headerHeight) {
                        // Saved only when shifting, and the move flag makes the restore below
                        // match it.
                        canvas.save();
                        move = true;
                        canvas.translate(0, itemView.getHeight() + itemView.getTop() - headerHeight);
                    }
                }
            }
        }
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight, headerPaint);
        textPaint.getTextBounds(section, 0, section.length(), textBounds);
        // Baseline = paddingTop + headerHeight - (headerHeight/2 - textHeight/2). With
        // headerHeight 40 and text height 14, it sits 27 px below the top padding, which roughly
        // centers the text.
        canvas.drawText(section, textStartX + itemView.getPaddingLeft(), parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), textPaint);
        if (move) {
            canvas.restore();
        }
    }


    /**
     * Fills the reserved gap directly above the row, outside its top margin, and uses the same
     * baseline formula as the pinned header plus textOffsetY. A null initial gets the band but no
     * text.
     */
    private void drawSectionHeader(Canvas c, int left, int right, View view, RecyclerView.LayoutParams layoutParams, int position) {
        c.drawRect(left, view.getTop() - layoutParams.topMargin - headerHeight, right, view.getTop() - layoutParams.topMargin, backgroundPaint);
        if (areaCodes.get(position).getInitial() == null) {
            return;
        }
        textPaint.getTextBounds(areaCodes.get(position).getInitial(), 0, areaCodes.get(position).getInitial().length(), textBounds);
        c.drawText(areaCodes.get(position).getInitial(), view.getPaddingLeft() + textStartX, view.getTop() - layoutParams.topMargin - (headerHeight / 2 - textBounds.height() / 2) + textOffsetY, textPaint);
    }
}
