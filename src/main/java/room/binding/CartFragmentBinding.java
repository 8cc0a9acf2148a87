/*
 * Holds typed references to the cart fragment layout: a ConstraintLayout root, a goods
 * RecyclerView, a skeleton FrameLayout and an empty-state ViewStub. Both inflate overloads funnel
 * into bind. bind resolves each child by ID and either returns a binding with all four fields
 * non-null or throws naming the first absent one.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class CartFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout skeletonContainer;

  @NonNull
  public final ViewStub emptyViewStub;

  private CartFragmentBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout skeletonContainer, @NonNull ViewStub emptyViewStub) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.skeletonContainer = skeletonContainer;
    this.emptyViewStub = emptyViewStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params while leaving
    // attachment to addView, so the inflated view itself is what gets bound.
    View root = inflater.inflate(R.layout.live_layout_cart_fragment, parent, false);
    // attachToParent true requires a non-null parent; the one-argument overload passes null and
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just searched
    // for, and the code after the block uses it for the message.
    missingId: {
      id = R.id.rv_goods;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skeleton_container;
      FrameLayout skeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContainer == null) {
        break missingId;
      }

      id = R.id.vs_empty_view;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      return new CartFragmentBinding((ConstraintLayout) rootView, recyclerView, skeletonContainer,
          emptyViewStub);
    }
    // For example, if rv_goods is found but skeleton_container is not, id is
    // R.id.skeleton_container and the exception names that resource, while vs_empty_view is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
