/*
 * Binds the views of the live_recommendation_more_layout resource to typed fields, so callers
 * reach the container, the arrow and the "more" text without repeated lookups. The one-argument
 * inflate calls the three-argument form with no parent. That form inflates the layout detached,
 * adds its root to the parent only when asked, and passes the root to bind. bind can also be
 * called on a view inflated elsewhere. It looks up each required child in turn and either builds
 * the binding or throws, so any instance it returns holds non-null views.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveRecommendationMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView more;

  private LiveRecommendationMoreLayoutBinding(@NonNull FrameLayout root,
      @NonNull ConstraintLayout container, @NonNull ImageView arrow, @NonNull TextView more) {
    this.root = root;
    this.container = container;
    this.arrow = arrow;
    this.more = more;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRecommendationMoreLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves the id that failed; if the arrow is
    // absent, id holds R.id.radio_recommendation_arrow and the message names that resource.
    missingId: {
      id = R.id.live_recommendation_more_container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_more;
      TextView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view.
      return new LiveRecommendationMoreLayoutBinding((FrameLayout) rootView, container, arrow,
          more);
    }
    // Turns the numeric id into its package:type/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveRecommendationMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root keeps no parent layout params
    // and is never added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecommendationMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params; attaching is done
    // separately below so that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.live_recommendation_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
