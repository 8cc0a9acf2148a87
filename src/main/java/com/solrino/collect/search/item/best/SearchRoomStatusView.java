/*
 * Renders a live room card for search results in one of three states chosen by the room status: 10
 * as a replay, 4 as live, and any other value as a preview showing a start time. setData ignores
 * null, stores the room for the click handler and calls bindRoomInfo. bindRoomInfo loads a 16:9
 * cover, refreshes the auto-scrolling comment list for live and replay rooms, then shows or hides
 * the price, discount and count rows for that state. Sizes and child views are resolved once in
 * the constructor. The low-memory and bottom-animation flags only affect the cover and icons at
 * the next bind, so they should be set before setData.
 */
package com.solrino.collect.search.item.best;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.config7.AppConstants;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomDiscount;
import com.solrino.sharedbox.dynamic.LiveRoomDynamicHolder;
import com.solrino.sharedbox.identify.live.LiveCommentAdapter;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;
import com.solrino.ui.layoutmanager.ScrollSpeedLinearLayoutManager;

import java.util.List;

import app.time.TimeUtils;

public class SearchRoomStatusView extends FrameLayout {

    View livingMsgLayout;
    TextView livingTimeText;
    ImageView livingTimeIcon;

    View replayMsgLayout;
    TextView playTimesText;
    ImageView playTimesIcon;
    TextView talkTimesText;
    ImageView talkTimesIcon;
    TextView askTimesText;
    ImageView askTimesIcon;

    TextView roomPriceText;
    private View discountLayout;
    TextView discountText;
    ImageView coverView;
    /**
     * Defaults to true. It decides whether the live state animates the bottom hot icon or shows a
     * static white one.
     */
    private boolean bottomLivingAnim = true;
    /**
     * Receives every whole-card click, together with the room last passed to setData.
     */
    private LiveRoomDynamicHolder roomTypeClickListener;
    ImageView centerStatusIcon;
    TextView cardTypeText;
    ImageView cardTypeIcon;
    private AutoScrollRecyclerView commentRecyclerView;
    private LiveCommentAdapter commentAdapter;
    private boolean lowRamPhoneFlag;
    private DataLiveRoomInfo roomInfo;
    /**
     * Screen width minus 24dp; the cover is resized to this width and a 16:9 height.
     */
    private int cardWidth = 0;
    private int cardPadding;
    private Context appContext;

    public SearchRoomStatusView(Context context) {
        this(context, null);
    }

