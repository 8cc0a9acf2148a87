/*
 * Wraps video_purchase_right_layout, whose only bound view is its ConstraintLayout root, so bind
 * performs no child lookups.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.person.R;

public final class VideoPurchaseRightLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VideoPurchaseRightLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPurchaseRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPurchaseRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching; a null parent with
    // attachToParent true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.video_purchase_right_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPurchaseRightLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null view; the cast
    // below still throws ClassCastException for a root that is not a ConstraintLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VideoPurchaseRightLayoutBinding((ConstraintLayout) rootView);
  }
}
