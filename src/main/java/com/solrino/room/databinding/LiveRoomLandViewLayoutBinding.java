/*
 * Binds the landscape live-room layout's eleven child views to typed, final fields so callers
 * reach them without their own lookups. The layout is inflated straight into a caller-supplied
 * parent, and bind then searches that parent, so the parent itself becomes the root this binding
 * returns. bind looks the views up one at a time in a fixed order and stops at the first absent
 * one, throwing with that view's resource name. A binding object exists only when every lookup
 * succeeded.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.landscape.RoomLandScapeTopAreaLayout;
import com.solrino.room.core.view.landscape.VideoRoomLandscapeBottomView;
import com.solrino.room.view.BottomControlView;

public final class LiveRoomLandViewLayoutBinding implements ViewBinding {
  /**
   * The view the lookups ran against; when made by inflate it is the parent passed in, not a view
   * created by inflation.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomControlView bottomControl;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final ImageView clearScreenIcon;

  @NonNull
  public final VideoRoomLandscapeBottomView bottomContainer;

  @NonNull
  public final View bottomMask;

  @NonNull
  public final View topMask;

  @NonNull
  public final RelativeLayout chatAndEnterContainer;

  @NonNull
  public final RelativeLayout giftBombContainer;

  @NonNull
  public final RelativeLayout roomVideoContainer;

  @NonNull
  public final RoomLandScapeTopAreaLayout topArea;

  @NonNull
  public final View touchView;

  /**
   * Private so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private LiveRoomLandViewLayoutBinding(@NonNull View rootView,
      @NonNull BottomControlView bottomControl, @NonNull ImageView lockIcon,
      @NonNull ImageView clearScreenIcon, @NonNull VideoRoomLandscapeBottomView bottomContainer,
      @NonNull View bottomMask, @NonNull View topMask,
      @NonNull RelativeLayout chatAndEnterContainer, @NonNull RelativeLayout giftBombContainer,
      @NonNull RelativeLayout roomVideoContainer, @NonNull RoomLandScapeTopAreaLayout topArea,
      @NonNull View touchView) {
    this.rootView = rootView;
    this.bottomControl = bottomControl;
    this.lockIcon = lockIcon;
    this.clearScreenIcon = clearScreenIcon;
    this.bottomContainer = bottomContainer;
    this.bottomMask = bottomMask;
    this.topMask = topMask;
    this.chatAndEnterContainer = chatAndEnterContainer;
    this.giftBombContainer = giftBombContainer;
    this.roomVideoContainer = roomVideoContainer;
    this.topArea = topArea;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind searched; after inflate this is the caller's parent, which may also
    // hold views that did not come from this layout.
    return rootView;
  }

  @NonNull
  public static LiveRoomLandViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because a null parent would make the two-argument inflate return an
    // unattached view, and bind would then have no container to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent; its return value is ignored
    // because the lookups below run on parent instead.
    inflater.inflate(R.layout.live_room_land_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRoomLandViewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported below.
    int id;
    // Leaving this labeled block by break skips the return, so control reaches the throw below
    // with id still holding the id of the view not found. For example, if every view is present
    // except top_area, the nine earlier lookups pass, view_touch is never checked, and the message
    // names top_area.
    missingId: {
      id = R.id.iv_land_gift_single;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id.
      BottomControlView bottomControl = ViewBindings.findChildViewById(rootView, id);
      if (bottomControl == null) {
        break missingId;
      }

      id = R.id.iv_land_lock;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.iv_landscape_cancel_clear_screen;
      ImageView clearScreenIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenIcon == null) {
        break missingId;
      }

      id = R.id.landscape_bottom_container;
      VideoRoomLandscapeBottomView bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.landscape_bottom_mask;
      View bottomMask = ViewBindings.findChildViewById(rootView, id);
      if (bottomMask == null) {
        break missingId;
      }

      id = R.id.landscape_top_mask;
      View topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      id = R.id.rl_land_chat_and_enter_container;
      RelativeLayout chatAndEnterContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatAndEnterContainer == null) {
        break missingId;
      }

      id = R.id.rl_land_room_gift_bomb_container;
      RelativeLayout giftBombContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftBombContainer == null) {
        break missingId;
      }

      id = R.id.rl_land_room_video_container;
      RelativeLayout roomVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomVideoContainer == null) {
        break missingId;
      }

      id = R.id.top_area;
      RoomLandScapeTopAreaLayout topArea = ViewBindings.findChildViewById(rootView, id);
      if (topArea == null) {
        break missingId;
      }

      id = R.id.view_touch;
      View touchView = ViewBindings.findChildViewById(rootView, id);
      if (touchView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view, so every field of the binding is
      // non-null.
      return new LiveRoomLandViewLayoutBinding(rootView, bottomControl, lockIcon, clearScreenIcon,
          bottomContainer, bottomMask, topMask, chatAndEnterContainer, giftBombContainer,
          roomVideoContainer, topArea, touchView);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
