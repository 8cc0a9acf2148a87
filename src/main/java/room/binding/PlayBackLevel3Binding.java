/*
 * Maps the container_play_back_level_3 layout onto thirty typed public fields. Its RelativeLayout
 * tree holds image views, nested linear, relative, frame and constraint layouts, two
 * RecyclerViews, a TextView, a ViewStub and five custom view types. The inflate overloads build
 * the tree and always end in bind, which resolves twenty-nine child IDs one after another and
 * supplies the thirtieth field, rlRoomRoot, from the root itself. Construction happens only after
 * every lookup returns a view, so each field is non-null for the binding's lifetime; otherwise
 * bind throws a NullPointerException naming the first missing ID.
 */
package room.binding;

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

public final class PlayBackLevel3Binding implements ViewBinding {
  /**
   * Kept private and returned by getRoot(); the public rlRoomRoot field holds the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final RoomHostInfoView hostInfoViewPlayRoomLevel3;

  @NonNull
  public final RoomHostRankView hostRankViewPlayRoomLevel3;

  @NonNull
  public final RelativeLayout layoutLivePlaybackClose;

  @NonNull
  public final RecyclerView liveChatView;

  @NonNull
  public final LinearLayout livePlaybackBottomGroup;

  @NonNull
  public final ImageView livePlaybackClose;

  @NonNull
  public final SplendidMomentLinearLayout livePlaybackContent;

  @NonNull
  public final ImageView livePlaybackContentArrow;

  @NonNull
  public final LinearLayout livePlaybackContentBack;

  @NonNull
  public final RecyclerView livePlaybackContentRecycler;

  @NonNull
  public final LinearLayout livePlaybackContentWp;

  @NonNull
  public final ImageView livePlaybackDownload;

  @NonNull
  public final RelativeLayout livePlaybackDownloadRl;

  @NonNull
  public final ImageView livePlaybackProgressDanmu;

  @NonNull
  public final ImageView livePlaybackProgressDot;

  @NonNull
  public final ImageView livePlaybackQuickGift;

  @NonNull
  public final FrameLayout livePlaybackQuickGiftFl;

  @NonNull
  public final ImageView livePlaybackScreenRecord;

  @NonNull
  public final ImageView livePlaybackShare;

  @NonNull
  public final ImageView livePlaybackShoppingCart;

  @NonNull
  public final FrameLayout livePlaybackShoppingCartFl;

  @NonNull
  public final LinearLayout llayoutGiftContainer;

  @NonNull
  public final RelativeLayout playBackChatList;

  /**
   * The same object as rootView and getRoot(). bind supplies it by casting the root rather than by
   * lookup, because findChildViewById searches only the root's children and would not match the
   * root itself. The cast runs after the twenty-fourth lookup, so a root that is not a
   * RelativeLayout throws ClassCastException there, before the last five IDs are checked.
   */
  @NonNull
  public final RelativeLayout rlRoomRoot;

  @NonNull
  public final FansGroupGuideView viewFansGroupGuide;

  @NonNull
  public final LiveRoomGuardRankView viewLiveRoomGuardRank;

  @NonNull
  public final ConstraintLayout viewLiveRoomInfoHost;

  @NonNull
  public final TextView viewLiveRoomNotice;

  /**
   * After ViewStub.inflate() runs, the stub removes itself from its parent. This field then refers
   * to a detached view, so the inflated content must be reached through the view that inflate()
   * returns.
   */
  @NonNull
  public final ViewStub vsDownloadLoading;

  /**
   * Takes the thirty views in the order bind passes them; rootView and rlRoomRoot receive the same
   * RelativeLayout.
   */
  private PlayBackLevel3Binding(@NonNull RelativeLayout rootView, @NonNull ImageView btnGift,
      @NonNull RoomHostInfoView hostInfoViewPlayRoomLevel3,
      @NonNull RoomHostRankView hostRankViewPlayRoomLevel3,
      @NonNull RelativeLayout layoutLivePlaybackClose, @NonNull RecyclerView liveChatView,
      @NonNull LinearLayout livePlaybackBottomGroup, @NonNull ImageView livePlaybackClose,
      @NonNull SplendidMomentLinearLayout livePlaybackContent,
      @NonNull ImageView livePlaybackContentArrow,
      @NonNull LinearLayout livePlaybackContentBack,
      @NonNull RecyclerView livePlaybackContentRecycler,
      @NonNull LinearLayout livePlaybackContentWp,
      @NonNull ImageView livePlaybackDownload,
      @NonNull RelativeLayout livePlaybackDownloadRl,
      @NonNull ImageView livePlaybackProgressDanmu,
      @NonNull ImageView livePlaybackProgressDot,
      @NonNull ImageView livePlaybackQuickGift,
      @NonNull FrameLayout livePlaybackQuickGiftFl,
      @NonNull ImageView livePlaybackScreenRecord,
      @NonNull ImageView livePlaybackShare,
      @NonNull ImageView livePlaybackShoppingCart,
      @NonNull FrameLayout livePlaybackShoppingCartFl,
      @NonNull LinearLayout llayoutGiftContainer,
      @NonNull RelativeLayout playBackChatList, @NonNull RelativeLayout rlRoomRoot,
      @NonNull FansGroupGuideView viewFansGroupGuide,
      @NonNull LiveRoomGuardRankView viewLiveRoomGuardRank,
      @NonNull ConstraintLayout viewLiveRoomInfoHost, @NonNull TextView viewLiveRoomNotice,
      @NonNull ViewStub vsDownloadLoading) {
    this.rootView = rootView;
    this.btnGift = btnGift;
    this.hostInfoViewPlayRoomLevel3 = hostInfoViewPlayRoomLevel3;
    this.hostRankViewPlayRoomLevel3 = hostRankViewPlayRoomLevel3;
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
    this.rlRoomRoot = rlRoomRoot;
    this.viewFansGroupGuide = viewFansGroupGuide;
    this.viewLiveRoomGuardRank = viewLiveRoomGuardRank;
    this.viewLiveRoomInfoHost = viewLiveRoomInfoHost;
    this.viewLiveRoomNotice = viewLiveRoomNotice;
    this.vsDownloadLoading = vsDownloadLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as rlRoomRoot.
    return rootView;
  }

