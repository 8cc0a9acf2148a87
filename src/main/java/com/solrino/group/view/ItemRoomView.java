/*
 * Shows one live-room entry from a TimelineItemResp as a card. The card shows the cover, title,
 * host nickname, price, status icon with viewer or purchaser count, start time and tags. The cover
 * size is fixed at construction to half the screen width minus a 1 dp gap, at 16:9. It is applied
 * both to the image's layout params and to the shared ImageLoadOptions, so every load uses it.
 * setRoomInfo is the single binding entry point. It delegates to bindStatus, bindStartTime and
 * loadCover. Cover clicks are forwarded to listeners registered beforehand. Nickname clicks log
 * analytics and open the host's account page.
 */
package com.solrino.group.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.time.PluralUtils;
import app.time.TimeUtils;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.basemodule.utils.TimeFormatUtils;
import com.solrino.collect.dynamic.adapter.DynamicTagAdapter;
import com.solrino.common.analytics.AnalyticsTracker;
import com.solrino.data.home.tag.DataTag;
import com.solrino.data.live.DataLiveRoomInfo;
import com.solrino.group.R;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.ui.taglist.FlowTagLayout;
import com.solrino.ui.taglist.TagListAdapter;
import com.solrino.unitydata.TimelineItemResp;

import group.analytics.GroupAnalytics;

import date.DateFormatter;

import ui.click.DebouncedClickListener;

import java.util.List;

public class ItemRoomView extends FrameLayout {
   
   
   private Context context;
   
   /**
    * Read when the cover is tapped, not when it is bound, so a listener set after setRoomInfo
    * still receives clicks.
    */
   private OnRoomClickListener roomClickListener;
   
   private OnRoomLongClickListener roomLongClickListener;
   
   private TextView viewNumberView;
   
   private ImageView coverImage;
   
   private ImageView statusIcon;
   /**
    * 房间名称
    */
   private TextView titleView;
   /**
    * 主播名称
    */
   private TextView nickNameView;
   /**
    * 房间价格标签
    */
   private TextView priceView;
   /**
    * 封面宽度
    */
   private int coverWidth;
   /**
    * 封面高度
    */
   private int coverHeight;
   
   private TextView hostTimeView;
   
   private ImageLoadOptions imageOptions;
   
   private FlowTagLayout tagLayout;
   
   private LinearLayout rootLayout;
   
   /**
    * Does nothing when the inflated layout has no view with id root.
    */
   public void setBgColor(int bgColorPosition) {
      if (rootLayout != null) {
         rootLayout.setBackgroundColor(bgColorPosition);
      }
   }
   
   public interface OnRoomClickListener {
      void onRoomClick(long roomId);
   }
   
   public interface OnRoomLongClickListener {
      void onRoomLongClick(View view, int position);
   }
   
   public void setOnRoomClickListener(OnRoomClickListener listener) {
      roomClickListener = listener;
   }
   
   public void setOnRoomLongClickListener(OnRoomLongClickListener listener) {
      roomLongClickListener = listener;
   }
   
   public ItemRoomView(@NonNull Context context) {
      this(context, null);
   }
   
   public ItemRoomView(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }
   
