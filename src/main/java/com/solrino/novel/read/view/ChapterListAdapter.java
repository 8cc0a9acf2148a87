/*
 * Feeds chapter rows to a horizontal NovelShowListLayout and asks for more pages of chapters as
 * the list nears either end. The chapter list, current chapter id and progress text all live on
 * the owning NovelChapterView, and this adapter reads them on every count and bind. onLoadMore
 * works out the neighbouring page number and hands a ChapterPageCallback to the view's refresh
 * listener. That callback inserts the fetched chapters into the same list, and it sets
 * hasReachedEnd or hasReachedStart when a page comes back empty.
 */
package com.solrino.novel.read.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.novel.R;
import com.solrino.novel.network.data.ChaptersPageBean;

import app.log.AppLogger;

class ChapterListAdapter implements NovelShowListLayout.LoadMoreListener {
    /**
     * Owner whose chapters list, currentChapterId, currentChapterProgress and refreshCallback are
     * read here; the list is shared, so pages inserted by the callback show up in getCount and
     * bindViewHolder at once.
     */
    final NovelChapterView chapterView;
    /**
     * Set to 1 by ChapterPageCallback when a later page comes back empty; otherwise it stays 0.
     */
    int hasReachedEnd;
    /**
     * Set to 1 by ChapterPageCallback when an earlier page comes back empty.
     */
    int hasReachedStart;
    /**
     * Progress text that marks a chapter as fully read; a label equal to it gets the grey cover
     * background instead of the current-chapter mask.
     */
    private final String fullProgressLabel;

    ChapterListAdapter(NovelChapterView view) {
        chapterView = view;
        hasReachedEnd = 0;
        hasReachedStart = 0;
        fullProgressLabel = "100%";
    }

    @Override
    public int getLayoutResId() {
        return R.layout.subitem_novel_detail_chapter_info;
    }

    /**
     * The direction is the signed swipe distance, or -1 from requestInitialLoad, and pos is the
     * edge item. A pos of -1, which the layout reports when no item is fully visible, fails the
     * range check and does nothing.
     */
    @Override
    public void onLoadMore(int direction, int pos) {
        if (chapterView.chapters != null && chapterView.refreshCallback != null && pos >= 0 && pos < chapterView.chapters.size()) {
            ChaptersPageBean currentPageLastChapter = chapterView.chapters.get(pos);
            if (currentPageLastChapter == null) {
                return;
            }
            // A positive direction asks for the page after the edge chapter's page and any other
            // value for the page before it; for example, a chapter on page 3 gives 4 going forward
            // and 2 going back.
            int pageNum = direction > 0 ? currentPageLastChapter.getBelongPageNo() + 1 : currentPageLastChapter.getBelongPageNo() - 1;
            AppLogger.common("prefetchFromNet", "-pageNum---" + pageNum);
            // Fetching stops only once both ends have been reached
            if (pageNum != 0 && ((hasReachedEnd & hasReachedStart) != 1)) {
                // Each request gets its own callback carrying the direction, so the reply lands at
                // the end for forward loads and at the front otherwise.
                chapterView.refreshCallback.onRefresh(pageNum, new ChapterPageCallback(this, direction));
            }
        }
    }

