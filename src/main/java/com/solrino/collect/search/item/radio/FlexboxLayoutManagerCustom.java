/*
 * Flexbox layout manager that can cap the number of laid-out lines by trimming the line list that
 * the superclass computes.
 */
package com.solrino.collect.search.item.radio;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class FlexboxLayoutManagerCustom extends FlexboxLayoutManager {
    /**
     * Zero or negative means no cap. It is separate from the flexbox max line that getMaxLine
     * returns.
     */
    private int maxLine;

    public FlexboxLayoutManagerCustom(Context context) {
        super(context);
    }

    public FlexboxLayoutManagerCustom(Context context, int flexDirection) {
        super(context, flexDirection);
    }

    public FlexboxLayoutManagerCustom(Context context, int flexDirection, int flexWrap) {
        super(context, flexDirection, flexWrap);
    }

    public void setMaxLineCount(int maxLine) {
        this.maxLine = maxLine;
    }

    @Override
    public int getMaxLine() {
        return super.getMaxLine();
    }

    // 超出限制行数的行直接丢弃
    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLinesInternal = super.getFlexLinesInternal();
        int maxLine = flexLinesInternal.size();
        if (this.maxLine > 0 && maxLine > this.maxLine){
            // Clears the tail of the superclass's own list in place. For example, 5 lines with a
            // cap of 2 clears indices 2 to 4, leaving 2.
            flexLinesInternal.subList(this.maxLine,maxLine).clear();
        }
        return flexLinesInternal;
    }
}