   public ItemRoomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.context = context;
      // For example, on a 1080 px screen where 1 dp converts to 3 px, the width is (1080 - 3) / 2
      // = 538 and the height is 538 * 9 / 16 = 302.
      coverWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 1.0F)) / 2;
      coverHeight = coverWidth * 9 / 16;
      // The resize size is fixed once here, so every later cover load uses this size.
      imageOptions = ImageLoadOptions.create()
            .setResizeSizePx(coverWidth, coverHeight)
            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53);
      initView(context);
   }
   
   private void initView(Context context) {
      // With a non-null root this inflate attaches the layout to this FrameLayout, and the
      // returned view is this FrameLayout itself.
      View view = LayoutInflater.from(context).inflate(R.layout.group_item_category_layout, this);
      coverImage = view.findViewById(R.id.image);
      // The params type assumes the image's parent in the layout is a RelativeLayout; a different
      // parent would receive mismatched params.
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(coverWidth, coverHeight);
      coverImage.setLayoutParams(layoutParams);
      titleView = view.findViewById(R.id.tv_room_title);
      nickNameView = view.findViewById(R.id.tv_host_nick);
      statusIcon = view.findViewById(R.id.iv_room_status);
      viewNumberView = view.findViewById(R.id.tv_view_number);
      hostTimeView = view.findViewById(R.id.tv_host_time);
      priceView = view.findViewById(R.id.tv_room_price);
      tagLayout = (FlowTagLayout) view.findViewById(R.id.fl_home_room_tag);
      rootLayout = (LinearLayout) findViewById(R.id.root);
   }
   
   /**
    * TextUtils.isEmpty treats null and "" alike, so either falls back to defaultText.
    */
   private void setTextOrDefault(TextView target, String text, String defaultText) {
      if (!TextUtils.isEmpty(text)) {
         target.setText(text);
      } else {
         target.setText(defaultText);
      }
   }
   
   
   /**
    * 加载封面的规则：
    * 优先加载backPic封面，如果不存在的话加载用户头像，都不存在的话显示默认图
    *
    * @param backPic    直播房间封面地址
    * @param headPortraitUrl   主播头像地址
    * @param targetView 需要显示的View
    */
   private void loadCover(String backPic, @Nullable String headPortraitUrl, ImageView targetView) {
      if (!TextUtils.isEmpty(backPic)) {
         UxinImageLoader.getInstance().displayWithOptions(targetView, backPic, imageOptions);
         return;
      }
      
      if (!TextUtils.isEmpty(headPortraitUrl)) {
         UxinImageLoader.getInstance().displayWithOptions(targetView, headPortraitUrl, imageOptions);
         return;
      }
      
      // This final fallback sets a different drawable from the placeholder in imageOptions, and it
      // bypasses the resize options.
      targetView.setImageResource(R.drawable.bg_placeholder_375_212);
   }
   
   
   private void bindStatus(DataLiveRoomInfo room, ImageView iconView, TextView textView) {
      int status = room.getStatus();
      int watchNumber = room.getWatchNumber();
      // 4: living, 1: trailer, otherwise playback
      if (status == 4) {
         iconView.setBackgroundResource(R.drawable.find_live_anim);
         // The cast only works if find_live_anim is an animation list; the animation starts after
         // the text is set.
         AnimationDrawable animationDrawable = (AnimationDrawable) iconView.getBackground();
         textView.setText(PluralUtils.getQuantityStringInt(context,
               R.plurals.discovery_room_view_number,
               watchNumber,
               NumberFormatUtil.formatCount(watchNumber)));
         animationDrawable.start();
      } else if (status == 1) {
         iconView.setBackgroundResource(R.drawable.icon_cover_live_trailer);
         // The upcoming start is shown relative to the current time from DateFormatter.
         textView.setText(TimeUtils.formatRelativeStart(context, room.getLiveStartTime(), DateFormatter.currentTimeMillis()));
      } else {
         iconView.setBackgroundResource(R.drawable.base_icon_cover_live_playback);
         textView.setText(PluralUtils.getQuantityStringInt(context,
               R.plurals.discovery_room_view_number,
               watchNumber,
               NumberFormatUtil.formatCount(watchNumber)));
      }
      
      long goldPrice = room.getGoldPrice();
      // Paid rooms replace whatever text the status branch set with the purchaser count, so
      // viewers or start time never show for them.
      if (goldPrice > 0L) {
         textView.setText(String.format(context.getResources().getString(R.string.group_number_of_purchasers),
               NumberFormatUtil.formatCount(room.getPayNumber())));
      }
      
   }
   
   private void bindStartTime(DataLiveRoomInfo room, TextView startTextView) {
      long startTime = room.getLiveStartTime();
      long actualTime = room.getActualTime();
      // A positive actual time wins; otherwise the scheduled start time is formatted, even when it
      // is 0.
      String startTimeStr = actualTime > 0 ? TimeFormatUtils.formatCountdown(actualTime)
            : TimeFormatUtils.formatCountdown(startTime);
      startTextView.setText(startTimeStr);
      
   }
   
   public void setRoomInfo(TimelineItemResp item, int position, String uxaAnchorPageId) {
      // Early returns leave every view with the previous binding, which matters when the card is
      // reused.
      if (item == null) {
         return;
      }
      
      final DataLiveRoomInfo roomInfo = item.getRoomResp();
      if (roomInfo == null) {
         return;
      }
      
      long goldPrice = roomInfo.getGoldPrice();
      if (goldPrice > 0L) {
         priceView.setVisibility(VISIBLE);
         String priceStr = NumberFormatUtil.formatPrice(goldPrice);
         priceView.setText(priceStr);
      } else {
         priceView.setVisibility(GONE);
      }
      
      // room title
      setTextOrDefault(titleView, roomInfo.getTitle(), "");
      // Clearing the drawables in the else branch stops a reused card from keeping the topping
      // icon.
      if (roomInfo.getIsRecommend() == 1) {
         Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_topping);
         titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
         titleView.setCompoundDrawablePadding(5);
      } else {
         titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
      }
      bindStartTime(roomInfo, hostTimeView);
      
      // room status , viewer number
      bindStatus(roomInfo, statusIcon, viewNumberView);
      
      // 添加标签
      String uxaSourcePageId = "";
      // The page name comes from the hosting context only when it is a BaseView; otherwise the
      // adapter gets an empty id, and uxaAnchorPageId is not used.
      if (context instanceof BaseView) {
         uxaSourcePageId = ((BaseView) context).getPageName();
      }
      TagListAdapter<DataTag> tagAdapter = new DynamicTagAdapter(uxaSourcePageId);
      tagLayout.setTagAdapter(tagAdapter);
      List<DataTag> tagList = roomInfo.getTagList();
      // Tag items are set only for a non-empty list; the tag row's visibility is never changed
      // here.
      if (tagList != null && tagList.size() > 0) {
         tagAdapter.setItems(tagList);
      }
      
      DataLogin userInfo = roomInfo.getUserInfo();
      // Without a host the cover image, the click handlers, the nickname and the badge are all
      // left as they were from the previous binding.
      if (userInfo != null) {
         // room cover
         loadCover(roomInfo.getBackPic(), userInfo.getHeadPortraitUrl(), coverImage);
         // The debounced listener filters rapid repeat taps before the room id is passed on.
         coverImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
               if (roomClickListener != null) {
                  roomClickListener.onRoomClick(roomInfo.getRoomId());
               }
            }
         });
         coverImage.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
               if (roomLongClickListener != null) {
                  roomLongClickListener.onRoomLongClick(v, position);
               }
               // Returning false leaves the long press unconsumed, so Android may still deliver a
               // normal click after release.
               return false;
            }
         });
         
         // host nickname
         setTextOrDefault(nickNameView, userInfo.getNickname(), "");
         nickNameView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               if (roomInfo != null) {
                  DataLogin userInfo = roomInfo.getUserInfo();
                  if (userInfo != null) {
                     // The analytics event and the jump both use the host id read at click time
                     // from the same roomInfo captured at bind time.
                     GroupAnalytics.logLiveUserClick(GroupAnalytics.getGroupId2(getContext()),
                           roomInfo.getContentId(),
                           roomInfo.getUserInfo().getId(),
                           AnalyticsTracker.getPageId(getContext()),
                           AnalyticsTracker.getSourcePageId2(getContext()));
                     JumpServiceLocator.getInstance().getPersonJumpService()
                           .openAccountInfo(v.getContext(), roomInfo.getUserInfo().getId());
                  }
               }
            }
         });
         // host label
         Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_v_small);
         // The left bound of 1 shifts the badge by one pixel within its minimum size;
         // setCompoundDrawables needs these explicit bounds, unlike the IntrinsicBounds variant
         // used for the title.
         drawable.setBounds(1, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
         if (userInfo.isAuthKVip()) {
            nickNameView.setCompoundDrawables(null, null, drawable, null);
         } else {
            nickNameView.setCompoundDrawables(null, null, null, null);
         }
      }
   }
   
}
