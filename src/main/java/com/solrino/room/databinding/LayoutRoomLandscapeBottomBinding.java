/*
 * Binds the landscape bottom bar's controls, inflating the layout directly into a caller's
 * ViewGroup so that the parent serves as the root. bind locates seven children by id in a fixed
 * order. It returns a binding only when all seven are present and otherwise throws with the
 * resource name of the first missing id. Four of the controls are BottomControlView instances; the
 * others are one ImageView and two TextViews.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.BottomControlView;

public final class LayoutRoomLandscapeBottomBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when the binding is built through inflate, this is the
   * parent container and not a view of this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BottomControlView connectMicViewers;

  @NonNull
  public final BottomControlView personalMsgViewers;

  @NonNull
  public final BottomControlView showMoreViewer;

  @NonNull
  public final ImageView landDanmaku;

  @NonNull
  public final BottomControlView landGift;

  @NonNull
  public final TextView landComment;

  @NonNull
  public final TextView landMultiRate;

  private LayoutRoomLandscapeBottomBinding(@NonNull View rootView,
      @NonNull BottomControlView connectMicViewers,
      @NonNull BottomControlView personalMsgViewers,
      @NonNull BottomControlView showMoreViewer, @NonNull ImageView landDanmaku,
      @NonNull BottomControlView landGift, @NonNull TextView landComment,
      @NonNull TextView landMultiRate) {
    this.rootView = rootView;
    this.connectMicViewers = connectMicViewers;
    this.personalMsgViewers = personalMsgViewers;
    this.showMoreViewer = showMoreViewer;
    this.landDanmaku = landDanmaku;
    this.landGift = landGift;
    this.landComment = landComment;
    this.landMultiRate = landMultiRate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomLandscapeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, because inflation attaches to parent and bind then uses parent as the
    // root, so a null parent cannot go on.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent at once; calling inflate again on the same parent adds
    // the views a second time.
    inflater.inflate(R.layout.layout_room_landscape_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRoomLandscapeBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that, after a break, the code below this block names
    // the exact view that was missing.
    missingId: {
      id = R.id.btn_landscape_connect_mic_viewers;
      BottomControlView connectMicViewers = ViewBindings.findChildViewById(rootView, id);
      if (connectMicViewers == null) {
        break missingId;
      }

      id = R.id.btn_landscape_personal_msg_viewers;
      BottomControlView personalMsgViewers = ViewBindings.findChildViewById(rootView, id);
      if (personalMsgViewers == null) {
        break missingId;
      }

      id = R.id.btn_live_landscape_show_more_viewer;
      BottomControlView showMoreViewer = ViewBindings.findChildViewById(rootView, id);
      if (showMoreViewer == null) {
        break missingId;
      }

      id = R.id.iv_land_danmaku;
      ImageView landDanmaku = ViewBindings.findChildViewById(rootView, id);
      // Example: if the three button ids resolve but iv_land_danmaku does not, the block exits
      // here and the message names iv_land_danmaku's resource.
      if (landDanmaku == null) {
        break missingId;
      }

      id = R.id.iv_land_gift;
      BottomControlView landGift = ViewBindings.findChildViewById(rootView, id);
      if (landGift == null) {
        break missingId;
      }

      id = R.id.tv_land_comment;
      TextView landComment = ViewBindings.findChildViewById(rootView, id);
      if (landComment == null) {
        break missingId;
      }

      id = R.id.tv_land_multi_rate;
      TextView landMultiRate = ViewBindings.findChildViewById(rootView, id);
      if (landMultiRate == null) {
        break missingId;
      }

      return new LayoutRoomLandscapeBottomBinding(rootView, connectMicViewers, personalMsgViewers,
          showMoreViewer, landDanmaku, landGift, landComment, landMultiRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
