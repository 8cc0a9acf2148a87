/*
 * Binds an empty recommendation view whose root LinearLayout also serves as the hint container,
 * plus one hint text view. inflate builds the root, optionally attaches it to parent, and passes
 * it to bind. bind resolves the single child or throws naming its id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutLiveRecommendationEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final LinearLayout hintContainer;

  @NonNull
  public final TextView hint;

  private LayoutLiveRecommendationEmptyViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hintContainer, @NonNull TextView hint) {
    this.rootView = rootView;
    this.hintContainer = hintContainer;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRecommendationEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRecommendationEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_recommendation_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRecommendationEmptyViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the view if it is missing.
    int id;
    missingId: {
      // Taken by casting the root rather than by lookup, because the container is the root itself
      // and findChildViewById searches beneath rootView. A root that is not a LinearLayout throws
      // ClassCastException here, before any id is checked.
      LinearLayout hintContainer = (LinearLayout) rootView;

      id = R.id.live_recommendation_hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      return new LayoutLiveRecommendationEmptyViewBinding(hintContainer, hintContainer, hint);
    }
    // Reached only when the hint lookup fails, so id is always R.id.live_recommendation_hint at
    // this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
