/*
 * Inflates the fragment_drama_list_layout layout, whose root is a LinearLayout, and exposes its
 * center container, swipe-to-load layout, and the refresh header, list and load-more footer views
 * inside it. Both inflate overloads inflate the root without attaching it, optionally add it to a
 * parent, and then call bind. bind resolves each child by ID and either constructs the binding or
 * throws with the name of the first missing ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class DramaListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout centerContainer;

  /**
   * Typed only as View, so any view class with this ID satisfies the lookup; callers needing a
   * specific type must cast it themselves.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  /**
   * The parameter order puts loadMoreFooter and refreshHeader before recyclerView, unlike the
   * field order. Both footer and header are plain View, so swapping them at a call site would
   * compile and assign them to the wrong fields.
   */
  private DramaListFragmentBinding(@NonNull LinearLayout root,
      @NonNull FrameLayout centerContainer, @NonNull View loadMoreFooter,
      @NonNull View refreshHeader, @NonNull RecyclerView recyclerView,
      @NonNull SwipeToLoadLayout swipeLayout) {
    this.root = root;
    this.centerContainer = centerContainer;
    this.loadMoreFooter = loadMoreFooter;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DramaListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params from the layout file are not applied, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets a given parent supply layout params for the root while addView
    // decides attachment. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_drama_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaListFragmentBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported.
    int id;
    // Lookups run in alphabetical order of ID name, so if several views are missing, the first in
    // that order (fl_center_container before swipe_target, for example) is the one reported.
    missingId: {
      id = R.id.fl_center_container;
      FrameLayout centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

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
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even though
      // every child was found.
      return new DramaListFragmentBinding((LinearLayout) rootView, centerContainer, loadMoreFooter,
          refreshHeader, recyclerView, swipeLayout);
    }
    // The message carries the full package:type/entry resource name, for example ending in
    // id/swipe_target when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
