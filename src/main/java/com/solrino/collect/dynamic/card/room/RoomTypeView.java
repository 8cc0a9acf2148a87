/*
 * A ConstraintLayout card that renders one live room: a cover image, an auto-scrolling comment
 * list, a status badge, and counters or a price. Data comes in through one of two setData routes,
 * either a timeline item or a RoomInfoProvider, and both end in bindRoomInfo. That method chooses
 * one of three layouts from the room status: 10 gets the playback labels, 4 gets the live labels,
 * and any other value gets the preview labels. A tap on the card notifies, in order, the stat
 * reporter, the holder listener and the click callback. Call setLowRAMPhoneFlag and
 * setBottomLivingAnim before setData, because bindRoomInfo reads those flags at bind time.
 */
package com.solrino.collect.dynamic.card.room;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.time.TimeUtils;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.base.utils.StringResUtil;
import com.solrino.collect.R;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.comment.DataComment;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.data.live.DataRoomDiscount;
import com.solrino.res.ResConfig;
import com.solrino.sharedbox.dynamic.DynamicStatReporter;
import com.solrino.sharedbox.dynamic.LiveRoomDynamicHolder;
import com.solrino.sharedbox.identify.live.LiveCommentAdapter;
import com.solrino.sharedbox.identify.view.AutoScrollRecyclerView;
import com.solrino.ui.layoutmanager.ScrollSpeedLinearLayoutManager;
import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class RoomTypeView extends ConstraintLayout
{
	/**
	 * When true, the cover loads as a static image and the centre status icon is a fixed drawable
	 * instead of a started animation.
	 */
	boolean lowRamPhone;
	
	
	ImageView talkTimesIcon;
	ImageView playTimesIcon;
	ImageView askTimesIcon;
	ImageView coverImage;
	
	TextView discountText;
	
	
	
	View livingMsgLayout;
	
	View replayMsgLayout;
	
	ImageView livingTimeIcon;
	
	
	
	ImageView centerStatusIcon;
	
	
	/**
	 * Receives the card tap: onItemClick when a timeline item is bound, otherwise bindLiveRoom
	 * with the provider's room.
	 */
	private LiveRoomDynamicHolder roomTypeListener;
	
	/**
	 * Set by setData(TimelineItemResp, ...) and cleared to null by setData(RoomInfoProvider), so
	 * the click handler can tell which source is current.
	 */
	private TimelineItemResp timelineItem;
	
	private DynamicStatReporter cardListener;
	private View discountLayout;
	
	/**
	 * 评论列表区域
	 */
	private AutoScrollRecyclerView commentRecycler;
	
	private Context context;
	private RoomTypeView.LiveRoomClickCallback liveRoomClickCallback;
	
	/**
	 * 评论列表适配器
	 */
	private LiveCommentAdapter commentAdapter;
	/**
	 * 是否播放底部直播状态动画
	 */
	private boolean bottomLivingAnim = true;
	private int sidePaddingPx;
	
	private RoomTypeView.RoomInfoProvider roomInfoProvider;
	
	private int paddingDp;
	private int paddingDpAlt;
	
	
	/**
	 * Screen width minus 24dp, computed once in initSizes; it sizes the cover request.
	 */
	private int contentWidth;
	ImageView cardTypeIcon;
	TextView livingTimeText;
	TextView playTimesText;
	TextView talkTimesText;
	TextView askTimesText;
	TextView priceText;
	TextView cardTypeText;
	View cardLayout;

	/**
	 * Called on every card tap after the other listeners; it receives the bound timeline item,
	 * which is null when the card was bound through a RoomInfoProvider.
	 */
	public interface LiveRoomClickCallback
	{
		void onRoomClick(View view, TimelineItemResp timelineItemResp);
	}
	
	/**
	 * Supplies the room to bind in place of a timeline item; the click handler also calls it again
	 * on each tap.
	 */
	public interface RoomInfoProvider
	{
		DataLiveRoomInfo getRoomInfo();
	}
	
	public RoomTypeView(Context context)
	{
		this(context, null);
	}
	
	public RoomTypeView(Context context, @Nullable AttributeSet attrs)
	{
		this(context, attrs, 0);
	}
	
	/**
	 * The order matters: the layout must be inflated before findViews can resolve children, and
	 * findViews must run before bindClickListener, which uses cardLayout.
	 */
	public RoomTypeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.item_dynamic_card_room_type, this, true);
		initSizes();
		findViews();
		bindClickListener();
	}
	
	public void setData(TimelineItemResp timelineItemResp)
	{
		setData(timelineItemResp , null);
	}

	/**
	 * timelineItemResp must not be null, because its room is read straight away; a null room hides
	 * the whole card instead. cardListener may be null, in which case no click is reported.
	 */
	public void setData(TimelineItemResp timelineItemResp  , DynamicStatReporter cardListener)
	{
		timelineItem = timelineItemResp;
		this.cardListener = cardListener;
		bindRoomInfo(timelineItemResp.getRoomResp());
	}
	
	/**
	 * A start time already past (during > 0) gets the full date-time form. A start time still
	 * ahead gets "today" or "tomorrow" plus the clock time when daysBetween returns 0 or 1, and
	 * the full date-time form otherwise. A start equal to now has during 0, so it takes the future
	 * path.
	 */
	public static String formatStartText(long startTime, long now)
	{
		final long during = now - startTime;
		if (during > 0)
		{
			return TimeUtils.formatDateTimeSameYear(startTime) + StringResUtil.getString(R.string.start_live);
		}
		else
		{
			int day = TimeUtils.daysBetween(now, startTime);
			if (day == 0)
			{//当天
				return StringResUtil.getString(R.string.today) + " " + TimeUtils.formatTimeNoDateSecond(startTime) + StringResUtil.getString(
						R.string.start_live);
			}
			else if (day == 1)
			{//明天
				return StringResUtil.getString(R.string.tomorrow) + " "
						+ TimeUtils.formatTimeNoDateSecond(startTime) + StringResUtil.getString(R.string.start_live);
			}
			else
			{
				return TimeUtils.formatDateTimeSameYear(startTime) + StringResUtil.getString(R.string.start_live);
			}
		}
	}
	
	/**
	 * Every visibility is reset on each call, so a card that is rebound with different data does
	 * not keep views from an earlier status.
	 */
	private void bindRoomInfo( DataLiveRoomInfo item)
	{
		if (item == null)
		{
			this.setVisibility(View.GONE);
			return;
		}
		else
		{
			this.setVisibility(View.VISIBLE);
		}
		// The background picture takes priority, and the user's head portrait is the fallback; if
		// both are empty, the placeholder is shown.
		String coverUrl = "";
		if (item.getBackPic() != null)
		{
			coverUrl = item.getBackPic();
		}
		else if (item.getUserInfo() != null)
		{
			coverUrl = item.getUserInfo().getHeadPortraitUrl();
		}
		
		if (!TextUtils.isEmpty(coverUrl))
		{
			// A 16:9 height is derived from the content width, for example 1008px wide gives 1008
			// / 16 * 9 = 567px.
			int coverImageHeight = (int) (contentWidth / 16.0f * 9.0f);
			UxinImageLoader.getInstance()
					.displayWithOptions(coverImage, coverUrl, ImageLoadOptions.create()
							.setCornerRadiusDp(R.drawable.bg_placeholder_94_53)
							.setResizeSizePx(contentWidth, coverImageHeight)
							.setForceStaticImage(lowRamPhone));
		}
		else
		{
			coverImage.setImageResource(R.drawable.bg_placeholder_94_53);
		}
		
		List<DataComment> list = item.getCommentRespList();
		// Comments are filled only for status 4 or 10 with a non-empty list. In every other case
		// the adapter is cleared and the list hidden, so comments from a previous bind never stay
		// visible.
		if (commentAdapter != null
				&& (item.getStatus() == 4 || item.getStatus() == 10))
		{
			boolean hasItems = list != null && list.size() > 0;
			//直播中或回放状态才设置列表数据
			if (hasItems)
			{
				commentAdapter.setItems(list);
				commentRecycler.setVisibility(View.VISIBLE);
			}
			else
			{
				commentAdapter.clearItems();
				commentRecycler.setVisibility(View.GONE);
			}
			
		}
		else
		{
			if (commentAdapter != null)
			{
				commentAdapter.clearItems();
			}
			commentRecycler.setVisibility(View.GONE);
		}
		
		if (item.getStatus() == 10)
		{
			setStatusLabels(R.string.str_play_back, R.drawable.icon_feed_card_live_replay,
					R.drawable.icon_index_add_recommend_playback);
			
			replayMsgLayout.setVisibility(View.VISIBLE);
			livingMsgLayout.setVisibility(View.GONE);
			// The paid count is shown when the room has a price, and the watch count when it is
			// free.
			int messageNum = item.getQuestionNumber();
			long goldPrice = item.getGoldPrice();
			int talkNum = item.getCommunicateNumber();
			int viewNum = item.getPayNumber();
			int watchNumber = item.getWatchNumber();
			
			if (goldPrice > 0)
			{
				updatePrice(goldPrice, item);
				playTimesIcon.setImageResource(R.drawable.card_live_pay_label);
				if (viewNum != 0)
				{
					playTimesIcon.setVisibility(View.VISIBLE);
					playTimesText.setVisibility(View.VISIBLE);
					playTimesText.setText(NumberFormatUtil.formatCount(viewNum));
				}
				else
				{
					playTimesIcon.setVisibility(View.GONE);
					playTimesText.setVisibility(View.GONE);
				}
			}
			else
			{
				discountLayout.setVisibility(View.GONE);
				priceText.setVisibility(View.GONE);
				playTimesIcon.setImageResource(R.drawable.card_live_play_back);
				if (watchNumber != 0)
				{
					playTimesIcon.setVisibility(View.VISIBLE);
					playTimesText.setVisibility(View.VISIBLE);
					playTimesText.setText(NumberFormatUtil.formatCount(watchNumber));
				}
				else
				{
					playTimesIcon.setVisibility(View.GONE);
					playTimesText.setVisibility(View.GONE);
				}
			}
			if (talkNum != 0)
			{
				talkTimesIcon.setVisibility(View.VISIBLE);
				talkTimesText.setVisibility(View.VISIBLE);
				talkTimesText.setText(NumberFormatUtil.formatCount(talkNum));
			}
			else
			{
				talkTimesIcon.setVisibility(View.GONE);
				talkTimesText.setVisibility(View.GONE);
			}
			if (messageNum != 0)
			{
				askTimesIcon.setVisibility(View.VISIBLE);
				askTimesText.setVisibility(View.VISIBLE);
				askTimesText.setText(NumberFormatUtil.formatCount(messageNum));
			}
			else
			{
				askTimesIcon.setVisibility(View.GONE);
				askTimesText.setVisibility(View.GONE);
			}
			// The whole replay row is hidden when every counter it would show is zero, for example
			// free with 0 watches, 0 talks and 0 questions.
			if (messageNum == 0 && talkNum == 0 && ((goldPrice > 0 && viewNum == 0) || (goldPrice == 0
					&& watchNumber == 0)))
			{
				replayMsgLayout.setVisibility(View.GONE);
			}
			//提问数文本显示不全时，隐藏提问数的图标和文本
			if (askTimesText.getMeasuredWidth() != 0 && askTimesText.getMeasuredWidth() < askTimesText.getPaint()
					.measureText(askTimesText.getText()
							.toString()))
			{
				askTimesIcon.setVisibility(View.GONE);
				askTimesText.setVisibility(View.GONE);
			}
		}
		else if (item.getStatus() == 4)
		{
			setStatusLabels(R.string.str_live_ing, R.drawable.icon_live_01, R.drawable.base_icon_left_top_live);
			
			// The status badge set by setStatusLabels is replaced here, either with a fixed icon
			// or with the animation.
			if (lowRamPhone)
			{
				centerStatusIcon.setImageResource(R.drawable.icon_live_01);
			}
			else
			{
				centerStatusIcon.setImageResource(R.drawable.live_anim);
				// The cast requires R.drawable.live_anim to inflate as an AnimationDrawable; any
				// other drawable type would throw here.
				AnimationDrawable startAnimationDrawable = (AnimationDrawable) centerStatusIcon.getDrawable();
				startAnimationDrawable.start();
			}
			
			replayMsgLayout.setVisibility(View.GONE);
			livingMsgLayout.setVisibility(View.VISIBLE);
			
			// bottomLivingAnim picks either an animated or a static hot icon for the bottom row.
			if (bottomLivingAnim)
			{
				livingTimeIcon.setImageResource(R.drawable.anim_live_hot);
				AnimationDrawable hotAnimationDrawable = (AnimationDrawable) livingTimeIcon.getDrawable();
				hotAnimationDrawable.start();
			}
			else
			{
				livingTimeIcon.setImageResource(R.drawable.icon_live_hot_white);
			}
			
			int viewNum = item.getPayNumber();
			int watchNum = item.getWatchNumber();
			int hotNum = item.getHotScore();
			long goldPrice = item.getGoldPrice();
			if (goldPrice > 0)
			{
				updatePrice(goldPrice, item);
				
				if (viewNum != 0)
				{
					livingTimeText.setVisibility(View.VISIBLE);
					livingTimeIcon.setVisibility(View.VISIBLE);
					livingTimeText.setText(NumberFormatUtil.formatCount(viewNum));
				}
				else
				{
					livingTimeText.setVisibility(View.GONE);
					livingTimeIcon.setVisibility(View.GONE);
				}
			}
			else
			{
				discountLayout.setVisibility(View.GONE);
				priceText.setVisibility(View.GONE);
				// The global SHOW_HOT_SCORE switch chooses whether free live rooms show the hot
				// score or the watch count.
				setHotOrWatchNumber(ResConfig.SHOW_HOT_SCORE ? hotNum : watchNum);
			}
		}
		else
		{
			// Any status other than 4 or 10 falls into this preview branch, which shows the
			// start-time text in the bottom row.
			setStatusLabels(R.string.str_live_preview, R.drawable.icon_feed_card_live_foreshow,
					R.drawable.icon_index_add_recommend_foreshow);
			
			int viewNum = item.getPayNumber();
			int watchNum = item.getWatchNumber();
			
			replayMsgLayout.setVisibility(View.GONE);
			livingMsgLayout.setVisibility(View.VISIBLE);
			
			livingTimeIcon.setImageResource(R.drawable.base_icon_chat_share_voice);
			livingTimeIcon.setVisibility(View.VISIBLE);
			livingTimeText.setVisibility(View.VISIBLE);
			
			// The wall-clock time is passed as now, so the today, tomorrow or date wording depends
			// on when the card is bound.
			livingTimeText.setText(formatStartText(item.getLiveStartTime(), System.currentTimeMillis()));
			
			long goldPrice = item.getGoldPrice();
			if (goldPrice > 0)
			{
				updatePrice(goldPrice, item);
				
				if (viewNum != 0)
				{
					playTimesIcon.setVisibility(View.VISIBLE);
					playTimesText.setVisibility(View.VISIBLE);
					playTimesText.setText(NumberFormatUtil.formatCount(viewNum));
				}
				else
				{
					playTimesIcon.setVisibility(View.GONE);
					playTimesText.setVisibility(View.GONE);
				}
			}
			else
			{
				discountLayout.setVisibility(View.GONE);
				priceText.setVisibility(View.GONE);
				if (watchNum != 0)
				{
					playTimesIcon.setVisibility(View.VISIBLE);
					playTimesText.setVisibility(View.VISIBLE);
					playTimesText.setText(NumberFormatUtil.formatCount(watchNum));
				}
				else
				{
					playTimesIcon.setVisibility(View.GONE);
					playTimesText.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * A zero count hides both the text and its icon, so no row of "0" is ever shown.
	 */
	private void setHotOrWatchNumber(int number)
	{
		if (number != 0)
		{
			livingTimeText.setVisibility(View.VISIBLE);
			livingTimeIcon.setVisibility(View.VISIBLE);
			livingTimeText.setText(NumberFormatUtil.formatCount(number));
		}
		else
		{
			livingTimeText.setVisibility(View.GONE);
			livingTimeIcon.setVisibility(View.GONE);
		}
	}
	
	private void initSizes()
	{
		// sidePaddingPx is derived from the same 24dp that is subtracted from the screen width for
		// contentWidth.
		sidePaddingPx = DisplayUtils.dip2px(getContext(), 24.0f);
		contentWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dip2px(getContext(), 24.0f);
	}
	
	private void bindClickListener()
	{
		// The stat report runs before the navigation listeners. The holder is given either the
		// timeline item or, only when none is bound, a freshly fetched provider room. The callback
		// fires regardless of which route was taken.
		cardLayout.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick( View view)
			{
				if (cardListener != null)
				{
					cardListener.reportContentConsumeClick();
				}
				if (roomTypeListener != null)
				{
					if (timelineItem != null)
					{
						roomTypeListener.onItemClick(view, timelineItem);
					}
					else if (roomInfoProvider != null)
					{
						roomTypeListener.bindLiveRoom(view, roomInfoProvider.getRoomInfo());
					}
				}
				if (liveRoomClickCallback != null)
				{
					liveRoomClickCallback.onRoomClick(view, timelineItem);
				}
			}
		});
	}
	
	private void findViews()
	{
		cardLayout = findViewById(R.id.rl_living_card);
		
		
		priceText = findViewById(R.id.tv_room_price);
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
		commentRecycler.setStartIndex(1);
		ScrollSpeedLinearLayoutManager layoutManager = new ScrollSpeedLinearLayoutManager(getContext());
		layoutManager.setAutoMeasureEnabled(true);
		layoutManager.setSmoothScrollbarEnabled(true);
		// Stacking from the end anchors the comments to the bottom of the list area.
		layoutManager.setStackFromEnd(true);
		commentRecycler.setLayoutManager(layoutManager);
		commentRecycler.setHasFixedSize(true);
		commentAdapter = new LiveCommentAdapter();
		commentRecycler.setAdapter(commentAdapter);
		// Clips the card's children to its outline, so content follows the card background's
		// shape.
		cardLayout.setClipToOutline(true);
		
	}
	
	/**
	 * Sets the centre badge, the top-left label text and the top-left icon together, so all three
	 * always match the chosen status.
	 */
	private void setStatusLabels(@StringRes int liveStatus, @DrawableRes int liveStatusIcon,
			@DrawableRes int topLeftLabel)
	{
		centerStatusIcon.setImageResource(liveStatusIcon);
		cardTypeText.setText(getContext().getString(liveStatus));
		cardTypeIcon.setImageResource(topLeftLabel);
	}
	
	public void setBottomLivingAnim(boolean bottomLivingAnim)
	{
		this.bottomLivingAnim = bottomLivingAnim;
	}
	
	/**
	 * Callers invoke this only when goldPrice > 0, so the price and discount rows are made
	 * visible. If the room type is 4 and a discount exists, discount status 2 shows the
	 * limit-discount text and uses the discount price when it is above 0, and status 1 shows the
	 * coming-soon text but keeps the full price. For example, price 100 with status 2 and discount
	 * 80 shows 80, while status 1 shows 100.
	 */
	private void updatePrice(long prise, DataLiveRoomInfo item)
	{
		if (prise > 0)
		{
			discountLayout.setVisibility(View.VISIBLE);
			priceText.setVisibility(View.VISIBLE);
		}
		else
		{
			discountLayout.setVisibility(View.GONE);
		}
		DataRoomDiscount dataDiscount = item.getRoomDiscountResp();
		// The discount text is hidden before the checks, so a label left from an earlier bind
		// disappears when no discount applies.
		discountText.setVisibility(View.GONE);
		if (item.getRoomType() == 4 && dataDiscount != null)
		{
			long discountPrise = dataDiscount.getDiscountPrice();
			int status = dataDiscount.getDiscountStatus();
			if (status == 2 && discountPrise > 0)
			{
				prise = discountPrise;
			}
			//显示打折
			discountText.setVisibility(status == 2
					|| status == 1 ?
					View.VISIBLE : View.GONE);
			
			if (discountText.getVisibility() == View.VISIBLE)
			{
				discountText.setText(status == 2 ?
						getContext().getString(R.string.limit_discount) :
						getContext().getString(R.string.discount_coming_soon));
			}
		}
		
		priceText.setText(NumberFormatUtil.formatPrice(prise));
	}
	
	/**
	 * Clearing timelineItem makes later taps fall back to the provider. A null provider is stored
	 * but nothing is rebound, so the previous content stays on screen.
	 */
	public void setData(RoomInfoProvider roomInfoProvider)
	{
		this.roomInfoProvider = roomInfoProvider;
		if (roomInfoProvider != null)
		{
			timelineItem = null;
			bindRoomInfo(roomInfoProvider.getRoomInfo());
		}
		
	}
	
	/**
	 * Also forwarded to the comment list; it affects the cover and the status animation only on
	 * the next bind.
	 */
	public void setLowRAMPhoneFlag(boolean isLowRAMPhone)
	{
		lowRamPhone = isLowRAMPhone;
		if (commentRecycler != null)
		{
			commentRecycler.setLowRAMPhoneFlag(isLowRAMPhone);
		}
	}
	
	public void setOnRoomTypeClickListener(LiveRoomDynamicHolder holder)
	{
		roomTypeListener = holder;
	}
	
	
	/**
	 * Replaces any previous callback; passing null stops the callback notification.
	 */
	public void setonLiveRoomClickCallBack(LiveRoomClickCallback callBack)
	{
		this.liveRoomClickCallback = callBack;
	}
}
