/*
 * Binds a layout in which a swipe-to-load container holds a refresh header, a recycler view and a
 * load-more footer, and exposes each of them as a non-null field. inflate creates the layout and
 * hands its root to bind. bind finds the four children by id and throws, naming the first one it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.collect.R;

/**
 * View binding for the fragment_select_group layout.
 */
public final class FragmentSelectGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final UxinRecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private FragmentSelectGroupBinding(@NonNull FrameLayout rootView,
      @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull UxinRecyclerView recyclerView, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.recyclerView = recyclerView;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout's own root for bind. When
    // attaching is requested, addView does it, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectGroupBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out with id set to the missing view's id; construction runs only when
    // all four are found.
    missingId: {
      // The header and footer are typed as plain View, so callers get no narrower type for them
      // without casting.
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

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a FrameLayout.
      return new FragmentSelectGroupBinding((FrameLayout) rootView, loadMoreFooter, refreshHeader,
          recyclerView, swipeToLoadLayout);
    }
    // Converts the missing id to its resource name for the exception message; for example, the
    // message names swipe_target when the recycler view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
