/*
 * Passes this layout's bottom edge, in parent coordinates, to a MiniCardCallback each time its
 * bounds change.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LinearLayoutMixLevelTwo extends LinearLayout {
    private MiniCardCallback parent;

    public LinearLayoutMixLevelTwo(@NonNull Context context) {
        this(context,null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(!changed) return;
        // A zero-height layout reports 0 instead of its bottom: t = b = 120 gives 0, while t = 0,
        // b = 300 gives 300.
        int bottom = t==b ? 0 : b;
        // setParrent must be called before the first layout pass that changes the bounds.
        parent.updateChatListTopLocation(bottom);
    }

    public LinearLayoutMixLevelTwo(@NonNull Context context, @Nullable AttributeSet attr) {
        this(context,attr,0);
    }

    public LinearLayoutMixLevelTwo(@NonNull Context context, @Nullable AttributeSet attr, int style) {
        super(context,attr,style);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setParrent(MiniCardCallback parent){
        this.parent=parent;
    }
}
