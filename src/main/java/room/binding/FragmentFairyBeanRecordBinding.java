/*
 * Binds the fairy bean record screen: a ConstraintLayout root with a title bar, a swipe-to-load
 * container with its list and load-more footer, and a ViewStub for the empty state. inflate builds
 * the tree from R.layout.fragment_fairy_bean_record. bind then resolves the five children by ID
 * and fails with a NullPointerException on the first one absent.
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
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

public final class FragmentFairyBeanRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the stub object itself. A ViewStub replaces itself in its parent when inflated, so after
   * that this field still points at the stub, not at the inflated empty view.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TitleBar titleBar;

  private FragmentFairyBeanRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub emptyStub, @NonNull View swipeLoadMoreFooter,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.emptyStub = emptyStub;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFairyBeanRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFairyBeanRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only lends layout params; attaching is the separate step below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_fairy_bean_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFairyBeanRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The view ID is R.id.empty while the field is emptyStub. The lookup expects the stub still
      // in place, because once inflated it has left the hierarchy.
      id = R.id.empty;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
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

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentFairyBeanRecordBinding((ConstraintLayout) rootView, emptyStub,
          swipeLoadMoreFooter, swipeTarget, swipeToLoadLayout, titleBar);
    }
    // id still holds the ID from the failed step, e.g. R.id.title_bar if only the title bar is
    // absent. getResourceName turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
