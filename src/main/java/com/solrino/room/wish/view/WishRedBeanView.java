/*
 * Shows a count with a pluralized label. Each of the three constructors inflates the layout into
 * this view, so valueView exists before setData runs. setData stores the count for getRedBean and
 * rewrites the label.
 */
package com.solrino.room.wish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.room.R;

import app.time.PluralUtils;

/** 红豆值 */
public class WishRedBeanView extends ConstraintLayout {

    private TextView valueView;

    /**
     * This holds the last value passed to setData and is 0 before the first call.
     */
    private long redBean;

    public long getRedBean() {
        return redBean;
    }

    public WishRedBeanView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WishRedBeanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WishRedBeanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_live_wish_red_bean_count, this);

        valueView = findViewById(R.id.live_wish_gift_red_bean_value);
    }

    public void setData(long redBean) {
        this.redBean = redBean;
        // The raw count chooses the plural form and the formatted count is inserted as the shown
        // number.
        valueView.setText(PluralUtils.getQuantityStringLong(getContext(), R.plurals.live_wish_gift_red_bean_count, redBean,
                NumberFormatUtil.formatCount(redBean)));
    }

}