  @NonNull
  public static PlayBackLevel3Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the XML root are not applied until the
    // caller places the root in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayBackLevel3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent, and bind
    // can work on that root; parent, when given, still shapes the root's layout params. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.container_play_back_level_3, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static PlayBackLevel3Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path, and id is set before every
    // lookup, so at that point it holds the first absent ID. For example, if view_live_room_notice
    // were absent, twenty-seven lookups and the root cast would succeed first. The break would
    // then leave id at R.id.view_live_room_notice, and vs_download_loading would never be looked
    // up.
    missingId: {
      id = R.id.btn_gift;
      // findChildViewById returns null when no descendant of rootView has the ID, and that null is
      // the only thing that triggers the break.
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.host_info_play_room_level_3;
      // The found view is cast to the declared type on assignment. A view with this ID but another
      // class throws ClassCastException instead of reaching the missing-ID message.
      RoomHostInfoView hostInfoViewPlayRoomLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (hostInfoViewPlayRoomLevel3 == null) {
        break missingId;
      }

      id = R.id.host_rank_view_play_room_level_3;
      RoomHostRankView hostRankViewPlayRoomLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (hostRankViewPlayRoomLevel3 == null) {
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

      // The root view itself is exposed as rlRoomRoot
      RelativeLayout rlRoomRoot = (RelativeLayout) rootView;

      // Lookups resume after the root cast; from here on, only the five remaining IDs can still
      // end in the missing-ID path.
      id = R.id.view_fans_group_guide;
      FansGroupGuideView viewFansGroupGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewFansGroupGuide == null) {
        break missingId;
      }

      id = R.id.view_live_room_guard_rank;
      LiveRoomGuardRankView viewLiveRoomGuardRank = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveRoomGuardRank == null) {
        break missingId;
      }

      id = R.id.view_live_room_info_host;
      ConstraintLayout viewLiveRoomInfoHost = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveRoomInfoHost == null) {
        break missingId;
      }

      id = R.id.view_live_room_notice;
      TextView viewLiveRoomNotice = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveRoomNotice == null) {
        break missingId;
      }

      id = R.id.vs_download_loading;
      // This succeeds only while the stub is still in the tree. After ViewStub.inflate() the stub
      // removes itself, so a later bind on the same root no longer finds a ViewStub under this ID.
      ViewStub vsDownloadLoading = ViewBindings.findChildViewById(rootView, id);
      if (vsDownloadLoading == null) {
        break missingId;
      }

      // The cast root and rlRoomRoot are passed as two arguments but are one object. Reaching this
      // call means all twenty-nine lookups and the root cast have succeeded.
      return new PlayBackLevel3Binding((RelativeLayout) rootView, btnGift,
          hostInfoViewPlayRoomLevel3, hostRankViewPlayRoomLevel3, layoutLivePlaybackClose,
          liveChatView, livePlaybackBottomGroup, livePlaybackClose, livePlaybackContent,
          livePlaybackContentArrow, livePlaybackContentBack, livePlaybackContentRecycler,
          livePlaybackContentWp, livePlaybackDownload, livePlaybackDownloadRl,
          livePlaybackProgressDanmu, livePlaybackProgressDot, livePlaybackQuickGift,
          livePlaybackQuickGiftFl, livePlaybackScreenRecord, livePlaybackShare,
          livePlaybackShoppingCart, livePlaybackShoppingCartFl, llayoutGiftContainer,
          playBackChatList, rlRoomRoot, viewFansGroupGuide, viewLiveRoomGuardRank,
          viewLiveRoomInfoHost, viewLiveRoomNotice, vsDownloadLoading);
    }
    // getResourceName turns the ID left by the break into its package:type/entry name, so the
    // message names the absent view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
