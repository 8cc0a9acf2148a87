/*
 * Binds ranked radio dramas into cards showing cover, title and description, plus a 1-based rank
 * number. The first three covers get coloured strokes in strokeColors order and the first card
 * gets a symbol. onBindViewHolder calls the base bind first, then the rank decorations, the
 * content and a new click listener. A tap opens the drama detail through RadioDramaJumper using
 * the drama id and biz type captured at bind time. It then sends a click event carrying listType
 * and listSecondType, which callers set through the setters before cards are clicked.
 */
package com.solrino.kilaaudio.main.recommend;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.appinit.AppResources;

import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.kilaaudio.R;
import com.solrino.radio.play.jump.RadioDramaJumper;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;

/**
 * 推荐页广播剧榜单适配器
 */
@Deprecated
public class RecommendRadioRankAdapter extends BaseRecyclerAdapter<DataRadioDrama> {

    /**
     * Used both to open the detail page and to resolve stroke colours from resources.
     */
    private Context context;
    private int coverWidth;
    private long listType;
    private long listSecondType;
    private long listCode;
    private int sourceIndex = 0;

    /**
     * 2dp converted to pixels once per adapter using the application context, then reused for
     * every stroke.
     */
    private int strokeWidth = DensityUtils
            .dpToPx(AppResources.getInstance().getContext(), 2F);

    /**
     * Indexed directly by position, so entry 0 colours rank one, entry 1 rank two and entry 2 rank
     * three.
     */
    private final int[] strokeColors = {
            R.color.color_EAC00D,
            R.color.color_D6E4F3,
            R.color.color_D0A37C
    };

    /**
     * Positions below this get a coloured stroke and larger text; it must not exceed
     * strokeColors.length, since applyStrokeColor indexes that array with the position.
     */
    private int topRankCount = 3;
    private float topSortTextSize = 25;

    private float otherSortTextSize = 18;

    public long getListCode() {
        return listCode;
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    public void setListCode(long listCode) {
        this.listCode = listCode;
    }

    public void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }

    public void setListSecondType(long listSecondType) {
        this.listSecondType = listSecondType;
    }

    public void setListType(long listType) {
        this.listType = listType;
    }

