/*
 * Shows a ranked list of radio dramas as cards, each with cover, rank badge, optional mark image,
 * title, voice-cast line, description and a formatted score. Both the layout and the row binding
 * are done when the base adapter calls bindItemClickListeners, which sets padding and then runs
 * bindRank and the bindItem chain. The two constructor integers pick which value becomes the score
 * and are also sent with click analytics. Setters for rank icons and unit text should be called
 * before rows are bound, since binding reads those fields directly. A tap reads the holder's
 * current position, reports analytics, then opens the drama detail page.
 */
package com.solrino.collect.rank.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.mvp.BaseListRecyclerAdapter;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.DisplayUtils;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.sharedbox.utils.DensityUtils;
import com.solrino.sharedbox.analytics.radio.RadioAnalyticsUtils;

import java.util.HashMap;

import router.GotoManager;

import stats.TrackingHelper;

import tracker.PageTracker;

/**
 * 排行榜列表 - adapter
 */
public class RadioRankListAdapter extends BaseListRecyclerAdapter<DataRadioDrama> {

    /**
     * The layout resource id also serves as the view type, so createItemViewHolder can inflate the
     * type value directly.
     */
    private static final int ITEM_LAYOUT = R.layout.rank_item_drama_rank_card;

    /**
     * Positions 0, 1 and 2 get the special icon, border color and mark margin.
     */
    private final int topCount = 3;
    /**
     * The first constructor argument; 0 or 7 always uses the hot value as the score.
     */
    private int listType;
    /**
     * The second constructor argument; 1 switches other list types to the diamond value.
     */
    private int listSecondType;
    private int coverCornerRadius;
    private int borderWidth;
    private int markTopMargin;
    private int firstItemTopPadding;
    private int itemBottomPadding;
    private int coverSize;
    private boolean useRoundCorners;
    private int titleColor;
    private int whiteColor;
    private float largeRankSize = 24f;
    private float smallRankSize = 18f;
    /**
     * Scores at or above this use formatHundredMillions.
     */
    private int HUNDRED_MILLION =  100000000;
    /**
     * Scores from 100000 up to below HUNDRED_MILLION use formatTenThousands; smaller ones use
     * formatPlain.
     */
    private static final int TEN_THOUSAND = 100000;
    private ImageOptions coverImageOptions;
    private ImageOptions markImageOptions;
    private Context context;
    /**
     * Null until setRankIcons is called, in which case top-three rows fall back to plain numbers.
     */
    private int[] rankIcons;
    private String subtitle;
    /**
     * When empty, the score gets the rank_unit_hot string instead.
     */
    private String unitText;

    /**
     * Indexed by position for the cover border of the top three rows.
     */
    private final int[] top3Colors = {R.color.color_EAC00D, R.color.color_B0B8C0, R.color.color_D0A37C};

    /**
     * All pixel sizes are converted from dp once here, so binding does no conversions.
     */
    public RadioRankListAdapter(Context context, int first, int second) {
        this.context = context;
        listType = first;
        listSecondType = second;
        coverCornerRadius = DisplayUtils.dip2px(context, 9f);
        markTopMargin = DisplayUtils.dip2px(this.context, 3f);
        // Border stroke and mark top margin share the same 3dp value.
        borderWidth = markTopMargin;
        firstItemTopPadding = DisplayUtils.dip2px(this.context, 16f);
        // The bottom padding of every row equals the extra top padding of the first row, 16dp.
        itemBottomPadding = firstItemTopPadding;
        coverSize = DisplayUtils.dip2px(this.context, 92f);

        DensityUtils.dpToPx(12);
        coverImageOptions = ImageOptions.create()
                .setSize(12, 12);
        // Read once; every cover load passes this flag to the image loader.
        useRoundCorners = DeviceUtils.supportsRoundCorners();
        markImageOptions = ImageOptions.create()
                .setHeight(18)
                .setAutoWidth();
        titleColor = ResourceUtils.getColor(R.color.color_27292B);
        whiteColor = ResourceUtils.getColor(R.color.white);
    }


