/*
 * Binds a search skeleton item: a SkeletonConstraintLayout root with two SkeletonRectView bars
 * under ids s_1 and s_2. bind finds both in order, casts the root and returns the binding, or
 * throws a NullPointerException naming the first id not found. inflate and inflateAttach inflate
 * the item and delegate to bind.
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
import com.solrino.common.view.SkeletonRectView;

/**
 * A view binding for search_skeleton_center_vertical_style1_item.xml
 */
public final class SearchSkeletonCenterVerticalItemBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout root;

  @NonNull
  public final SkeletonRectView first;

  @NonNull
  public final SkeletonRectView second;

  private SearchSkeletonCenterVerticalItemBinding(@NonNull SkeletonConstraintLayout root,
      @NonNull SkeletonRectView first, @NonNull SkeletonRectView second) {
    this.root = root;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchSkeletonCenterVerticalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttach(inflater, null, false);
  }

  @NonNull
  public static SearchSkeletonCenterVerticalItemBinding inflateAttach(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
    // The parent is passed only for layout params; adding to it is left to the attach flag, which
    // needs a non-null parent when true.
    View root = inflater.inflate(R.layout.search_skeleton_center_vertical_style1_item, parent, false);
    if (attach) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSkeletonCenterVerticalItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block turns each failed lookup into one break, so the naming code below runs
    // once for whichever lookup failed first; for example, if s_1 is found and s_2 is not, id is
    // R.id.s_2.
    missingId: {
      id = R.id.s_1;
      SkeletonRectView first = ViewBindings.findChildViewById(rootView, id);
      if (first == null) {
        break missingId;
      }

      id = R.id.s_2;
      SkeletonRectView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      return new SearchSkeletonCenterVerticalItemBinding((SkeletonConstraintLayout) rootView, first,
          second);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
