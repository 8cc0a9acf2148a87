/*
 * Binds a list screen layout made of a title bar, a recycler and a stub for an empty state.
 * inflate creates the tree and passes it to bind. bind requires all three children and a
 * ConstraintLayout root before it stores them in the private constructor.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

public final class PetBlessingBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ViewStub removes itself from its parent when inflated, so after that this field refers to a
   * detached stub rather than to the empty view being shown.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final UxinRecyclerView recycler;

  @NonNull
  public final TitleBar titleBar;

  private PetBlessingBinding2(@NonNull ConstraintLayout root, @NonNull ViewStub emptyView,
      @NonNull UxinRecyclerView recycler, @NonNull TitleBar titleBar) {
    this.root = root;
    this.emptyView = emptyView;
    this.recycler = recycler;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PetBlessingBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without container layout params and must be added
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetBlessingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_layout_pet_blessing, parent, false);
    // A non-null parent is required when attaching, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetBlessingBinding2 bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      // bind must run while the stub is still in the tree; once it has been inflated, the stub is
      // gone from the hierarchy.
      id = R.id.empty_view;
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler;
      UxinRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new PetBlessingBinding2((ConstraintLayout) rootView, emptyView, recycler, titleBar);
    }
    // id holds the id whose lookup failed, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
