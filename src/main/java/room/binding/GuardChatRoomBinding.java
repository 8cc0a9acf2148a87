/*
 * Holds the views of layout_guard_chat_room, whose root is an RCFrameLayout. inflate builds the
 * layout and passes its root to bind, which finds seven required children by id in a fixed order
 * and keeps them in public final fields. The container field is not looked up: it is the root
 * itself cast to RCFrameLayout, so container and getRoot return the same object. A child missing
 * from the layout makes bind throw a NullPointerException naming that id instead of returning.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCFrameLayout;

public final class GuardChatRoomBinding implements ViewBinding {
  @NonNull
  private final RCFrameLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final FrameLayout zhutaiLayout;

  @NonNull
  public final ImageView roomBgImage;

  @NonNull
  public final LinearLayout noChatRoomLayout;

  @NonNull
  public final RCFrameLayout container;

  @NonNull
  public final TextView chatRoomNameText;

  @NonNull
  public final TextView editGuardNameText;

  /**
   * Only bind calls this, after every looked-up view has passed its null check.
   */
  private GuardChatRoomBinding(@NonNull RCFrameLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyText, @NonNull FrameLayout zhutaiLayout,
      @NonNull ImageView roomBgImage, @NonNull LinearLayout noChatRoomLayout,
      @NonNull RCFrameLayout container, @NonNull TextView chatRoomNameText,
      @NonNull TextView editGuardNameText) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyText = emptyText;
    this.zhutaiLayout = zhutaiLayout;
    this.roomBgImage = roomBgImage;
    this.noChatRoomLayout = noChatRoomLayout;
    this.container = container;
    this.chatRoomNameText = chatRoomNameText;
    this.editGuardNameText = editGuardNameText;
  }

  @Override
  @NonNull
  public RCFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardChatRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the root joins it only when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guard_chat_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardChatRoomBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so the error names the missing one.
    int id;
    // The lookup order decides which id the error reports when several are missing, because the
    // first null found ends the search.
    missingId: {
      id = R.id.empty_icon;
      ImageView emptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.fl_zhutai;
      FrameLayout zhutaiLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhutaiLayout == null) {
        break missingId;
      }

      id = R.id.iv_guard_chat_room_bg;
      ImageView roomBgImage = ViewBindings.findChildViewById(rootView, id);
      if (roomBgImage == null) {
        break missingId;
      }

      id = R.id.ll_ketai_no_chat_room;
      LinearLayout noChatRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (noChatRoomLayout == null) {
        break missingId;
      }

      // No lookup happens here, so container can never cause the missing-view error; the cast
      // needs an RCFrameLayout root and fails with ClassCastException before the remaining lookups
      // run.
      RCFrameLayout container = (RCFrameLayout) rootView;

      id = R.id.tv_chat_room_name;
      TextView chatRoomNameText = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomNameText == null) {
        break missingId;
      }

      id = R.id.tv_edit_guard_name;
      TextView editGuardNameText = ViewBindings.findChildViewById(rootView, id);
      if (editGuardNameText == null) {
        break missingId;
      }

      // rootView and container receive the same reference.
      return new GuardChatRoomBinding((RCFrameLayout) rootView, emptyIcon, emptyText, zhutaiLayout,
          roomBgImage, noChatRoomLayout, container, chatRoomNameText, editGuardNameText);
    }
    // The message carries the resource name of the id that was set last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
