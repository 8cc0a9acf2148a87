/*
 * Renders one room card from a DataLiveRoomInfo. The constructor inflates the layout, computes the
 * card width, looks up the child views and installs one click handler on the root. Data arrives
 * through setData, either as a TimelineItemResp or as a RoomInfoProvider, and both routes end in
 * bindRoomInfo. That method picks the cover image, fills or hides the comment list, and then
 * branches on the room status to set the labels, counters and price, with bindPrice applying any
 * discount. The low-RAM and bottom-animation flags are read during binding, so their effect on the
 * cover and icons appears on the next setData.
 */
package com.solrino.dynamic.card.room;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.R;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomDiscount;
import com.solrino.unitydata.TimelineItemResp;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.ItemClickCallback;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.view.AutoScrollRecyclerView;
import com.solrino.base.view.ScrollSpeedLinearLayoutManager;
import com.solrino.library.utils.time.TimeUtil;
import com.solrino.res.ResConfig;
import com.solrino.yocamediaplayer.utils.KeyboardUtils;

import java.util.List;

/**
 * 直播间卡片view
 */
public class RoomTypeView extends ConstraintLayout {

    /**
     * Screen width minus 24dp, computed once in the constructor. It is the decode width for the
     * cover and the base of its 16:9 height; for example, a 1080px screen at density 3 gives 1080
     * - 72 = 1008.
     */
    private int cardWidth = 0;

    /**
     * Set as the center icon in the status-4 branch, which then replaces it right away with either
     * icon_live_01 or live_anim.
     */
    @DrawableRes
    private static final int LIVE_STATUS_LIVING = R.drawable.icon_live_01;

    View rootLayout;
    TextView roomPriceText;
    TextView livingTimeText;
    TextView playTimesText;
    TextView talkTimesText;
    TextView askTimesText;
    ImageView livingTimeIcon;
    ImageView playTimesIcon;
    ImageView talkTimesIcon;
    ImageView askTimesIcon;
    ImageView coverImage;
    View livingMsgLayout;
    View replayMsgLayout;
    TextView discountText;
    private View discountLayout;
    ImageView centerStatusIcon;
    TextView cardTypeText;
    ImageView cardTypeIcon;
    private AutoScrollRecyclerView commentRecycler;
    private RoomCardAdapter commentAdapter;

    /**
     * When true, a status-4 bind starts the anim_live_hot animation on livingTimeIcon; when false,
     * it uses the static white icon.
     */
    private boolean bottomLivingAnim = true;

    /**
     * All three listeners fire on one click, in this order: roomClickCallback,
     * roomTypeClickListener, then liveRoomClickCallback.
     */
    private LiveRoomClickCallback liveRoomClickCallback;
    private OnRoomTypeClickListener roomTypeClickListener;
    private ItemClickCallback roomClickCallback;
    /**
     * Passed to the image loader options and forwarded to commentRecycler. In status 4 it also
     * chooses the static center icon over the animated one.
     */
    private boolean lowRamPhone;

    private Context context;

    /**
     * Stored by setData(RoomInfoProvider) and asked again for room info at click time, but only
     * when timelineItem is null.
     */
    com.solrino.dynamic.card.room.RoomTypeView.RoomInfoProvider roomInfoProvider;

    /**
     * Set only by the two-argument setData and never cleared by setData(RoomInfoProvider). Once
     * set, it takes precedence over the provider in the click handler.
     */
    private TimelineItemResp timelineItem;

    public RoomTypeView(Context context) {
        this(context, null);
    }