    @Override
    protected int getViewType(int position) {
        // Any valid position maps to the single card type; anything else returns -1, which
        // createItemViewHolder does not handle.
        return (position >= 0 && position < getItemCount()) ? ITEM_LAYOUT : -1;
    }

    @Override
    protected boolean isMiniPlayerPaddingEnabled() {
        return false;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    /**
     * Row content is bound here after the base call, with the item looked up by its real position;
     * a null item leaves the row unbound.
     */
    @Override
    protected void bindItemClickListeners(RecyclerView.ViewHolder viewHolder, int fullSize, int realPosition) {
        super.bindItemClickListeners(viewHolder, fullSize, realPosition);
        final DataRadioDrama dataRadioDrama = getItem(realPosition);
        if (null == dataRadioDrama) return;
        if (viewHolder instanceof RankItemViewHolder) {
            RankItemViewHolder rankItemViewHolder = (RankItemViewHolder) viewHolder;
            // Only the first row gets top padding, separating the list from what sits above it;
            // padding is set on every bind because holders are reused.
            if (realPosition == 0) {
                rankItemViewHolder.itemView.setPadding(0, firstItemTopPadding, 0, itemBottomPadding);
            } else {
                rankItemViewHolder.itemView.setPadding(0, 0, 0, itemBottomPadding);
            }
            bindRank(rankItemViewHolder, realPosition);
            bindItem(realPosition, rankItemViewHolder, dataRadioDrama);
        }
    }

    /**
     * Returns null for any view type other than ITEM_LAYOUT.
     */
    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        RankItemViewHolder viewHolder = null;
        if (viewType == ITEM_LAYOUT) {
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            viewHolder = new RankItemViewHolder(view);
            // The click listener is attached once per holder, not on each bind.
            bindClickListener(viewHolder);
        }
        return viewHolder;
    }

    /**
     * Each load builds fresh options of 92 by 92 with the placeholder and the device's
     * round-corner setting.
     */
    private void bindCover(RankItemViewHolder rankItemViewHolder, DataRadioDrama resp) {
        if (resp == null) {
            return;
        }
        ImageLoader.getInstance().load(rankItemViewHolder.coverView,
                resp.getCoverPic(), ImageOptions.create().setSize(92, 92)
                        .setPlaceholder(R.drawable.bg_placeholder_94_53)
                        .setRoundCorners(useRoundCorners));
    }

    private void bindItem(int position, RankItemViewHolder itemHolder, DataRadioDrama resp) {
        bindCover(itemHolder, resp);
        bindMarker(position, itemHolder, resp);
        bindTitle(itemHolder, resp);
        bindDesc(itemHolder, resp);
        bindValue(itemHolder, resp);
    }

    private boolean isDiamondRank() {
        return listSecondType == 1;
    }