    public SearchRoomStatusView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRoomStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.appContext = context;
        // The layout is inflated before initViews looks up its children, and sizes are computed
        // before any bind needs cardWidth.
        LayoutInflater.from(context).inflate(R.layout.search_room_status_view_layout, this, true);
        initSizes();
        initViews();
        initClickListener();
    }

    public void setBottomLivingAnim(boolean bottomLivingAnim) {
        this.bottomLivingAnim = bottomLivingAnim;
    }

    public void setData(DataLiveRoomInfo info) {
        // A null room leaves the previous room bound and clickable.
        if (info == null) {
            return;
        }
        this.roomInfo = info;
        bindRoomInfo(roomInfo);
    }

    public void setLowRAMPhoneFlag(boolean flag) {
        this.lowRamPhoneFlag = flag;
        if (commentRecyclerView != null) {
            commentRecyclerView.setLowRAMPhoneFlag(flag);
        }
    }

    public void setOnRoomTypeClickListener(LiveRoomDynamicHolder roomTypeClickListener) {
        this.roomTypeClickListener = roomTypeClickListener;
    }

    private void bindRoomInfo(DataLiveRoomInfo item) {
        if (item == null) {
            // With no room the whole card is hidden, and no other view state is touched.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        String url = "";
        // The cover uses the back picture when it is non-empty, otherwise the host's avatar. If the
        // resulting URL is empty, no image load is started.
        if (!TextUtils.isEmpty(item.getBackPic())) {
            url = item.getBackPic();
        } else if (item.getUserInfo() != null) {
            url = item.getUserInfo().getHeadPortraitUrl();
        }
        if (!TextUtils.isEmpty(url)) {
            // Worked example: a 1080px-wide screen at density 3 gives cardWidth 1080 − 72 = 1008,
            // so cardHeight is 1008 / 16 × 9 = 567.
            int cardHeight = (int) (cardWidth / 16f * 9f);
            UxinImageLoader.getInstance().displayWithOptions(coverView, url,
                    ImageLoadOptions.create()
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                            .setResizeSizePx(cardWidth, cardHeight)
                            .setForceStaticImage(lowRamPhoneFlag));
        }
        List<DataComment> list = item.getCommentRespList();
        // Comments are replaced only for status 4 or 10; a preview room keeps whatever the adapter
        // held from an earlier bind.
        if (commentAdapter != null && (item.getStatus() == 4 || item.getStatus() == 10)) {
            //房间正在放映，刷新一次评论列表
            if (list != null && list.size() > 0) {
                commentAdapter.setItems(list);
            } else {
                commentAdapter.clearItems();
            }
        }
        if (item.getStatus() == 10) {
            //房间已直播结束
            setStatusTags(R.string.str_play_back, R.drawable.icon_feed_card_live_replay, R.drawable.icon_index_add_recommend_playback);
            replayMsgLayout.setVisibility(View.VISIBLE);
            livingMsgLayout.setVisibility(View.GONE);
            int questionNumber = item.getQuestionNumber();
            long goldPirce = item.getGoldPrice();
            int communicateNumber = item.getCommunicateNumber();
            int payNumber = item.getPayNumber();
            int watchNumber = item.getWatchNumber();
            // A paid replay shows the price and the pay count with the pay label icon. A free
            // replay hides the price and shows the watch count with the playback icon.
            if (goldPirce > 0) {
                setPriceAndDiscount(goldPirce, item);
                playTimesIcon.setImageResource(R.drawable.card_live_pay_label);
                if (payNumber != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtil.formatNumber(payNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            } else {
                discountLayout.setVisibility(GONE);
                roomPriceText.setVisibility(GONE);
                playTimesIcon.setImageResource(R.drawable.card_live_play_back);
                if (watchNumber != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtil.formatNumber(watchNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            }
            // Each count, and its icon, is hidden when it is zero, so the row only shows non-zero
            // figures.
            if (communicateNumber != 0) {
                talkTimesIcon.setVisibility(VISIBLE);
                talkTimesText.setVisibility(VISIBLE);
                talkTimesText.setText(NumberFormatUtil.formatNumber(communicateNumber));
            } else {
                talkTimesIcon.setVisibility(GONE);
                talkTimesText.setVisibility(GONE);
            }
            if (questionNumber != 0) {
                askTimesIcon.setVisibility(VISIBLE);
                askTimesText.setVisibility(VISIBLE);
                askTimesText.setText(NumberFormatUtil.formatNumber(questionNumber));
            } else {
                askTimesIcon.setVisibility(GONE);
                askTimesText.setVisibility(GONE);
            }
            // Because && binds tighter than ||, this reads: no questions, no talk, and either
            // (paid with no pays) or (free with no watches). For example, gold 100, pay 0, talk 0,
            // questions 0 hides the row, while gold 0 with watch 5 keeps it.
            if (questionNumber == 0 && communicateNumber == 0 && (goldPirce > 0L && payNumber == 0 || goldPirce == 0 && watchNumber == 0)) {
                //底部显示信息都为0，不显示底部布局
                replayMsgLayout.setVisibility(View.GONE);
            }
            // A measured width of 0 means no layout pass has happened yet, so the check is
            // skipped. Otherwise the width from the last layout is compared with the new text's
            // width, and the ask count is hidden if it would not fit.
            if (askTimesText.getMeasuredWidth() != 0 && askTimesText.getMeasuredWidth() <
                    askTimesText.getPaint().measureText(askTimesText.getText().toString())) {
                //提问数显示不下就隐藏
                askTimesIcon.setVisibility(View.GONE);
                askTimesText.setVisibility(View.GONE);
            }

        } else if (item.getStatus() == 4) {
            //房间正在直播
            setStatusTags(R.string.str_live_ing, R.drawable.icon_live_01, R.drawable.base_icon_left_top_live);
            // On a low-memory device a static icon replaces the frame animation. Otherwise the
            // animation list drawable is started right after it is set.
            if (lowRamPhoneFlag) {
                centerStatusIcon.setImageResource(R.drawable.icon_live_01);
            } else {
                centerStatusIcon.setImageResource(R.drawable.live_anim);
                AnimationDrawable bgDrawable = (AnimationDrawable) centerStatusIcon.getDrawable();
                bgDrawable.start();
            }
            replayMsgLayout.setVisibility(View.GONE);
            livingMsgLayout.setVisibility(View.VISIBLE);
            // The bottom icon animates only when setBottomLivingAnim left the flag true.
            if (bottomLivingAnim) {
                livingTimeIcon.setImageResource(R.drawable.anim_live_hot);
                AnimationDrawable bottomAnim = (AnimationDrawable) livingTimeIcon.getDrawable();
                bottomAnim.start();
            } else {
                livingTimeIcon.setImageResource(R.drawable.icon_live_hot_white);
            }
            int payNumber = item.getPayNumber();
            int watchNumber = item.getWatchNumber();
            long goldPrice = item.getGoldPrice();
            int hotScore = item.getHotScore();
            // A paid live room shows the pay count in the living row. A free one shows either the
            // hot score or the watch count there.
            if (goldPrice > 0L) {
                setPriceAndDiscount(goldPrice, item);
                if (payNumber != 0) {
                    livingTimeText.setVisibility(View.VISIBLE);
                    livingTimeIcon.setVisibility(View.VISIBLE);
                    livingTimeText.setText(NumberFormatUtil.formatNumber(payNumber));
                } else {
                    livingTimeText.setVisibility(View.GONE);
                    livingTimeIcon.setVisibility(View.GONE);
                }
            } else {
                discountLayout.setVisibility(View.GONE);
                roomPriceText.setVisibility(View.GONE);
                // The constant AppConstants.FALSE_VALUE picks which of the two figures is shown.
                setHotOrWatchNumber(AppConstants.FALSE_VALUE ? hotScore : watchNumber);
            }

        } else {
            //直播预告
            setStatusTags(R.string.str_live_preview, R.drawable.icon_feed_card_live_foreshow, R.drawable.icon_index_add_recommend_foreshow);
            int payNumber = item.getPayNumber();
            int watchNumber = item.getWatchNumber();
            replayMsgLayout.setVisibility(GONE);
            livingMsgLayout.setVisibility(VISIBLE);
            livingTimeIcon.setImageResource(R.drawable.base_icon_chat_share_voice);
            livingTimeIcon.setVisibility(VISIBLE);
            livingTimeText.setVisibility(VISIBLE);
            // The start time is formatted against the current clock at bind time, so the text does
            // not update by itself while the card stays on screen.
            livingTimeText.setText(formatStartTime(item.getLiveStartTime(), System.currentTimeMillis()));
            long goldPrice = item.getGoldPrice();

            if (goldPrice > 0L) {
                setPriceAndDiscount(goldPrice, item);
                if (payNumber != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtil.formatNumber(payNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            } else {
                discountLayout.setVisibility(View.GONE);
                roomPriceText.setVisibility(GONE);
                if (watchNumber != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtil.formatNumber(watchNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            }

        }
    }

    /**
     * The discount only applies when the room type is 4 and a discount response exists. For
     * example, with gold 100, discount 60 and status 2, the price reads 60 with the
     * limited-discount tag. With status 1 the price stays 100 and the coming-soon tag shows. Any
     * other status hides the tag.
     */
    private void setPriceAndDiscount(long goldPrice, DataLiveRoomInfo dataLiveRoomInfo) {
        if (goldPrice > 0) {
            discountLayout.setVisibility(View.VISIBLE);
            roomPriceText.setVisibility(VISIBLE);
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        DataRoomDiscount dataRoomDiscountResp = dataLiveRoomInfo.getRoomDiscountResp();
        if (dataLiveRoomInfo.getRoomType() == 4 && dataRoomDiscountResp != null) {
            long discountPrice = dataRoomDiscountResp.getDiscountPrice();
            //1折扣未开始 2折扣已开始
            int discountStatus = dataRoomDiscountResp.getDiscountStatus();
            if (discountStatus == 2 && discountPrice > 0) {
                //折扣价>0，并且折扣状态为2折扣配置中，已开始状态下，房间价格用折扣价来展示
                goldPrice = discountPrice;
            }
            discountText.setVisibility(discountStatus == 2 || discountStatus == 1 ? VISIBLE : View.GONE);
            if (discountText.getVisibility() == VISIBLE) {
                discountText.setText(discountStatus == 2 ? getContext().getString(R.string.limit_discount) : getContext().getString(R.string.discount_coming_soon));
            }
        } else {
            discountText.setVisibility(View.GONE);
        }
        // The price is formatted after the discount check, so it shows the discounted amount
        // whenever that replaced goldPrice.
        roomPriceText.setText(NumberFormatUtil.formatAmount(goldPrice));
    }

    /**
     * A zero value hides both the number and its icon instead of showing 0.
     */
    private void setHotOrWatchNumber(int hotValue) {
        if (hotValue != 0) {
            livingTimeText.setVisibility(View.VISIBLE);
            livingTimeIcon.setVisibility(View.VISIBLE);
            livingTimeText.setText(NumberFormatUtil.formatNumber(hotValue));
        } else {
            livingTimeText.setVisibility(View.GONE);
            livingTimeIcon.setVisibility(View.GONE);
        }
    }

    private void initSizes() {
        cardPadding = DensityUtils.dpToPx(getContext(), 24);
        cardWidth = DensityUtils.getScreenWidth(appContext) - DensityUtils.dpToPx(getContext(), 24);
    }

    private void initClickListener() {
        // The listener reads roomInfo when the click happens, so it always uses the room from the
        // latest setData.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomTypeClickListener != null && roomInfo != null) {
                    roomTypeClickListener.bindLiveRoom(v, roomInfo);
                }
            }
        });
    }


    /**
     * A start time already in the past gives its date and time plus the start-live suffix.
     * Otherwise daysBetween decides: 0 gives "today" plus the time, 1 gives "tomorrow" plus the
     * time, and any other value falls back to the date and time. A start equal to current counts
     * as upcoming, because the difference is not greater than 0.
     */
    public static String formatStartTime(long start, long current) {
        String timeToRoom;
        if (current - start > 0) {
            timeToRoom = TimeUtils.formatDateTimeSameYear(start) + StringResUtil.getString(R.string.start_live);
        } else {
            int days = TimeUtils.daysBetween(current, start);
            if (days == 0) {
                timeToRoom = StringResUtil.getString(R.string.today) + " " + TimeUtils.formatTimeNoDateSecond(start) + StringResUtil.getString(R.string.start_live);
            } else if (days == 1) {
                timeToRoom = StringResUtil.getString(R.string.tomorrow) + " " + TimeUtils.formatTimeNoDateSecond(start) + StringResUtil.getString(R.string.start_live);
            } else {
                timeToRoom = TimeUtils.formatDateTimeSameYear(start) + StringResUtil.getString(R.string.start_live);
            }
        }

        return timeToRoom;
    }

    private void initViews() {
        setBackgroundResource(R.drawable.shape_corner_9);
        setClipToOutline(true);
        roomPriceText = findViewById(R.id.tv_room_price);
        livingTimeText = findViewById(R.id.tv_living_time);
        playTimesText = findViewById(R.id.tv_play_times);
        talkTimesText = findViewById(R.id.tv_talk_times);
        askTimesText = findViewById(R.id.tv_ask_times);
        livingTimeIcon = findViewById(R.id.iv_living_time);
        coverView = findViewById(R.id.iv_cover);

        playTimesIcon = findViewById(R.id.iv_play_times);
        talkTimesIcon = findViewById(R.id.iv_talk_times);
        askTimesIcon = findViewById(R.id.iv_ask_times);
        livingMsgLayout = findViewById(R.id.ll_living_msg);
        replayMsgLayout = findViewById(R.id.ll_replay_msg);
        discountText = findViewById(R.id.tv_discount);
        discountLayout = findViewById(R.id.ll_discount);
        centerStatusIcon = findViewById(R.id.center_status_iv);
        cardTypeText = findViewById(R.id.tv_card_type_symbol);
        cardTypeIcon = findViewById(R.id.iv_card_type_symbol);

        commentRecyclerView = findViewById(R.id.comment_rev);
        commentRecyclerView.setStartIndex(1);
        ScrollSpeedLinearLayoutManager manager = new ScrollSpeedLinearLayoutManager(getContext());
        manager.setAutoMeasureEnabled(true);

        manager.setSmoothScrollbarEnabled(true);
        // Stacking from the end fills the comment list from the bottom up.
        manager.setStackFromEnd(true);

        commentRecyclerView.setLayoutManager(manager);
        commentRecyclerView.setHasFixedSize(true);
        commentAdapter = new LiveCommentAdapter();
        commentAdapter.setCommentTextSize(10);
        commentRecyclerView.setAdapter(commentAdapter);

        setClipToOutline(true);

    }

    /**
     * Sets the center icon, the card-type label and the card-type icon together. In the live state
     * bindRoomInfo then replaces the center icon with either a static or an animated one.
     */
    private void setStatusTags(@StringRes int tipsStrId, @DrawableRes int centerIconDrawableId, @DrawableRes int cardTypeIconDrawableId) {
        centerStatusIcon.setImageResource(centerIconDrawableId);
        cardTypeText.setText(getContext().getString(tipsStrId));
        cardTypeIcon.setImageResource(cardTypeIconDrawableId);
    }
}
