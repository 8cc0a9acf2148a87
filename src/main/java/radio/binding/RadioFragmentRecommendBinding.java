/*
 * Binds the radio_fragment_recommend layout, whose root is a MourningConstraintLayout, to typed
 * fields for the swipe layout, its header and footer views and the recycler list. Both inflate
 * overloads build the layout detached and optionally add it to a parent, then call bind. bind
 * takes the root by cast and finds the four children by id, throwing a NullPointerException that
 * names the first missing id.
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
import com.solrino.collect.mourn.MourningConstraintLayout;
import com.solrino.radio.R;

public final class RadioFragmentRecommendBinding implements ViewBinding {
  @NonNull
  private final MourningConstraintLayout rootView;

  @NonNull
  public final MourningConstraintLayout contentLayout;

  @NonNull
  public final View footerView;

  @NonNull
  public final View headerView;

  @NonNull
  public final UxinRecyclerView recyclerView;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  private RadioFragmentRecommendBinding(@NonNull MourningConstraintLayout rootView,
      @NonNull MourningConstraintLayout contentLayout, @NonNull View footerView,
      @NonNull View headerView, @NonNull UxinRecyclerView recyclerView,
      @NonNull SwipeToLoadLayout swipeLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.footerView = footerView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public MourningConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's own layout params are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioFragmentRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent, when given, only supplies layout params. Attaching is
    // left to the explicit addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.radio_fragment_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFragmentRecommendBinding bind(@NonNull View rootView) {
    // The root is the content layout itself, taken by cast rather than by lookup. A root of
    // another type throws ClassCastException before any child is searched, and contentLayout and
    // getRoot refer to the same object.
    MourningConstraintLayout contentLayout = (MourningConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.swipe_load_more_footer;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      UxinRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new RadioFragmentRecommendBinding((MourningConstraintLayout) rootView, contentLayout,
          footerView, headerView, recyclerView, swipeLayout);
    }
    // id still holds the last id tried. For example, if swipe_target is absent, the message names
    // swipe_target, and swipe_to_load_layout is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
