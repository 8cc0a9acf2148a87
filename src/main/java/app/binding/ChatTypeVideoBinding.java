/*
 * Binds seven views of a video chat item that are inflated straight into a parent supplied by the
 * caller, not under a root of their own. inflate adds the layout's views to parent and then binds
 * parent itself, so getRoot returns that parent. bind finds each view by id in a fixed order and
 * throws NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ChatTypeVideoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBottomBg;

  @NonNull
  public final ImageView ivIconCover;

  @NonNull
  public final ImageView ivMsgCover;

  @NonNull
  public final ImageView ivMsgCoverGif;

  @NonNull
  public final View shadowV;

  @NonNull
  public final TextView tvGroup;

  @NonNull
  public final TextView tvMsgCorner;

  private ChatTypeVideoBinding(@NonNull View rootView, @NonNull ImageView ivBottomBg,
      @NonNull ImageView ivIconCover, @NonNull ImageView ivMsgCover,
      @NonNull ImageView ivMsgCoverGif, @NonNull View shadowV, @NonNull TextView tvGroup,
      @NonNull TextView tvMsgCorner) {
    this.rootView = rootView;
    this.ivBottomBg = ivBottomBg;
    this.ivIconCover = ivIconCover;
    this.ivMsgCover = ivMsgCover;
    this.ivMsgCoverGif = ivMsgCoverGif;
    this.shadowV = shadowV;
    this.tvGroup = tvGroup;
    this.tvMsgCorner = tvMsgCorner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTypeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the inflated views are attached directly into it, and bind then
    // searches it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated content to
    // parent.
    inflater.inflate(R.layout.chat_type_video, parent);
    // bind gets parent rather than the inflated view, so parent becomes rootView; it may already
    // hold other children, and the lookups search all of it.
    return bind(parent);
  }

  @NonNull
  public static ChatTypeVideoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run from iv_bottom_bg to tv_msg_corner. If the first six resolve but tv_msg_corner
    // does not, id still holds R.id.tv_msg_corner when the break lands, and the message names it.
    missingId: {
      id = R.id.iv_bottom_bg;
      ImageView ivBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_icon_cover;
      ImageView ivIconCover = ViewBindings.findChildViewById(rootView, id);
      if (ivIconCover == null) {
        break missingId;
      }

      id = R.id.iv_msg_cover;
      ImageView ivMsgCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCover == null) {
        break missingId;
      }

      id = R.id.iv_msg_cover_gif;
      ImageView ivMsgCoverGif = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCoverGif == null) {
        break missingId;
      }

      id = R.id.shadow_v;
      View shadowV = ViewBindings.findChildViewById(rootView, id);
      if (shadowV == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_msg_corner;
      TextView tvMsgCorner = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCorner == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast can fail when the binding is built.
      return new ChatTypeVideoBinding(rootView, ivBottomBg, ivIconCover, ivMsgCover, ivMsgCoverGif,
          shadowV, tvGroup, tvMsgCorner);
    }
    // The resource name of the last id tried makes the failing view identifiable in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
