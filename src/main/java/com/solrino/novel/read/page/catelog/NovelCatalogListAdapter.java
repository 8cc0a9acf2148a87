/*
 * Shows a novel's chapter catalog. Each row has a chapter number, a title, and a lock icon for
 * priced chapters, and row taps are reported through ChapterClickListener. Data arrives through
 * setChapterList, which refreshes the whole list. The item count comes from the data's total,
 * while each row reads its chapter by position from the chapter list. Until data is set, the list
 * is empty.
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

public class NovelCatalogListAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate rows and to resolve the chapter number format string.
     */
    private Context           context;
    private ChapterClickListener  chapterClickListener;
    private DataNovelChapterList novelChapter;

    public final int itemTypeChapter = 0;
    public final int itemTypeLoading = 1;

    public NovelCatalogListAdapter(Context context){
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // The count comes from getTotal(), not from the chapter list size, so the chapter list
        // must hold at least that many entries for onBindViewHolder's get(position).
        return novelChapter == null ? 0 : novelChapter.getTotal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry leaves the row's views and listener as they were.
        final ChaptersBean chapter = novelChapter.getChapters().get(position);
        if (chapter != null) {
            CatalogHolder catalogHolder = (CatalogHolder) holder;
            // The listener field is read at tap time, so a listener set after binding still
            // receives the tap.
            catalogHolder.getContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chapterClickListener != null) {
                        // The pos argument is the chapter's rank, not the adapter position.
                        chapterClickListener.onChapterClick(chapter.getChapterRank(), chapter);
                    }
                }
            });
            catalogHolder.numView.setText(String.format(context.getString(R.string.novel_chapter_num), chapter.getChapterRank()));
            String name = chapter.getTitle();
            // A null or empty title is written as an empty string, so a reused row does not keep
            // the previous title.
            if (TextUtils.isEmpty(name)) {
                catalogHolder.nameView.setText("");
            } else {
                catalogHolder.nameView.setText(name);
            }   // 当章节为付费章节时展示
            // A null, zero or negative price hides the icon. A positive price shows it: the
            // unlocking image if the chapter is paid, the locking image otherwise.
            if (chapter.getPrice() != null && chapter.getPrice() > 0) {
                catalogHolder.lockIcon.setVisibility(View.VISIBLE);
                if (chapter.getIsPaid()) {
                    catalogHolder.lockIcon.setImageResource(R.drawable.icon_novel_pay_unlocking);
                } else {
                    catalogHolder.lockIcon.setImageResource(R.drawable.icon_novel_pay_locking);
                }
            } else {
                catalogHolder.lockIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, inflated with no parent, and viewType is not consulted.
        return new CatalogHolder(View.inflate(context, R.layout.item_novel_catalog, null));
    }

    public DataNovelChapterList getChapterList() {
        return novelChapter;
    }

    public void setChapterClickListener(ChapterClickListener l) {
        chapterClickListener = l;
    }

    public void setChapterList(DataNovelChapterList data) {
        // A null argument is ignored: the previous list stays and no refresh happens.
        if (data != null) {
            novelChapter = data;
            notifyDataSetChanged();
        }
    }

    public interface ChapterClickListener{
        /**
         * ChapterClickListener 点击监听回调
         *
         **/
        void onChapterClick(int pos, ChaptersBean data);
    }

    /**
     * rootView is the item view itself and serves as the tap target returned by getContainer.
     */
    public class CatalogHolder extends RecyclerView.ViewHolder{
        View        rootView;
        TextView  numView;
        TextView  nameView;
        ImageView lockIcon;

        public CatalogHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            numView = (TextView) itemView.findViewById(R.id.tv_chapter_num);
            nameView = (TextView) itemView.findViewById(R.id.tv_chapter_name);
            lockIcon = (ImageView) itemView.findViewById(R.id.iv_chapter_lock);
        }

        public View getContainer() {
            return rootView;
        }
    }
}
