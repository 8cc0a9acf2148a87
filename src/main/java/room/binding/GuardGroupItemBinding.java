/*
 * Binds one guard-group list item: an attention button, avatar, join-time view, nickname and
 * identification layout beneath a LinearLayout root. inflate with a parent suits list rows,
 * because the row takes the parent's layout parameters without being attached unless asked. bind
 * then resolves the five children in order and either returns the holder or throws, naming the
 * first missing id. The holder keeps only references, and putting data into the views is done by
 * whoever uses it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.GuardTimeView;
import com.solrino.room.R;
import com.solrino.sharedbox.attention.AttentionButton;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class GuardGroupItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout, so it must be the row's top
   * view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttentionButton abAttention;

  @NonNull
  public final AvatarImageView aivUserInfo;

  @NonNull
  public final GuardTimeView tvJoinTime;

  @NonNull
  public final TextView tvUserNickname;

  @NonNull
  public final UserIdentificationInfoLayout userIdentificationInfoLayout;

  private GuardGroupItemBinding(@NonNull LinearLayout rootView,
      @NonNull AttentionButton abAttention, @NonNull AvatarImageView aivUserInfo,
      @NonNull GuardTimeView tvJoinTime, @NonNull TextView tvUserNickname,
      @NonNull UserIdentificationInfoLayout userIdentificationInfoLayout) {
    this.rootView = rootView;
    this.abAttention = abAttention;
    this.aivUserInfo = aivUserInfo;
    this.tvJoinTime = tvJoinTime;
    this.tvUserNickname = tvUserNickname;
    this.userIdentificationInfoLayout = userIdentificationInfoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below has the same result as attaching during
    // inflation. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_guard_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGroupItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The search order matches the field order. On the first null the block is left with id
    // holding that child's id.
    missingId: {
      id = R.id.ab_attention;
      AttentionButton abAttention = ViewBindings.findChildViewById(rootView, id);
      if (abAttention == null) {
        break missingId;
      }

      id = R.id.aiv_user_info;
      AvatarImageView aivUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (aivUserInfo == null) {
        break missingId;
      }

      id = R.id.tv_join_time;
      GuardTimeView tvJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTime == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.user_identification_info_layout;
      // findChildViewById is generic, so the custom view type comes from the assignment. A view
      // with this id but of another class fails with a ClassCastException rather than the
      // missing-view message.
      UserIdentificationInfoLayout userIdentificationInfoLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (userIdentificationInfoLayout == null) {
        break missingId;
      }

      return new GuardGroupItemBinding((LinearLayout) rootView, abAttention, aivUserInfo,
          tvJoinTime, tvUserNickname, userIdentificationInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
