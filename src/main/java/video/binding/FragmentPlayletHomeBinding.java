/*
 * Binds the video_fragment_playlet_home layout's ConstraintLayout root and five children (a
 * SwipeToLoadLayout, a RecyclerView, two plain Views and a ViewStub) to typed final fields.
 * inflate creates the tree detached, adds it to a parent if asked, and passes it to bind. bind
 * looks up each child by id and builds the binding only when all five are present; otherwise it
 * throws, naming the first absent id.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.video.R;

public final class FragmentPlayletHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Refers to the stub as found at bind time. A ViewStub removes itself from its parent when
   * inflated, so after that this field points to a detached view.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  /**
   * Typed as plain View, so only View methods are available without a cast; the same holds for
   * swipeRefreshHeader.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private FragmentPlayletHomeBinding(@NonNull ConstraintLayout root,
      @NonNull ViewStub emptyViewStub, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.root = root;
    this.emptyViewStub = emptyViewStub;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPlayletHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here and parent only supplies layout params. When attachToParent
   * is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static FragmentPlayletHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_fragment_playlet_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayletHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break exits with id holding the failed lookup's id; only reaching the return avoids the
    // throw.
    missingId: {
      id = R.id.empty_view_stub;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // Lookups run in id-name order, so if swipe_target and swipe_to_load_layout are both absent,
      // swipe_target is reported.
      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the layout's top view is not a ConstraintLayout.
      return new FragmentPlayletHomeBinding((ConstraintLayout) rootView, emptyViewStub,
          swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
