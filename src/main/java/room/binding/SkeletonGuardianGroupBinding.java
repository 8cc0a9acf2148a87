/*
 * Binds the skeleton placeholder layout, a ConstraintLayout root holding seven SkeletonRectView
 * shapes and one container view, so callers reach each shape through a field. Both inflate
 * overloads hand the inflated root to bind. bind resolves every child by id in declared order and
 * either returns the filled binding or throws naming the first id it could not find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

/**
 * 骨架屏我的守护
 *
 */
public final class SkeletonGuardianGroupBinding implements ViewBinding {
  /**
   * Named root rather than rootView; getRoot returns it typed as ConstraintLayout, matching the
   * cast in bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView srvContent1;

  @NonNull
  public final SkeletonRectView srvContent2;

  @NonNull
  public final SkeletonRectView srvTag;

  @NonNull
  public final SkeletonRectView srvTag1;

  @NonNull
  public final SkeletonRectView srvTag2;

  @NonNull
  public final SkeletonRectView srvTag3;

  @NonNull
  public final SkeletonRectView srvTitle;

  @NonNull
  public final View vContainer;

  private SkeletonGuardianGroupBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvContent1, @NonNull SkeletonRectView srvContent2,
      @NonNull SkeletonRectView srvTag, @NonNull SkeletonRectView srvTag1,
      @NonNull SkeletonRectView srvTag2, @NonNull SkeletonRectView srvTag3,
      @NonNull SkeletonRectView srvTitle, @NonNull View vContainer) {
    this.root = root;
    this.srvContent1 = srvContent1;
    this.srvContent2 = srvContent2;
    this.srvTag = srvTag;
    this.srvTag1 = srvTag1;
    this.srvTag2 = srvTag2;
    this.srvTag3 = srvTag3;
    this.srvTitle = srvTitle;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonGuardianGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonGuardianGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root layout parameters suited to
    // parent while still returning the root. Manual attaching follows, so a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.live_skeleton_my_guardian_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonGuardianGroupBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its id.
    int id;
    // Eight lookups run in field order, and id holds the current one, so a break reports exactly
    // the first absent view. If a view exists under an id but is not a SkeletonRectView, the
    // unchecked cast inside findChildViewById surfaces as ClassCastException at the assignment,
    // not as a missing-view error.
    missingId: {
      id = R.id.srv_content_1;
      SkeletonRectView srvContent1 = ViewBindings.findChildViewById(rootView, id);
      if (srvContent1 == null) {
        break missingId;
      }

      id = R.id.srv_content_2;
      SkeletonRectView srvContent2 = ViewBindings.findChildViewById(rootView, id);
      if (srvContent2 == null) {
        break missingId;
      }

      id = R.id.srv_tag;
      SkeletonRectView srvTag = ViewBindings.findChildViewById(rootView, id);
      if (srvTag == null) {
        break missingId;
      }

      id = R.id.srv_tag_1;
      SkeletonRectView srvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (srvTag1 == null) {
        break missingId;
      }

      id = R.id.srv_tag_2;
      SkeletonRectView srvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (srvTag2 == null) {
        break missingId;
      }

      id = R.id.srv_tag_3;
      SkeletonRectView srvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (srvTag3 == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle == null) {
        break missingId;
      }

      // Accepted as any View, so changing this element's class in the layout does not break
      // binding.
      id = R.id.v_container;
      View vContainer = ViewBindings.findChildViewById(rootView, id);
      if (vContainer == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root is reported only after all eight
      // children were found.
      return new SkeletonGuardianGroupBinding((ConstraintLayout) rootView, srvContent1,
          srvContent2, srvTag, srvTag1, srvTag2, srvTag3, srvTitle, vContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
