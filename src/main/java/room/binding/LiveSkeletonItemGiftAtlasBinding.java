/*
 * Inflates the live_skeleton_item_gift_atlas layout, or wraps a copy that is already inflated, and
 * exposes its ConstraintLayout root and three SkeletonRectView children found under srv_cover,
 * srv_line_1 and srv_line_2. Both inflate overloads end in bind, which either builds the binding
 * through the private constructor or throws for the first missing id.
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

public final class LiveSkeletonItemGiftAtlasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvCover;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  private LiveSkeletonItemGiftAtlasBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvCover, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2) {
    this.rootView = rootView;
    this.srvCover = srvCover;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonItemGiftAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonItemGiftAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is attached afterwards when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.live_skeleton_item_gift_atlas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonItemGiftAtlasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // If srv_cover is found but srv_line_1 is not, id is left at srv_line_1 and srv_line_2 is
    // never checked.
    missingId: {
      id = com.solrino.room.R.id.srv_cover;
      SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
      if (srvCover == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = com.solrino.room.R.id.srv_line_2;
      SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new LiveSkeletonItemGiftAtlasBinding((ConstraintLayout) rootView, srvCover, srvLine1,
          srvLine2);
    }
    // The exception text ends with the package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
