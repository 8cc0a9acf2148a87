/*
 * Binds the live_item_gift_group_member_normal layout: a ConstraintLayout with an avatar, three
 * TextViews and a UserIdentificationInfoLayout. Both inflate overloads build the view tree and
 * pass it to bind. bind resolves the five children by id and either returns an instance with every
 * field set or throws, naming the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class LiveItemGiftGroupMemberNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarImageView ivAvatar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  /**
   * Looked up under R.id.user_identify, which does not match the field name.
   */
  @NonNull
  public final UserIdentificationInfoLayout userIdentificationInfo;

  private LiveItemGiftGroupMemberNormalBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarImageView ivAvatar, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull UserIdentificationInfoLayout userIdentificationInfo) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.userIdentificationInfo = userIdentificationInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveItemGiftGroupMemberNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemGiftGroupMemberNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout parameters. When
    // attachToParent is true the root is added afterward, and a null parent would make addView
    // fail.
    View root = inflater.inflate(R.layout.live_item_gift_group_member_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemGiftGroupMemberNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in the order avatar, count, name, rank, user_identify, and id is reassigned
    // before each one. A failure at tv_rank therefore reports tv_rank even if user_identify is
    // also missing.
    missingId: {
      id = R.id.iv_avatar;
      AvatarImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (userIdentificationInfo == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when all five children exist.
      return new LiveItemGiftGroupMemberNormalBinding((ConstraintLayout) rootView, ivAvatar,
          tvCount, tvName, tvRank, userIdentificationInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
