/*
 * Binds a live-room card in search results: a 16:9 cover, a status badge and label, auto-scrolling
 * comments, price and discount, and counters whose meaning depends on the room status. setData
 * stores the room and passes it to bindRoomInfo, which branches on status 10, status 4, or
 * anything else (the existing comments label these replay, live and preview). Each branch chooses
 * which info row is visible and sets the visibility of the counters it shows. Paid rooms in all
 * three branches go through bindPrice. A tap on the whole card is forwarded to the
 * RoomTypeClickListener with the last room that was bound. The low-RAM and bottom-animation flags
 * are read during binding, so their setters must be called before setData to affect that bind.
 */
package com.solrino.person.search.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomDiscount;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.utils.NumberFormatUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;
import com.solrino.base.view.ScrollSpeedLinearLayoutManager;
import com.solrino.dynamic.card.room.RoomCardAdapter;
import com.solrino.dynamic.card.room.RoomTypeClickListener;
import com.solrino.library.utils.common.TimeUtils;
import com.solrino.person.R;
import com.solrino.res.FeatureConfig;
import com.solrino.yocamediaplayer.utils.DensityUtils;

import java.util.List;

public class SearchRoomStatusView extends FrameLayout {
    TextView roomPriceText;

    TextView livingTimeText;

    TextView playTimesText;

    TextView talkTimesText;

    TextView askTimesText;
    ImageView livingTimeIcon;
    ImageView coverImage;
    ImageView playTimesIcon;
    ImageView talkTimesIcon;
    ImageView askTimesIcon;
    View livingMsgLayout;
    View replayMsgLayout;
    TextView discountText;
    View discountLayout;
    /**
     * 直播中或预告,回放中的icon
     */
    ImageView centerStatusIcon;

    TextView cardTypeSymbolText;

    ImageView cardTypeSymbolIcon;
    /**
     * Set only by setData and only with a non-null room; the click listener reads it.
     */
    private DataLiveRoomInfo roomInfo;
    private RoomTypeClickListener roomTypeClickListener;
    private Context context;
    private AutoScrollRecyclerView commentRecycler;
    private RoomCardAdapter commentAdapter;
    /**
     * Defaults to true, so the live branch animates the hot icon unless setBottomLivingAnim(false)
     * is called before binding.
     */
    private boolean bottomLivingAnim = true;
    /**
     * False until setLowRAMPhoneFlag changes it. When true, the cover request is marked low-RAM
     * and the live badge gets a static icon instead of an animation.
     */
    private boolean lowRamPhone;
    /**
     * 左右共24dp
     */
    private int horizontalPadding;
    /**
     * 图片宽高的左右padding[内容宽度]
     */
    private int contentWidth = 0;

    public SearchRoomStatusView(Context context) {
        this(context, null);
    }