    public RecommendRadioRankAdapter(Context context) {
        this.context = context;
        // 52dp expressed in pixels through DisplayUtils.ONE_DP.
        this.coverWidth = 52 * DisplayUtils.ONE_DP;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs before anything else; a null item then returns early and leaves the
        // views as they were.
        super.onBindViewHolder(holder, position);
        final DataRadioDrama data = getItem(position);

        if (data == null) {
            return;
        }

        if (holder instanceof RankViewHolder) {
            RankViewHolder rankViewHolder = (RankViewHolder) holder;
            // Rank decorations come before the content, and the click listener is set last,
            // replacing the one from any earlier bind of this holder.
            bindRankNumber((RankViewHolder) holder, position);
            bindItem(rankViewHolder, data);
            bindClickListener(rankViewHolder, data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View v = inflater
                .inflate(R.layout.radio_item_recommend_radio_drama_rank_card, viewGroup, false);
        return new RankViewHolder(v);
    }

    private void loadCover(RankViewHolder holder, DataRadioDrama data) {
        if (data == null) {
            return;
        }
        // The 52 by 52 size matches the cover, and the placeholder drawable is shown until the
        // image loads.
        UxinImageLoader.getInstance().displayWithSize(holder.coverView, data.getCoverPic(),
                R.drawable.bg_placeholder_94_53, 52, 52);
    }

    private void bindItem(RankViewHolder holder, DataRadioDrama data) {
        loadCover(holder, data);
        bindTitle(holder, data);
        bindDesc(holder, data);
    }

    private void bindDesc(RankViewHolder holder, DataRadioDrama data) {
        holder.introView.setText(data.getDesc());
    }

    private void bindTitle(RankViewHolder holder, DataRadioDrama data) {
        holder.titleView.setText(data.getTitle());
    }

    private void bindClickListener(RankViewHolder holder, DataRadioDrama data) {
        // The id and biz type are copied now, so a click opens the drama bound at this moment even
        // if the list data changes afterwards.
        final long radioDramaId = data.getRadioDramaId();
        final int bizType = data.getBizType();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataRadioDetailJump dataRadioDetailJump =
                        new DataRadioDetailJump.Builder().radioDramaId(radioDramaId)
                                .bizType(bizType).build();
                RadioDramaJumper.INSTANCE.jumpToRadioDetail(context, dataRadioDetailJump);
                // Navigation starts before the analytics event is sent, using the same drama id as
                // the event's workId.
                reportClickAnalytics(radioDramaId);
            }
        });
    }


    private class RankViewHolder extends RecyclerView.ViewHolder {
        private TextView rankNumberView;
        private ImageView coverView;
        private TextView introView;
        private TextView titleView;
        private View coverBgView;
        private ImageView symbolView;


        public RankViewHolder(View itemView) {
            super(itemView);
            rankNumberView = itemView
                    .findViewById(R.id.recommend_radio_rank_sort_tv);
            coverView = itemView.findViewById(R.id.recommend_radio_rank_cover_iv);
            introView = itemView
                    .findViewById(R.id.recommend_radio_rank_introduction);
            titleView = itemView.findViewById(R.id.recommend_radio_rank_title);
            coverBgView = itemView.findViewById(R.id.recommend_radio_rank_cover_bg);
            symbolView = itemView
                    .findViewById(R.id.recommend_radio_rank_cover_symbol_iv);
            // Clipping to the outline makes the cover's corners follow the root's background
            // shape.
            itemView.findViewById(R.id.recommend_radio_rank_cover_root)
                    .setClipToOutline(true);

        }
    }

    /**
     * Sets the stroke of the cover background to the rank colour for the top positions and to
     * transparent for all others.
     */
    private void applyStrokeColor(int position, RankViewHolder holder) {
        Drawable background = holder.coverBgView.getBackground();
        // Only a GradientDrawable supports setStroke; any other background is left as it is.
        if (!(background instanceof GradientDrawable)) {
            return;
        }
        // mutate() gives this view its own drawable state, so changing the stroke does not change
        // other views that were inflated from the same drawable.
        GradientDrawable drawable = (GradientDrawable) background.mutate();

        // Example: position 1 takes color_D6E4F3 and position 5 takes transparent, which clears a
        // stroke left on a holder that earlier showed a top rank.
        int colorValue = (position >= 0 && position < topRankCount)
                ? context.getResources().getColor(strokeColors[position])
                : context.getResources().getColor(R.color.transparent);
        drawable.setStroke(strokeWidth, colorValue);
        holder.coverBgView.setBackground(drawable);
    }

    private void bindRankNumber(RankViewHolder holder, int position) {
        // Example: position 2 shows "3" at 25sp, and position 4 shows "5" at 18sp.
        if (position >= 0 && position < getItemCount() + 1) {
            holder.rankNumberView.setText(String.valueOf((position + 1)));
            float textSize = (position < topRankCount) ? topSortTextSize : otherSortTextSize;
            holder.rankNumberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // Stroke and symbol are applied outside the range check, so both are reset on every bind.
        applyStrokeColor(position, holder);
        bindCoverSymbol(holder, position);
    }

    /**
     * 榜一特殊标识
     */
    private void bindCoverSymbol(RankViewHolder holder, int position) {
        if (position == 0) {
            holder.symbolView.setVisibility(View.VISIBLE);
        } else {
            holder.symbolView.setVisibility(View.GONE);
        }
    }

    /**
     * The workId sent is the radio drama id; the click type is the fixed value 6, and the page
     * name is fixed to index_recommend.
     */
    private void reportClickAnalytics(long workId) {
        HashMap<String, String> dataMap = new HashMap<>(2);
        dataMap.put("workId", String.valueOf(workId));

        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("radioplay_click_type", String.valueOf(6));
        eventMap.put("radioplay_list_type", String.valueOf(listType));
        eventMap.put("radioplay_list_2nd_type", String.valueOf(listSecondType));

        AnalyticsManager.getInstance().createEventBuilder("consume", "click_radioplay")
                .setEventType("1")
                .setPageName("index_recommend")
                .setDataMap(dataMap)
                .setExtraMap(eventMap)
                .send();
    }

}
