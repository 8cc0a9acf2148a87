/*
 * Replay card on the off-air page. bindData takes the replay room from extraData, sets the title
 * and cover, then chooses between paid and free display. Paid rooms show the price through
 * updatePrice and the pay count; free rooms hide the price and show the watch count. Talk and
 * question counts appear only when nonzero, and the stats row is hidden when nothing is left to
 * show. Tapping the card sends the replay room to onMessageClick.
 */
package com.solrino.room.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.log.AppLogger;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomDiscount;
import com.solrino.room.R;

public class LiveRestCardPlayBackView extends LiveRestCardBase {
    private TextView titleText;
    private TextView priceText;
    private TextView discountText;
    private TextView playCountText;
    private TextView talkCountText;
    private TextView askCountText;
    private ImageView coverImage;
    private ImageView playIcon;
    private ImageView talkIcon;
    private ImageView askIcon;
    private View replayMsgLayout;
    private View discountLayout;
    private Context context;
    private DataLiveRoomInfo playbackRoomInfo;

    public LiveRestCardPlayBackView(Context context) {
        this(context, null);
    }

    public LiveRestCardPlayBackView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveRestCardPlayBackView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        View.inflate(context, R.layout.item_live_rest_card_playback, this);

        bindViews();
        setClickListener();
    }

    private void setClickListener() {
        // The whole card is the click target; it sends the replay room from extraData, not the
        // base roomInfo.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onMessageClick(playbackRoomInfo);
                }
            }
        });
    }

    private void bindViews() {
        titleText = findViewById(R.id.tv_room_title);
        priceText = findViewById(R.id.tv_room_price);
        playCountText = findViewById(R.id.tv_play_times);
        talkCountText = findViewById(R.id.tv_talk_times);
        askCountText = findViewById(R.id.tv_ask_times);
        coverImage = findViewById(R.id.iv_cover);
        playIcon = findViewById(R.id.iv_play_times);
        talkIcon = findViewById(R.id.iv_talk_times);
        askIcon = findViewById(R.id.iv_ask_times);
        replayMsgLayout = findViewById(R.id.ll_replay_msg);
        discountText = findViewById(R.id.tv_discount);
        discountLayout = findViewById(R.id.ll_discount);
    }

    /**
     * A positive price shows the discount row and the price; otherwise the row is hidden, although
     * the price text is still set below.
     */
    private void updatePrice(long initPrice, DataLiveRoomInfo roomInfo) {
        long price = initPrice;

        if (price > 0) {
            discountLayout.setVisibility(VISIBLE);
            priceText.setVisibility(VISIBLE);
        } else {
            discountLayout.setVisibility(GONE);
        }

        DataRoomDiscount discountInfo = roomInfo.getRoomDiscountResp();

        // Only type 4 rooms with discount info are affected. Status 2 with a positive discount
        // price replaces the price, e.g. 100 with discount 80 shows "80". Status 1 or 2 shows a
        // label (2 limited, 1 coming soon); other types hide the label.
        discountText.setVisibility(GONE);
        if (roomInfo.getRoomType() == 4 && discountInfo != null) {

            long discountPrice = discountInfo.getDiscountPrice();
            int discountStatus = discountInfo.getDiscountStatus();

            if (discountStatus == 2 &&
                    discountPrice > 0) {
                price = discountPrice;
            }

            discountText.setVisibility((discountStatus == 2 ||
                    discountStatus == 1) ? VISIBLE : GONE);

            if (discountText.getVisibility() == VISIBLE) {
                discountText.setText(discountStatus == 2 ? getContext().getString(R.string.limit_discount) : getContext().getString(R.string.discount_coming_soon));
            }
        }

        // Shown as a plain number, either the original price or the active discount price.
        priceText.setText(price + "");
    }

    @Override
    public void bindData(DataLiveRoomInfo roomInfo, Object extraData) {
        super.bindData(roomInfo, extraData);
        // extraData must be a DataLiveRoomInfo, or the cast throws; every value shown comes from
        // this object.
        this.playbackRoomInfo = (DataLiveRoomInfo) this.extraData;

        titleText.setText(this.playbackRoomInfo.getTitle());
        UxinImageLoader.getInstance()
                .displayWithSize(coverImage, this.playbackRoomInfo.getBackPic(), R.drawable.bg_live_rest_card_placeholder, 384, 216);

        // Reset to visible on each bind, so a card reused after being hidden can show its stats
        // again.
        replayMsgLayout.setVisibility(VISIBLE);
        int askCount = this.playbackRoomInfo.getQuestionNumber();
        long price = this.playbackRoomInfo.getGoldPrice();
        int talkCount = this.playbackRoomInfo.getCommunicateNumber();
        int payCount = this.playbackRoomInfo.getPayNumber();
        int playCount = this.playbackRoomInfo.getWatchNumber();

        // Paid rooms show the pay count with the pay icon; free rooms show the watch count with
        // the playback icon.
        if (price > 0) {
            updatePrice(price, this.playbackRoomInfo);
            playIcon.setImageResource(R.drawable.card_live_pay_label);
            if (payCount != 0) {
                playIcon.setVisibility(VISIBLE);
                playCountText.setVisibility(VISIBLE);
                playCountText.setText(NumberFormatUtil.formatCount(payCount));
            } else {
                playIcon.setVisibility(GONE);
                playCountText.setVisibility(GONE);
            }
        } else {
            discountLayout.setVisibility(GONE);
            priceText.setVisibility(GONE);
            playIcon.setImageResource(R.drawable.card_live_play_back);
            if (playCount != 0) {
                playIcon.setVisibility(VISIBLE);
                playCountText.setVisibility(VISIBLE);
                playCountText.setText(NumberFormatUtil.formatCount(playCount));
            } else {
                playIcon.setVisibility(GONE);
                playCountText.setVisibility(GONE);
            }
        }

        if (talkCount != 0) {
            talkIcon.setVisibility(VISIBLE);
            talkCountText.setVisibility(VISIBLE);
            talkCountText.setText(NumberFormatUtil.formatCount(talkCount));
        } else {
            talkIcon.setVisibility(GONE);
            talkCountText.setVisibility(GONE);
        }

        if (askCount != 0) {
            askIcon.setVisibility(VISIBLE);
            askCountText.setVisibility(VISIBLE);
            askCountText.setText(NumberFormatUtil.formatCount(askCount));
        } else {
            askIcon.setVisibility(GONE);
            askCountText.setVisibility(GONE);
        }

        //问聊数都为0，且付费数（付费房间）或播放数（免费房间）为0时隐藏该view
        if (askCount == 0 && talkCount == 0) {
            // For example, price 0 with zero watch, talk and question counts hides the row; price
            // 50 with 3 payers keeps it. A negative price matches neither case, so the row stays.
            if ((price > 0 && payCount == 0) || (price == 0 && playCount == 0)) {
                replayMsgLayout.setVisibility(GONE);
            }
        }

        AppLogger.liveInfo("measureText", "width=" + askCountText.getMeasuredWidth() + "textWidth = " + askCountText.getPaint().measureText(askCountText.getText().toString()));

        // The measured width is 0 before the first layout pass, so the overflow check applies only
        // when the card is bound again after layout.
        if (askCountText.getMeasuredWidth() == 0) {
            return;
        }

        // If the count text is wider than its measured width, the question icon and count are
        // hidden instead of being cut off.
        if (askCountText.getMeasuredWidth() < askCountText.getPaint().measureText(askCountText.getText().toString())) {
            askIcon.setVisibility(GONE);
            askCountText.setVisibility(GONE);
        }
    }
}
