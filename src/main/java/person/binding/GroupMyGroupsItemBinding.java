/*
 * Wraps one inflated group item layout and exposes its six child views as final fields, so callers
 * reach them without repeated lookups. The inflate methods build the view tree and hand its root
 * to bind, which resolves each child by id in a fixed order and throws on the first one absent;
 * getRoot returns the ConstraintLayout that bind received.
 */
package person.binding;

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

import com.solrino.person.R;

public final class GroupMyGroupsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flGroupCover;

  @NonNull
  public final Space guideLine;

  @NonNull
  public final ImageView ivGroupCover;

  @NonNull
  public final View secondColorBg;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMessageCount;

  /**
   * Private, so every instance comes from bind, after all six lookups have returned non-null
   * views.
   */
  private GroupMyGroupsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flGroupCover, @NonNull Space guideLine, @NonNull ImageView ivGroupCover,
      @NonNull View secondColorBg, @NonNull TextView tvGroupName,
      @NonNull TextView tvMessageCount) {
    this.rootView = rootView;
    this.flGroupCover = flGroupCover;
    this.guideLine = guideLine;
    this.ivGroupCover = ivGroupCover;
    this.secondColorBg = secondColorBg;
    this.tvGroupName = tvGroupName;
    this.tvMessageCount = tvMessageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMyGroupsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMyGroupsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attaching is
    // always left off here and done below, so bind receives the item root rather than the parent.
    // A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.person_homepage_layout_group_my_groups_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMyGroupsItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a null result breaks out of this block,
    // id still names the view that was missing. Views later in the order are never searched.
    missingId: {
      id = R.id.fl_group_cover;
      FrameLayout flGroupCover = ViewBindings.findChildViewById(rootView, id);
      if (flGroupCover == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Space guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_group_cover;
      ImageView ivGroupCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupCover == null) {
        break missingId;
      }

      id = R.id.second_color_bg;
      View secondColorBg = ViewBindings.findChildViewById(rootView, id);
      if (secondColorBg == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new GroupMyGroupsItemBinding((ConstraintLayout) rootView, flGroupCover, guideLine,
          ivGroupCover, secondColorBg, tvGroupName, tvMessageCount);
    }
    // For example, if guide_line is absent, id holds R.id.guide_line here, and the message ends
    // with a name of the form package:id/guide_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
