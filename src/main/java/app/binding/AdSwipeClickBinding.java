/*
 * Wraps the views of the ad_layout_swipe_click layout: inflate builds the view tree and hands it
 * to bind, which finds the title text view and throws if it is absent. The ConstraintLayout root
 * is exposed twice, through getRoot() and as clContainer, so both refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AdSwipeClickBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView baseAdSwipeClickTitle;

  private AdSwipeClickBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView baseAdSwipeClickTitle, @NonNull ConstraintLayout clContainer) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.baseAdSwipeClickTitle = baseAdSwipeClickTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdSwipeClickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdSwipeClickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent supply layout params only. Attaching is done
    // by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ad_layout_swipe_click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdSwipeClickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.base_ad_swipe_click_title;
      TextView baseAdSwipeClickTitle = ViewBindings.findChildViewById(rootView, id);
      if (baseAdSwipeClickTitle == null) {
        break missingId;
      }

      // No lookup is done here because the container is the root itself; a root that is not a
      // ConstraintLayout fails with ClassCastException.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      return new AdSwipeClickBinding(clContainer, baseAdSwipeClickTitle, clContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
