/*
 * Gives typed access to the four required child views of the person_item_honor_view_flow_tag
 * layout, which has a FrameLayout root: a GuardGroupView, two ImageViews and a TextView. The
 * inflate overloads create the view and pass it to bind. bind finds the children in order and
 * either builds the holder or throws, naming the first id it cannot find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

public final class PersonItemHonorViewFlowTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GuardGroupView guardName;

  @NonNull
  public final ImageView flowTagIcon;

  @NonNull
  public final ImageView flowTagArrow;

  @NonNull
  public final TextView flowTagText;

  /**
   * Private, so instances come only from bind after every child has been found.
   */
  private PersonItemHonorViewFlowTagBinding(@NonNull FrameLayout rootView,
      @NonNull GuardGroupView guardName, @NonNull ImageView flowTagIcon,
      @NonNull ImageView flowTagArrow, @NonNull TextView flowTagText) {
    this.rootView = rootView;
    this.guardName = guardName;
    this.flowTagIcon = flowTagIcon;
    this.flowTagArrow = flowTagArrow;
    this.flowTagText = flowTagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemHonorViewFlowTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemHonorViewFlowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater derive layout params without attaching. Attaching
    // happens below, and attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.person_item_honor_view_flow_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemHonorViewFlowTagBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, so that after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.ggv_guard_name;
      // The found view is cast to GuardGroupView at this assignment. A view of another type under
      // ggv_guard_name throws ClassCastException instead of breaking out.
      GuardGroupView guardName = ViewBindings.findChildViewById(rootView, id);
      if (guardName == null) {
        break missingId;
      }

      id = R.id.iv_item_flow_tag;
      // Each child is looked up under its own id. The image and arrow are two separate views, and
      // either one missing stops the bind.
      ImageView flowTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flowTagIcon == null) {
        break missingId;
      }

      id = R.id.iv_item_flow_tag_arrow;
      ImageView flowTagArrow = ViewBindings.findChildViewById(rootView, id);
      if (flowTagArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_flow_tag;
      TextView flowTagText = ViewBindings.findChildViewById(rootView, id);
      if (flowTagText == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the view given to bind is a FrameLayout.
      return new PersonItemHonorViewFlowTagBinding((FrameLayout) rootView, guardName, flowTagIcon,
          flowTagArrow, flowTagText);
    }
    // For example, if iv_item_flow_tag_arrow is missing, the first two lookups succeed and the
    // message ends in id/iv_item_flow_tag_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
