/*
 * Gives typed access to the guard group member info layout, whose LinearLayout root holds a
 * GuardGroupView, an AvatarImageView and a nickname TextView. Either inflate overload builds the
 * layout and hands its root to bind. bind resolves the three children once and stores them in
 * final fields, so callers read the fields and getRoot instead of searching the view tree again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class GuardGroupMemberInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final TextView nicknameText;

  private GuardGroupMemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull GuardGroupView guardGroupView, @NonNull AvatarImageView avatarView,
      @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.guardGroupView = guardGroupView;
    this.avatarView = avatarView;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardGroupMemberInfoBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Each lookup sets id before searching, so a failed check breaks out with id still holding the
    // ID that was not found. Only a complete set of children reaches the return. For example, if
    // guard_group_view and iv_header are found but tv_nickname is not, the error names
    // tv_nickname.
    missingId: {
      id = R.id.guard_group_view;
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new GuardGroupMemberInfoBinding((LinearLayout) rootView, guardGroupView, avatarView,
          nicknameText);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GuardGroupMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container until a caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGroupMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs. A non-null parent still supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.rank_layout_guardian_group_member_info_vertical, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
