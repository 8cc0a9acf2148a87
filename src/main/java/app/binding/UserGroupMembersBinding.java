/*
 * Binds three ranked avatar images and an arrow, with the layout inflated directly into a caller's
 * parent. inflate refuses a null parent, adds the layout's children to it and binds that parent,
 * which then serves as the root. bind checks the ids in the order one, three, two, arrow, so the
 * error always names the first of these that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserGroupMembersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView aivRankOne;

  @NonNull
  public final AvatarImageView aivRankThree;

  /**
   * This field is declared and passed after aivRankThree, so constructor arguments follow
   * alphabetical id order rather than rank order.
   */
  @NonNull
  public final AvatarImageView aivRankTwo;

  @NonNull
  public final ImageView ivArrow;

  private UserGroupMembersBinding(@NonNull View rootView, @NonNull AvatarImageView aivRankOne,
      @NonNull AvatarImageView aivRankThree, @NonNull AvatarImageView aivRankTwo,
      @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.aivRankOne = aivRankOne;
    this.aivRankThree = aivRankThree;
    this.aivRankTwo = aivRankTwo;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGroupMembersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The children go directly into parent, so repeated calls on one parent add repeated sets of
    // avatars and arrow.
    inflater.inflate(R.layout.layout_user_group_members, parent);
    return bind(parent);
  }

  @NonNull
  public static UserGroupMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aiv_rank_one;
      AvatarImageView aivRankOne = ViewBindings.findChildViewById(rootView, id);
      if (aivRankOne == null) {
        break missingId;
      }

      id = R.id.aiv_rank_three;
      AvatarImageView aivRankThree = ViewBindings.findChildViewById(rootView, id);
      if (aivRankThree == null) {
        break missingId;
      }

      id = R.id.aiv_rank_two;
      AvatarImageView aivRankTwo = ViewBindings.findChildViewById(rootView, id);
      if (aivRankTwo == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Argument order matters here: rank three comes before rank two, matching the constructor
      // parameters.
      return new UserGroupMembersBinding(rootView, aivRankOne, aivRankThree, aivRankTwo, ivArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
