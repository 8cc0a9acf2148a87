/*
 * Binds a preview layout by inflating it straight into a parent the caller supplies. bind then
 * finds seven required views beneath that parent by id, and stops at the first one that is absent.
 * The parent becomes the binding's root, so the exposed views live inside whatever container the
 * caller passed in.
 */
package room.binding;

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

public final class AnchorEndLivePreviewBinding implements ViewBinding {
  /**
   * The view passed to bind; when the binding comes from inflate, this is the caller's parent
   * rather than a newly created view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btRemind;

  @NonNull
  public final AppCompatButton btStartLive;

  @NonNull
  public final ShapeableImageView ivLiveBackground;

  @NonNull
  public final ImageView ivLiveTag;

  @NonNull
  public final AppCompatTextView tvLiveRoomStartTime;

  @NonNull
  public final AppCompatTextView tvLiveRoomTitle;

  @NonNull
  public final AppCompatTextView tvPreviewTitle;

  private AnchorEndLivePreviewBinding(@NonNull View rootView, @NonNull AppCompatButton btRemind,
      @NonNull AppCompatButton btStartLive, @NonNull ShapeableImageView ivLiveBackground,
      @NonNull ImageView ivLiveTag, @NonNull AppCompatTextView tvLiveRoomStartTime,
      @NonNull AppCompatTextView tvLiveRoomTitle, @NonNull AppCompatTextView tvPreviewTitle) {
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
  public static AnchorEndLivePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with the message "parent", because the layout is both
    // attached to that parent and searched from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent itself, so its
    // result is dropped and bind works from parent.
    inflater.inflate(R.layout.live_layout_anchor_end_live_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static AnchorEndLivePreviewBinding bind(@NonNull View rootView) {
    // Leaving this block early reports the id of the first missing view.
    int id;
    // Each lookup sets id before it searches, so after a break, id still holds the view that was
    // not found. For example, with bt_remind present and bt_start_live absent, the message names
    // bt_start_live.
    missingId: {
      id = R.id.bt_remind;
      // findChildViewById searches only under rootView's children, so a root that is not a
      // ViewGroup makes every lookup fail, and bt_remind is the id reported.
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

      // Reached only after all seven lookups succeed, so every field of the binding is non-null.
      return new AnchorEndLivePreviewBinding(rootView, btRemind, btStartLive, ivLiveBackground,
          ivLiveTag, tvLiveRoomStartTime, tvLiveRoomTitle, tvPreviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
