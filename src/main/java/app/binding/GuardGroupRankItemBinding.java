/*
 * Binds the guard group ranking row: a ConstraintLayout holding an avatar, three text views, an
 * identification layout, a divider and a nested member section. bind looks up each child by id in
 * a fixed order, stops at the first one that is missing, and throws with its resource name. The
 * nested section is wrapped in its own GuardianMemberInfoBinding, so callers reach its views
 * through llMember. The inflate overloads only create the tree and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class GuardGroupRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView ivAvatar;

  /**
   * A nested binding built from the view with id ll_member, not a View itself.
   */
  @NonNull
  public final GuardianMemberInfoBinding llMember;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final UserIdentificationInfoLayout userIdentificationInfoLayout;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so an instance exists only after every lookup in bind has succeeded.
   */
  private GuardGroupRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView ivAvatar, @NonNull GuardianMemberInfoBinding llMember,
      @NonNull TextView tvName, @NonNull TextView tvNum, @NonNull TextView tvRankNum,
      @NonNull UserIdentificationInfoLayout userIdentificationInfoLayout,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llMember = llMember;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvRankNum = tvRankNum;
    this.userIdentificationInfoLayout = userIdentificationInfoLayout;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardGroupRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGroupRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned row is the layout root, which bind casts to
    // ConstraintLayout. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rank_recyclerview_item_guard_group_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGroupRankItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_member;
      // Looked up as a plain View and handed to the nested binding rather than stored directly.
      View llMember = ViewBindings.findChildViewById(rootView, id);
      if (llMember == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if this call throws, tv_name and the later ids are
      // never checked.
      GuardianMemberInfoBinding binding_llMember = GuardianMemberInfoBinding.bind(llMember);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.user_identification_info_layout;
      UserIdentificationInfoLayout userIdentificationInfoLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (userIdentificationInfoLayout == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new GuardGroupRankItemBinding((ConstraintLayout) rootView, ivAvatar, binding_llMember,
          tvName, tvNum, tvRankNum, userIdentificationInfoLayout, viewDivider);
    }
    // Example: if iv_avatar and ll_member resolve but tv_num does not, id holds R.id.tv_num, so
    // the message names tv_num even when tv_rank_num is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
