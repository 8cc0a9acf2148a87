/*
 * Binds the stories on the story-creation list. Each row gets a cover image, a title, a published
 * and total chapter count and a marker container. onBindViewHolder looks up the item and runs the
 * four bind helpers, and each helper sets its view in every branch so recycled rows are fully
 * reset. The base class's bind runs afterwards.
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

import com.solrino.base.baseclass.recyclerview.BaseRecyclerViewAdapter;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataStoryNovelItemBean;

public class StoryCreateStoryListAdapter extends BaseRecyclerViewAdapter<DataStoryNovelItemBean> {

    private Context context;
    private StoryCreateListener listener;

    public StoryCreateStoryListAdapter(Context context, StoryCreateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A non-empty URL loads through ImageLoader, passing the empty-cover drawable and a size of
     * 600 by 238. A null or empty URL sets that drawable directly.
     */
    private void bindCover(DataStoryNovelItemBean info, ImageView cover) {
        String coverUrl = info.getCoverPicUrl();
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader.getInstance().loadImage(cover, coverUrl, R.drawable.fictions_cover_empty, 600, 238);
        } else {
            cover.setImageResource(R.drawable.fictions_cover_empty);
        }
    }

    /**
     * Negative counts are clamped to 0 before formatting, so the text never shows a negative
     * number. For example, published -1 and total 12 format as 0 and 12.
     */
    private void bindCount(DataStoryNovelItemBean info, TextView count) {
        long publishedCount = info.getPublishedChapterCount() > 0 ? info.getPublishedChapterCount()
                : 0;
        long chapterCount = info.getChapterCount() > 0 ? info.getChapterCount() : 0;
        count.setText(String.format(context.getString(R.string.publish_and_chapter_count),
                publishedCount, chapterCount));

    }

    /**
     * A null or empty title falls back to the no-title string.
     */
    private void bindTitle(DataStoryNovelItemBean info, TextView title) {
        if (TextUtils.isEmpty(info.getTitle())) {
            title.setText(context.getString(R.string.story_title_notitile));
        } else {
            title.setText(info.getTitle());
        }
    }

    /**
     * Only novel type 3 shows the container. Other types use INVISIBLE rather than GONE, so the
     * row keeps the container's space and its layout does not shift between items.
     */
    private void bindSymbol(DataStoryNovelItemBean info, LinearLayout symbolContainer) {
        if (info.getNovelType() == 3) {
            symbolContainer.setVisibility(View.VISIBLE);
        } else {
            symbolContainer.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryViewHolder storyViewHolder = (StoryViewHolder) holder;
        DataStoryNovelItemBean item = getItem(position);
        // A null item leaves the row's views as they were from its last binding, while the base
        // bind below still runs.
        if (item != null) {
            bindCover(item, storyViewHolder.cover);
            bindTitle(item, storyViewHolder.title);
            bindCount(item, storyViewHolder.count);
            bindSymbol(item, storyViewHolder.symbolContainer);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, attaching nothing so the
        // parent supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_story_create_item_layout, parent, false);
        return new StoryViewHolder(view);
    }

    /**
     * symbol is hidden once at creation and is not touched by the bind helpers. The marker's
     * visibility is driven through symbolContainer.
     */
    private static class StoryViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title;
        TextView count;
        TextView symbol;
        LinearLayout symbolContainer;

        StoryViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_story_create_cover);
            title = (TextView) itemView.findViewById(R.id.tv_story_create_item_title);
            count = (TextView) itemView.findViewById(R.id.tv_story_create_item_desc);
            symbolContainer = (LinearLayout) itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            symbol = (TextView) itemView.findViewById(R.id.tv_avg_novel_symbol);
            symbol.setVisibility(View.GONE);
        }
    }
}
