/*
 * Wraps the inflated category-list layout, whose root is a SwipeToLoadLayout, and gives typed
 * access to its load-more footer, refresh header and recycler view. Both inflate overloads build
 * the view tree and hand it to bind. bind finds each child once and fails fast if one is absent,
 * so callers reach views through the fields instead of repeated id lookups.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class CategoryListBinding implements ViewBinding {
  @NonNull
  private final SwipeToLoadLayout root;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final UxinRecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  private CategoryListBinding(@NonNull SwipeToLoadLayout root, @NonNull View loadMoreFooter,
      @NonNull View refreshHeader, @NonNull UxinRecyclerView recyclerView,
      @NonNull SwipeToLoadLayout swipeLayout) {
    this.root = root;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public SwipeToLoadLayout getRoot() {
    return root;
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and the call
    // returns the layout root itself. Inflating attached would return the parent, which bind
    // cannot use.
    View root = inflater.inflate(R.layout.radio_fragment_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break out of this labelled block skips the return and lands on the error report, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.swipe_load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      SwipeToLoadLayout swipeLayout = (SwipeToLoadLayout) rootView;

      return new CategoryListBinding((SwipeToLoadLayout) rootView, loadMoreFooter, refreshHeader,
          recyclerView, swipeLayout);
    }
    // getResourceName turns the int id into its full resource name. For example, if the footer is
    // found but the header is not, id is still R.id.swipe_refresh_header and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
