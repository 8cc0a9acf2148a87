/*
 * Turns emoji groups into one ViewPager of grid pages and reports clicks and page changes to a
 * PagerListener. Each group's items are cut into pages of columns x rows - 1 items, padded with
 * placeholders and closed by a delete cell. All pages go into one list that the pager adapter
 * shows. A parallel list of per-group page counts maps a pager position to its group and back. On
 * each page selection the listener hears either a move within a group, with indices counted inside
 * that group, or a switch to another group with that group's page count.
 */
package com.solrino.im.chat.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.im.chat.emoji.adapter.EmojiIconAdapter;
import com.solrino.im.chat.emoji.adapter.EmojiIconPagerAdapter;
import com.solrino.im.chat.emoji.adapter.EmoticonsGridAdapter;
import com.solrino.im.emoji.entity.EmojiGroup;
import com.solrino.im.emoji.entity.EmojiItem;
import com.solrino.im.emoji.entity.EmoticonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel's pages: every group is cut into grids of columns x rows cells, the last cell of
 * each page being the delete button, and all groups' pages follow one another in one pager. Page
 * changes are reported per group, so the panel's indicator counts the pages of the current group.
 */
public class EmojiIconPagerView extends ViewPager {

    /**
     * These three lists stay parallel: group i owns a contiguous run of groupPageCounts.get(i)
     * views in pageViews, and each group's run comes right after the previous group's.
     */
    private final List<EmojiGroup> groups = new ArrayList<>();
    private final List<View> pageViews = new ArrayList<>();
    /** Page count of each group, in group order. */
    private final List<Integer> groupPageCounts = new ArrayList<>();
    /**
     * Defaults apply only until init replaces them; addEmojiGroup builds pages with whatever
     * values are current.
     */
    private int columns = 8;
    private int rows = 4;
    /**
     * The last selected pager position, across all groups, against which the next selection is
     * compared.
     */
    private int previousPosition;
    /**
     * The adapter is given pageViews itself, so adding or removing views here is what it shows
     * after notifyDataSetChanged; pageViews is declared first so it is non-null here.
     */
    private final EmojiIconPagerAdapter pagerAdapter = new EmojiIconPagerAdapter(pageViews);
    private PagerListener pagerListener;

    public EmojiIconPagerView(Context context) {
        this(context, null);
    }

