/*
 * Builds a centred, vertical tile with a drawable background, inflates a layout holding a "more"
 * text and icon, and attaches a debounced click listener to the whole tile. Each constructor
 * chains to the three-argument one, which calls initView once.
 */
package com.solrino.collect.search.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchItem;

import ui.click.DebouncedClickListener;

/**
 * 搜索用户-TA的作品
 */
public class SearchPersonTaWoraksMoreView extends LinearLayout {

    private Context context;

    public SearchPersonTaWoraksMoreView(Context context) {
        this(context, null);
    }

    public SearchPersonTaWoraksMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchPersonTaWoraksMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
        setBackground(ContextCompat.getDrawable(context, R.drawable.person_best_user_more));
        // Inflated with attachToRoot set to true, so the text and icon lookups below search this
        // view's new children.
        LayoutInflater.from(context).inflate(R.layout.search_result_lane_item_more_layout, this, true);
        moreText = findViewById(R.id.more_tv);
        moreIcon = findViewById(R.id.more_iv);
        setOnClickListener(clickListener);
    }

    private DataSearchItem item;

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {

        }
    };
    private TextView moreText;
    private ImageView moreIcon;
}
