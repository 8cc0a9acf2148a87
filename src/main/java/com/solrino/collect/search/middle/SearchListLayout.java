/*
 * A titled block that shows one search recommendation list in a grid. After construction inflates
 * the title, list and divider, setData chooses an adapter and column count from the type and then
 * hands it the items. It resets item decorations on each call so repeated calls on the same view
 * do not accumulate spacing.
 */
package com.solrino.collect.search.middle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;

import decoration.GridSpaceDecoration;

import java.util.List;

public class SearchListLayout<T> extends LinearLayout {

    private static final int MAX_SPAN_COUNT = 3;
    private static final int DEFAULT_SPAN_COUNT = 2;

    private TextView titleView;
    private RecyclerView recyclerView;
    private View lineView;
    /**
     * Replaced whenever setData receives a known type, and left as it was for any other type.
     */
    private BaseRecyclerAdapter adapter;

    public SearchListLayout(Context context) {
        this(context, null);
    }

    public SearchListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchListLayout(
            Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_search_list_layout, this, true);
        titleView = findViewById(R.id.tv_search_title);
        recyclerView = findViewById(R.id.search_recycler_view);
        lineView = findViewById(R.id.view_list_line);
    }

    public void setData(String title, int type, List<T> items, String fromPage, boolean isLast) {
        titleView.setText(title);
        // The divider is hidden for the last block and shown otherwise.
        lineView.setVisibility(isLast ? GONE : VISIBLE);
        // Type 1 gives novels in 3 columns, type 2 radio in 3 columns and type 3 live rooms in 2
        // columns. Any other type leaves spanCount at 0, so the layout manager and decorations are
        // not touched.
        int spanCount = 0;
        switch (type) {
            case 1:
                spanCount = MAX_SPAN_COUNT;
                adapter = new NovelRecommendAdapter(getContext(), fromPage);
                break;
            case 2:
                spanCount = MAX_SPAN_COUNT;
                adapter = new RadioRecommendAdapter(getContext());
                break;
            case 3:
                spanCount = DEFAULT_SPAN_COUNT;
                adapter = new LiveRoomRecommendAdapter(getContext(), fromPage);
                break;
            default:
                break;
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        if (spanCount > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            // Removes earlier decorations so calling setData again does not stack another 10dp
            // spacing on top.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(
                    new GridSpaceDecoration(
                            spanCount, DensityUtils.dip2px(getContext(), 10), 0, false));
        }
        // For an unknown type the items go to whatever adapter an earlier call left. With none,
        // nothing is bound.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.setItems(items);
        }
    }
}
