/*
 * Adapter base for ranking lists that gives the first headerCount rows a header view type and
 * every later row an item view type, and binds the shared reward and call-time views on
 * AnchorRankViewHolder. The constructor stores the context, screen width and compact flag. It then
 * runs initConfig, which builds the image options and corner shape and caches the colors and both
 * view types from the subclass's abstract methods. Setters only store values for subclasses to
 * read while binding. bindRewardView and bindCallingStatus are helpers that subclasses call from
 * their own binding code.
 */
package com.solrino.collect.rank;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.live.listener.GuardianClickListener;
import app.time.TimeUtils;

import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.collect.R;
import com.solrino.data.rank.DataAnchorsRank;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

public abstract class BaseRankAdapter<T> extends BaseRecyclerAdapter<T> {
    /**
     * Positions below this count get spanForHeader. With the default 3, positions 0, 1 and 2 are
     * header rows and position 3 onward are item rows.
     */
    protected int headerCount = 3;
    protected int rankId;
    protected boolean isCompact;
    protected int rankLevel = 0;
    protected int rankOffset = 0;
    protected Context context;
    protected int screenWidth;
    protected int[] gradientColors;
    protected int maxVisibleCount;
    public GuardianClickListener statusListener;
    protected ImageLoadOptions backgroundLoader;
    protected ImageLoadOptions avatarOptions;
    protected com.google.android.material.shape.ShapeAppearanceModel cornerShape;
    /**
     * These two hold the header and item types of this adapter instance.
     */
    protected int spanForHeader;
    protected int spanForItem;
    protected boolean showRank;
    protected boolean isLowRAMPhone;
    protected int itemStyle;
    /**
     * 主播卡片点击事件监听
     */
    public LivingRoomStatusCardView.OnStatusCardClickListener cardListener;
    /**
     * Passed to DensityUtils.highlightText as both the start and the end marker, so one token
     * opens and closes each highlighted span in the reward text.
     */
    protected final static String highlightMarker = "^^";
    protected int cornerRadius;
    /**
     * The reward background image is shown only while this is true and a background URL is
     * present.
     */
    protected boolean showBackground = true;
    protected Drawable placeholder = null;
    protected int tabIndex;
    protected int itemSpacing;

    /**
     * initConfig runs inside this constructor and calls the abstract getRankColors, getHeaderSpan
     * and getItemSpan. Java dispatches these to the subclass before the subclass's own field
     * initializers and constructor body have run, so the overrides must not rely on subclass
     * instance fields.
     */
    public BaseRankAdapter(Context context, int screenWidth, boolean isCompact) {
        this.context = context;
        this.screenWidth = screenWidth;
        this.isCompact = isCompact;
        initConfig();
    }

    /**
     * Builds state that does not change while binding. The background resize uses the screen width
     * read from the context, not the screenWidth argument, with a 1:1.3 ratio: a width of 1080
     * gives a height of (int) 830.77 = 830.
     */
    private void initConfig() {

        int rankframeSize = DensityUtils.getScreenWidth(context);
        cornerRadius = com.solrino.base.utils.DensityUtils.dpToPx(context, 4f);

        backgroundLoader = ImageLoadOptions.create()
                .setResizeSizePx(rankframeSize, (int) (rankframeSize / 1.3));

        isLowRAMPhone = DeviceUtils.isMemoryLow();

        avatarOptions = ImageLoadOptions.create()
                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                .setResizeSizeDp(24);
        cornerShape = com.google.android.material.shape.ShapeAppearanceModel
                .builder()
                .setAllCornerSizes(com.google.android.material.shape.ShapeAppearanceModel.PILL)
                .build();

        // The colors and both view types are read once here. Later changes to what the subclass
        // returns are not seen by getItemType2.
        gradientColors = getRankColors();

        spanForHeader = getHeaderSpan();
        spanForItem = getItemSpan();

    }

    /**
     * Picks the view type only from the position: position 2 returns spanForHeader and position 3
     * returns spanForItem when headerCount is 3.
     */
    @Override
    protected int getItemType2(int position) {
        if (position < headerCount) {
            return spanForHeader; // 前3个自定义样式
        } else {
            return spanForItem;
        }
    }

