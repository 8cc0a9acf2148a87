/*
 * Binds a skeleton placeholder for a gift atlas list: a ConstraintLayout root with three
 * SkeletonRectView bars. inflate builds it from R.layout.live_skeleton_layout_gift_atlas_list.
 * bind looks up srv_line_1, srv_line_2 and srv_line_3 in that order and maps them to line1 through
 * line3.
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

public final class LiveSkeletonGiftAtlasListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView line3;

  private LiveSkeletonGiftAtlasListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView line1, @NonNull SkeletonRectView line2,
      @NonNull SkeletonRectView line3) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonGiftAtlasListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonGiftAtlasListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params without taking the view. Attachment, when requested, is a later
    // addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.live_skeleton_layout_gift_atlas_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonGiftAtlasListBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The field number follows the ID suffix, so srv_line_2 lands in line2. A tree missing
      // srv_line_2 but holding the others exits at this second step with id set to
      // R.id.srv_line_2.
      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // All three bars are present by this point. The root cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new LiveSkeletonGiftAtlasListBinding((ConstraintLayout) rootView, line1, line2, line3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
