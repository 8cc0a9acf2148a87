/*
 * Turns a list of DataNovelInfo into novel cards for a RecyclerView, each showing a cover, a
 * title, a dubbing badge and an AVG marker. The display mode given to the constructor fixes which
 * item layout is inflated. One OnNovelClickListener, set by the owner, receives the clicked novel.
 * Item storage and getItem come from BaseRecyclerAdapter, whose own bind step runs before each
 * card is filled.
 */
package com.solrino.novel.read;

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
import com.solrino.data.novel.DataNovelInfo;
import com.solrino.novel.R;
import com.solrino.sharedbox.novel.CVIconViewGroup;
import com.solrino.sharedbox.utils.DisplayUtils;

public class NovelRecommendAdapter extends BaseRecyclerAdapter<DataNovelInfo> {
    /**
     * The three modes are 1, 2 and 3. Only MODE_END_RECOMMEND is compared anywhere in this
     * adapter.
     */
    public static final int MODE_END_RECOMMEND = 1;
    public static final int MODE_EXIT_RECOMMEND = MODE_END_RECOMMEND + 1;
    public static final int MODE_NOVEL_LIST = MODE_END_RECOMMEND + 2;
    private int displayMode;
    private Context context;
    private OnNovelClickListener clickListener;

    public interface OnNovelClickListener {
        void onNovelClick(DataNovelInfo dataNovelInfo);
    }

    public void setOnNovelClickListener(OnNovelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public NovelRecommendAdapter(int displayMode, Context context) {
        this.displayMode = displayMode;
        this.context = context;
    }

    /**
     * Caches the card's views once per inflated item, so binds only look them up through fields.
     */
    class RecommendViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;
        TextView titleText;
        CVIconViewGroup voiceSignIcon;
        LinearLayout avgSymbolContainer;
        TextView avgSymbolText;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(R.id.iv_novel_cover);
            titleText = itemView.findViewById(R.id.tv_novel_title);
            voiceSignIcon = itemView.findViewById(R.id.icon_voice_sign);
            avgSymbolContainer = itemView.findViewById(R.id.fl_avg_novel_symbol_container);
            avgSymbolText = itemView.findViewById(R.id.tv_avg_novel_symbol);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final DataNovelInfo info = getItem(position);
        // A null item returns before any view is touched, so a recycled holder keeps its previous
        // cover, title, badges and click listener.
        if (info == null) {
            return;
        }
        RecommendViewHolder recommendHolder = (RecommendViewHolder) holder;

        // The cover is requested at 102 by 140 dp converted to pixels, with the empty-cover
        // drawable as the fallback image.
        UxinImageLoader.getInstance()
                .displayWithSize(
                        recommendHolder.coverImage,
                        info.getCoverPicUrl(),
                        DisplayUtils.dpToPxInt(102),
                        DisplayUtils.dpToPxInt(140),
                        R.drawable.fictions_cover_empty);
        // An empty title clears the previous text in a reused holder.
        if (!TextUtils.isEmpty(info.getTitle())) {
            recommendHolder.titleText.setText(info.getTitle());
        } else {
            recommendHolder.titleText.setText("");
        }
        // The dubbing badge shows only for a positive dub count; zero or negative hides it.
        recommendHolder.voiceSignIcon.setVisibility(
                info.getNovelDubCount() > 0 ? View.VISIBLE : View.GONE);

        // novel type 3 shows the AVG symbol container
        if (info.getNovelType() == 3) {
            recommendHolder.avgSymbolContainer.setVisibility(View.VISIBLE);
            recommendHolder.avgSymbolText.setVisibility(View.GONE);
        } else {
            recommendHolder.avgSymbolContainer.setVisibility(View.GONE);
        }

        // The listener is set on every bind so it captures this position's item. clickListener is
        // read at click time, and while it is null a click does nothing.
        recommendHolder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            clickListener.onNovelClick(info);
                        }
                    }
                });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // End-recommend mode gets its own layout. Every other mode, exit and novel list alike,
        // inflates the exit-recommend layout.
        int layoutRes =
                displayMode == MODE_END_RECOMMEND
                        ? R.layout.item_novel_end_recommend
                        : R.layout.item_read_novel_exit_recommend;
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        return new RecommendViewHolder(view);
    }
}
