/*
 * Shows a title bar whose text comes from the wish_title XML attribute, plus a question icon.
 * Tapping the icon opens the explanation URL through RouteUtils. The constructors chain into the
 * three-argument one, so attribute parsing and inflation each run once, in that order.
 */
package com.solrino.room.wish.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.utils.RouteUtils;
import com.solrino.room.R;

/** 顶部标题 */
public class WishTopTileView extends ConstraintLayout {

    private TextView titleView;
    private ImageView questionView;

    private String title, explainUrl;

    public WishTopTileView(@NonNull Context context) {
        this(context, null);
    }

    public WishTopTileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WishTopTileView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes must be parsed before initView, because initView copies title into the text
        // view.
        parseAttributes(context, attrs);
        initView(context);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // When the view is created in code without attrs, the array holds no value and title stays
        // null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WishTopTileView);
        title = typedArray.getString(R.styleable.WishTopTileView_wish_title);
        // The TypedArray is recycled right after reading because it is a pooled framework object.
        typedArray.recycle();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_wish_top_title, this);

        titleView = findViewById(R.id.tv_wish_title);
        questionView = findViewById(R.id.view_wish_question);

        titleView.setText(title);

        questionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read at click time, so setWishExplainUrl can be called after
                // inflation. Before that call, null is passed on.
                RouteUtils.openUrl(getContext(), explainUrl);
            }
        });
    }

    public void setWishExplainUrl(String url) {
        this.explainUrl = url;
    }
}
