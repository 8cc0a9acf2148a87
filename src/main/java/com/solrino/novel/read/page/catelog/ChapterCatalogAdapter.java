/*
 * Shows a novel's chapters in a RecyclerView. setChapterList stores a DataNovelChapterList and
 * rebinds every row. The item count comes from the list's total, and each row is bound from
 * getChapters() at the same position. A row shows the chapter number, its title and, for priced
 * chapters, a lock icon. A tap on a row goes to the registered OnChapterClickListener with the
 * chapter's rank and bean.
 */
package com.solrino.novel.read.page.catelog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.chapter.ChaptersBean;
import com.solrino.data.novel.DataNovelChapterList;
import com.solrino.novel.R;

public class ChapterCatalogAdapter extends RecyclerView.Adapter {

    public final int TYPE_DEFAULT = 0;
    public final int TYPE_ALT = 1;
    private Context context;
    private DataNovelChapterList chapterList;
    private OnChapterClickListener clickListener;

    public ChapterCatalogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count comes from getTotal(), not from the size of getChapters(), so onBindViewHolder
        // assumes getChapters() holds at least getTotal() entries.
        return chapterList == null ? 0 : chapterList.getTotal();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A null entry skips all binding for this holder.
        final ChaptersBean chapter = chapterList.getChapters().get(position);
        if (chapter != null) {
            ChapterViewHolder viewHolder = (ChapterViewHolder) holder;
            // The listener is set again on every bind, so it always captures the chapter now shown
            // in this row.
            viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onChapterClick(chapter.getChapterRank(), chapter);
                    }
                }
            });
            viewHolder.chapterNumView.setText(
                    String.format(context.getString(R.string.novel_chapter_num), chapter.getChapterRank()));
            String ChapterName = chapter.getTitle();
            // A null or empty title is set to "" explicitly, so a reused holder does not keep the
            // previous chapter's name.
            if (!TextUtils.isEmpty(ChapterName)) {
                viewHolder.chapterNameView.setText(ChapterName);
            } else {
                viewHolder.chapterNameView.setText("");
            }

            // A null price or a price of 0 or less hides the icon. For example, price 5 with
            // getIsPaid() false shows the locking icon, and the same chapter once paid shows the
            // unlocking icon.
            if (chapter.getPrice() != null && chapter.getPrice() > 0) {
                viewHolder.lockIcon.setVisibility(View.VISIBLE);
                if (!chapter.getIsPaid()) {
                    viewHolder.lockIcon.setImageResource(R.drawable.icon_novel_pay_locking);
                } else {
                    viewHolder.lockIcon.setImageResource(R.drawable.icon_novel_pay_unlocking);
                }
            } else {
                viewHolder.lockIcon.setVisibility(View.GONE);
            }


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so the layout_* attributes on the item layout's
        // root are not applied.
        View view = View.inflate(context, R.layout.item_novel_catalog, null);
        ChapterViewHolder holder = new ChapterViewHolder(view);
        return holder;
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {

        View rootView;
        TextView chapterNumView;
        TextView chapterNameView;

        ImageView lockIcon;

        /**
         * Looks up the child views once by id, and binding reuses them.
         */
        public ChapterViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            chapterNumView = itemView.findViewById(R.id.tv_chapter_num);
            chapterNameView = itemView.findViewById(R.id.tv_chapter_name);
            lockIcon = itemView.findViewById(R.id.iv_chapter_lock);

        }

        public View getRootView() {
            return rootView;
        }


    }


    /**
     * While the listener is null, row taps do nothing.
     */
    public void setClickListener(OnChapterClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnChapterClickListener {
        /**
         * pos receives the chapter rank from onBindViewHolder, not the adapter position.
         */
        void onChapterClick(int pos, ChaptersBean data);
    }


    /**
     * A null list is ignored and the current list stays.
     */
    public void setChapterList(DataNovelChapterList list) {
        if (list != null) {
            this.chapterList = list;
            this.notifyDataSetChanged();
        }
    }

    public DataNovelChapterList getChapterList() {
        return chapterList;
    }
}
