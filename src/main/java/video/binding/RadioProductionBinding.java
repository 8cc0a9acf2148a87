/*
 * Binds the radio production fragment layout. The FrameLayout root holds a SwipeToLoadLayout,
 * which has a refresh header, a target list and a load-more footer, all found by id, plus a
 * ViewStub with id empty_view_stub. inflate creates the root and may add it to a parent. bind
 * resolves the five views in a fixed order and throws on the first one absent, then stores all of
 * them as final fields on one object.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.video.R;

public final class RadioProductionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Once inflated, a ViewStub removes itself from its parent. This field then still points to the
   * detached stub, so the inflated view must be taken from the value that inflate returns.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * The footer and header are typed as plain View, so calls specific to their actual class need a
   * cast.
   */
  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final View refreshHeader;

  /**
   * recyclerView is bound from the id swipe_target, not from an id named after the field.
   */
  @NonNull
  public final UxinRecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private RadioProductionBinding(@NonNull FrameLayout rootView, @NonNull ViewStub emptyViewStub,
      @NonNull View loadMoreFooter, @NonNull View refreshHeader,
      @NonNull UxinRecyclerView recyclerView, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.emptyViewStub = emptyViewStub;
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
  public static RadioProductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioProductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the addView below, while a non-null parent still supplies the
    // root's layout params.
    View root = inflater.inflate(R.layout.video_fragment_radio_production, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioProductionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The stub is found only while it is still in the tree. Calling bind on a root whose stub
      // has already been inflated fails here, unless another view carries this id.
      id = R.id.empty_view_stub;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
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
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a FrameLayout.
      return new RadioProductionBinding((FrameLayout) rootView, emptyViewStub, loadMoreFooter,
          refreshHeader, recyclerView, swipeToLoadLayout);
    }
    // id holds the id of the failed lookup. For example, if swipe_target is absent,
    // swipe_to_load_layout is never looked up, and the message ends with the
    // package:id/swipe_target resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
