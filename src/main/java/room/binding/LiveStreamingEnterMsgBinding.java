/*
 * Holds typed views for an entry message row: a LinearLayout root with a GuardGroupView, a follow
 * icon, the message text and a UserIdentificationInfoLayout. Callers get an instance through
 * inflate, which inflates the include layout and delegates to bind, or by calling bind on an
 * existing row view. Either way, all four children must be present under the root, or a
 * NullPointerException naming the first missing id is thrown.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class LiveStreamingEnterMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuardGroupView guardGroupViewNormal;

  @NonNull
  public final ImageView ivEnterFollowIcon;

  @NonNull
  public final TextView tvEnterContent;

  @NonNull
  public final UserIdentificationInfoLayout uiilEnterUserIdentifier;

  private LiveStreamingEnterMsgBinding(@NonNull LinearLayout rootView,
      @NonNull GuardGroupView guardGroupViewNormal, @NonNull ImageView ivEnterFollowIcon,
      @NonNull TextView tvEnterContent,
      @NonNull UserIdentificationInfoLayout uiilEnterUserIdentifier) {
    this.rootView = rootView;
    this.guardGroupViewNormal = guardGroupViewNormal;
    this.ivEnterFollowIcon = ivEnterFollowIcon;
    this.tvEnterContent = tvEnterContent;
    this.uiilEnterUserIdentifier = uiilEnterUserIdentifier;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStreamingEnterMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStreamingEnterMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The row is added to it afterwards, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_live_streaming_system_enter_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStreamingEnterMsgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.guard_group_view_normal;
      // findChildViewById returns a generic type inferred from this assignment. A view with this
      // id but of another class fails with ClassCastException here, not with the missing-view
      // error.
      GuardGroupView guardGroupViewNormal = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupViewNormal == null) {
        break missingId;
      }

      id = R.id.iv_enter_follow_icon;
      ImageView ivEnterFollowIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterFollowIcon == null) {
        break missingId;
      }

      id = R.id.tv_enter_content;
      TextView tvEnterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterContent == null) {
        break missingId;
      }

      id = R.id.uiil_enter_user_identifier;
      // The same generic lookup applies to this custom layout class: only a view of the declared
      // type under the root is accepted.
      UserIdentificationInfoLayout uiilEnterUserIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (uiilEnterUserIdentifier == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a LinearLayout, or the cast
      // throws.
      return new LiveStreamingEnterMsgBinding((LinearLayout) rootView, guardGroupViewNormal,
          ivEnterFollowIcon, tvEnterContent, uiilEnterUserIdentifier);
    }
    // The message names the id of the first child that was not found, for example tv_enter_content
    // when the guard view and follow icon were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
