/*
 * Binds the activity_background_optimization_layout layout: a title bar, a top text and two
 * ViewStubs. bind finds all four children or throws with the first missing id. The stubs stay
 * uninflated until a caller inflates one.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityBackgroundOptimizationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView topText;

  /**
   * This field keeps pointing at the stub itself. Once inflated, the stub leaves the hierarchy,
   * and the inflated view has to be taken from the return value of ViewStub.inflate.
   */
  @NonNull
  public final ViewStub optDisableStub;

  @NonNull
  public final ViewStub optEnableStub;

  private ActivityBackgroundOptimizationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull TextView topText, @NonNull ViewStub optDisableStub,
      @NonNull ViewStub optEnableStub) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.topText = topText;
    this.optDisableStub = optDisableStub;
    this.optEnableStub = optEnableStub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundOptimizationLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to calling the other overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundOptimizationLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; it is attached below when requested.
    View root = inflater.inflate(R.layout.activity_background_optimization_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundOptimizationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A stub is removed from its parent when it is inflated. bind must therefore run before either
    // stub is inflated, or that stub's lookup fails and bind throws.
    missingId: {
      id = R.id.tv_title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      id = R.id.vs_bg_opt_disable;
      ViewStub optDisableStub = ViewBindings.findChildViewById(rootView, id);
      if (optDisableStub == null) {
        break missingId;
      }

      id = R.id.vs_bg_opt_enable;
      ViewStub optEnableStub = ViewBindings.findChildViewById(rootView, id);
      if (optEnableStub == null) {
        break missingId;
      }

      // The binding exists only once all four children are found, so none of its fields is null.
      return new ActivityBackgroundOptimizationLayoutBinding((LinearLayout) rootView, titleBar,
          topText, optDisableStub, optEnableStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
