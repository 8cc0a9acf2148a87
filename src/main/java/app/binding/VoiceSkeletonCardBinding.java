/*
 * Wraps the voice_skeleton_item_card layout, a ConstraintLayout root with two SkeletonRectView
 * children, cover and line1. inflate builds the tree and passes it to bind, which resolves
 * srv_cover and then srv_line_1, throwing with the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class VoiceSkeletonCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView cover;

  @NonNull
  public final SkeletonRectView line1;

  /**
   * The constructor is private, so it is reached only from bind once both children are found.
   */
  private VoiceSkeletonCardBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView cover, @NonNull SkeletonRectView line1) {
    this.root = root;
    this.cover = cover;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoiceSkeletonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceSkeletonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root, not parent, even when the root is then attached. Attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.voice_skeleton_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceSkeletonCardBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its ID.
    int id;
    // If srv_cover is missing, the block exits before srv_line_1 is tried, so the message names
    // srv_cover alone.
    missingId: {
      id = R.id.srv_cover;
      SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new VoiceSkeletonCardBinding((ConstraintLayout) rootView, cover, line1);
    }
    // getResourceName gives the full name of the ID that failed, which the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
