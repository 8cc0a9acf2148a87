/*
 * Binds decor_recycler_layout: a recycler, a ViewStub for an empty layout, and the root
 * FrameLayout itself. bind checks the recycler first and the stub second. container is not looked
 * up but taken from the root, so getRoot and container return the same object.
 */
package app.binding;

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
import com.solrino.collect.R;

public final class DecorRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final UxinRecyclerView recycler;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ViewStub emptyLayoutStub;

  private DecorRecyclerLayoutBinding(@NonNull FrameLayout root, @NonNull UxinRecyclerView recycler,
      @NonNull FrameLayout container, @NonNull ViewStub emptyLayoutStub) {
    this.root = root;
    this.recycler = recycler;
    this.container = container;
    this.emptyLayoutStub = emptyLayoutStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DecorRecyclerLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      UxinRecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }

      // No lookup here: the root FrameLayout doubles as container, and the cast throws
      // ClassCastException if rootView has another type.
      FrameLayout container = (FrameLayout) rootView;

      // An inflated ViewStub removes itself from its parent, so binding a tree whose stub was
      // already inflated fails at this check.
      ViewStub emptyLayoutStub = ViewBindings.findChildViewById(rootView, R.id.vs_empty_layout);
      if (emptyLayoutStub == null) {
        id = R.id.vs_empty_layout;
        break missingId;
      }

      return new DecorRecyclerLayoutBinding((FrameLayout) rootView, recycler, container,
          emptyLayoutStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DecorRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind gets the layout root rather than parent.
    View root = inflater.inflate(R.layout.decor_recycler_layout, parent, false);
    // A true value with a null parent cannot be honoured, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
