/*
 * Binds a screen layout rooted in a ConstraintLayout that holds a TitleBar, a SwipeToLoadLayout,
 * plain views with ids swipe_refresh_header and swipe_load_more_footer, a UxinRecyclerView with id
 * swipe_target, a TrafficCardAideView and a ViewStub. inflate loads activity_traffic_order_manager
 * and passes the root to bind. bind resolves all seven children, the stub included, before
 * building the instance. Because the stub is required, bind must run before the stub is inflated;
 * after that the stub leaves the tree and a fresh bind would throw on vs_empty_layout.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.room.trafficcard.view.TrafficCardAideView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TrafficOrderManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so a view of any class under this id passes the lookup without a subtype
   * cast.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TrafficCardAideView trafficCardAideView;

  /**
   * After vsEmptyLayout.inflate() the stub is replaced in its parent, so this reference no longer
   * sits in the tree. Keep the view that inflate() returns instead of using the stub again.
   */
  @NonNull
  public final ViewStub vsEmptyLayout;

  private TrafficOrderManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TitleBar titleBar, @NonNull TrafficCardAideView trafficCardAideView,
      @NonNull ViewStub vsEmptyLayout) {
    this.rootView = rootView;
    this.loadMoreFooter = loadMoreFooter;
    this.refreshHeader = refreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.titleBar = titleBar;
    this.trafficCardAideView = trafficCardAideView;
    this.vsEmptyLayout = vsEmptyLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent true, the root gets the parent's layout params from inflate
    // and is then added by addView. This matches attachToRoot true, except that bind receives the
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_traffic_order_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficOrderManagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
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
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.trafficCardAideView;
      TrafficCardAideView trafficCardAideView = ViewBindings.findChildViewById(rootView, id);
      if (trafficCardAideView == null) {
        break missingId;
      }

      id = R.id.vs_empty_layout;
      ViewStub vsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyLayout == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type fails here with ClassCastException even
      // though all seven lookups succeeded.
      return new TrafficOrderManagerBinding((ConstraintLayout) rootView, loadMoreFooter,
          refreshHeader, swipeTarget, swipeToLoadLayout, titleBar, trafficCardAideView,
          vsEmptyLayout);
    }
    // Reached only through a break; the message carries the full resource name of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
