/*
 * Binds a ranked list of radio dramas into card rows and handles taps on them. The binding runs in
 * bindItemClick, which sets padding, then the rank marker and cover frame, then cover, mark image,
 * title, cast, description and score. The two list types given to the constructor choose which
 * score is shown, and both are sent with every click report. A tap reads the row's current adapter
 * position, reports the click to two analytics channels, and opens the drama detail page through
 * the jump service. Callers may set rank icons and a unit suffix, which are read each time a row
 * is bound.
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

import analytics3.AnalyticsUtil;
import app.fragment.contract.ParamsCallback;
import chat.JumpServiceLocator;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDetailJump;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.sharedbox.analytics.radio.RadioReportParams;
import com.solrino.sharedbox.utils.DisplayUtils;

import java.util.HashMap;

public class RankDramaAdapter extends BaseRecyclerAdapter<DataRadioDrama> {
    private static final int ITEM_LAYOUT = R.layout.rank_item_drama_rank_card;
    /**
     * Frame stroke colors for the first three rows, indexed by position 0 to 2. bindRankBackground
     * reads it only for positions below topCount, so it must keep at least topCount entries.
     */
    private final int[] rankColors = {R.color.color_EAC00D, R.color.color_B0B8C0, R.color.color_D0A37C};
    /**
     * Together with hundredMillion, picks the number format in bindHotValue: 100000000 or more,
     * 100000 up to that, and anything below 100000 each use a different formatter.
     */
    private static final int HUNDRED_THOUSAND = 100000;
    private int hundredMillion = 100000000;
    /**
     * Number of leading rows that get a colored cover frame, a possible rank icon and a top margin
     * on the mark image.
     */
    private final int topCount = 3;
    /**
     * Icon resources for the top rows, indexed by position. If it is null or shorter than
     * topCount, the rows it doesn't cover fall back to showing the plain rank number.
     */
    private int[] rankIcons;
    private ImageLoadOptions coverOptions;

    /**
     * Read once in the constructor from DeviceUtils.isMemoryLow, so a later change in device
     * memory state is not picked up by this adapter.
     */
    private boolean staticCover;
    private ImageLoadOptions markOptions;
    private Context context;
    private int cornerRadiusPx;
    private int strokeWidthPx;
    private int coverSizePx;
    private int paddingTopPx;
    private int paddingBottomPx;
    private int topMarginPx;
    private int whiteColor;
    private int darkColor;
    private float largeSizeDp = 24;
    private float smallSizeDp = 18;
    private String rankTag;
    /**
     * Appended after the formatted score. When it is null or empty, the rank_unit_hot string
     * resource is appended instead.
     */
    private String unitSuffix;
    /**
     * Values 0 and 7 always show the hot value, whatever listType is.
     */
    private int secondaryListType;
    private int listType;


    public RankDramaAdapter(Context context, int secondaryListType, int listType) {
        this.context = context;
        this.secondaryListType = secondaryListType;
        this.listType = listType;
        cornerRadiusPx = DensityUtils.dip2px(context, 9);
        // One 3dp pixel value serves as both the rank frame stroke width and the mark image top
        // margin for the top rows.
        strokeWidthPx = topMarginPx = DensityUtils.dip2px(this.context, 3);
        // Every row gets 16dp bottom padding, but only row 0 gets the 16dp top padding.
        paddingBottomPx = paddingTopPx = DensityUtils.dip2px(this.context, 16);
        coverSizePx = DensityUtils.dip2px(this.context, 92);
        DisplayUtils.dpToPxInt(12);
        coverOptions = ImageLoadOptions.create()
                .setResizeSizeDp(12, 12);
        staticCover = DeviceUtils.isMemoryLow();
        // Mark images are resized to an 18dp height with the original-size option enabled.
        markOptions = ImageLoadOptions.create().setResizeHeightDp(18).enableOriginalSize();
        darkColor = ResourceUtils.getColor(R.color.color_27292B);
        whiteColor = ResourceUtils.getColor(R.color.white);
    }

    @Override
    protected int getItemType2(int position) {
        // Positions outside the data return -1, which createViewHolder does not match, so no
        // holder is built for them.
        if (position < 0 || position >= getItemCount()) {
            return -1;
        }
        return ITEM_LAYOUT;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    @Override
    protected void bindItemClick(RecyclerView.ViewHolder viewHolder, int adapterPosition, int position) {
        super.bindItemClick(viewHolder, adapterPosition, position);
        DataRadioDrama dramaInfo = getItem(position);
        // Without an item the method returns before binding, so a recycled view keeps whatever it
        // showed before.
        if (dramaInfo == null) {
            return;
        }
        if (viewHolder instanceof RankDramaViewHolder) {
            ((RankDramaViewHolder) viewHolder).itemView.setPadding(0, position == 0 ? paddingTopPx : 0, 0, paddingBottomPx);
            RankDramaViewHolder dramaViewHolder = (RankDramaViewHolder) viewHolder;
            bindRankNumber(dramaViewHolder, position);
            bindItem(position, dramaViewHolder, dramaInfo);
        }

    }

    private void bindItem(int position, RankDramaViewHolder viewHolder, DataRadioDrama data) {
        bindCover(viewHolder, data);
        bindMarkIcon(position, viewHolder, data);
        bindTitle(viewHolder, data);
        bindCvName(viewHolder, data);
        bindHotValue(viewHolder, data);
    }

    /**
     * Only consulted when secondaryListType is neither 0 nor 7.
     */
    private boolean isDiamondRank() {
        return listType == 1;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        RankDramaViewHolder viewHolder = null;
        if (viewType == ITEM_LAYOUT) {
            // Inflates with the adapter's own context instead of the supplied inflater.
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(context).inflate(viewType, parent, false);
            viewHolder = new RankDramaViewHolder(view);
            // The listener is attached once per holder at creation rather than on each bind, so it
            // must look up its item when clicked.
            bindClickListener(viewHolder);
        }
        return viewHolder;
    }

    private void bindClickListener(RankDramaViewHolder viewHolder) {
        if (viewHolder == null) {
            return;
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time so a row that has moved since binding still
                // opens its current item. The null check below ends the click when getItem yields
                // no item for that position.
                int position = viewHolder.getAdapterPosition();
                DataRadioDrama dramaItem = getItem(position);
                if (dramaItem == null) return;
                long dramaId = dramaItem.getRadioDramaId();
                int bizType = dramaItem.getBizType();
                // The click is reported before navigation starts, while the item data is still in
                // hand.
                reportDramaClick(dramaItem);
                DataRadioDetailJump jump = new DataRadioDetailJump.Builder().radioDramaId(dramaId).bizType(bizType).build();
                JumpServiceLocator.getInstance().getRadioJumpService().openRadioDetailJump(context, jump);
            }
        });
    }

    private void bindHotValue(RankDramaViewHolder viewHolder, DataRadioDrama data) {
        long value;
        // Example: secondaryListType 3 with listType 1 shows getDiamondValue, secondaryListType 3
        // with listType 2 shows getHotValue, and secondaryListType 7 shows getHotValue for any
        // listType.
        if (secondaryListType == 0 || secondaryListType == 7) {
            value = data.getHotValue();
        } else {
            if (isDiamondRank()) {
                value = data.getDiamondValue();
            } else {
                value = data.getHotValue();
            }
        }
        StringBuilder builder = new StringBuilder();
        // Example: 250000000 takes the hundred-million format, 350000 takes the ten-thousand unit
        // format, and 99999 is printed with digit grouping.
        if (value >= hundredMillion) {
            builder.append(NumberFormatUtil.formatHundredMillionFloat(value));
        } else if (value >= HUNDRED_THOUSAND) {
            builder.append(NumberFormatUtil.formatTenThousandUnit(value));
        } else {
            builder.append(NumberFormatUtil.formatGrouped(value));
        }
        if (TextUtils.isEmpty(unitSuffix)) {
            // With a null context and no suffix set, the score is shown without any unit.
            if (context != null) {
                builder.append(context.getResources().getString(R.string.rank_unit_hot));
            }
        } else {
            builder.append(unitSuffix);
        }
        viewHolder.getScoreText(viewHolder).setText(builder.toString());
    }

    private void bindCvName(RankDramaViewHolder viewHolder, DataRadioDrama data) {
        // With no cast text the cast line is hidden and the description may use two lines. With
        // cast text the description is limited to one line. Both branches set visibility and line
        // count because holders are recycled.
        if (TextUtils.isEmpty(data.getCvNameStr())) {
            viewHolder.getCvNameText(viewHolder).setVisibility(View.GONE);
            viewHolder.getIntroText(viewHolder).setMaxLines(2);
        } else {
            viewHolder.getCvNameText(viewHolder).setText(data.getCvNameStr());
            viewHolder.getCvNameText(viewHolder).setVisibility(View.VISIBLE);
            viewHolder.getIntroText(viewHolder).setMaxLines(1);
        }
        viewHolder.getIntroText(viewHolder).setText(data.getDesc());
    }

    private void bindTitle(RankDramaViewHolder viewHolder, DataRadioDrama data) {
        viewHolder.getTitleText(viewHolder).setText(data.getTitle());
    }

    private void bindRankBackground(int position, RankDramaViewHolder viewHolder) {
        // Only a GradientDrawable background is restyled. Any other background leaves the frame as
        // it is.
        Drawable background = viewHolder.getCoverBg(viewHolder).getBackground();
        if (background instanceof GradientDrawable) {
            // mutate() gives this view its own drawable state, so changing the stroke does not
            // alter other rows that share the same background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
            int strokeColo;
            // Rows past the top get a transparent stroke of the same width, which clears any color
            // left on a recycled holder.
            if (position >= 0 && position < topCount) {
                strokeColo = ResourceUtils.getColor(rankColors[position]);
            } else {
                strokeColo = ResourceUtils.getColor(R.color.transparent);
            }
            gradientDrawable.setStroke(strokeWidthPx, strokeColo);
            gradientDrawable.setCornerRadius(cornerRadiusPx);
            viewHolder.getCoverBg(viewHolder).setBackground(gradientDrawable);
        }
    }

    private void bindRankNumber(RankDramaViewHolder viewHolder, int position) {
        if (position >= 0 && position < getItemCount() + 1) {
            // The shown rank is one-based: position 0 displays "1" and position 9 displays "10".
            viewHolder.getRankNumText(viewHolder).setText(String.valueOf(position + 1));
            if (position < topCount) {
                // INVISIBLE rather than GONE keeps the number's space in the layout while the icon
                // shows in its place.
                viewHolder.getRankNumText(viewHolder).setVisibility(View.INVISIBLE);
                if (rankIcons != null && position < rankIcons.length) {
                    viewHolder.getTop3Icon(viewHolder).setImageResource(rankIcons[position]);
                } else {
                    // If no icon is available for this top position, the number is shown again and
                    // the icon view is hidden.
                    viewHolder.getRankNumText(viewHolder).setVisibility(View.VISIBLE);
                    viewHolder.getTop3Icon(viewHolder).setVisibility(View.GONE);
                }
            } else {
                viewHolder.getRankNumText(viewHolder).setVisibility(View.VISIBLE);
                // From the fourth row on, the number sits on a shared background image, and that
                // image is made visible again in case a top-row holder hid it.
                viewHolder.getTop3Icon(viewHolder).setImageResource(R.drawable.rank_leaderboard_rank_background);
                viewHolder.getTop3Icon(viewHolder).setVisibility(View.VISIBLE);
            }
        }
        // The frame is updated even when the range check above fails, so it always matches the
        // current position.
        bindRankBackground(position, viewHolder);
    }

    private void bindMarkIcon(int position, RankDramaViewHolder viewHolder, DataRadioDrama dataRadioDrama) {
        if (!TextUtils.isEmpty(dataRadioDrama.getMarkUrl())) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)
                    viewHolder.getRankSymbolImage(viewHolder).getLayoutParams();
            // Top rows get the 3dp top margin and others get 0; resetting it to 0 is needed
            // because holders are recycled.
            layoutParams.topMargin = position < topCount ? topMarginPx : 0;
            viewHolder.getRankSymbolImage(viewHolder).setLayoutParams(layoutParams);
            viewHolder.getRankSymbolImage(viewHolder).setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.getRankSymbolImage(viewHolder),
                    dataRadioDrama.getMarkUrl(), markOptions);
        } else {
            // Hiding the mark when there is no URL stops a recycled view from showing another
            // drama's mark.
            viewHolder.getRankSymbolImage(viewHolder).setVisibility(View.GONE);
        }
    }

    private void bindCover(RankDramaViewHolder viewHolder, DataRadioDrama dataRadioDrama) {
        // Static-image loading is turned on only when the device reports low memory.
        if (dataRadioDrama != null) {
            // Fresh options are built on each bind: a 92dp square resize, one drawable used for
            // both placeholder and error, and the low-memory flag read in the constructor.
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.getCoverImage(viewHolder),
                    dataRadioDrama.getCoverPic(),
                    ImageLoadOptions.create()
                            .setResizeSizeDp(92, 92)
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                            .setForceStaticImage(staticCover));
        }
    }

    public void setRankTag(String tag) {
        this.rankTag = tag;
    }

    /**
     * The array is kept as given and read on each bind, so a change affects only rows bound
     * afterwards.
     */
    public void setRankIcons(int[] rankIcons) {
        this.rankIcons = rankIcons;
    }

    /**
     * Read on each bind, so a new suffix affects only rows bound afterwards.
     */
    public void setUnitSuffix(String str) {
        this.unitSuffix = str;
    }

    /**
     * Looks up each row's views once at creation so later binds don't have to search the view
     * tree.
     */
    private static class RankDramaViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout coverRoot;
        private ImageView extraImage;
        private TextView rankNumText;
        private ImageView coverImage;
        private TextView introText;
        private TextView titleText;
        private TextView scoreText;
        private View coverBg;
        private ImageView rankSymbolImage;
        private ImageView top3Icon;
        private TextView cvNameText;

        public RankDramaViewHolder(View itemView) {
            super(itemView);
            coverRoot = itemView.findViewById(R.id.radio_leader_board_cover_root);
            // Clipping to the outline makes the cover's corners follow the shape of the root
            // view's outline.
            coverRoot.setClipToOutline(true);
            rankNumText = itemView.findViewById(R.id.raido_rank_num_tv);
            coverImage = itemView.findViewById(R.id.radio_leaderboard_cover_iv);
            introText = itemView.findViewById(R.id.radio_leaderboard_introduction);
            titleText = itemView.findViewById(R.id.radio_leaderboard_title);
            scoreText = itemView.findViewById(R.id.radio_leaderboard_score);
            coverBg = itemView.findViewById(R.id.radio_leaderboard_cover_bg);
            rankSymbolImage = itemView.findViewById(R.id.radio_rank_cover_symbol_iv);
            top3Icon = itemView.findViewById(R.id.radio_leaderboard_top3_icon);
            cvNameText = itemView.findViewById(R.id.tv_cv);
        }

        /**
         * The accessors are static and take the holder as an argument, and the adapter's bind
         * helpers reach every view through them.
         */
        static ImageView getRankSymbolImage(RankDramaViewHolder viewHolder) {
            return viewHolder.rankSymbolImage;
        }

        static TextView getCvNameText(RankDramaViewHolder viewHolder) {
            return viewHolder.cvNameText;
        }

        static TextView getIntroText(RankDramaViewHolder viewHolder) {
            return viewHolder.introText;
        }

        static TextView getScoreText(RankDramaViewHolder viewHolder) {
            return viewHolder.scoreText;
        }

        static TextView getRankNumText(RankDramaViewHolder viewHolder) {
            return viewHolder.rankNumText;
        }

        static TextView getTitleText(RankDramaViewHolder viewHolder) {
            return viewHolder.titleText;
        }

        static ImageView getCoverImage(RankDramaViewHolder viewHolder) {
            return viewHolder.coverImage;
        }

        static View getCoverBg(RankDramaViewHolder viewHolder) {
            return viewHolder.coverBg;
        }

        static ImageView getTop3Icon(RankDramaViewHolder viewHolder) {
            return viewHolder.top3Icon;
        }
    }

    private void reportDramaClick(DataRadioDrama dataRadioDrama) {
        // A null drama or a null context skips all reporting, because every report call below
        // needs the context.
        if (null == dataRadioDrama || context == null) {
            return;
        }
        // Holds the drama id for the event's params section.
        HashMap<String, String> paramsMap = new HashMap<>(2);
        paramsMap.put("workId", String.valueOf(dataRadioDrama.getRadioDramaId()));

        // Click type plus both list types, sent as the event-specific params.
        HashMap<String, String> eventParamsMap = new HashMap<>(4);
        eventParamsMap.put("radioplay_click_type", "7");
        eventParamsMap.put("radioplay_list_type", String.valueOf(listType));
        eventParamsMap.put("radioplay_list_2nd_type", String.valueOf(secondaryListType));

        // When the hosting context implements ParamsCallback, page params built from this drama
        // are passed to it before the event is sent.
        if (context instanceof ParamsCallback) {
            HashMap<String, String> pageParamsMap = RadioReportParams.buildPageParams(context, dataRadioDrama, 0L);
            ((ParamsCallback) context).submitParams(pageParamsMap);

        }

        // Content params built from the drama complete the event, which is sent with fixed page,
        // event name, event type and source page strings.
        HashMap<String, Object> objectParamsMap = RadioReportParams.buildDramaParams(dataRadioDrama, 0L);
        AnalyticsManager.getInstance()
                .createEventBuilderForPage(context, "consume", "click_radioplay")
                .setEventType("1")
                .setSourcePage("radioplay_list")
                .setParams(paramsMap)
                .setEventParams(eventParamsMap)
                .setContentParams(objectParamsMap)
                .report();

        // A second report through AnalyticsUtil carries the same drama id and both list types
        // under its own key names.
        HashMap<String, String> map = new HashMap<>(4);
        map.put("Um_Key_radioID", String.valueOf(dataRadioDrama.getRadioDramaId()));
        map.put("Um_Key_list_type", String.valueOf(listType));
        map.put("Um_Key_list_2nd_type", String.valueOf(secondaryListType));
        AnalyticsUtil.logEventWithParams(context, "Um_Event_click_list_radio", map);

    }
}
