/*
 * Binds the chat image message layout, which is inflated directly into a caller's parent. inflate
 * attaches the layout's views to that parent and passes the parent itself to bind. bind fetches
 * four image views, a shadow view and two text views by id in a fixed order. If any lookup returns
 * null, bind stops and throws with the resource name of that id, so a binding is built only when
 * all seven views are present.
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

public final class ChatTypeImgBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bottomBg;

  @NonNull
  public final ImageView iconCover;

  @NonNull
  public final ImageView msgCover;

  @NonNull
  public final ImageView msgCoverGif;

  /**
   * Looked up as R.id.shadow_v.
   */
  @NonNull
  public final View shadowView;

  /**
   * Looked up as R.id.tv_group.
   */
  @NonNull
  public final TextView groupText;

  @NonNull
  public final TextView msgCorner;

  private ChatTypeImgBinding(@NonNull View rootView, @NonNull ImageView bottomBg,
      @NonNull ImageView iconCover, @NonNull ImageView msgCover, @NonNull ImageView msgCoverGif,
      @NonNull View shadowView, @NonNull TextView groupText, @NonNull TextView msgCorner) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.iconCover = iconCover;
    this.msgCover = msgCover;
    this.msgCoverGif = msgCoverGif;
    this.shadowView = shadowView;
    this.groupText = groupText;
    this.msgCorner = msgCorner;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent given to inflate, or whatever view was passed to bind.
    return rootView;
  }

  @NonNull
  public static ChatTypeImgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, and this parent is the only
    // place the inflated views go, so null is rejected here.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_type_img, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatTypeImgBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookup order sets which id is reported when several are missing: with both iv_msg_cover
    // and tv_group absent, only iv_msg_cover appears in the message.
    missingId: {
      id = R.id.iv_bottom_bg;
      ImageView bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.iv_icon_cover;
      ImageView iconCover = ViewBindings.findChildViewById(rootView, id);
      if (iconCover == null) {
        break missingId;
      }

      id = R.id.iv_msg_cover;
      ImageView msgCover = ViewBindings.findChildViewById(rootView, id);
      if (msgCover == null) {
        break missingId;
      }

      id = R.id.iv_msg_cover_gif;
      ImageView msgCoverGif = ViewBindings.findChildViewById(rootView, id);
      if (msgCoverGif == null) {
        break missingId;
      }

      id = R.id.shadow_v;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_group;
      TextView groupText = ViewBindings.findChildViewById(rootView, id);
      if (groupText == null) {
        break missingId;
      }

      id = R.id.tv_msg_corner;
      TextView msgCorner = ViewBindings.findChildViewById(rootView, id);
      if (msgCorner == null) {
        break missingId;
      }

      return new ChatTypeImgBinding(rootView, bottomBg, iconCover, msgCover, msgCoverGif,
          shadowView, groupText, msgCorner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
