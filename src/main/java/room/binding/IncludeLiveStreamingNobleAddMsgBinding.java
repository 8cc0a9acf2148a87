/*
 * Binds the noble-arrival message layout, whose root is a ConstraintLayout, to seven typed
 * children: an icon frame, a GuardGroupView, a follow icon, a RoomLottieView, a Space and two text
 * views. Both inflate overloads end in bind. bind looks up the children in a fixed order and
 * either returns a fully populated binding or throws, so callers need no null checks on the final
 * fields. The generic findChildViewById infers each child's type, so a view of the wrong class
 * fails with ClassCastException where it is assigned.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.RoomLottieView;
import com.solrino.sharedbox.guard.view.GuardGroupView;

public final class IncludeLiveStreamingNobleAddMsgBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flIconContainer;

  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final ImageView ivPrivilegedFollowIcon;

  @NonNull
  public final RoomLottieView lottieNoble;

  @NonNull
  public final Space scape;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserNobleMsg;

  private IncludeLiveStreamingNobleAddMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flIconContainer, @NonNull GuardGroupView guardGroupView,
      @NonNull ImageView ivPrivilegedFollowIcon, @NonNull RoomLottieView lottieNoble,
      @NonNull Space scape, @NonNull TextView tvUserName, @NonNull TextView tvUserNobleMsg) {
    this.rootView = rootView;
    this.flIconContainer = flIconContainer;
    this.guardGroupView = guardGroupView;
    this.ivPrivilegedFollowIcon = ivPrivilegedFollowIcon;
    this.lottieNoble = lottieNoble;
    this.scape = scape;
    this.tvUserName = tvUserName;
    this.tvUserNobleMsg = tvUserNobleMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveStreamingNobleAddMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root comes back unattached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveStreamingNobleAddMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and attaching is done separately by addView below. A non-null
    // parent is therefore required whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_live_streaming_noble_add_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveStreamingNobleAddMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_icon_container;
      FrameLayout flIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIconContainer == null) {
        break missingId;
      }

      // The field names and resource ids differ here. A rename in the layout must keep the id
      // guard_group_view_nobel, not a name derived from the field.
      id = R.id.guard_group_view_nobel;
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = R.id.iv_privileged_follow_icon_nobel;
      ImageView ivPrivilegedFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilegedFollowIcon == null) {
        break missingId;
      }

      id = R.id.lottie_noble;
      RoomLottieView lottieNoble = ViewBindings.findChildViewById(rootView, id);
      if (lottieNoble == null) {
        break missingId;
      }

      // R.id.scape is expected to be a Space. A view with that id but of another class fails the
      // implicit cast on assignment.
      id = R.id.scape;
      Space scape = ViewBindings.findChildViewById(rootView, id);
      if (scape == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_noble_msg;
      TextView tvUserNobleMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNobleMsg == null) {
        break missingId;
      }

      return new IncludeLiveStreamingNobleAddMsgBinding((ConstraintLayout) rootView, flIconContainer,
          guardGroupView, ivPrivilegedFollowIcon, lottieNoble, scape, tvUserName, tvUserNobleMsg);
    }
    // This line is reached only through a break, so id holds the first missing child's id.
    // getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
