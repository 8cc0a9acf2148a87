/*
 * Binds live_layout_receive_multi_invite, a ConstraintLayout with a RecyclerView of joined users
 * and a count text view. Either inflate overload leads to bind, which finds the list first and the
 * count second, and returns an instance only when both exist.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ReceiveMultiInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound here; its adapter and layout manager are not set, and the caller must
   * supply both before it shows items.
   */
  @NonNull
  public final RecyclerView rvJoinedUser;

  /**
   * Typed as AppCompatTextView, so a TextView of another class under tv_join_num fails at the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvJoinNum;

  private ReceiveMultiInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvJoinedUser, @NonNull AppCompatTextView tvJoinNum) {
    this.rootView = rootView;
    this.rvJoinedUser = rvJoinedUser;
    this.tvJoinNum = tvJoinNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReceiveMultiInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReceiveMultiInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_layout_receive_multi_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReceiveMultiInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.rv_joined_user;
      RecyclerView rvJoinedUser = ViewBindings.findChildViewById(rootView, id);
      if (rvJoinedUser == null) {
        break missingId;
      }

      id = R.id.tv_join_num;
      AppCompatTextView tvJoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinNum == null) {
        break missingId;
      }

      return new ReceiveMultiInviteBinding((ConstraintLayout) rootView, rvJoinedUser, tvJoinNum);
    }
    // If rv_joined_user is absent, tv_join_num is never checked and this names rv_joined_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
