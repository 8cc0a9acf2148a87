/*
 * Exposes the views of the group_activity_my_fans_item layout: a background frame, avatar, room
 * status icon, identification info layout, item container, two text fields, an AttentionButton and
 * a divider. inflate builds the row and passes it to bind. bind resolves the nine ids one after
 * another under a single labeled block, so the first missing one aborts with its resource name.
 * Each field is final, so a binding stays tied to the one row it was built from.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class GroupActivityMyFansItemBinding implements ViewBinding {
  /**
   * Typed RelativeLayout to match the cast in bind, so getRoot returns it without further casting.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final AvatarImageView ivFansHead;

  @NonNull
  public final ImageView ivRoomStatus;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvFansDetail;

  @NonNull
  public final TextView tvFansName;

  @NonNull
  public final AttentionButton tvItemStatus;

  /**
   * viewDivider is held as a plain View, so only generic View operations are available on it
   * without a cast.
   */
  @NonNull
  public final View viewDivider;

  private GroupActivityMyFansItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flBg, @NonNull AvatarImageView ivFansHead,
      @NonNull ImageView ivRoomStatus, @NonNull UserIdentificationInfoLayout levelLayout,
      @NonNull LinearLayout llItem, @NonNull TextView tvFansDetail, @NonNull TextView tvFansName,
      @NonNull AttentionButton tvItemStatus, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivFansHead = ivFansHead;
    this.ivRoomStatus = ivRoomStatus;
    this.levelLayout = levelLayout;
    this.llItem = llItem;
    this.tvFansDetail = tvFansDetail;
    this.tvFansName = tvFansName;
    this.tvItemStatus = tvItemStatus;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupActivityMyFansItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupActivityMyFansItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a null parent makes addView throw a NullPointerException after
    // inflation has already happened.
    View root = inflater.inflate(R.layout.group_activity_my_fans_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupActivityMyFansItemBinding bind(@NonNull View rootView) {
    // Every lookup writes its id here before searching. After a break, id names the view whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_fans_head;
      AvatarImageView ivFansHead = ViewBindings.findChildViewById(rootView, id);
      if (ivFansHead == null) {
        break missingId;
      }

      id = R.id.iv_room_status;
      ImageView ivRoomStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomStatus == null) {
        break missingId;
      }

      id = R.id.level_layout;
      // findChildViewById is generic, so the declared variable type fixes the cast. If the view
      // under this id is not a UserIdentificationInfoLayout, the assignment throws
      // ClassCastException rather than returning null.
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.tv_fans_detail;
      TextView tvFansDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvFansDetail == null) {
        break missingId;
      }

      id = R.id.tv_fans_name;
      TextView tvFansName = ViewBindings.findChildViewById(rootView, id);
      if (tvFansName == null) {
        break missingId;
      }

      id = R.id.tv_item_status;
      AttentionButton tvItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The root must be a RelativeLayout or
      // this cast throws.
      return new GroupActivityMyFansItemBinding((RelativeLayout) rootView, flBg, ivFansHead,
          ivRoomStatus, levelLayout, llItem, tvFansDetail, tvFansName, tvItemStatus, viewDivider);
    }
    // Builds the exception text from the id left by the failed lookup, such as the name of
    // R.id.view_divider if only the divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
