/*
 * Binds a feed fragment layout with a ConstraintLayout root, a background view and a recycler
 * view. bind reuses the root as rootLayout, so rootView and rootLayout are always the same object.
 * It then looks up the two children by id and throws on the first one that is absent, naming it by
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.rv.VelocityXRecyclerView;

/**
 * View Binding object for R.layout.fragment_dynamic_feed.
 */
public final class FragmentDynamicFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View niudanCornerBg;

  @NonNull
  public final VelocityXRecyclerView recyclerView;

  private FragmentDynamicFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull View niudanCornerBg,
      @NonNull VelocityXRecyclerView recyclerView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.niudanCornerBg = niudanCornerBg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below. A true flag with a null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_dynamic_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicFeedBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the view id that was not found.
    int id;
    missingId: {
      // rootLayout is the root itself, not a looked-up child, so it can never be reported missing.
      // A root of another type fails this cast with ClassCastException before any lookup runs.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.niudan_corner_bg;
      View niudanCornerBg = ViewBindings.findChildViewById(rootView, id);
      if (niudanCornerBg == null) {
        break missingId;
      }

      // The recycler view is found under the id swipe_target, not an id named after the field.
      id = R.id.swipe_target;
      VelocityXRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentDynamicFeedBinding((ConstraintLayout) rootView, rootLayout, niudanCornerBg,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
