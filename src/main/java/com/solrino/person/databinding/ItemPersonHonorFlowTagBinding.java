/*
 * Gives typed access to a flow-tag item from item_person_honor_flow_tag: a GuardGroupView, an
 * icon, an arrow icon and a text, all under a FrameLayout root. The inflate overloads create the
 * root, add it to a parent when asked, and pass it to bind. bind resolves the four children in
 * order and stops at the first missing one. The resulting fields are final and stay fixed for the
 * binding's lifetime.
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

public final class ItemPersonHonorFlowTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GuardGroupView guardGroup;

  @NonNull
  public final ImageView flowTagIcon;

  @NonNull
  public final ImageView flowTagArrow;

  @NonNull
  public final TextView flowTagText;

  private ItemPersonHonorFlowTagBinding(@NonNull FrameLayout rootView,
      @NonNull GuardGroupView guardGroup, @NonNull ImageView flowTagIcon,
      @NonNull ImageView flowTagArrow, @NonNull TextView flowTagText) {
    this.rootView = rootView;
    this.guardGroup = guardGroup;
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
  public static ItemPersonHonorFlowTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; the view is always inflated detached and
   * then added, so the binding wraps the tag's own root.
   */
  @NonNull
  public static ItemPersonHonorFlowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_person_honor_flow_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonHonorFlowTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // For example, if ggv_guard_name and iv_item_flow_tag exist but iv_item_flow_tag_arrow does
    // not, id holds R.id.iv_item_flow_tag_arrow at the break, and the thrown message ends with
    // that id's resource name.
    missingId: {
      id = R.id.ggv_guard_name;
      GuardGroupView guardGroup = ViewBindings.findChildViewById(rootView, id);
      if (guardGroup == null) {
        break missingId;
      }

      id = R.id.iv_item_flow_tag;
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

      // Casting rootView to FrameLayout lets getRoot return the concrete type, so bind only
      // accepts roots that are FrameLayouts.
      return new ItemPersonHonorFlowTagBinding((FrameLayout) rootView, guardGroup, flowTagIcon,
          flowTagArrow, flowTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
