/*
 * Builds a holder of typed references to the views of the container_play_back_level_3 layout,
 * whose root must be a RelativeLayout. Both inflate overloads inflate the layout and pass the new
 * root to bind. bind looks up each required child by ID in a fixed order. If every child is found
 * it calls the private constructor; otherwise it throws a NullPointerException naming the first ID
 * it could not find. Every reference is final and set once in that constructor, so a binding never
 * changes after bind returns, and bind is the only place in the class that creates one.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.FansGroupGuideView;
import com.solrino.room.view.LiveRoomGuardRankView;
import com.solrino.room.view.RoomHostInfoView;
import com.solrino.room.view.RoomHostRankView;
import com.solrino.room.view.SplendidMomentLinearLayout;

/**
 * View binding for the layout container_play_back_level_3.
 */
public final class ContainerPlayBackLevel3Binding implements ViewBinding {
  /**
   * Holds the RelativeLayout root handed to bind, which is not a looked-up child; getRoot returns
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * View with ID {@code btn_gift}.
   */
  @NonNull
  public final ImageView btnGift;

  /**
   * View with ID {@code host_info_play_room_level_3}.
   */
  @NonNull
  public final RoomHostInfoView hostInfoView;

  /**
   * View with ID {@code host_rank_view_play_room_level_3}.
   */
  @NonNull
  public final RoomHostRankView hostRankView;

  /**
   * View with ID {@code layout_live_playback_close}.
   */
  @NonNull
  public final RelativeLayout layoutLivePlaybackClose;

  /**
   * View with ID {@code live_chat_view}.
   */
  @NonNull
  public final RecyclerView liveChatView;

  /**
   * View with ID {@code live_playback_bottom_group}.
   */
  @NonNull
  public final LinearLayout livePlaybackBottomGroup;

  /**
   * View with ID {@code live_playback_close}.
   */
  @NonNull
  public final ImageView livePlaybackClose;

  /**
   * View with ID {@code live_playback_content}.
   */
  @NonNull
  public final SplendidMomentLinearLayout livePlaybackContent;

  /**
   * View with ID {@code live_playback_content_arrow}.
   */
  @NonNull
  public final ImageView livePlaybackContentArrow;

  /**
   * View with ID {@code live_playback_content_back}.
   */
  @NonNull
  public final LinearLayout livePlaybackContentBack;

  /**
   * View with ID {@code live_playback_content_recycler}.
   */
  @NonNull
  public final RecyclerView livePlaybackContentRecycler;

  /**
   * View with ID {@code live_playback_content_wp}.
   */
  @NonNull
  public final LinearLayout livePlaybackContentWp;

  /**
   * View with ID {@code live_playback_download}.
   */
  @NonNull
  public final ImageView livePlaybackDownload;

  /**
   * View with ID {@code live_playback_download_rl}.
   */
  @NonNull
  public final RelativeLayout livePlaybackDownloadRl;

  /**
   * View with ID {@code live_playback_progress_danmu}.
   */
  @NonNull
  public final ImageView livePlaybackProgressDanmu;

  /**
   * View with ID {@code live_playback_progress_dot}.
   */
  @NonNull
  public final ImageView livePlaybackProgressDot;

  /**
   * View with ID {@code live_playback_quick_gift}.
   */
  @NonNull
  public final ImageView livePlaybackQuickGift;

  /**
   * View with ID {@code live_playback_quick_gift_fl}.
   */
  @NonNull
  public final FrameLayout livePlaybackQuickGiftFl;

  /**
   * View with ID {@code live_playback_screen_record}.
   */
  @NonNull
  public final ImageView livePlaybackScreenRecord;

  /**
   * View with ID {@code live_playback_share}.
   */
  @NonNull
  public final ImageView livePlaybackShare;

  /**
   * View with ID {@code live_playback_shopping_cart}.
   */
  @NonNull
  public final ImageView livePlaybackShoppingCart;

  /**
   * View with ID {@code live_playback_shopping_cart_fl}.
   */
  @NonNull
  public final FrameLayout livePlaybackShoppingCartFl;

  /**
   * View with ID {@code llayout_gift_container}.
   */
  @NonNull
  public final LinearLayout llayoutGiftContainer;

