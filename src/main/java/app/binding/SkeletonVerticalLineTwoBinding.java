package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;

public final class SkeletonVerticalLineTwoBinding implements ViewBinding {
  /**
   * Typed as SkeletonConstraintLayout, so getRoot returns that subtype without a cast.
   */
  @NonNull
  private final SkeletonConstraintLayout root;

  @NonNull
  public final SkeletonRectView skeletonIcon;

  /**
   * The numbered fields map one-to-one to srv_line_1 through srv_line_5 in bind.
   */
  @NonNull
  public final SkeletonRectView skeletonLine1;

  @NonNull
  public final SkeletonRectView skeletonLine2;

  @NonNull
  public final SkeletonRectView skeletonLine3;

  @NonNull
  public final SkeletonRectView skeletonLine4;

  @NonNull
  public final SkeletonRectView skeletonLine5;

  /**
   * The constructor is private, so every instance has passed all six checks in bind.
   */
  private SkeletonVerticalLineTwoBinding(@NonNull SkeletonConstraintLayout root,
      @NonNull SkeletonRectView skeletonIcon, @NonNull SkeletonRectView skeletonLine1,
      @NonNull SkeletonRectView skeletonLine2, @NonNull SkeletonRectView skeletonLine3,
      @NonNull SkeletonRectView skeletonLine4, @NonNull SkeletonRectView skeletonLine5) {
    this.root = root;
    this.skeletonIcon = skeletonIcon;
    this.skeletonLine1 = skeletonLine1;
    this.skeletonLine2 = skeletonLine2;
    this.skeletonLine3 = skeletonLine3;
    this.skeletonLine4 = skeletonLine4;
    this.skeletonLine5 = skeletonLine5;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonVerticalLineTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attachment, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonVerticalLineTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root. parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.skeleton_item_h_1_1_c3_vertical_line_two, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonVerticalLineTwoBinding bind(@NonNull View rootView) {
    // The first child view that is not found breaks out with its ID.
    int id;
    missingId: {
      id = R.id.srv_icon;
      SkeletonRectView skeletonIcon = ViewBindings.findChildViewById(rootView, id);
      if (skeletonIcon == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView skeletonLine1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView skeletonLine2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView skeletonLine3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView skeletonLine4 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine4 == null) {
        break missingId;
      }

      id = R.id.srv_line_5;
      SkeletonRectView skeletonLine5 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLine5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a SkeletonConstraintLayout.
      return new SkeletonVerticalLineTwoBinding((SkeletonConstraintLayout) rootView, skeletonIcon,
          skeletonLine1, skeletonLine2, skeletonLine3, skeletonLine4, skeletonLine5);
    }
    // Turns the failed numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
