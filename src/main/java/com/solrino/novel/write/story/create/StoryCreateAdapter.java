/*
 * Binds each story to a row showing its cover, its title, its published and total chapter counts,
 * and an avg marker. onBindViewHolder takes the item at a position and hands the row's views to
 * one binder per field. Each binder writes both its set and its unset case, so a recycled row
 * keeps nothing from its previous story.
 */
package com.solrino.novel.write.story.create;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataStoryNovelItemBean;

/**
 * 故事创作列表Adapter
 */
public class StoryCreateAdapter extends BaseRecyclerAdapter<DataStoryNovelItemBean> {

    private StoryCreateView storyView;
    private Context context;

    public StoryCreateAdapter(Context context, StoryCreateView storyView) {
        this.context = context;
        this.storyView = storyView;
    }

    /**
     * 绑定封面
     *
     * @param data  作品数据
     * @param cover 封面
     */
    private void bindCover(DataStoryNovelItemBean data, ImageView cover) {
        String url = data.getCoverPicUrl();
        // An empty or null URL skips the loader and shows the empty-cover image directly.
        // Otherwise the loader requests a 600 by 238 image with the same drawable as placeholder.
        if (!TextUtils.isEmpty(url)) {
            UxinImageLoader.getInstance().displayWithSize(cover, url, R.drawable.fictions_cover_empty, 600, 238);
        } else {
            cover.setImageResource(R.drawable.fictions_cover_empty);
        }
    }

    /**
     * 绑定章节数目
     *
     * @param data 作品数据
     * @param desc 章节数目
     */
    private void bindChapterCount(DataStoryNovelItemBean data, TextView desc) {
        // Negative counts are clamped to 0 before formatting. For example, published -1 and total
        // 5 pass 0 and 5 as the two format arguments, in that order.
        long publishChapter = data.getPublishedChapterCount() > 0 ? data.getPublishedChapterCount() : 0;
        long totalChapter = data.getChapterCount() > 0 ? data.getChapterCount() : 0;
        desc.setText(String.format(context.getString(R.string.publish_and_chapter_count), publishChapter, totalChapter));
    }

    /**
     * 绑定标题
     *
     * @param data  作品数据
     * @param title 标题
     */
    private void bindTitle(DataStoryNovelItemBean data, TextView title) {
        // TextUtils.isEmpty covers both null and empty titles, and either one shows the no-title
        // string.
        if (TextUtils.isEmpty(data.getTitle())) {
            title.setText(context.getString(R.string.story_title_notitile));
        } else {
            title.setText(data.getTitle());
        }
    }

    /**
     * 绑定avg标记
     *
     * @param data              作品数据
     * @param avgSymbolContaner avg标记的父控件
     */
    private void bindAvgSymbol(DataStoryNovelItemBean data, LinearLayout avgSymbolContaner) {
        //3代表avg作品
        if (data.getNovelType() == 3) {
            avgSymbolContaner.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in rows that are not avg works.
            avgSymbolContaner.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates StoryCreateItemHolder, and a null
        // item leaves the row as it was last bound.
        StoryCreateItemHolder storyCreateItemHolder = (StoryCreateItemHolder) holder;
        DataStoryNovelItemBean data = getItem(position);
        if (data != null) {
            //绑定封面
            bindCover(data, storyCreateItemHolder.coverView);
            //绑定标题
            bindTitle(data, storyCreateItemHolder.titleView);
            //绑定章节数目
            bindChapterCount(data, storyCreateItemHolder.descView);
            //绑定avg标记
            bindAvgSymbol(data, storyCreateItemHolder.avgSymbolContainer);
        }
        // The base adapter's own binding runs after the row fields are set.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated with the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View inflate = inflater.inflate(R.layout.item_story_create_item_layout, parent, false);
        StoryCreateItemHolder holder = new StoryCreateItemHolder(inflate);
        return holder;
    }

    /**
     * 故事列表页holder
     */
    private static class StoryCreateItemHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView descView;
        //avg标记父容器
        LinearLayout avgSymbolContainer;
        //avg标记,默认隐藏
        TextView avgSymbolView;

        StoryCreateItemHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_story_create_cover);
            titleView = itemView.findViewById(R.id.tv_story_create_item_title);
            descView = itemView.findViewById(R.id.tv_story_create_item_desc);
            avgSymbolContainer = itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            avgSymbolView = itemView.findViewById(R.id.tv_avg_novel_symbol);
            // The inner marker text is hidden once here and nothing in this adapter shows it
            // again; only its container's visibility changes per item.
            avgSymbolView.setVisibility(View.GONE);
        }
    }
}