    public SearchRoomStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRoomStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.search_room_status_view_layout, this, true);
        initSizes();
        initViews();
        initClickListener();
    }

    private void initSizes() {
        horizontalPadding = DensityUtils.dip2px(getContext(), 24f);
        // The screen width minus 24dp is used as the cover's requested width. Example: a 1080px
        // screen at density 3 gives 1080 - 72 = 1008px.
        contentWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(getContext(), 24f);
    }

    public void setOnRoomTypeClickListener(RoomTypeClickListener litener) {
        roomTypeClickListener = litener;
    }

    private void initViews() {
        // The rounded background combined with outline clipping cuts the cover and the other
        // children to the rounded shape.
        setBackgroundResource(R.drawable.shape_corner_9);
        setClipToOutline(true);

        roomPriceText = (TextView) findViewById(R.id.tv_room_price);

        livingTimeText = (TextView) findViewById(R.id.tv_living_time);
        playTimesText = (TextView) findViewById(R.id.tv_play_times);
        talkTimesText = (TextView) findViewById(R.id.tv_talk_times);
        askTimesText = (TextView) findViewById(R.id.tv_ask_times);

        livingTimeIcon = (ImageView) findViewById(R.id.iv_living_time);
        coverImage = (ImageView) findViewById(R.id.iv_cover);
        playTimesIcon = (ImageView) findViewById(R.id.iv_play_times);
        talkTimesIcon = (ImageView) findViewById(R.id.iv_talk_times);
        askTimesIcon = (ImageView) findViewById(R.id.iv_ask_times);
        livingMsgLayout = findViewById(R.id.ll_living_msg);
        replayMsgLayout = findViewById(R.id.ll_replay_msg);
        discountText = (TextView) findViewById(R.id.tv_discount);
        discountLayout = findViewById(R.id.ll_discount);
        centerStatusIcon = (ImageView) findViewById(R.id.center_status_iv);

        cardTypeSymbolText = (TextView) findViewById(R.id.tv_card_type_symbol);
        cardTypeSymbolIcon = (ImageView) findViewById(R.id.iv_card_type_symbol);

        commentRecycler = (AutoScrollRecyclerView) findViewById(R.id.comment_rev);
        commentRecycler.setStartIndex(1);

        ScrollSpeedLinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManager(getContext());
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setSmoothScrollbarEnabled(true);
        // With stackFromEnd set, items are laid out from the bottom edge of the comment list.
        layoutManager.setStackFromEnd(true);
        commentRecycler.setLayoutManager(layoutManager);
        commentRecycler.setHasFixedSize(true);
        commentAdapter = new RoomCardAdapter();
        commentAdapter.setMaxCount(10);
        commentRecycler.setAdapter(commentAdapter);

        setClipToOutline(true);
    }

    private void initClickListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing until a listener has been set and setData has stored a room.
                if (null != roomTypeClickListener && null != roomInfo) {
                    roomTypeClickListener.onRoomClick(v, roomInfo);
                }
            }
        });
    }

    /**
     * 根据状态,配置view
     */
    public void setData(DataLiveRoomInfo roomInfo) {
        // A null room is ignored, so the card keeps showing the previous room.
        if (roomInfo == null) {
            return;
        }
        this.roomInfo = roomInfo;
        bindRoomInfo(roomInfo);
    }

    private void bindRoomInfo(DataLiveRoomInfo roomInfo) {
        if (roomInfo == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        String coverUrl;
        // The cover source is chosen in order: the background picture, then the user's head
        // portrait, then empty. An empty URL skips the load, and the ImageView keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(roomInfo.getBackPic())) {
            coverUrl = roomInfo.getBackPic();
        } else if (null != roomInfo.getUserInfo()) {
            coverUrl = roomInfo.getUserInfo().getHeadPortraitUrl();
        } else {
            coverUrl = "";
        }

        if (!TextUtils.isEmpty(coverUrl)) {
            // The height keeps a 16:9 ratio with contentWidth. Example: 1008 / 16 * 9 = 567px.
            int imageHeight = (int) ((contentWidth / 16f) * 9);
            ImageLoader.getInstance().display(coverImage, coverUrl,
                    ImageOptions.create().setPlaceholder(R.drawable.bg_placeholder_94_53).setSize(contentWidth, imageHeight).setLowRamPhone(lowRamPhone));

        }
        List<DataComment> commentList = roomInfo.getCommentRespList();
        if (commentAdapter != null) {
            // 清空最新评论/弹幕
            if (roomInfo.getStatus() == 4 || roomInfo.getStatus() == 10) {
                if (commentList != null && commentList.size() > 0) {
                    commentAdapter.setItems(commentList);
                } else {
                    commentAdapter.clearItems();
                }
            }

        }

        if (roomInfo.getStatus() == 10) {
            // 回放
            setTitleAndIcons(R.string.str_play_back, R.drawable.icon_feed_card_live_replay, R.drawable.icon_index_add_recommend_playback);
            replayMsgLayout.setVisibility(VISIBLE);
            livingMsgLayout.setVisibility(GONE);

            int questionsNumber = roomInfo.getQuestionNumber();
            long goldPrice = roomInfo.getGoldPrice();
            int communicateNumber = roomInfo.getCommunicateNumber();
            int payUserCount = roomInfo.getPayNumber();
            int watchNumber = roomInfo.getWatchNumber();

            // A paid replay shows the paying-user count with the pay label icon. A free replay
            // hides the price views and shows the watch count with the playback icon. A zero count
            // hides the icon and text together.
            if (goldPrice > 0) {
                bindPrice(goldPrice, roomInfo);
                playTimesIcon.setImageResource(R.drawable.card_live_pay_label);
                if (payUserCount != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtils.formatCount(payUserCount));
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
                    playTimesText.setText(NumberFormatUtils.formatCount(watchNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            }
            if (communicateNumber != 0) {
                talkTimesIcon.setVisibility(VISIBLE);
                talkTimesText.setVisibility(VISIBLE);
                talkTimesText.setText(NumberFormatUtils.formatCount(communicateNumber));
            } else {
                talkTimesIcon.setVisibility(GONE);
                talkTimesText.setVisibility(GONE);
            }
            if (questionsNumber != 0) {
                askTimesIcon.setVisibility(VISIBLE);
                askTimesText.setVisibility(VISIBLE);
                askTimesText.setText(NumberFormatUtils.formatCount(questionsNumber));
            } else {
                askTimesIcon.setVisibility(GONE);
                askTimesText.setVisibility(GONE);
            }
            // The replay row is hidden when every counter it would show is zero: no questions, no
            // communications, and a zero value for whichever counter the price selected. Example:
            // goldPrice 50 with payNumber 0 and both other counts 0 hides the row; goldPrice 0
            // with watchNumber 7 keeps it.
            if (questionsNumber == 0 && communicateNumber == 0 &&
                    ((goldPrice > 0 && payUserCount == 0) ||
                            (goldPrice == 0 && watchNumber == 0))) {
                replayMsgLayout.setVisibility(GONE);
            }

            // The measured width comes from the previous layout pass, so on a first bind it is 0
            // and the check is skipped. After that, if the painted text is wider than the last
            // measured width, the question counter's icon and text are both hidden.
            if (askTimesText.getMeasuredWidth() != 0 && (askTimesText.getMeasuredWidth() <
                    askTimesText.getPaint().measureText(askTimesText.getText().toString()))) {
                askTimesIcon.setVisibility(GONE);
                askTimesText.setVisibility(GONE);
            }
        } else if (roomInfo.getStatus() == 4) {
            // 直播中
            setTitleAndIcons(R.string.str_live_ing, R.drawable.icon_live_01, R.drawable.base_icon_left_top_live);

            // A low-RAM device gets a static badge. Otherwise the animation drawable is started,
            // and the cast requires live_anim to resolve to an AnimationDrawable.
            if (lowRamPhone) {
                centerStatusIcon.setImageResource(R.drawable.icon_live_01);
            } else {
                centerStatusIcon.setImageResource(R.drawable.live_anim);
                ((AnimationDrawable) centerStatusIcon.getDrawable()).start();
            }
            replayMsgLayout.setVisibility(GONE);
            livingMsgLayout.setVisibility(VISIBLE);

            // The same cast rule applies to anim_live_hot; when the switch is off, a static white
            // icon is used.
            if (bottomLivingAnim) {
                livingTimeIcon.setImageResource(R.drawable.anim_live_hot);
                ((AnimationDrawable) livingTimeIcon.getDrawable()).start();
            } else {
                livingTimeIcon.setImageResource(R.drawable.icon_live_hot_white);
            }

            int payNumber = roomInfo.getPayNumber();
            int watching = roomInfo.getWatchNumber();
            long price = roomInfo.getGoldPrice();
            int hotScore = roomInfo.getHotScore();
            // A paid live room shows the paying-user count. A free one shows the hot score or the
            // watch count, chosen by FeatureConfig.showHotScore, through setHotOrWatchNumber.
            if (price > 0) {
                bindPrice(price, roomInfo);
                if (payNumber != 0) {
                    livingTimeText.setVisibility(VISIBLE);
                    livingTimeIcon.setVisibility(VISIBLE);
                    livingTimeText.setText(NumberFormatUtils.formatCount(payNumber));
                } else {
                    livingTimeText.setVisibility(GONE);
                    livingTimeIcon.setVisibility(GONE);
                }
            } else {
                discountLayout.setVisibility(GONE);
                roomPriceText.setVisibility(GONE);
                int number = FeatureConfig.showHotScore ? hotScore : watching;
                setHotOrWatchNumber(number);
            }

        } else {
            // 预告
            setTitleAndIcons(R.string.str_live_preview, R.drawable.icon_feed_card_live_foreshow, R.drawable.icon_index_add_recommend_foreshow);

            // In preview, the pay number serves as the count for paid rooms and the watch count
            // for free ones. The living row is always shown, carrying the formatted start time.
            int appointmentNumber = roomInfo.getPayNumber();
            int watchNumber = roomInfo.getWatchNumber();

            replayMsgLayout.setVisibility(GONE);
            livingMsgLayout.setVisibility(VISIBLE);

            livingTimeIcon.setImageResource(R.drawable.base_icon_chat_share_voice);
            livingTimeIcon.setVisibility(VISIBLE);
            livingTimeText.setVisibility(VISIBLE);
            // The start text is computed against the clock at bind time and does not change until
            // the card is bound again.
            livingTimeText.setText(formatStartTime(roomInfo.getLiveStartTime(), System.currentTimeMillis()));

            long goldPrice = roomInfo.getGoldPrice();

            if (goldPrice > 0) {
                bindPrice(goldPrice, roomInfo);
                if (appointmentNumber != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtils.formatCount(appointmentNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            } else {
                discountLayout.setVisibility(GONE);
                roomPriceText.setVisibility(GONE);
                if (watchNumber != 0) {
                    playTimesIcon.setVisibility(VISIBLE);
                    playTimesText.setVisibility(VISIBLE);
                    playTimesText.setText(NumberFormatUtils.formatCount(watchNumber));
                } else {
                    playTimesIcon.setVisibility(GONE);
                    playTimesText.setVisibility(GONE);
                }
            }
        }
    }

    private void setHotOrWatchNumber(int number) {
        // A nonzero count is shown with its icon; zero hides both, so no empty icon is left on the
        // card.
        if (number != 0) {
            livingTimeText.setVisibility(VISIBLE);
            livingTimeIcon.setVisibility(VISIBLE);
            livingTimeText.setText(NumberFormatUtils.formatCount(number));
        } else {
            livingTimeText.setVisibility(GONE);
            livingTimeIcon.setVisibility(GONE);
        }
    }

    private void setTitleAndIcons(int titleId, int centralIconId, int titleIconId) {
        // The central badge, the label text and the label icon are set together so all three match
        // the chosen status.
        centerStatusIcon.setImageResource(centralIconId);
        cardTypeSymbolText.setText(getContext().getString(titleId));
        cardTypeSymbolIcon.setImageResource(titleIconId);
    }

    private void bindPrice(long price, DataLiveRoomInfo room) {
        // Callers only pass positive prices. A price at or below zero would hide the discount row
        // and leave roomPriceText's visibility unchanged.
        if (price > 0) {
            discountLayout.setVisibility(VISIBLE);
            roomPriceText.setVisibility(VISIBLE);
        } else {
            discountLayout.setVisibility(GONE);
        }
        DataRoomDiscount discount = room.getRoomDiscountResp();
        // The discount applies only to room type 4 with a discount object. Status 2 replaces the
        // price with a positive discount price and shows limit_discount. Status 1 keeps the price
        // and shows discount_coming_soon. Other statuses hide the label. Example: price 100 with
        // status 2 and discount 80 shows 80; the same discount at 0 still shows 100, with the
        // limit label.
        if (room.getRoomType() == 4 && discount != null) {
            long discountPrice = discount.getDiscountPrice();
            int discountStatus = discount.getDiscountStatus();
            if (discountStatus == 2 && discountPrice > 0) {
                price = discountPrice;
            }
            discountText.setVisibility(discountStatus == 2 || discountStatus == 1 ? VISIBLE : GONE);
            if (discountText.getVisibility() == VISIBLE) {
                discountText.setText(discountStatus == 2 ? getContext().getString(R.string.limit_discount) :
                        getContext().getString(R.string.discount_coming_soon));
            }
        } else {
            discountText.setVisibility(GONE);
        }

        // The value shown here is the discounted price when one was applied above.
        roomPriceText.setText(NumberFormatUtils.formatPrice(price));
    }

    public void setBottomLivingAnim(boolean animSwitch) {
        bottomLivingAnim = animSwitch;
    }

    /**
     * A start time already in the past gives the full date-time. Otherwise getDayDiff picks the
     * text: 0 gives the today string, a space and formatHourMinute; 1 gives the tomorrow string in
     * the same form; any other value gives the full date-time. start_live is appended in every
     * case. Equal times are not in the past, because the difference is 0 and not greater than 0,
     * so they take the day-difference path.
     */
    public static String formatStartTime(long startTime, long showTime) {
        if ((showTime - startTime) > 0) {
            return TimeUtils.formatDateTime(startTime) + ResourceUtils.getString(R.string.start_live);
        }
        int type = TimeUtils.getDayDiff(showTime, startTime);
        if (type == 0) {
            return ResourceUtils.getString(R.string.today) + " " + TimeUtils.formatHourMinute(startTime) + ResourceUtils.getString(R.string.start_live);

        } else if (type == 1) {
            return ResourceUtils.getString(R.string.tomorrow) + " " + TimeUtils.formatHourMinute(startTime) + ResourceUtils.getString(R.string.start_live);
        } else {
            return TimeUtils.formatDateTime(startTime) + ResourceUtils.getString(R.string.start_live);
        }
    }

    public void setLowRAMPhoneFlag(boolean lowRAMPhoneFlag) {
        // The flag is stored for the next bind and passed to the comment recycler right away.
        this.lowRamPhone = lowRAMPhoneFlag;
        if (commentRecycler != null) {
            commentRecycler.setLowRAMPhoneFlag(lowRAMPhoneFlag);
        }
    }
}
