/*
 * Shows a titled grid of search results, choosing its adapter and column count from a numeric type
 * on each setData call. Type 1 uses the radio adapter and type 2 the tag adapter, both with three
 * columns, and type 3 uses the work adapter with two columns.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.view.decoration.GridSpaceDecoration;
import com.solrino.base.utils.DensityUtils;
import com.solrino.person.R;
import com.solrino.person.search.adapter.SearchRadioAdapter;
import com.solrino.person.search.adapter.SearchTagAdapter;
import com.solrino.person.search.adapter.SearchWorkAdapter;

import java.util.List;

/**
 * 搜索结果列表
 */

public class SearchListLayout<T> extends LinearLayout {
    private static final int COLUMNS_TWO = 2;
    private static final int COLUMNS_THREE = 3;

    private TextView titleView;
    private RecyclerView recyclerView;
    private View dividerView;
    private BaseRecyclerAdapter adapter;

    public SearchListLayout(Context context) {
        this(context, null);
    }

    public SearchListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_search_list_layout, this, true);
        titleView = findViewById(R.id.tv_search_title);
        recyclerView = findViewById(R.id.search_recycler_view);
        dividerView = findViewById(R.id.view_list_line);
    }

    /**
     * Any type other than 1 to 3 leaves column at 0, so no layout manager or decoration is set. In
     * that case any adapter kept from an earlier call stays in place and receives the new list.
     */
    public void setData(String title, int type, List<T> list, String requestPage, boolean hideDividerLine) {
        titleView.setText(title);
        dividerView.setVisibility(hideDividerLine ? GONE : VISIBLE);
        int column = 0;
        switch (type) {
            case 1:
                adapter = new SearchRadioAdapter(getContext(), requestPage);
                column = COLUMNS_THREE;
                break;
            case 2:
                adapter = new SearchTagAdapter(getContext());
                column = COLUMNS_THREE;
                break;
            case 3:
                adapter = new SearchWorkAdapter(getContext(), requestPage);
                column = COLUMNS_TWO;
                break;
            default:
        }

        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid moves with its scrolling parent rather than
        // on its own.
        recyclerView.setNestedScrollingEnabled(false);

        if (column > 0) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), column));
            // Removes every existing decoration before adding the 10dp grid spacing, so repeated
            // setData calls on the same view do not stack gaps.
            while (recyclerView.getItemDecorationCount() > 0) {
                recyclerView.removeItemDecorationAt(0);
            }
            recyclerView.addItemDecoration(
                    new GridSpaceDecoration(
                            column,
                            DensityUtils.dpToPx(getContext(), 10.0F),
                            0.0F,
                            false));
        }
        // The adapter is attached before its items are set; it is null only when no call so far
        // has used a known type.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            adapter.setItems(list);
        }

    }
}