  /**
   * View with ID {@code play_back_chat_list}.
   */
  @NonNull
  public final RelativeLayout playBackChatList;

  /**
   * The root view itself.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  /**
   * View with ID {@code view_fans_group_guide}.
   */
  @NonNull
  public final FansGroupGuideView fansGroupGuideView;

  /**
   * View with ID {@code view_live_room_guard_rank}.
   */
  @NonNull
  public final LiveRoomGuardRankView liveRoomGuardRankView;

  /**
   * View with ID {@code view_live_room_info_host}.
   */
  @NonNull
  public final ConstraintLayout hostInfoLayout;

  /**
   * View with ID {@code view_live_room_notice}.
   */
  @NonNull
  public final TextView liveRoomNoticeView;

  /**
   * View with ID {@code vs_download_loading}.
   */
  @NonNull
  public final ViewStub downloadLoadingStub;

  private ContainerPlayBackLevel3Binding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnGift, @NonNull RoomHostInfoView hostInfoView,
      @NonNull RoomHostRankView hostRankView, @NonNull RelativeLayout layoutLivePlaybackClose,
      @NonNull RecyclerView liveChatView, @NonNull LinearLayout livePlaybackBottomGroup,
      @NonNull ImageView livePlaybackClose,
      @NonNull SplendidMomentLinearLayout livePlaybackContent,
      @NonNull ImageView livePlaybackContentArrow, @NonNull LinearLayout livePlaybackContentBack,
      @NonNull RecyclerView livePlaybackContentRecycler,
      @NonNull LinearLayout livePlaybackContentWp, @NonNull ImageView livePlaybackDownload,
      @NonNull RelativeLayout livePlaybackDownloadRl,
      @NonNull ImageView livePlaybackProgressDanmu, @NonNull ImageView livePlaybackProgressDot,
      @NonNull ImageView livePlaybackQuickGift, @NonNull FrameLayout livePlaybackQuickGiftFl,
      @NonNull ImageView livePlaybackScreenRecord, @NonNull ImageView livePlaybackShare,
      @NonNull ImageView livePlaybackShoppingCart,
      @NonNull FrameLayout livePlaybackShoppingCartFl,
      @NonNull LinearLayout llayoutGiftContainer, @NonNull RelativeLayout playBackChatList,
      @NonNull RelativeLayout containerLayout,
      @NonNull FansGroupGuideView fansGroupGuideView,
      @NonNull LiveRoomGuardRankView liveRoomGuardRankView,
      @NonNull ConstraintLayout hostInfoLayout, @NonNull TextView liveRoomNoticeView,
      @NonNull ViewStub downloadLoadingStub) {
    // Plain reference assignments with no side effects: the binding points into the inflated tree
    // and does not detach, copy or change any view.
    this.rootView = rootView;
    this.btnGift = btnGift;
    this.hostInfoView = hostInfoView;
    this.hostRankView = hostRankView;
    this.layoutLivePlaybackClose = layoutLivePlaybackClose;
    this.liveChatView = liveChatView;
    this.livePlaybackBottomGroup = livePlaybackBottomGroup;
    this.livePlaybackClose = livePlaybackClose;
    this.livePlaybackContent = livePlaybackContent;
    this.livePlaybackContentArrow = livePlaybackContentArrow;
    this.livePlaybackContentBack = livePlaybackContentBack;
    this.livePlaybackContentRecycler = livePlaybackContentRecycler;
    this.livePlaybackContentWp = livePlaybackContentWp;
    this.livePlaybackDownload = livePlaybackDownload;
    this.livePlaybackDownloadRl = livePlaybackDownloadRl;
    this.livePlaybackProgressDanmu = livePlaybackProgressDanmu;
    this.livePlaybackProgressDot = livePlaybackProgressDot;
    this.livePlaybackQuickGift = livePlaybackQuickGift;
    this.livePlaybackQuickGiftFl = livePlaybackQuickGiftFl;
    this.livePlaybackScreenRecord = livePlaybackScreenRecord;
    this.livePlaybackShare = livePlaybackShare;
    this.livePlaybackShoppingCart = livePlaybackShoppingCart;
    this.livePlaybackShoppingCartFl = livePlaybackShoppingCartFl;
    this.llayoutGiftContainer = llayoutGiftContainer;
    this.playBackChatList = playBackChatList;
    this.containerLayout = containerLayout;
    this.fansGroupGuideView = fansGroupGuideView;
    this.liveRoomGuardRankView = liveRoomGuardRankView;
    this.hostInfoLayout = hostInfoLayout;
    this.liveRoomNoticeView = liveRoomNoticeView;
    this.downloadLoadingStub = downloadLoadingStub;
  }

  /**
   * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the root
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the root element of the XML are not turned into
   * LayoutParams, so whoever later adds the root to a container decides its LayoutParams.
   */
  @NonNull
  public static ContainerPlayBackLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent is used directly for addView; a
   * null parent is only usable with attachToParent false.
   */
  @NonNull
  public static ContainerPlayBackLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed but attaching is always false here, so the inflater uses parent only to
    // build the root's LayoutParams from the XML; attaching is done separately below.
    View root = inflater.inflate(R.layout.container_play_back_level_3, parent, false);
    // Attaching happens before bind, so if bind throws, the root stays added to parent, because
    // nothing removes it when the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is searched straight after inflation, so a failure here reflects the layout
    // resource as inflated, not anything the caller did to the views.
    return bind(root);
  }

  /**
   * Does not inflate anything. It accepts any root that is a RelativeLayout containing every
   * required ID, whether inflated above or elsewhere. Calling it twice on the same root yields two
   * bindings that point at the same views.
   */
  @NonNull
  public static ContainerPlayBackLevel3Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID still in "id".
    int id;
    // The labeled block is the single exit for all failed lookups. Each check breaks out with id
    // still set to the ID just tried, and the code after the block turns that ID into the error.
    // So only the first missing view in this order is reported, even when several are absent.
    // Reaching the return inside the block skips the throw entirely.
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself, and returns null when nothing matches. A root that is not a ViewGroup
      // makes this first lookup return null, so the error names btn_gift.
      id = R.id.btn_gift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.host_info_play_room_level_3;
      RoomHostInfoView hostInfoView = ViewBindings.findChildViewById(rootView, id);
      if (hostInfoView == null) {
        break missingId;
      }

      id = R.id.host_rank_view_play_room_level_3;
      RoomHostRankView hostRankView = ViewBindings.findChildViewById(rootView, id);
      if (hostRankView == null) {
        break missingId;
      }

      id = R.id.layout_live_playback_close;
      RelativeLayout layoutLivePlaybackClose = ViewBindings.findChildViewById(rootView, id);
      if (layoutLivePlaybackClose == null) {
        break missingId;
      }

      id = R.id.live_chat_view;
      RecyclerView liveChatView = ViewBindings.findChildViewById(rootView, id);
      if (liveChatView == null) {
        break missingId;
      }

      id = R.id.live_playback_bottom_group;
      LinearLayout livePlaybackBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackBottomGroup == null) {
        break missingId;
      }

      id = R.id.live_playback_close;
      ImageView livePlaybackClose = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackClose == null) {
        break missingId;
      }

      id = R.id.live_playback_content;
      // The generic result is cast to the declared type on assignment, so a view with this ID but
      // of another class throws ClassCastException here instead of reaching the missing-ID path.
      // The same holds for every typed lookup.
      SplendidMomentLinearLayout livePlaybackContent = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackContent == null) {
        break missingId;
      }

      id = R.id.live_playback_content_arrow;
      ImageView livePlaybackContentArrow = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackContentArrow == null) {
        break missingId;
      }

      id = R.id.live_playback_content_back;
      LinearLayout livePlaybackContentBack = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackContentBack == null) {
        break missingId;
      }

      id = R.id.live_playback_content_recycler;
      RecyclerView livePlaybackContentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackContentRecycler == null) {
        break missingId;
      }

      id = R.id.live_playback_content_wp;
      LinearLayout livePlaybackContentWp = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackContentWp == null) {
        break missingId;
      }

      id = R.id.live_playback_download;
      ImageView livePlaybackDownload = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackDownload == null) {
        break missingId;
      }

      id = R.id.live_playback_download_rl;
      RelativeLayout livePlaybackDownloadRl = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackDownloadRl == null) {
        break missingId;
      }

      id = R.id.live_playback_progress_danmu;
      ImageView livePlaybackProgressDanmu = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackProgressDanmu == null) {
        break missingId;
      }

      id = R.id.live_playback_progress_dot;
      ImageView livePlaybackProgressDot = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackProgressDot == null) {
        break missingId;
      }

      id = R.id.live_playback_quick_gift;
      ImageView livePlaybackQuickGift = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackQuickGift == null) {
        break missingId;
      }

      id = R.id.live_playback_quick_gift_fl;
      FrameLayout livePlaybackQuickGiftFl = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackQuickGiftFl == null) {
        break missingId;
      }

      id = R.id.live_playback_screen_record;
      ImageView livePlaybackScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackScreenRecord == null) {
        break missingId;
      }

      // Example of the order: if live_playback_share is the first absent view, every lookup down
      // to live_playback_screen_record succeeds. The break then leaves id at live_playback_share
      // and the exception names it, whatever comes after.
      id = R.id.live_playback_share;
      ImageView livePlaybackShare = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackShare == null) {
        break missingId;
      }

      id = R.id.live_playback_shopping_cart;
      ImageView livePlaybackShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackShoppingCart == null) {
        break missingId;
      }

      id = R.id.live_playback_shopping_cart_fl;
      FrameLayout livePlaybackShoppingCartFl = ViewBindings.findChildViewById(rootView, id);
      if (livePlaybackShoppingCartFl == null) {
        break missingId;
      }

      id = R.id.llayout_gift_container;
      LinearLayout llayoutGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (llayoutGiftContainer == null) {
        break missingId;
      }

      id = R.id.play_back_chat_list;
      RelativeLayout playBackChatList = ViewBindings.findChildViewById(rootView, id);
      if (playBackChatList == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById never returns the root
      // itself. If the root is not a RelativeLayout this line throws ClassCastException, which can
      // only happen after every earlier lookup has succeeded.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.view_fans_group_guide;
      FansGroupGuideView fansGroupGuideView = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupGuideView == null) {
        break missingId;
      }

      id = R.id.view_live_room_guard_rank;
      LiveRoomGuardRankView liveRoomGuardRankView = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomGuardRankView == null) {
        break missingId;
      }

      id = R.id.view_live_room_info_host;
      ConstraintLayout hostInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostInfoLayout == null) {
        break missingId;
      }

      id = R.id.view_live_room_notice;
      TextView liveRoomNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomNoticeView == null) {
        break missingId;
      }

      // Binding has to see the stub while it is still in the tree: ViewStub removes itself from
      // its parent when inflated, so after that this step fails. The field keeps referring to the
      // stub object, whose inflate call swaps in the real layout.
      id = R.id.vs_download_loading;
      ViewStub downloadLoadingStub = ViewBindings.findChildViewById(rootView, id);
      if (downloadLoadingStub == null) {
        break missingId;
      }

      // The root goes in twice, cast as rootView and again as containerLayout, so both fields hold
      // the same object.
      return new ContainerPlayBackLevel3Binding((RelativeLayout) rootView, btnGift, hostInfoView,
          hostRankView, layoutLivePlaybackClose, liveChatView, livePlaybackBottomGroup,
          livePlaybackClose, livePlaybackContent, livePlaybackContentArrow, livePlaybackContentBack,
          livePlaybackContentRecycler, livePlaybackContentWp, livePlaybackDownload,
          livePlaybackDownloadRl, livePlaybackProgressDanmu, livePlaybackProgressDot,
          livePlaybackQuickGift, livePlaybackQuickGiftFl, livePlaybackScreenRecord, livePlaybackShare,
          livePlaybackShoppingCart, livePlaybackShoppingCartFl, llayoutGiftContainer,
          playBackChatList, containerLayout, fansGroupGuideView, liveRoomGuardRankView,
          hostInfoLayout, liveRoomNoticeView, downloadLoadingStub);
    }
    // Reached only through a break, with id holding the first ID not found. getResourceName turns
    // it into the package:type/entry form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example ending in
    // id/live_chat_view when that view is the first one absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
