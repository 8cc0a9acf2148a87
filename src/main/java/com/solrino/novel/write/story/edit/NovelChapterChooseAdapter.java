/*
 * Lists chapters in a choose dialog, with a box icon marking the one whose id equals chapterId.
 * The binding happens in the bindItemClick override, which runs after the base call. It fills rank
 * and title, picks the checked or unchecked icon, sends row taps to itemClickListener with the
 * real position, and adds a bottom margin to the last row. setCheckedChapterId changes the marked
 * chapter and rebinds all rows. Because selection is matched by id rather than by position, it
 * follows the chapter.
 */
package com.solrino.novel.write.story.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.data.chapter.ChaptersBean;
import com.solrino.novel.R;

public class NovelChapterChooseAdapter extends BaseRecyclerAdapter<ChaptersBean> {
    private Context context;
    private int selectedPosition = -1;
    /**
     * Id of the checked chapter, compared with each item's chapter id at bind time. An id that
     * matches no item leaves every row unchecked.
     */
    private long chapterId;

    public NovelChapterChooseAdapter(Context context, long chapterId) {
        this.context = context;
        this.chapterId = chapterId;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder holder, final int position, final int realPosition) {
        super.bindItemClick(holder, position, realPosition);
        if (holder instanceof ChapterViewHolder) {
            ChapterViewHolder chapterViewHolder = (ChapterViewHolder) holder;
            ChaptersBean chapterBean = getItem(realPosition);
            if (chapterBean != null) {
                // The rank is wrapped in fixed prefix and suffix characters.
                chapterViewHolder.rankText.setText("第" + chapterBean.getChapterRank() + "话");
                chapterViewHolder.nameText.setText(chapterBean.getTitle());
                long selectedChapterId = chapterId;
                if (chapterBean.getChapterId() == selectedChapterId) {
                    chapterViewHolder.boxIcon.setImageResource(R.drawable.icon_marquee_s);
                } else {
                    chapterViewHolder.boxIcon.setImageResource(R.drawable.icon_marquee_n);
                }
                // Setting the listener on every bind replaces the one from the row's earlier item,
                // so a recycled row reports its current realPosition.
                chapterViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(v, realPosition);
                        }
                    }
                });

                // New params on every bind reset the margin, so a recycled row that was last does
                // not carry the extra space into another slot.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
                // Extra bottom space below the last item
                if (position == (getDataCount() - 1)) {
                    // 30 dp is converted to pixels for the current screen density.
                    layoutParams.setMargins(0, 0, 0, DensityUtils.dip2px(context, 30f));
                } else {
                    layoutParams.setMargins(0, 0, 0, 0);
                }

                chapterViewHolder.itemView.setLayoutParams(layoutParams);

            }
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflaters = LayoutInflater.from(context);
        // With a null parent, the layout root's own params are not applied. bindItemClick supplies
        // MATCH_PARENT width and WRAP_CONTENT height instead.
        View view = inflaters.inflate(R.layout.item_dialog_novel_chapter_choose, null);
        return new ChapterViewHolder(view);
    }

    /**
     * Marks a chapter by id and redraws every row, so the previously checked row's icon is cleared
     * too.
     */
    public void setCheckedChapterId(long chapterId) {
        this.chapterId = chapterId;
        notifyDataSetChanged();
    }

    public class ChapterViewHolder extends RecyclerView.ViewHolder {
        private TextView rankText;
        private TextView nameText;
        private ImageView boxIcon;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            rankText = (TextView) itemView.findViewById(R.id.tv_chapter_list_rank);
            nameText = (TextView) itemView.findViewById(R.id.tv_chapter_list_name);
            boxIcon = (ImageView) itemView.findViewById(R.id.iv_chapter_list_box);
        }
    }
}
