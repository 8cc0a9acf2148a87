/*
 * Binds person_item_honor_view_flow_tag: a FrameLayout root holding a GuardGroupView, two
 * ImageViews and one TextView. Either inflate overload funnels into bind, which resolves the four
 * children in order and only then builds the instance. The first absent child makes bind throw a
 * NullPointerException with that child's resource name, so a returned binding always has all
 * fields set.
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

import com.solrino.person.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonHonorFlowTagBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting the view given to bind to FrameLayout.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * A GuardGroupView is required; bind fails if no view with ggv_guard_name exists.
   */
  @NonNull
  public final GuardGroupView ggvGuardName;

  @NonNull
  public final ImageView ivItemFlowTag;

  @NonNull
  public final ImageView ivItemFlowTagArrow;

  @NonNull
  public final TextView tvItemFlowTag;

  private PersonHonorFlowTagBinding(@NonNull FrameLayout root, @NonNull GuardGroupView ggvGuardName,
      @NonNull ImageView ivItemFlowTag, @NonNull ImageView ivItemFlowTagArrow,
      @NonNull TextView tvItemFlowTag) {
    this.root = root;
    this.ggvGuardName = ggvGuardName;
    this.ivItemFlowTag = ivItemFlowTag;
    this.ivItemFlowTagArrow = ivItemFlowTagArrow;
    this.tvItemFlowTag = tvItemFlowTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonHonorFlowTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonHonorFlowTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; attaching is done below on request and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.person_item_honor_view_flow_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonHonorFlowTagBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the first missing view; with
    // iv_item_flow_tag absent, the two later ids are never searched.
    missingId: {
      id = R.id.ggv_guard_name;
      GuardGroupView ggvGuardName = ViewBindings.findChildViewById(rootView, id);
      if (ggvGuardName == null) {
        break missingId;
      }

      id = R.id.iv_item_flow_tag;
      ImageView ivItemFlowTag = ViewBindings.findChildViewById(rootView, id);
      if (ivItemFlowTag == null) {
        break missingId;
      }

      id = R.id.iv_item_flow_tag_arrow;
      ImageView ivItemFlowTagArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemFlowTagArrow == null) {
        break missingId;
      }

      id = R.id.tv_item_flow_tag;
      TextView tvItemFlowTag = ViewBindings.findChildViewById(rootView, id);
      if (tvItemFlowTag == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, so a wrong root type throws ClassCastException, not the
      // missing-view error.
      return new PersonHonorFlowTagBinding((FrameLayout) rootView, ggvGuardName, ivItemFlowTag,
          ivItemFlowTagArrow, tvItemFlowTag);
    }
    // Only a break reaches this; the resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
