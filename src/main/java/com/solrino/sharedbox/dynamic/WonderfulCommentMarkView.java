/*
 * Inflates a fixed layout into itself and shows or hides a divider line and a comment count.
 * Visibility is driven by the show_like_num attribute and by setCommentNum.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.sharedbox.R;

public class WonderfulCommentMarkView extends FrameLayout {

    private View lineView;
    private TextView commentNumView;
    private boolean showLikeNum;

    public WonderfulCommentMarkView(@NonNull Context context) {
        this(context, null);
    }

    public WonderfulCommentMarkView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WonderfulCommentMarkView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first because setCommentVisibility touches both child views. Inside
        // initView showLikeNum is still false, so both views start hidden until the attribute
        // value is applied below.
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WonderfulCommentMarkView);
        showLikeNum = typedArray.getBoolean(R.styleable.WonderfulCommentMarkView_show_like_num, false);
        // Recycling returns the TypedArray for reuse, as Android requires after its values are
        // read.
        typedArray.recycle();
        setCommentVisibility(showLikeNum);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_wonderful_comment_mark, this, true);
        lineView = rootView.findViewById(R.id.line);
        commentNumView = rootView.findViewById(R.id.tv_comment_num);
        setCommentVisibility(showLikeNum);
    }

    public void setCommentNum(int commentNum) {
        // This works independently of showLikeNum: a positive count shows the number, formatted by
        // NumberFormatUtil, while 0 or a negative count hides it. The line's visibility is not
        // changed.
        if (commentNum > 0) {
            commentNumView.setVisibility(VISIBLE);
            commentNumView.setText(NumberFormatUtil.format(commentNum));
        } else {
            commentNumView.setVisibility(GONE);
        }
    }

    public void setCommentVisibility(boolean visible) {
        lineView.setVisibility(visible ? VISIBLE : GONE);
        commentNumView.setVisibility(visible ? VISIBLE : GONE);
    }
}
