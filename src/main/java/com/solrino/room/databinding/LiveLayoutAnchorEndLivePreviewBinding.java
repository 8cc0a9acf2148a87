/*
 * Binds the anchor end-live preview layout: remind and start-live buttons, a ShapeableImageView
 * background, a tag image, and text views for start time, room title and preview title. bind walks
 * the seven ids in declaration order beneath a root. It breaks out at the first missing view and
 * throws with that id's resource name; otherwise it returns a binding holding all seven. inflate
 * attaches the layout to a non-null parent and binds the parent, so getRoot then returns that
 * parent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveLayoutAnchorEndLivePreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btRemind;

  @NonNull
  public final AppCompatButton btStartLive;

  /**
   * Declared as the Material ShapeableImageView, so the view under iv_live_background must be that
   * class or a subclass. A plain ImageView there makes bind fail with a ClassCastException rather
   * than the missing-id message.
   */
  @NonNull
  public final ShapeableImageView ivLiveBackground;

  /**
   * Only ImageView is required here, so any ImageView subclass in the layout satisfies the
   * assignment.
   */
  @NonNull
  public final ImageView ivLiveTag;

  @NonNull
  public final AppCompatTextView tvLiveRoomStartTime;

  @NonNull
  public final AppCompatTextView tvLiveRoomTitle;

  @NonNull
  public final AppCompatTextView tvPreviewTitle;

  private LiveLayoutAnchorEndLivePreviewBinding(@NonNull View rootView,
      @NonNull AppCompatButton btRemind, @NonNull AppCompatButton btStartLive,
      @NonNull ShapeableImageView ivLiveBackground, @NonNull ImageView ivLiveTag,
      @NonNull AppCompatTextView tvLiveRoomStartTime, @NonNull AppCompatTextView tvLiveRoomTitle,
      @NonNull AppCompatTextView tvPreviewTitle) {
    this.rootView = rootView;
    this.btRemind = btRemind;
    this.btStartLive = btStartLive;
    this.ivLiveBackground = ivLiveBackground;
    this.ivLiveTag = ivLiveTag;
    this.tvLiveRoomStartTime = tvLiveRoomStartTime;
    this.tvLiveRoomTitle = tvLiveRoomTitle;
    this.tvPreviewTitle = tvPreviewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutAnchorEndLivePreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup. For example, if bt_start_live is missing, id
    // equals R.id.bt_start_live when the block is left, and the already-found btRemind is
    // discarded.
    missingId: {
      id = R.id.bt_remind;
      AppCompatButton btRemind = ViewBindings.findChildViewById(rootView, id);
      if (btRemind == null) {
        break missingId;
      }

      id = R.id.bt_start_live;
      AppCompatButton btStartLive = ViewBindings.findChildViewById(rootView, id);
      if (btStartLive == null) {
        break missingId;
      }

      id = R.id.iv_live_background;
      ShapeableImageView ivLiveBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveBackground == null) {
        break missingId;
      }

      id = R.id.iv_live_tag;
      ImageView ivLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveTag == null) {
        break missingId;
      }

      id = R.id.tv_live_room_start_time;
      AppCompatTextView tvLiveRoomStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRoomStartTime == null) {
        break missingId;
      }

      id = R.id.tv_live_room_title;
      AppCompatTextView tvLiveRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_preview_title;
      AppCompatTextView tvPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewTitle == null) {
        break missingId;
      }

      return new LiveLayoutAnchorEndLivePreviewBinding(rootView, btRemind, btStartLive,
          ivLiveBackground, ivLiveTag, tvLiveRoomStartTime, tvLiveRoomTitle, tvPreviewTitle);
    }
    // Runs only after a break. Views found before the failing one are dropped along with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveLayoutAnchorEndLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit because inflate attaches to parent and then binds it; with a null parent there
    // would be no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_layout_anchor_end_live_preview, parent);
    return LiveLayoutAnchorEndLivePreviewBinding.bind(parent);
  }
}
