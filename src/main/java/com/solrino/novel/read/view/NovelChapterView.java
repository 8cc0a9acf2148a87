/*
 * Shows a book's chapters as a horizontal scrolling strip and scrolls it to the chapter being
 * read. setData stores the chapter list, current chapter id and progress text in package-visible
 * fields. ChapterListAdapter reads those fields, and ChapterPageCallback extends the list in
 * place. Pages are fetched through the listener given to setRefreshCallback; without one, the
 * adapter requests nothing.
 */
package com.solrino.novel.read.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.novel.R;
import com.solrino.novel.network.data.ChaptersPageBean;
import com.solrino.novel.read.details.item.NovelDetailChapterInfoItem;

import java.util.List;

public class NovelChapterView extends FrameLayout {

    /**
     * Number of trailing items checked to decide whether the current chapter sits near the end of
     * the list.
     */
    private final int preloadThreshold = 3;
    /**
     * Scroll offset per item, in dp; it is converted to pixels before use.
     */
    private final int itemSpacingDp = 60;
    List<ChaptersPageBean> chapters;
    long currentChapterId;
    String currentChapterProgress;

    NovelShowListLayout listLayout;
    NovelDetailChapterInfoItem.ChapterRefreshListener refreshCallback;
    Context context;

    public NovelChapterView(@NonNull Context context) {
        this(context, null);
    }

    public NovelChapterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NovelChapterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Linear search for the current chapter; returns -1 when the list is null or does not contain
     * it.
     */
    private int getDefaultChapterPos() {
        if (chapters != null) {
            for (int i = 0; i < chapters.size(); i++) {
                ChaptersBean temp = chapters.get(i);
                if (temp != null && currentChapterId == temp.getChapterId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * With 10 chapters, a current chapter at 0 is scrolled flush to the start. At 8 or 9 the gap
     * to the end is 2 or 1, so the offset becomes 60 or 120 dp. Anywhere else the offset is 60 dp.
     */
    final void scrollToDefaultChapter() {
        if (getDefaultChapterPos() == 0) {
            listLayout.scrollToOffset(getDefaultChapterPos(), 0);
        } else if (chapters.size() - getDefaultChapterPos() < preloadThreshold) {
            // Near the end of the list: shift the offset so the current chapter is not pushed off screen
            int missing = preloadThreshold - (chapters.size() - getDefaultChapterPos());
            listLayout.scrollToOffset(getDefaultChapterPos(), DensityUtils.dip2px(context, itemSpacingDp * missing));
        } else {
            listLayout.scrollToOffset(getDefaultChapterPos(), DensityUtils.dip2px(context, (float) itemSpacingDp));
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_novel_detail_item_chapter, this, true);
        listLayout = (NovelShowListLayout) findViewById(R.id.rv_chapter_list);
        // Gives each child whose adapter position differs from the item count a 15-pixel right
        // offset as spacing.
        listLayout.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position != listLayout.getAdapterItemCount()) {
                    outRect.right = 15;
                }
            }
        });
        // The adapter created here serves as both the data source and the load-more listener for
        // the list.
        listLayout.initWithOrientation(LinearLayoutManager.HORIZONTAL, createLoadMoreListener());
    }

    private NovelShowListLayout.LoadMoreListener createLoadMoreListener() {
        return new ChapterListAdapter(this);
    }

    /**
     * The list is kept by reference, so pages loaded later are added to the caller's list. Lists
     * of more than six chapters are scrolled to the current chapter at once. Shorter lists trigger
     * a load of the page before the first chapter, and that reply redraws and scrolls.
     */
    public void setData(List<ChaptersPageBean> chapters, long currentChapterId, String progress) {
        this.chapters = chapters;
        this.currentChapterId = currentChapterId;
        this.currentChapterProgress = progress;
        if (chapters == null) {
            return;
        }
        if (chapters.size() > 6) {
            scrollToDefaultChapter();
        } else {
            listLayout.requestInitialLoad();
        }
    }

    public void setOnItemClickListener(NovelShowListLayout.ItemClickListener listener) {
        listLayout.setOnItemClickListner(listener);
    }

    public void setRefreshCallback(NovelDetailChapterInfoItem.ChapterRefreshListener callback) {
        this.refreshCallback = callback;
    }
}
