/*
 * Binds the item_person_honor_flow_tag layout: a FrameLayout root with a GuardGroupView, two
 * ImageViews and a TextView. inflate creates the tree and passes its root to bind. bind resolves
 * each child by id in a fixed order and builds the binding from them. The first absent child
 * aborts the bind with a NullPointerException naming it.
 */
package person.binding;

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

public final class HonorFlowTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as GuardGroupView, and the assignment from findChildViewById casts to that type. A view
   * with this id of another class therefore fails with ClassCastException during bind.
   */
  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final ImageView flowTagIcon;

  @NonNull
  public final ImageView flowTagArrow;

  @NonNull
  public final TextView flowTagText;

  private HonorFlowTagBinding(@NonNull FrameLayout rootView,
      @NonNull GuardGroupView guardGroupView, @NonNull ImageView flowTagIcon,
      @NonNull ImageView flowTagArrow, @NonNull TextView flowTagText) {
    this.rootView = rootView;
    this.guardGroupView = guardGroupView;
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
  public static HonorFlowTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HonorFlowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here. Attaching happens
    // afterwards via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_person_honor_flow_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorFlowTagBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run top to bottom and each assigns id first, so on a break id names exactly the
    // first missing child. Views found earlier are simply dropped.
    missingId: {
      id = R.id.ggv_guard_name;
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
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

      // The FrameLayout cast runs last, so a wrong root type is reported only when all four
      // children exist.
      return new HonorFlowTagBinding((FrameLayout) rootView, guardGroupView, flowTagIcon,
          flowTagArrow, flowTagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
