/*
 * Wraps the fragment_shell_mall_tab_list layout: a ConstraintLayout root holding a load-more
 * footer, a RecyclerView, a SwipeToLoadLayout and an empty-state ViewStub. inflate creates the
 * root detached, optionally adds it to the parent, and hands it to bind. bind resolves each child
 * by id in a fixed order and stops at the first one that is absent. Callers reach the children
 * through public final fields, which keep the same view objects after construction.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.person.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShellMallTabListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final View loadMoreFooter;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeLayout;

  @NonNull
  public final ViewStub emptyStub;

  private FragmentShellMallTabListBinding(@NonNull ConstraintLayout root,
      @NonNull View loadMoreFooter, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeLayout, @NonNull ViewStub emptyStub) {
    this.root = root;
    this.loadMoreFooter = loadMoreFooter;
    this.swipeTarget = swipeTarget;
    this.swipeLayout = swipeLayout;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentShellMallTabListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShellMallTabListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only contributes layout params. With attachToParent true, a
    // null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_shell_mall_tab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShellMallTabListBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order. If both swipe_target and view_stub_empty are absent, id still
      // holds swipe_target's id when the block is left, so the message names only that view.
      id = R.id.swipe_load_more_footer;
      View loadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.view_stub_empty;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when bind is given a view of
      // another type, even if all four children were found.
      return new FragmentShellMallTabListBinding((ConstraintLayout) rootView, loadMoreFooter,
          swipeTarget, swipeLayout, emptyStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
