/*
 * Binds the video_skeleton_layout_playlet_category layout's ConstraintLayout root and its one
 * SkeletonRecyclerView child, found by id srv_tab, to final fields. inflate builds the tree
 * detached, optionally adds it to a parent, and calls bind, which throws if the child is absent.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.video.R;

public final class SkeletonLayoutPlayletCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Holds the view with id srv_tab; bind stores its local srvTab here.
   */
  @NonNull
  public final SkeletonRecyclerView tabRecycler;

  private SkeletonLayoutPlayletCategoryBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRecyclerView tabRecycler) {
    this.root = root;
    this.tabRecycler = tabRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonLayoutPlayletCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false. With attachToParent true, parent must be non-null, because
   * addView is called on it.
   */
  @NonNull
  public static SkeletonLayoutPlayletCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_skeleton_layout_playlet_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLayoutPlayletCategoryBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing it is reported by its id.
    int id;
    missingId: {
      id = R.id.srv_tab;
      SkeletonRecyclerView srvTab = ViewBindings.findChildViewById(rootView, id);
      if (srvTab == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a ConstraintLayout.
      return new SkeletonLayoutPlayletCategoryBinding((ConstraintLayout) rootView, srvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
