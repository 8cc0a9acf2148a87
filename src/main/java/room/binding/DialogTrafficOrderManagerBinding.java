/*
 * Wraps an inflated order-manager dialog layout, keeping its ConstraintLayout root and ten child
 * views, among them a SwipeToLoadLayout with its target list and footer, and a ViewStub. inflate
 * creates the views, optionally attaches them, and passes the root to bind. bind resolves every id
 * in a fixed order and either returns a fully populated binding or throws for the first missing
 * view. No field can be null once the constructor has run.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.recyclerview.UxinRecyclerView;
import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

/**
 * This class holds a reference to the {@code @layout/dialog_traffic_order_manager} layout file.
 */
public final class DialogTrafficOrderManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed only as View, so any view class carrying this id passes the lookup in bind; only its
   * absence can fail.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final UxinRecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvTitle;

  /**
   * Also a plain View, so the lookup checks presence only, not type.
   */
  @NonNull
  public final View vPlaceholderFilter;

  /**
   * ViewStub.inflate takes the stub out of the hierarchy while this field still refers to it, so
   * the inflated view has to come from inflate's return value, not from this field.
   */
  @NonNull
  public final ViewStub vsEmptyLayout;

  /**
   * Several parameters share a type (two ConstraintLayouts, two TextViews, two Views), so swapping
   * them at the call in bind would still compile; the order here must match that call.
   */
  private DialogTrafficOrderManagerBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clTitle, @NonNull FrameLayout flFragmentContainer,
      @NonNull ImageView ivBack, @NonNull View swipeLoadMoreFooter,
      @NonNull UxinRecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView tvFilter, @NonNull TextView tvTitle, @NonNull View vPlaceholderFilter,
      @NonNull ViewStub vsEmptyLayout) {
    this.root = root;
    this.clTitle = clTitle;
    this.flFragmentContainer = flFragmentContainer;
    this.ivBack = ivBack;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvFilter = tvFilter;
    this.tvTitle = tvTitle;
    this.vPlaceholderFilter = vPlaceholderFilter;
    this.vsEmptyLayout = vsEmptyLayout;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTrafficOrderManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrafficOrderManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params, since attachToRoot is false;
    // attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_traffic_order_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrafficOrderManagerBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    // Ten ids are checked in order. For example, if tv_filter is absent, the first six lookups
    // succeed, id is then set to R.id.tv_filter, the lookup returns null, and the break carries
    // that id to the message below.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      // The generic lookup casts to UxinRecyclerView at this assignment, so a view of another
      // class under this id throws ClassCastException.
      UxinRecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_placeholder_filter;
      View vPlaceholderFilter = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholderFilter == null) {
        break missingId;
      }

      id = R.id.vs_empty_layout;
      // bind has to run before the stub is inflated, because an inflated ViewStub is no longer in
      // the tree to be found under this id.
      ViewStub vsEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new DialogTrafficOrderManagerBinding((ConstraintLayout) rootView, clTitle,
          flFragmentContainer, ivBack, swipeLoadMoreFooter, swipeTarget, swipeToLoadLayout,
          tvFilter, tvTitle, vPlaceholderFilter, vsEmptyLayout);
    }
    // The numeric id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
