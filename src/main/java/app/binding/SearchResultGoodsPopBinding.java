/*
 * Binds a popup layout with a ConstraintLayout root holding a separator view and a RecyclerView.
 * inflate creates the popup content and bind wraps existing content. bind checks both children
 * before building the binding and throws if either is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

/**
 * View binding for the {@code search_result_goods_pop} layout.
 */
public final class SearchResultGoodsPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This field is typed as plain View, so no cast is done and any view class may carry the line
   * id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView sortList;

  private SearchResultGoodsPopBinding(@NonNull ConstraintLayout root, @NonNull View line,
      @NonNull RecyclerView sortList) {
    this.root = root;
    this.line = line;
    this.sortList = sortList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchResultGoodsPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The field is named sortList but is bound from id sort_rev, so a missing list is reported
      // as sort_rev.
      id = R.id.sort_rev;
      RecyclerView sortList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (sortList == null) {
        break missingId;
      }

      // The root cast requires the popup's top element to be a ConstraintLayout.
      return new SearchResultGoodsPopBinding((ConstraintLayout) rootView, line, sortList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchResultGoodsPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultGoodsPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached. The following branch adds it to parent only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.search_result_goods_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
