/*
 * Header above the fox dorm feed holding a title and a CommentSortView. Each constructor inflates
 * the layout and looks up both views. The public methods then pass sort type, sort listener and
 * colour or drawable resource ids through to the sort view, or colour the title.
 */
package com.solrino.radio.detail.fox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.radio.R;
import skin.support.SkinCompat;

/**
 * 狐狸宿舍动态区头部.
 *
 */
public class FoxDormHeaderView extends ConstraintLayout {
    private TextView titleView;
    private CommentSortView sortView;

    private void init() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.radio_view_fox_dorm_header, this);

        bindViews();
    }

    private void bindViews() {
        titleView = findViewById(R.id.tv_related_discussion);
        sortView = findViewById(R.id.comment_sort_view);
    }

    /**
     * Returns -1 when comment_sort_view was not found, so callers can tell a missing sort view
     * apart from a real sort type.
     */
    public int getSortType() {
        if (sortView == null) {
            return -1;
        }

        return sortView.getSortType();
    }

    /**
     * Unlike getSortType and setSortTypeAndUpdateUi, this setter and the resource setters below
     * have no null check. They require the layout to contain comment_sort_view.
     */
    public void setOnSortChangeListener(CommentSortView.OnSortChangeListener listener) {
        sortView.setOnSortChangeListener(listener);
    }

    public void setSortBackgroundDrawableResource(int resId) {
        sortView.setBgRes(resId);
    }

    public void setSortSelectTextColorResource(int resId) {
        sortView.setTvColorCurrent(resId);
    }

    public void setSortTextBackgroundDrawableResource(int resId) {
        sortView.setTvSelectBgRes(resId);
    }

    /**
     * Does nothing without a sort view; otherwise the sort view both stores the type and redraws
     * its selection.
     */
    public void setSortTypeAndUpdateUi(int type) {
        if (sortView == null) {
            return;
        }

        sortView.setSortTypeAndUpdateUi(type);
    }

    public void setSortUnSelectTextColorResource(int resId) {
        sortView.setTvColorNormal(resId);
    }

    public void setTitleTextColor(int color) {
        SkinCompat.setTextColor(titleView, color);
    }

    public FoxDormHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public FoxDormHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FoxDormHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