    @Override
    protected int getFooterBackground() {
        return R.color.transparent;
    }

    public void setRankId(int rankID) {
        this.rankId = rankID;
    }

    public void setMaxVisibleCount(int count) {
        this.maxVisibleCount = count;
    }

    public void setRankLevel(int rankLevel) {
        this.rankLevel = rankLevel;
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
    }

    public void setStatusListener(GuardianClickListener listener) {
        this.statusListener = listener;
    }

    public void setItemSpacing(int dp) {
        itemSpacing = dp;
    }

    public void setCardListener(LivingRoomStatusCardView.OnStatusCardClickListener itemClickListener) {
        this.cardListener = itemClickListener;
    }

    public void setListener(BaseRankFragment.DismissPanelListener dismissPanelListener) {
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public abstract int getItemSpan();

    public abstract int getHeaderSpan();

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    public void setItemStyle(int style) {
        this.itemStyle = style;
    }

    public abstract String getTitle();

    public abstract int[] getRankColors();

    public void setBackgroundColorRes(@ColorInt int resColor) {
    }

    public void setTabIndex(int i) {
        this.tabIndex = i;
    }

    /**
     * A missing reward config hides all three reward views and returns early. Otherwise the text,
     * the foreground image and the background image are each shown or hidden on their own, and
     * each one is set on every bind, because recycled holders may keep the visibility from an
     * earlier row.
     */
    protected void bindRewardView(AnchorRankViewHolder viewHolder, DataAnchorsRank dataAnchorsRank) {
        if (dataAnchorsRank.getRewardConfigResp() == null) {
            viewHolder.liveRewardText.setVisibility(View.GONE);
            viewHolder.containerBgView.setVisibility(View.GONE);
            viewHolder.containerRtView.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(dataAnchorsRank.getRewardConfigResp().getRewardDesc())) {
            viewHolder.liveRewardText.setVisibility(View.GONE);
        } else {
            viewHolder.liveRewardText.setVisibility(View.VISIBLE);
            SpannableString spannableString = DensityUtils.highlightText(
                    dataAnchorsRank.getRewardConfigResp().getRewardDesc(),
                    highlightMarker,
                    highlightMarker,
                    ContextCompat.getColor(context, R.color.color_fragment_anchor_check_rules));

            viewHolder.liveRewardText.setText(spannableString);
        }

        // The foreground image is requested at a fixed 120x120 dp, whatever the size of the view.
        if (!TextUtils.isEmpty(dataAnchorsRank.getRewardConfigResp().getForegroundPicUrl())) {
            viewHolder.containerRtView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.containerRtView,
                    dataAnchorsRank.getRewardConfigResp().getForegroundPicUrl(),
                    ImageLoadOptions.create().setResizeSizeDp(120, 120));
        } else {
            viewHolder.containerRtView.setVisibility(View.GONE);
        }

        String bgUrl = dataAnchorsRank.getRewardConfigResp().getBackgroundPicUrl();
        // The background needs both the adapter-wide showBackground flag and a non-empty URL. It
        // uses the screen-wide backgroundLoader options built in initConfig.
        if (showBackground && !TextUtils.isEmpty(bgUrl)) {
            viewHolder.containerBgView.setVisibility(View.VISIBLE);
            UxinImageLoader.getInstance().displayWithOptions(viewHolder.containerBgView,
                    bgUrl, backgroundLoader);
        } else {
            viewHolder.containerBgView.setVisibility(View.GONE);
        }
    }

    public void setShowBackground(boolean show) {
        this.showBackground = show;
    }

    public void setRankOffset(int position) {
        this.rankOffset = position;
    }

    /**
     * Only AnchorRankViewHolder has the calling status card. Any other holder type is left
     * unchanged, and mExtend is formatted by TimeUtils.formatClockSeparator into the call time
     * text.
     */
    protected void bindCallingStatus(long mExtend, RecyclerView.ViewHolder holder) {
        if (holder instanceof AnchorRankViewHolder) {
            AnchorRankViewHolder viewHolder = (AnchorRankViewHolder) holder;

            viewHolder.statusCardView.getCallingStatusCardView()
                    .callTimeText.setText(TimeUtils.formatClockSeparator(mExtend, ""));
        }
    }
}
