/*
 * Feeds the horizontal card row of the capsule screen from timeline items. getItemViewType maps
 * each item type to a layout resource id, and onCreateViewHolder inflates that id directly.
 * onBindViewHolder fills video, live room or novel cards and clears video or unlisted-type cards
 * it cannot fill. A tap builds a scheme URL and hands it to the GashaponView callback, calling
 * hideCardPanel first and then showCardResult.
 */
package com.solrino.kilaaudio.home.gashapon;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.recyclerview.BaseRecyclerAdapter;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.novel.DataNovelDetailWithUserInfo;
import com.solrino.kilaaudio.R;
import com.solrino.unitydata.TimelineItemResp;
import app.config7.SchemeUrls;
import app.time.TimeUtils;
import date.DateFormatter;

/**
 * 扭蛋机推荐卡片列表适配器
 */
public class GashaponCardAdapter extends BaseRecyclerAdapter<TimelineItemResp> {
    private static final int ITEM_VIDEO_LAYOUT = R.layout.recyclerview_item_gashapon_video;
    private static final int ITEM_LIVING_ROOM_LAYOUT = R.layout.recyclerview_item_gashapon_living_room;
    private static final int ITEM_NOVEL_LAYOUT = R.layout.recyclerview_item_gashapon_novel;

    private Context context;
    /**
     * The screen acts as the callback; every card tap goes through it.
     */
    private GashaponView callback;
    /**
     * Pixel sizes set in the constructor: 60x82 dp matches the novel cover resize, and 141 dp
     * matches the width of the video and room covers.
     */
    private int smallCoverWidth;
    private int smallCoverHeight;
    private int coverWidth;

    /**
     * A single holder type serves all three layouts; findViewById leaves a field null if that
     * layout lacks the id.
     */
    private static class CardViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView countView;
        TextView priceView;
        ImageView coverView;
        ImageView iconView;
        public ImageView numIconView;
        ImageView avgSymbolView;

        CardViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            countView = itemView.findViewById(R.id.tv_count);
            priceView = itemView.findViewById(R.id.tv_price);
            coverView = itemView.findViewById(R.id.iv_cover);
            iconView = itemView.findViewById(R.id.iv_icon);
            numIconView= itemView.findViewById(R.id.iv_num_icon);
            avgSymbolView = itemView.findViewById(R.id.iv_avg_novel_symbol);
        }
    }

    public GashaponCardAdapter(Context context, GashaponView callback) {
        this.context = context;
        this.callback = callback;
        smallCoverWidth = DensityUtils.dip2px(context, 60);
        smallCoverHeight = DensityUtils.dip2px(context, 82);
        coverWidth = DensityUtils.dip2px(context, 141);
    }

    /**
     * Each open method builds its scheme URL and calls hideCardPanel before showCardResult, so the
     * tap is logged before navigation.
     */
    private void openVideo(long videoId, long uid) {
        String url = SchemeUrls.smallVideoUrl(videoId, 16, uid);
        callback.hideCardPanel();
        callback.showCardResult(true, url);
    }

    private void openNovel(int novelType, long novelId, long chapterId) {
        String url = SchemeUrls.novelUrl(novelType, novelId, chapterId);
        callback.hideCardPanel();
        callback.showCardResult(true, url);
    }

    public void openRoom(long roomId) {
        String url = SchemeUrls.liveUrl(roomId);
        callback.hideCardPanel();
        callback.showCardResult(true, url);
    }

    /**
     * Returns at once when the item carries no novel data.
     */
    private void bindNovel(CardViewHolder holder, TimelineItemResp data) { // 小说卡
        DataNovelDetailWithUserInfo novel = data.getNovelResp();
        if (novel == null) {
            return;
        }
        ImageView imageView = holder.coverView;
        String url = novel.getCoverPicUrl();
        UxinImageLoader.getInstance().displayWithOptions(
                imageView,
                url,
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.fictions_cover_empty)
                        .setResizeSizeDp(60, 82)
        );
        TextView textView = holder.titleView;
        String title = novel.getTitle();
        textView.setText(title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The novel's last-read chapter id is passed as the chapter to open.
                openNovel(novel.getNovelType(), novel.getNovelId(), novel.getLastReadChapterId());
            }
        });
        // Set in both branches because holders are recycled; only novels for which isAvgType is
        // true show the symbol.
        if (novel.isAvgType()) {
            holder.avgSymbolView.setVisibility(View.VISIBLE);
        } else {
            holder.avgSymbolView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a layout resource id as the view type: item type 107 gives the video layout, and 1
     * gives the live room layout. Any unlisted type also gets the live room layout, and a null
     * item falls back to the base adapter's type.
     */
    @Override
    public int getItemViewType(int position) {
        TimelineItemResp timeLineItem = getItem(position);
        if (timeLineItem != null) {
            int type = timeLineItem.getItemType();
            switch (type) {
                case 12:
                case 13:
                case 4:
                case 107:
                    return ITEM_VIDEO_LAYOUT;
                case 1:
                    return ITEM_LIVING_ROOM_LAYOUT;
                case 8:
                    return ITEM_NOVEL_LAYOUT;
                default:
                    return ITEM_LIVING_ROOM_LAYOUT;
            }
        } else {
            return super.getItemViewType(position);
        }
    }

    /**
     * Binds by item type. Click listeners are set on every bind because holders are recycled
     * between cards.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        CardViewHolder vh = (CardViewHolder) holder;
        final TimelineItemResp timeLineItem = getItem(position);
        if (timeLineItem != null) {
            int type = timeLineItem.getItemType();
            switch (type) {
                case 12:
                case 13:
                case 4:
                case 107: {
                    // A video item without video data is shown as an empty card.
                    if (timeLineItem.getVideoResp() == null) {
                        clearCard(vh);
                        break;
                    }
                    UxinImageLoader.getInstance().displayWithOptions(
                            vh.coverView,
                            timeLineItem.getVideoResp().getCoverPic(),
                            ImageLoadOptions.create()
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
                                    .setResizeSizeDp(141, 82)
                    );
                    // A null or empty introduce text is shown as blank.
                    vh.titleView.setText(!TextUtils.isEmpty(timeLineItem.getVideoResp().getIntroduce()) ?
                            timeLineItem.getVideoResp().getIntroduce() : "");
                    vh.iconView.setImageResource(R.drawable.video_play_pressed);
                    String viewCount = NumberFormatUtil.formatCount(timeLineItem.getVideoResp().getPlayCount());
                    vh.countView.setText(viewCount);
                    vh.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openVideo(
                                    timeLineItem.getVideoResp().getId(),
                                    timeLineItem.getAuthorUid());
                        }
                    });
                }
                break;
                case 1: {
                    // With no room data, the method returns here, before the super call at the
                    // end.
                    if (timeLineItem.getRoomResp() == null) {
                        return;
                    }
                    UxinImageLoader.getInstance().displayWithOptions(
                            vh.coverView,
                            timeLineItem.getRoomResp().getBackPic(),
                            ImageLoadOptions.create()
                                    .setResizeSizeDp(141, 82)
                                    .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_160_222)
                    );
                    String title = "";
                    if (!TextUtils.isEmpty(timeLineItem.getRoomResp().getTitle())) {
                        title = timeLineItem.getRoomResp().getTitle();
                    }
                    vh.titleView.setText(title);
                    // Status 10 and status 1 each pick their own corner icon, and every other
                    // status gets the default icon; only status 4 shows iconView.
                    if (timeLineItem.getRoomResp().getStatus() == 10) {
                    	vh.numIconView.setImageResource(R.drawable.base_icon_cover_live_playback);
                    }else if (timeLineItem.getRoomResp().getStatus() == 1){
                    	vh.numIconView.setImageResource(R.drawable.icon_cover_live_trailer);
                    }
                    else {
                        vh.numIconView.setImageResource(R.drawable.icon_cover_live_a);
                    }
                    if (timeLineItem.getRoomResp().getStatus() == 4) {
                        vh.iconView.setVisibility(View.VISIBLE);
                    } else {
                        vh.iconView.setVisibility(View.GONE);
                    }
                    vh.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openRoom(timeLineItem.getRoomResp().getRoomId());
                        }
                    });
                    long gold = timeLineItem.getRoomResp().getGoldPrice();
                    int watchNum = timeLineItem.getRoomResp().getPayNumber();
                    // With gold above 0, the price is shown and the count reads the pay number
                    // through live_pay_num. Otherwise the price is hidden, and the count shows a
                    // relative start time for status 1 or the watch count for any other status.
                    if (gold > 0) {
                        vh.priceView.setVisibility(View.VISIBLE);
                        String goldStr = NumberFormatUtil.formatGold(gold);
                        vh.priceView.setText(goldStr);
                        String goldNum = NumberFormatUtil.formatCount(watchNum);
                        vh.countView.setText(String.format(context.getResources().getString(R.string.live_pay_num), goldNum));
                    } else {
                        vh.priceView.setVisibility(View.GONE);
                        if (timeLineItem.getRoomResp().getStatus() == 1) {
                            String time = TimeUtils.formatRelativeStart(context
                                    , timeLineItem.getRoomResp().getLiveStartTime(), DateFormatter.currentTimeMillis());
                            vh.countView.setText(time);
                        } else {
                            String watchNumShow = NumberFormatUtil.formatCount(timeLineItem.getRoomResp().getWatchNumber());
                            vh.countView.setText(watchNumShow);
                        }
                    }
                }
                break;
                case 8:
                    bindNovel(vh, timeLineItem);
                    break;
                default:
                    // Unlisted types are cleared here, even though getItemViewType gave them the
                    // live room layout.
                    clearCard(vh);
                    break;
            }
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * Shows an empty card: placeholder cover, no texts and no click.
     */
    private void clearCard(CardViewHolder vh) {
        UxinImageLoader.getInstance().displayWithSize(vh.coverView,
                "",
                R.drawable.bg_placeholder_160_222,
                141, 82);
        vh.titleView.setText("");
        vh.countView.setText("");
        // Removing the listener stops a reused holder from opening the previous card's target.
        vh.itemView.setOnClickListener(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is already a layout id from getItemViewType, so it is inflated as it is.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new CardViewHolder(itemView);
    }
}