    @Override
    public NovelShowListLayout.ListViewHolder createViewHolder(View view) {
        return new ChapterViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are styled by four states checked in order: the chapter being read, no stored
        // progress, finished, and partly read. Every branch sets visibility, text and colours
        // afresh because holders are recycled.
        if (chapterView.chapters != null && holder instanceof ChapterViewHolder) {
            ChaptersPageBean bean = chapterView.chapters.get(position);
            if (bean != null) {
                String chapName = String.format(chapterView.context.getString(R.string.novel_chapter_num), bean.getChapterRank());
                ((ChapterViewHolder) holder).numberView.setText(chapName);
                ((ChapterViewHolder) holder).titleView.setText(bean.getTitle());
                // The current chapter shows the label container and uses the progress text passed
                // to setData rather than the bean's own progress, together with the highlight
                // colours.
                if (chapterView.currentChapterId == bean.getChapterId()) {
                    ((ChapterViewHolder) holder).labelContainer.setVisibility(View.VISIBLE);
                    ((ChapterViewHolder) holder).progressView.setVisibility(View.VISIBLE);
                    ((ChapterViewHolder) holder).progressView.setText(chapterView.currentChapterProgress + chapterView.context.getString(R.string.cur_chapter_pos_percent));
                    if (fullProgressLabel.equals(chapterView.currentChapterProgress + chapterView.context.getString(R.string.cur_chapter_pos_percent))) {
                        ((ChapterViewHolder) holder).progressView.setBackgroundResource(R.drawable.du_icon_label_grey_cover);
                    } else {
                        ((ChapterViewHolder) holder).progressView.setBackgroundResource(R.drawable.novel_current_chapter_mask);
                    }
                    ((ChapterViewHolder) holder).numberView.setTextColor(chapterView.context.getResources().getColor(R.color.color_CCFF8383));
                    ((ChapterViewHolder) holder).titleView.setTextColor(chapterView.context.getResources().getColor(R.color.color_FF8383));
                } else if (bean.getUserChapterProgress() == null) {
                    ((ChapterViewHolder) holder).labelContainer.setVisibility(View.GONE);
                    ((ChapterViewHolder) holder).progressView.setVisibility(View.GONE);
                    ((ChapterViewHolder) holder).numberView.setTextColor(chapterView.context.getResources().getColor(R.color.color_2B2727));
                    ((ChapterViewHolder) holder).titleView.setTextColor(chapterView.context.getResources().getColor(R.color.color_2B2727));
                } else if (bean.getUserChapterProgress().isHasFinish()) {
                    ((ChapterViewHolder) holder).labelContainer.setVisibility(View.GONE);
                    ((ChapterViewHolder) holder).progressView.setVisibility(View.VISIBLE);
                    ((ChapterViewHolder) holder).progressView.setText(String.valueOf(bean.getUserChapterProgress().getProgress()));
                    ((ChapterViewHolder) holder).progressView.setBackgroundResource(R.drawable.du_icon_label_grey_cover);
                    ((ChapterViewHolder) holder).numberView.setTextColor(chapterView.context.getResources().getColor(R.color.color_2B2727));
                    ((ChapterViewHolder) holder).titleView.setTextColor(chapterView.context.getResources().getColor(R.color.color_2B2727));
                } else {
                    ((ChapterViewHolder) holder).labelContainer.setVisibility(View.GONE);
                    ((ChapterViewHolder) holder).progressView.setVisibility(View.VISIBLE);
                    ((ChapterViewHolder) holder).progressView.setText(String.valueOf(bean.getUserChapterProgress().getProgress()));
                    if (fullProgressLabel.equals(String.valueOf(bean.getUserChapterProgress().getProgress()))) {
                        ((ChapterViewHolder) holder).progressView.setBackgroundResource(R.drawable.du_icon_label_grey_cover);
                    } else {
                        ((ChapterViewHolder) holder).progressView.setBackgroundResource(R.drawable.novel_current_chapter_mask);
                    }
                    ((ChapterViewHolder) holder).numberView.setTextColor(chapterView.context.getResources().getColor(R.color.color_2B2727));
                    ((ChapterViewHolder) holder).titleView.setTextColor(chapterView.context.getResources().getColor(R.color.color_2B2727));
                }
                // The lock icon appears only for chapters with a positive price: unpaid ones get
                // the locked image and paid ones the unlocked image, while free or unpriced
                // chapters hide it.
                if (bean.getPrice() != null && bean.getPrice().intValue() > 0) {
                    ((ChapterViewHolder) holder).lockIcon.setVisibility(View.VISIBLE);
                    if (!bean.getIsPaid()) {
                        ((ChapterViewHolder) holder).lockIcon.setImageResource(R.drawable.icon_novel_pay_locking);
                    } else {
                        ((ChapterViewHolder) holder).lockIcon.setImageResource(R.drawable.icon_novel_pay_unlocking);
                    }
                } else {
                    ((ChapterViewHolder) holder).lockIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getCount() {
        // A null list, before setData or after setData with null, counts as empty, so nothing is
        // shown.
        if (chapterView.chapters != null) {
            return chapterView.chapters.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Used by the layout's click handler to pass the clicked chapter bean to the item click
        // listener.
        return chapterView.chapters.get(position);
    }

    /**
     * Looks up the row's subviews once per inflated row, so bindViewHolder does not search the
     * hierarchy on every bind.
     */
    class ChapterViewHolder extends NovelShowListLayout.ListViewHolder {
        private ViewGroup labelContainer;
        private TextView progressView;
        private TextView titleView;
        private TextView numberView;
        private ImageView lockIcon;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            labelContainer = (ViewGroup) itemView.findViewById(R.id.fl_bg_sign);
            progressView = (TextView) itemView.findViewById(R.id.tv_chapter_progress);
            titleView = (TextView) itemView.findViewById(R.id.tv_chapter_txt);
            numberView = (TextView) itemView.findViewById(R.id.tv_chapter_num);
            lockIcon = (ImageView) itemView.findViewById(R.id.iv_chapter_lock);
        }
    }
}