    private void bindClickListener(RankItemViewHolder holder) {
        if (holder == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not captured at creation, so a recycled
                // holder opens the item it shows now.
                int position = holder.getAdapterPosition();
                DataRadioDrama dataRadioDrama = getItem(position);
                if (dataRadioDrama == null) return;
                long radioDramaId = dataRadioDrama.getRadioDramaId();
                int bizType = dataRadioDrama.getBizType();
                // Analytics are reported before navigation to the detail page with the drama id
                // and biz type.
                reportClickEvent(dataRadioDrama);
                GotoManager.getInstance().getRadioRouter().jumpToRadioDetail(context, new DataRadioDetailJump.Builder()
                        .radioDramaId(radioDramaId)
                        .bizType(bizType)
                        .build());
            }
        });
    }

    /**
     * The score source depends on both list types; for example listType 3 with listSecondType 1
     * shows the diamond value, while listType 7 ignores the second type.
     */
    private void bindValue(RankItemViewHolder itemHolder, DataRadioDrama resp) {
        long hotValue;
        if (listType == 0
                || listType == 7) {
            hotValue = resp.getHotValue();
        } else {
            if (isDiamondRank()) {
                hotValue = resp.getDiamondValue();
            } else {
                hotValue = resp.getHotValue();
            }
        }
        StringBuilder builder = new StringBuilder();
        if (hotValue >= HUNDRED_MILLION) {
            builder.append(NumberFormatUtils.formatHundredMillions(hotValue));
        } else if (hotValue >= TEN_THOUSAND) {
            builder.append(NumberFormatUtils.formatTenThousands(hotValue));
        } else {
            builder.append(NumberFormatUtils.formatPlain(hotValue));
        }
        // With a hot value of 250000 and no unit text set, the result is
        // formatTenThousands(250000) followed by the rank_unit_hot string; with a null context the
        // number appears alone.
        if (TextUtils.isEmpty(unitText)) {
            if (context != null) {
                builder.append(context.getResources().getString(R.string.rank_unit_hot));
            }
        } else {
            builder.append(unitText);
        }
        itemHolder.scoreView.setText(builder.toString());
    }

    /**
     * When a voice-cast name exists it takes one line and the intro is cut to one; otherwise the
     * intro may use two lines.
     */
    private void bindDesc(RankItemViewHolder itemHolder, DataRadioDrama resp) {
        if (!TextUtils.isEmpty(resp.getCvNameStr())) {
            itemHolder.cvNameView.setText(resp.getCvNameStr());
            itemHolder.cvNameView.setVisibility(View.VISIBLE);
            itemHolder.introView.setMaxLines(1);
        } else {
            itemHolder.cvNameView.setVisibility(View.GONE);
            itemHolder.introView.setMaxLines(2);
        }
        itemHolder.introView.setText(resp.getDesc());
    }

    private void bindTitle(RankItemViewHolder itemHolder, DataRadioDrama resp) {
        itemHolder.titleView.setText(resp.getTitle());
    }

    /**
     * Only a GradientDrawable background is restyled; any other background is left as it is.
     */
    private void bindRankBorder(int position, RankItemViewHolder rankItemViewHolder) {
        Drawable drawable = rankItemViewHolder.coverBgView.getBackground();
        if (drawable instanceof GradientDrawable) {
            // mutate gives this view its own drawable state, so changing the stroke does not
            // recolor other rows sharing the same background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) drawable.mutate();
            int borderColor;
            if (position >= 0 && position < topCount) {
                borderColor = ResourceUtils.getColor(top3Colors[position]);
            } else {
                // Rows past the top three keep a transparent stroke of the same width, so cover
                // size and spacing match the top rows.
                borderColor = ResourceUtils.getColor(R.color.transparent);
            }
            gradientDrawable.setStroke(borderWidth, borderColor);
            gradientDrawable.setCornerRadius(coverCornerRadius);
            rankItemViewHolder.coverBgView.setBackground(gradientDrawable);
        }
    }

    /**
     * Shows the one-based rank, e.g. position 4 shows "5", and then applies the cover border for
     * the same position.
     */
    private void bindRank(RankItemViewHolder itemHolder, int position) {
        if (position >= 0 && position < getItemCount() + 1) {
            itemHolder.rankNumView.setText(String.valueOf(position + 1));
            itemHolder.top3IconView.setVisibility(View.VISIBLE);
            // For the top three the number is made INVISIBLE rather than GONE, so it still holds
            // its space under the icon.
            if (position < topCount) {
                itemHolder.rankNumView.setVisibility(View.INVISIBLE);
                if (rankIcons != null && position < rankIcons.length) {
                    itemHolder.top3IconView.setImageResource(rankIcons[position]);
                } else {
                    itemHolder.rankNumView.setVisibility(View.VISIBLE);
                    itemHolder.top3IconView.setVisibility(View.GONE);
                }
            } else {
                // Lower ranks reuse the icon view as a background behind the visible number.
                itemHolder.rankNumView.setVisibility(View.VISIBLE);
                itemHolder.top3IconView.setImageResource(R.drawable.rank_leaderboard_rank_background);
            }
        }
        bindRankBorder(position, itemHolder);
    }

    /**
     * The mark view's visibility and margin are reset on every bind, since a reused holder may
     * carry a previous row's state.
     */
    private void bindMarker(int position, RankItemViewHolder itemHolder, DataRadioDrama resp) {
        if (!TextUtils.isEmpty(resp.getMarkUrl())) {
            FrameLayout.LayoutParams frameLayoutParams = (FrameLayout.LayoutParams) itemHolder.rankSymbolView.getLayoutParams();
            // Top-three marks sit 3dp lower than marks on other rows.
            frameLayoutParams.topMargin = position < topCount ? markTopMargin : 0;
            itemHolder.rankSymbolView.setLayoutParams(frameLayoutParams);
            itemHolder.rankSymbolView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().load(itemHolder.rankSymbolView, resp.getMarkUrl(), markImageOptions);
        } else {
            itemHolder.rankSymbolView.setVisibility(View.GONE);
        }
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRankIcons(int[] rankIcons) {
        this.rankIcons = rankIcons;
    }

    public void setUnitText(String unitText) {
        this.unitText = unitText;
    }

    /**
     * Holds the card's subviews, found once per inflated layout.
     */
    private static class RankItemViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout coverRoot;
        private TextView rankNumView;
        private ImageView coverView;
        private TextView introView;
        private TextView titleView;
        private TextView scoreView;
        private View coverBgView;
        private ImageView rankSymbolView;
        private ImageView top3IconView;
        private ImageView extraView;
        private TextView cvNameView;

        public RankItemViewHolder(View itemView) {
            super(itemView);
            coverRoot = (FrameLayout) itemView.findViewById(R.id.radio_leader_board_cover_root);
            // Clipping to the outline lets the cover root's background shape trim the cover image.
            coverRoot.setClipToOutline(true);
            rankNumView = itemView.findViewById(R.id.raido_rank_num_tv);
            coverView = itemView.findViewById(R.id.radio_leaderboard_cover_iv);
            introView = itemView.findViewById(R.id.radio_leaderboard_introduction);
            titleView = itemView.findViewById(R.id.radio_leaderboard_title);
            scoreView = itemView.findViewById(R.id.radio_leaderboard_score);
            coverBgView = itemView.findViewById(R.id.radio_leaderboard_cover_bg);
            rankSymbolView = itemView.findViewById(R.id.radio_rank_cover_symbol_iv);
            top3IconView = itemView.findViewById(R.id.radio_leaderboard_top3_icon);
            cvNameView = itemView.findViewById(R.id.tv_cv);
        }
    }

    /**
     * Sends the same click through two channels, AnalyticsTracker and TrackingHelper, each with
     * the drama id and both list types; nothing is sent without a context.
     */
    private void reportClickEvent(DataRadioDrama dataRadioDrama) {
        if (null == dataRadioDrama || null == context) {
            return;
        }

        HashMap<String, String> eventMap = new HashMap<>(2);
        eventMap.put("workId", String.valueOf(dataRadioDrama.getRadioDramaId()));

        HashMap<String, String> activityMap = new HashMap<>(4);
        activityMap.put("radioplay_click_type", "7");
        activityMap.put("radioplay_list_type", String.valueOf(listSecondType));
        activityMap.put("radioplay_list_2nd_type", String.valueOf(listType));

        // Page parameters are set on the context before the event is reported, when the context
        // can take them.
        if (context instanceof PageTracker) {
            HashMap<String, String> linkedHashMap = RadioAnalyticsUtils.buildPageParams(context, dataRadioDrama, 0L);
            ((PageTracker) context).setPageParams(linkedHashMap);
        }

        HashMap<String, Object> analyticsData = RadioAnalyticsUtils.buildObjectParams(dataRadioDrama, 0L);
        // The drama's object parameters, the workId map and the list-type map go into one consume
        // click event from the radioplay_list page.
        AnalyticsTracker
                .getInstance()
                .buildEvent(context, "consume", "click_radioplay")
                .setEventType("1")
                .setSourcePage("radioplay_list")
                .setDataMap(eventMap)
                .setExtraMap(activityMap)
                .setObjectMap(analyticsData)
                .report();

        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_radioID", String.valueOf(dataRadioDrama.getRadioDramaId()));
        map.put("Um_Key_list_type", String.valueOf(listSecondType));
        map.put("Um_Key_list_2nd_type", String.valueOf(listType));

        TrackingHelper.onEvent(context, "Um_Event_click_list_radio", map);
    }
}
