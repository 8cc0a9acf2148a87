/*
 * Binds the item_live_chat_normal layout: a ConstraintLayout root containing an avatar, a
 * nickname, a message text, several bubble images and a user identification view. The two inflate
 * overloads create the view tree and delegate to bind. bind resolves ten children by ID in a fixed
 * order and passes them to the private constructor. Only bind creates instances, so every field of
 * a constructed binding is non-null. Field names differ from the IDs in places, such as iv_header
 * for headerAvatar and view_ud for userIdentificationView.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.LiveUserIdentificationView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ItemLiveChatNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bubbleLeftTop;

  @NonNull
  public final ImageView bubbleRightBottom;

  @NonNull
  public final ImageView bubbleRightTop;

  @NonNull
  public final AvatarImageView headerAvatar;

  @NonNull
  public final ImageView specialBubbleBg;

  @NonNull
  public final TextView msgInfo;

  /**
   * Two RelativeLayouts are bound, msgRoot from msg_root and relaBubble from rela_bubble; both are
   * found among the root's descendants, not as the root itself.
   */
  @NonNull
  public final RelativeLayout msgRoot;

  @NonNull
  public final RelativeLayout relaBubble;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LiveUserIdentificationView userIdentificationView;

  private ItemLiveChatNormalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bubbleLeftTop, @NonNull ImageView bubbleRightBottom,
      @NonNull ImageView bubbleRightTop, @NonNull AvatarImageView headerAvatar,
      @NonNull ImageView specialBubbleBg, @NonNull TextView msgInfo,
      @NonNull RelativeLayout msgRoot, @NonNull RelativeLayout relaBubble,
      @NonNull TextView nickname, @NonNull LiveUserIdentificationView userIdentificationView) {
    this.rootView = rootView;
    this.bubbleLeftTop = bubbleLeftTop;
    this.bubbleRightBottom = bubbleRightBottom;
    this.bubbleRightTop = bubbleRightTop;
    this.headerAvatar = headerAvatar;
    this.specialBubbleBg = specialBubbleBg;
    this.msgInfo = msgInfo;
    this.msgRoot = msgRoot;
    this.relaBubble = relaBubble;
    this.nickname = nickname;
    this.userIdentificationView = userIdentificationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveChatNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveChatNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching happens on the next lines so
    // that bind always receives the inflated ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_live_chat_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveChatNormalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still set to the ID
    // that was not found. For example, a layout lacking iv_special_bubble_bg passes the first four
    // lookups and reports that ID.
    missingId: {
      id = R.id.iv_bubble_left_top;
      ImageView bubbleLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLeftTop == null) {
        break missingId;
      }

      id = R.id.iv_bubble_right_bottom;
      ImageView bubbleRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (bubbleRightBottom == null) {
        break missingId;
      }

      id = R.id.iv_bubble_right_top;
      ImageView bubbleRightTop = ViewBindings.findChildViewById(rootView, id);
      if (bubbleRightTop == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AvatarImageView headerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_special_bubble_bg;
      ImageView specialBubbleBg = ViewBindings.findChildViewById(rootView, id);
      if (specialBubbleBg == null) {
        break missingId;
      }

      id = R.id.msg_info;
      TextView msgInfo = ViewBindings.findChildViewById(rootView, id);
      if (msgInfo == null) {
        break missingId;
      }

      id = R.id.msg_root;
      RelativeLayout msgRoot = ViewBindings.findChildViewById(rootView, id);
      if (msgRoot == null) {
        break missingId;
      }

      id = R.id.rela_bubble;
      RelativeLayout relaBubble = ViewBindings.findChildViewById(rootView, id);
      if (relaBubble == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.view_ud;
      LiveUserIdentificationView userIdentificationView = ViewBindings.findChildViewById(rootView, id);
      if (userIdentificationView == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type, even when all ten children were found.
      return new ItemLiveChatNormalBinding((ConstraintLayout) rootView, bubbleLeftTop,
          bubbleRightBottom, bubbleRightTop, headerAvatar, specialBubbleBg, msgInfo, msgRoot,
          relaBubble, nickname, userIdentificationView);
    }
    // Only reached after a break; the resource name makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
