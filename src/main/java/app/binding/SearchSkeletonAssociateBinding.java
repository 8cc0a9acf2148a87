/*
 * Binds the search_layout_skeleton_associate layout: a SkeletonConstraintLayout root holding one
 * SkeletonRecyclerView with id s_5. inflate builds the view tree and bind resolves that child. A
 * layout without the child fails in bind with a NullPointerException that names the id, rather
 * than failing later at first use.
 */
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
import com.solrino.common.view.SkeletonRecyclerView;

public final class SearchSkeletonAssociateBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout root;

  @NonNull
  public final SkeletonRecyclerView recyclerView;

  private SearchSkeletonAssociateBinding(@NonNull SkeletonConstraintLayout root,
      @NonNull SkeletonRecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchSkeletonAssociateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSkeletonAssociateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params, because false stops the inflater from attaching;
    // addView below attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.search_layout_skeleton_associate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSkeletonAssociateBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its id.
    int id;
    missingId: {
      id = R.id.s_5;
      SkeletonRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to SkeletonConstraintLayout, so a layout whose root is another type
      // throws ClassCastException here.
      return new SearchSkeletonAssociateBinding((SkeletonConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
