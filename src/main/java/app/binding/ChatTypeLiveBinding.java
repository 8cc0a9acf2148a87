/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the binding's root. inflate attaches the layout's contents to parent and then calls bind
 * on parent. bind looks up seven required child views by id in a fixed order and builds the
 * binding only when all of them are found; otherwise it throws with the name of the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solrino.collect.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChatTypeLiveBinding implements ViewBinding {
  /**
   * The view handed to bind; when it comes through inflate, this is the parent.
   */
  @NonNull private final View root;

  @NonNull public final ImageView ivBottomBg;

  @NonNull public final ImageView ivIconCover;

  @NonNull public final ImageView ivMsgCover;

  @NonNull public final ImageView ivMsgCoverGif;

  @NonNull public final View shadowV;

  @NonNull public final TextView tvGroup;

  @NonNull public final TextView tvMsgCorner;

  private ChatTypeLiveBinding(@NonNull View root, @NonNull ImageView ivBottomBg,
      @NonNull ImageView ivIconCover, @NonNull ImageView ivMsgCover,
      @NonNull ImageView ivMsgCoverGif, @NonNull View shadowV, @NonNull TextView tvGroup,
      @NonNull TextView tvMsgCorner) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static ChatTypeLiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the inflated views land directly under it
    // and the return value is not needed; bind then searches parent.
    inflater.inflate(R.layout.chat_type_live, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatTypeLiveBinding bind(@NonNull View rootView) {
    // id always holds the id tried most recently, so after a break it names the missing view: if
    // iv_msg_cover is absent, the lookups from iv_msg_cover_gif onward never run and the message
    // names iv_msg_cover.
    int id;
    missingId: {
      id = R.id.iv_bottom_bg;
      ImageView ivBottomBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBg == null) {
        break missingId;
      }

      id = R.id.iv_icon_cover;
      ImageView ivIconCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconCover == null) {
        break missingId;
      }

      id = R.id.iv_msg_cover;
      ImageView ivMsgCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCover == null) {
        break missingId;
      }

      id = R.id.iv_msg_cover_gif;
      ImageView ivMsgCoverGif = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCoverGif == null) {
        break missingId;
      }

      id = R.id.shadow_v;
      // shadow_v is kept as a plain View, so a view of any class satisfies this lookup.
      View shadowV = ViewBindings.findChildViewById(rootView, id);
      if (shadowV == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView tvGroup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = R.id.tv_msg_corner;
      TextView tvMsgCorner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCorner == null) {
        break missingId;
      }

      return new ChatTypeLiveBinding(rootView, ivBottomBg, ivIconCover, ivMsgCover, ivMsgCoverGif,
          shadowV, tvGroup, tvMsgCorner);
    }
    // getResourceName turns the numeric id into its full resource name; it runs only on the
    // failure path, to build the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