    public EmojiIconPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(pagerAdapter);
        addOnPageChangeListener(new GroupPageChangeListener());
    }

    public void setPagerViewListener(PagerListener listener) {
        this.pagerListener = listener;
    }

    public void init(List<EmojiGroup> groups, int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
        this.groups.clear();
        pageViews.clear();
        groupPageCounts.clear();
        // Tracked for the indicator, which needs room for the longest group.
        int maxPageCount = 0;
        for (EmojiGroup group : groups) {
            List<View> pages = buildPages(group);
            this.groups.add(group);
            groupPageCounts.add(pages.size());
            pageViews.addAll(pages);
            maxPageCount = Math.max(maxPageCount, pages.size());
        }
        pagerAdapter.notifyDataSetChanged();
        // Reset along with the page, so the next selection is compared against page 0.
        setCurrentItem(0);
        previousPosition = 0;
        // With no groups there is no first group count, so the listener is not told.
        if (pagerListener != null && !groupPageCounts.isEmpty()) {
            pagerListener.onPagerInitialized(maxPageCount, groupPageCounts.get(0));
        }
    }

    /**
     * Appends a group's pages; with notifyDataChange the pager shows them at once and the
     * indicator is told the largest page count.
     */
    public void addEmojiGroup(EmojiGroup group, boolean notifyDataChange) {
        List<View> pages = buildPages(group);
        groups.add(group);
        groupPageCounts.add(pages.size());
        pageViews.addAll(pages);
        // Without notifyDataChange the views are in the list but the adapter is not told until a
        // later notify.
        if (notifyDataChange) {
            pagerAdapter.notifyDataSetChanged();
            if (pagerListener != null) {
                pagerListener.onPageCountChanged(maxPageCount());
            }
        }
    }

    public void removeEmojiGroup(int position) {
        // Computed before the removal, since it sums the counts of earlier groups only.
        int first = firstPageOf(position);
        int count = groupPageCounts.remove(position);
        groups.remove(position);
        // Clears that group's run, e.g. counts [3,2,4] and position 1 clear views 3 and 4.
        pageViews.subList(first, first + count).clear();
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the first page of the group at position.
     */
    public void setGroupPostion(int position) {
        setCurrentItem(firstPageOf(position));
    }

    /**
     * Sums the counts of the groups before groupPosition, e.g. counts [3,2,4] and group 2 give 3 +
     * 2 = 5.
     */
    private int firstPageOf(int groupPosition) {
        int first = 0;
        for (int i = 0; i < groupPosition; i++) {
            first += groupPageCounts.get(i);
        }
        return first;
    }

    private int maxPageCount() {
        int max = 0;
        for (int count : groupPageCounts) {
            max = Math.max(max, count);
        }
        return max;
    }

    /**
     * Walks the running totals until the position falls below one, e.g. counts [3,2] and page 4: 4
     * < 3 fails, 4 < 5 holds, so group 1. A position past the end gives the last group.
     */
    private int groupOf(int pagePosition) {
        int first = 0;
        for (int i = 0; i < groupPageCounts.size(); i++) {
            first += groupPageCounts.get(i);
            if (pagePosition < first) {
                return i;
            }
        }
        return groupPageCounts.size() - 1;
    }

    private List<View> buildPages(EmojiGroup group) {
        List<View> pages = new ArrayList<>();
        // One cell per page is kept for the delete button, e.g. 8 x 4 gives 31 items per page.
        int perPage = columns * rows - 1;
        List<EmojiItem> items = group.getItems();
        // With 40 items and 31 per page, pages start at 0 and 31. The second page holds 9 items,
        // 22 placeholders and the delete cell. A group with no items gets no pages.
        for (int start = 0; start < items.size(); start += perPage) {
            List<EmojiItem> cells = new ArrayList<>(items.subList(start, Math.min(items.size(), start + perPage)));
            while (cells.size() < perPage) {
                cells.add(new EmojiItem(EmojiItem.Type.PLACEHOLDER));
            }
            cells.add(new EmojiItem(EmojiItem.Type.DELETE_BUTTON));
            pages.add(buildPage(cells));
        }
        return pages;
    }

    private View buildPage(final List<EmojiItem> cells) {
        // Each page starts below items.size(), so cells.get(0) is always a real group item and a
        // placeholder never picks the adapter.
        RecyclerView page = new RecyclerView(getContext());
        page.setLayoutManager(new GridLayoutManager(getContext(), columns));
        // Text emoticons are drawn as text, every other emoji as its icon.
        final BaseRecyclerViewAdapter<EmojiItem> adapter = cells.get(0) instanceof EmoticonItem
                ? new EmoticonsGridAdapter() : new EmojiIconAdapter();
        adapter.setItems(cells);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks made while no listener is set are dropped.
                if (pagerListener == null) {
                    return;
                }
                EmojiItem item = adapter.getItem(position);
                // Only delete and emoji cells are forwarded, so placeholder taps do nothing.
                if (item.getType() == EmojiItem.Type.DELETE_BUTTON) {
                    pagerListener.onDeleteItemClicked();
                } else if (item.getType() == EmojiItem.Type.EMOJI) {
                    pagerListener.onEmojiItemClicked(item);
                }
            }
        });
        page.setAdapter(adapter);
        return page;
    }

    private class GroupPageChangeListener extends SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // The position is still stored, so a later selection is measured from the page really
            // shown.
            if (pagerListener == null) {
                previousPosition = position;
                return;
            }
            int oldGroup = groupOf(previousPosition);
            int newGroup = groupOf(position);
            // Converts the pager position to an index inside its group, e.g. position 4 with
            // counts [3,2] gives index 1.
            int indexInGroup = position - firstPageOf(newGroup);
            if (oldGroup == newGroup) {
                pagerListener.onPagePositionChanged(previousPosition - firstPageOf(oldGroup), indexInGroup);
            } else {
                // On a group switch the indicator gets the new group's page count before the
                // selected index.
                pagerListener.onGroupPositionChanged(newGroup, groupPageCounts.get(newGroup));
                pagerListener.onPageSelected(indexInGroup);
            }
            previousPosition = position;
        }
    }

    public interface PagerListener {
        void onDeleteItemClicked();

        void onEmojiItemClicked(EmojiItem item);

        /** The largest page count of all groups, and the page count of the first group. */
        void onPagerInitialized(int maxPageCount, int firstGroupPageCount);

        /** The group now shown, and its page count. */
        void onGroupPositionChanged(int groupPosition, int groupPageCount);

        /** A page change inside one group: old and new index within it. */
        void onPagePositionChanged(int oldIndex, int newIndex);

        void onPageCountChanged(int count);

        void onPageSelected(int pageIndex);
    }
}
