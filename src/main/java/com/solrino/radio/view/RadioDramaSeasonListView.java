/*
 * Shows the seasons of a radio drama in a horizontal RecyclerView created in code, marking the
 * current drama as selected. The first setData call with seasons binds them, installs the click
 * listeners and scrolls so the selected season sits at a computed offset; later calls only update
 * the selection and the adapter's list. When an item is clicked, setFixHideForRecyclerView scrolls
 * so a partly clipped item comes fully into view.
 */
package com.solrino.radio.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.radio.DataSeasonInfo;

import java.util.List;

public class RadioDramaSeasonListView extends FrameLayout {

    private RecyclerView recyclerView;
    private SeasonAdapter seasonAdapter;
    /**
     * Set by the first setData call that has seasons. After that, setData no longer changes
     * visibility, listeners, the stored seasons or the scroll position.
     */
    private boolean dataBound;
    private List<DataSeasonInfo> seasons;
    private int leftPaddingPx;
    private int rightPaddingPx;
    /**
     * With fewer than this many seasons from the selected one to the end, scrollToSelected moves
     * it further right.
     */
    private final int minVisibleCount = 4;
    private final int itemWidthDp = 37;
    private long radioDramaId;

    public RadioDramaSeasonListView(@NonNull Context context) {
        this(context, null);
    }

    public RadioDramaSeasonListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadioDramaSeasonListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void scrollToSelected(long dramaId) {
        if (seasons == null) {
            return;
        }
        int index = findSeasonPosition(dramaId);
        // The first season goes flush left. Near the end the offset grows by one 37dp step per
        // missing item, for example 6 seasons with index 4 gives 6 - 4 = 2, gap 2, offset 74dp.
        // Otherwise the offset is one 37dp step.
        if (index == 0) {
            scrollToOffset(index, 0);
        } else if (seasons.size() - index < minVisibleCount) {
            int gap = minVisibleCount - (seasons.size() - index);
            scrollToOffset(index, DensityUtils.dp2px(getContext(), gap * itemWidthDp));
        } else {
            scrollToOffset(index, DensityUtils.dp2px(getContext(), itemWidthDp));
        }
    }

    private int findSeasonPosition(long dramaId) {
        if (seasons != null) {
            for (int i = 0; i < seasons.size(); i++) {
                if (dramaId == seasons.get(i).getRadioDramaId()) {
                    return i;
                }
            }
        }

        // -1 means no season has this drama id.
        return -1;
    }

    private void initView(Context context) {
        recyclerView = new RecyclerView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        seasonAdapter = new SeasonAdapter(context);
        recyclerView.setAdapter(seasonAdapter);
        addView(recyclerView);
        // Extra margin beyond the clipped part when correcting a click, 10dp on the left and 30dp
        // on the right.
        leftPaddingPx = DensityUtils.dp2px(getContext(), 10);
        rightPaddingPx = DensityUtils.dp2px(getContext(), 30);
    }

    public void scrollToOffset(int position, int offPx) {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (lm == null) {
            return;
        }

        // The offset is measured from the RecyclerView's start edge to the item's start.
        lm.scrollToPositionWithOffset(position, offPx);
    }

    public void setData(long dramaId, List<DataSeasonInfo> seasons, SeasonAdapter.SeasonClickListener clickListener) {
        if (seasonAdapter == null) {
            return;
        }

        seasonAdapter.setSelectedDramaId(dramaId);
        radioDramaId = dramaId;

        if (!dataBound) {
            // Empty or null seasons hide the view only before the first binding. Later, they pass
            // straight to the adapter.
            if (seasons == null || seasons.size() <= 0) {
                setVisibility(View.GONE);
                return;
            }
            setVisibility(View.VISIBLE);
            dataBound = true;
            seasonAdapter.setSeasonClickListener(clickListener);
            seasonAdapter.setSeasons(seasons);
            this.seasons = seasons;
            scrollToSelected(dramaId);

            // Installed once, on first binding, so every later click still goes through
            // setFixHideForRecyclerView.
            seasonAdapter.setItemClickListener(new SeasonAdapter.SeasonItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    setFixHideForRecyclerView(recyclerView, view);
                }
            });

        } else {
            seasonAdapter.setSeasons(seasons);
        }
    }

    public void setFixHideForRecyclerView(RecyclerView recyclerView, View view) {
        if (null == recyclerView || null == view) {
            return;
        }
        int viewWidth = view.getWidth();
        Rect scrollBounds = new Rect();
        // getLocalVisibleRect gives the visible part in the item's own coordinates, so left > 0
        // means its left side is clipped and right < width means its right side is.
        view.getLocalVisibleRect(scrollBounds);

        if (scrollBounds.left > 0 && scrollBounds.left < viewWidth) {
            // For example, a 100px item showing from x = 40 scrolls left by 40 plus the left
            // padding. One clipped on the right at 70 scrolls right by 30 plus the right padding.
            recyclerView.smoothScrollBy(-(scrollBounds.left + leftPaddingPx), 0);
        } else if (scrollBounds.right > 0 && scrollBounds.right < viewWidth) {
            recyclerView.smoothScrollBy((viewWidth - scrollBounds.right) + rightPaddingPx, 0);
        }
    }
}
