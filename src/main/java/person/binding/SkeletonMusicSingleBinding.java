/*
 * Binds the person_skeleton_item_music_single layout, a ConstraintLayout root holding one
 * SkeletonRectView. inflate inflates the layout and attaches it when asked, then bind finds that
 * view by id and throws if it is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.person.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SkeletonMusicSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the id srv_line_1.
   */
  @NonNull
  public final SkeletonRectView skeletonLine1;

  private SkeletonMusicSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView skeletonLine1) {
    this.rootView = rootView;
    this.skeletonLine1 = skeletonLine1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonMusicSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false, so the addView branch is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonMusicSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, since the root is added by hand.
    View root = inflater.inflate(R.layout.person_skeleton_item_music_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonMusicSingleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by a break when srv_line_1 is missing, with id still holding it
    // for the message.
    missingId: {
      id = R.id.srv_line_1;
      SkeletonRectView skeletonLine1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine1 == null) {
        break missingId;
      }

      // Requires the layout root to be a ConstraintLayout.
      return new SkeletonMusicSingleBinding((ConstraintLayout) rootView, skeletonLine1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