    public RoomTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so initView runs exactly once per instance.
     */
    public RoomTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before initView, because calculateCardWidth reads this field rather
        // than getContext().
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // Attaches to this view so that the findViewById calls in bindViews can find the inflated
        // children; it therefore has to run before bindViews.
        LayoutInflater.from(context).inflate(R.layout.item_dynamic_card_room_type, this, true);
        calculateCardWidth();
        bindViews();
        setupClickListener();
    }

    private void calculateCardWidth() {
        cardWidth = KeyboardUtils.getScreenWidth(context)
                - KeyboardUtils.dip2px(getContext(), 24.0F);
    }

    public void setOnRoomTypeClickListener(OnRoomTypeClickListener listener) {
        this.roomTypeClickListener = listener;
    }

    public void setonLiveRoomClickCallBack(LiveRoomClickCallback liveRoomClickCallback) {
        this.liveRoomClickCallback = liveRoomClickCallback;
    }

    /**
     * 根据id绑定子view控件
     */
    private void bindViews() {
        rootLayout = findViewById(R.id.rl_living_card);
        roomPriceText = findViewById(R.id.tv_room_price);
        livingTimeText = findViewById(R.id.tv_living_time);
        playTimesText = findViewById(R.id.tv_play_times);
        talkTimesText = findViewById(R.id.tv_talk_times);
        askTimesText = findViewById(R.id.tv_ask_times);
        livingTimeIcon = findViewById(R.id.iv_living_time);
        coverImage = findViewById(R.id.iv_cover);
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
        commentRecycler = findViewById(R.id.comment_rev);
        // Scrolling behaviour, including setLowRAMPhoneFlag, is configured on the custom recycler,
        // which must be bound here before that setter can forward to it.
        commentRecycler.setStartIndex(1);
        ScrollSpeedLinearLayoutManager manager = new ScrollSpeedLinearLayoutManager(getContext());
        manager.setAutoMeasureEnabled(true);
        manager.setSmoothScrollbarEnabled(true);
        // Stacking from the end lays the list out from the bottom of the view upward.
        manager.setStackFromEnd(true);
        commentRecycler.setLayoutManager(manager);
        // Tells RecyclerView that adapter content changes do not change its own size, so item
        // updates skip a relayout of the recycler.
        commentRecycler.setHasFixedSize(true);

        commentAdapter = new RoomCardAdapter();
        commentRecycler.setAdapter(commentAdapter);
        // Clips the cover and other children to the root's outline, for example a rounded
        // background shape.
        rootLayout.setClipToOutline(true);
    }

    /**
     * 设置卡片点击事件
     */
    private void setupClickListener() {
        rootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (roomClickCallback != null) {
                    roomClickCallback.onItemClick();
                }

                if (roomTypeClickListener != null) {
                    // The room info passed to onRoomInfoClick is read from the provider at click
                    // time, so it can differ from what was last bound.
                    if (timelineItem != null) {
                        roomTypeClickListener.onRoomClick(view, timelineItem);
                    } else if (roomInfoProvider != null){
                        roomTypeClickListener.onRoomInfoClick(view, roomInfoProvider.getRoomInfo());
                    }
                }
                // Receives timelineItem even on the provider route, where it may be null.
                if (liveRoomClickCallback != null) {
                    liveRoomClickCallback.onRoomClick(view, timelineItem);
                }
            }

        });
    }

    /**
     * 设置数据到布局上
     *
     * @param infoProvider
     */
    public void setData(RoomInfoProvider infoProvider) {
        // A null provider is stored, but binding is skipped, so the card keeps showing whatever
        // was bound before.
        roomInfoProvider = infoProvider;
        if(infoProvider != null){
            bindRoomInfo(infoProvider.getRoomInfo());
        }
    }

    /**
     * 设置数据到布局上
     *
     * @param timelineItem
     */
    public void setData(TimelineItemResp timelineItem) {
        // Passing null here also clears any roomClickCallback left from an earlier two-argument
        // call.
        this.setData(timelineItem, null);
    }


    public void setData(TimelineItemResp timelineItem, ItemClickCallback roomCallback) {
        this.timelineItem = timelineItem;
        this.roomClickCallback = roomCallback;
        // If getRoomResp() returns null, bindRoomInfo hides the whole card.
        bindRoomInfo(timelineItem.getRoomResp());
    }

    /**
     * Every branch sets the visibility of each counter it touches. This matters because the same
     * view can be bound again with a room in a different status.
     */
    private void bindRoomInfo(DataLiveRoomInfo roomResp) {
        if (roomResp == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // The back picture wins when it is non-null, even if it is empty. A non-null empty back
        // picture therefore gives the placeholder instead of falling back to the user's head
        // portrait.
        String picUrl = "";
        if (roomResp.getBackPic() != null) {
            picUrl = roomResp.getBackPic();
        } else if (roomResp.getUserInfo() != null) {
            picUrl = roomResp.getUserInfo().getHeadPortraitUrl();
        }
        if (!TextUtils.isEmpty(picUrl)) {
            // Derives a 16:9 height from the card width; for example, 1008 / 16 * 9 = 567.
            int cardHeight = (int) (cardWidth / 16f * 9f);
            ImageOptions options = ImageOptions.create()
                    .placeholder(R.drawable.bg_placeholder_94_53)
                    .size(cardWidth, cardHeight)
                    .lowRam(lowRamPhone);
            ImageLoader.getInstance().load(coverImage, picUrl, options);
        } else {
            coverImage.setImageResource(R.drawable.bg_placeholder_94_53);
        }
        List<DataComment> commentRespList = roomResp.getCommentRespList();
        // Comments are shown only for status 4 or 10 with a non-empty list. Every other case
        // clears the adapter, so a later bind never shows an earlier room's comments.
        if (commentAdapter != null && (roomResp.getStatus() == 4
                || roomResp.getStatus() == 10)) {
            if (commentRespList != null && commentRespList.size() > 0) {
                commentAdapter.setItems(commentRespList);
                commentRecycler.setVisibility(VISIBLE);
            } else {
                commentAdapter.clearItems();
                commentRecycler.setVisibility(GONE);
            }
        } else {
            if (commentAdapter != null) {
                commentAdapter.clearItems();
            }
            commentRecycler.setVisibility(GONE);
        }

        // Status 10 uses the str_play_back label and fills the replay row instead of the living
        // row.
        if (roomResp.getStatus() == 10) {
            setStatusIcons(R.string.str_play_back, R.drawable.icon_feed_card_live_replay, R.drawable.icon_index_add_recommend_playback);
            replayMsgLayout.setVisibility(VISIBLE);
            livingMsgLayout.setVisibility(GONE);
            int questionNumber = roomResp.getQuestionNumber();
            long goldPrice = roomResp.getGoldPrice();
            int communicateNumber = roomResp.getCommunicateNumber();
            int payNumber = roomResp.getPayNumber();
            int watchNumber = roomResp.getWatchNumber();
            // With a positive price, the counter shows the pay count under the pay icon; otherwise
            // it shows the watch count under the play-back icon, and the price views are hidden.
            if (goldPrice > 0) {
                bindPrice(goldPrice, roomResp);
                playTimesIcon.setImageResource(R.drawable.card_live_pay_label);
                if (payNumber != 0) {
                    playTimesIcon.setVisibility(View.VISIBLE);
                    playTimesText.setVisibility(View.VISIBLE);
                    playTimesText.setText(NumberFormatUtil.formatNumber(payNumber));
                } else {
                    playTimesIcon.setVisibility(View.GONE);
                    playTimesText.setVisibility(View.GONE);
                }
            } else {
                discountLayout.setVisibility(GONE);
                roomPriceText.setVisibility(GONE);
                playTimesIcon.setImageResource(R.drawable.card_live_play_back);
                if (watchNumber != 0) {
                    playTimesIcon.setVisibility(View.VISIBLE);
                    playTimesText.setVisibility(View.VISIBLE);
                    playTimesText.setText(NumberFormatUtil.formatNumber(watchNumber));
                } else {
                    playTimesIcon.setVisibility(View.GONE);
                    playTimesText.setVisibility(View.GONE);
                }
            }

            if (communicateNumber != 0) {
                talkTimesIcon.setVisibility(View.VISIBLE);
                talkTimesText.setVisibility(View.VISIBLE);
                talkTimesText.setText(NumberFormatUtil.formatNumber(communicateNumber));
            } else {
                talkTimesIcon.setVisibility(View.GONE);
                talkTimesText.setVisibility(View.GONE);
            }

            if (questionNumber != 0) {
                askTimesIcon.setVisibility(View.VISIBLE);
                askTimesText.setVisibility(View.VISIBLE);
                askTimesText.setText(NumberFormatUtil.formatNumber(questionNumber));
            } else {
                askTimesIcon.setVisibility(View.GONE);
                askTimesText.setVisibility(View.GONE);
            }

            // Hides the whole replay row when every counter is hidden. For example, with questions
            // 0, communications 0, price 0 and watch count 0, the row is set to GONE.
            if (questionNumber == 0 && communicateNumber == 0) {
                if ((goldPrice > 0 && payNumber == 0) ||
                        (goldPrice == 0 && watchNumber == 0)) {
                    replayMsgLayout.setVisibility(GONE);
                }
            }

            // The measured width comes from the previous layout pass, not from the new text. A
            // width of 0 means the view has not been measured yet, so the check is skipped.
            // Otherwise, the ask counter is hidden when the new text would be wider than that
            // width.
            if (askTimesText.getMeasuredWidth() != 0
                    && askTimesText.getMeasuredWidth()
                    < askTimesText.getPaint().measureText(askTimesText.getText().toString())) {
                askTimesIcon.setVisibility(View.GONE);
                askTimesText.setVisibility(View.GONE);
            }
        } else {
            if (roomResp.getStatus() == 4) {
                setStatusIcons(R.string.str_live_ing, LIVE_STATUS_LIVING, R.drawable.base_icon_left_top_live);
                // On the animated path, the cast requires live_anim to inflate as an
                // AnimationDrawable; it must be started explicitly to run.
                if (lowRamPhone) {
                    centerStatusIcon.setImageResource(R.drawable.icon_live_01);
                } else {
                    centerStatusIcon.setImageResource(R.drawable.live_anim);
                    AnimationDrawable animationDrawable = (AnimationDrawable) centerStatusIcon.getDrawable();
                    animationDrawable.start();
                }
                replayMsgLayout.setVisibility(GONE);
                livingMsgLayout.setVisibility(VISIBLE);
                if (bottomLivingAnim) {
                    livingTimeIcon.setImageResource(R.drawable.anim_live_hot);
                    AnimationDrawable animationDrawable = (AnimationDrawable) livingTimeIcon.getDrawable();
                    animationDrawable.start();
                } else {
                    livingTimeIcon.setImageResource(R.drawable.icon_live_hot_white);
                }
                int payNumber = roomResp.getPayNumber();
                int watchNumber = roomResp.getWatchNumber();
                long goldPrice = roomResp.getGoldPrice();
                int hotScore = roomResp.getHotScore();
                if (goldPrice > 0) {
                    bindPrice(goldPrice, roomResp);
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
                    // The compile-time flag chooses whether the living row shows the hot score or
                    // the watch count when the room is free.
                    if (ResConfig.SHOW_HOT_SCORE) {
                        setHotOrWatchNumber(hotScore);
                    } else {
                        setHotOrWatchNumber(watchNumber);
                    }
                }
            } else {
                // Any status other than 4 or 10 takes this branch. The living row shows the start
                // time, and the play counter shows the pay count or the watch count.
                setStatusIcons(R.string.str_live_preview, R.drawable.icon_feed_card_live_foreshow, R.drawable.icon_index_add_recommend_foreshow);
                int payNumber = roomResp.getPayNumber();
                int watchNumber = roomResp.getWatchNumber();
                replayMsgLayout.setVisibility(GONE);
                livingMsgLayout.setVisibility(VISIBLE);
                livingTimeIcon.setImageResource(R.drawable.base_icon_chat_share_voice);
                livingTimeIcon.setVisibility(View.VISIBLE);
                livingTimeText.setVisibility(View.VISIBLE);
                // Uses the wall clock, so the same start time renders differently as days pass.
                livingTimeText.setText(formatStartTime(roomResp.getLiveStartTime(), System.currentTimeMillis()));
                long goldPrice = roomResp.getGoldPrice();
                if (goldPrice > 0) {
                    bindPrice(goldPrice, roomResp);
                    if (payNumber != 0) {
                        playTimesIcon.setVisibility(View.VISIBLE);
                        playTimesText.setVisibility(View.VISIBLE);
                        playTimesText.setText(NumberFormatUtil.formatNumber(payNumber));
                    } else {
                        playTimesIcon.setVisibility(View.GONE);
                        playTimesText.setVisibility(View.GONE);
                    }
                } else {
                    discountLayout.setVisibility(View.GONE);
                    roomPriceText.setVisibility(View.GONE);
                    if (watchNumber != 0) {
                        playTimesIcon.setVisibility(View.VISIBLE);
                        playTimesText.setVisibility(View.VISIBLE);
                        playTimesText.setText(NumberFormatUtil.formatNumber(watchNumber));
                    } else {
                        playTimesIcon.setVisibility(View.GONE);
                        playTimesText.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * A zero count hides both the text and its icon instead of showing "0".
     */
    private void setHotOrWatchNumber(int number) {
        if (number != 0) {
            livingTimeText.setVisibility(View.VISIBLE);
            livingTimeIcon.setVisibility(View.VISIBLE);
            livingTimeText.setText(NumberFormatUtil.formatNumber(number));
        } else {
            livingTimeText.setVisibility(View.GONE);
            livingTimeIcon.setVisibility(View.GONE);
        }
    }


    /**
     * 设置状态
     *
     * @param textRes
     * @param centerIconIds
     * @param cardTypeIconIds
     */
    private void setStatusIcons(int textRes, int centerIconIds, int cardTypeIconIds) {

        // Only the center icon, card type text and card type icon are set here; each status branch
        // handles its own rows.
        centerStatusIcon.setImageResource(centerIconIds);
        //text
        cardTypeText.setText(getContext().getString(textRes));
        cardTypeIcon.setImageResource(cardTypeIconIds);
    }

    /**
     * Every caller in bindRoomInfo checks for a positive price first, so the price and discount
     * views become visible here.
     */
    private void bindPrice(long price, DataLiveRoomInfo roomResp) {
        if (price > 0) {
            discountLayout.setVisibility(View.VISIBLE);
            roomPriceText.setVisibility(View.VISIBLE);
        } else {
            discountLayout.setVisibility(View.GONE);
        }
        DataRoomDiscount roomDiscountResp = roomResp.getRoomDiscountResp();
        // The discount label is only shown for room type 4 with discount data.
        if (roomResp.getRoomType() == 4 && roomDiscountResp != null) {
            long discountPrice = roomDiscountResp.getDiscountPrice();
            int discountStatus = roomDiscountResp.getDiscountStatus();
            // Status 2 with a positive discount price replaces the displayed price, and status 1
            // keeps the original. For example, with price 100 and discount 80, status 2 shows 80
            // with limit_discount, while status 1 shows 100 with discount_coming_soon.
            if (discountStatus == 2 && discountPrice > 0) {
                price = discountPrice;
            }
            discountText.setVisibility(discountStatus == 2
                    || discountStatus == 1 ? View.VISIBLE : View.GONE);
            if (discountText.getVisibility() == View.VISIBLE) {
                discountText.setText(discountStatus == 2 ? getContext().getString(R.string.limit_discount) : getContext().getString(R.string.discount_coming_soon));
            }
        } else {
            discountText.setVisibility(View.GONE);
        }
        // Shows either the original price or the discounted one chosen above.
        roomPriceText.setText(NumberFormatUtil.formatNumber(price));
    }

    /**
     * Receives the clicked view and the bound timeline item, which is null when the card was bound
     * through a provider.
     */
    public interface LiveRoomClickCallback {
        void onRoomClick(View itemView, TimelineItemResp dataHomePopularItem);
    }

    /**
     * Takes effect on the next status-4 bind, not on the current one.
     */
    public void setBottomLivingAnim(boolean bottomLivingAnim) {
        this.bottomLivingAnim = bottomLivingAnim;
    }

    /**
     * A start time that has already passed uses the full date-time. Otherwise, a day interval of 0
     * gives "today" plus the time, 1 gives "tomorrow" plus the time, and anything else uses the
     * full date-time. A start equal to now falls through to the day-interval checks.
     */
    public static String formatStartTime(long startTime,long now){
        if (now - startTime>0){
            return  TimeUtil.formatDateTime(startTime) + ResourceUtils.getString(R.string.start_live);
        }else  if (TimeUtil.getDayInterval(now,startTime)==0){
            return ResourceUtils.getString(R.string.today) + " " + TimeUtil.formatTime(startTime) + ResourceUtils.getString(R.string.start_live);
        }else if (TimeUtil.getDayInterval(now,startTime)==1){
            return ResourceUtils.getString(R.string.tomorrow) + " " + TimeUtil.formatTime(startTime) + ResourceUtils.getString(R.string.start_live);
        }else{
            return TimeUtil.formatDateTime(startTime) + ResourceUtils.getString(R.string.start_live);
        }

    }

    /**
     * Forwarded to the recycler immediately, while the cover and center icon only pick it up on
     * the next bind.
     */
    public void setLowRAMPhoneFlag(boolean lowRamPhone) {
        this.lowRamPhone = lowRamPhone;
        if (commentRecycler != null) {
            commentRecycler.setLowRAMPhoneFlag(this.lowRamPhone);
        }
    }

    /**
     * Asked for room info once in setData and again on each click when no timeline item is set.
     */
    public interface RoomInfoProvider {
        DataLiveRoomInfo getRoomInfo();
    }
}
