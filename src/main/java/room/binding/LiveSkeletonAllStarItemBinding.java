/*
 * Binds the live_skeleton_layout_all_star_item layout, which has a single required child, a
 * SkeletonRectView cover. inflate delegates to inflateAttached, which inflates unattached,
 * optionally adds the view to the parent and calls bind. bind either wraps the root and cover or
 * throws naming the missing ID.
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

public final class LiveSkeletonAllStarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView skeletonCover;

  private LiveSkeletonAllStarItemBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView skeletonCover) {
    this.root = root;
    this.skeletonCover = skeletonCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveSkeletonAllStarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonAllStarItemBinding inflateAttached(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means parent only supplies layout parameters. attachToParent true with
    // a null parent throws NullPointerException at addView.
    View view = inflater.inflate(R.layout.live_skeleton_layout_all_star_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LiveSkeletonAllStarItemBinding bind(@NonNull View view) {
    int id;
    // There is only one lookup, so the block is left only when siv_cover_live_room is missing, and
    // that is the only ID the exception can name.
    missingId: {
      id = R.id.siv_cover_live_room;

      SkeletonRectView skeletonCover = ViewBindings.findChildViewById(view, id);
      if (skeletonCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LiveSkeletonAllStarItemBinding((ConstraintLayout) view, skeletonCover);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
