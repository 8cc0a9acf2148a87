/*
 * Binds the title text and the recommendation cover of live_recommendation_recommended_live_layout
 * to typed fields, under a ConstraintLayout root. Both inflate overloads end in bind, which
 * searches the views under the root for each required id in a fixed order. bind returns a binding
 * only when every view is present; otherwise it throws naming the first missing id. A caller can
 * also bind a view tree it inflated itself, provided its root is a ConstraintLayout.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.live.LiveRoomRecommendationCover;
import com.solrino.room.R;

public final class LiveRecommendationRecommendedLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final LiveRoomRecommendationCover cover;

  private LiveRecommendationRecommendedLiveLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title, @NonNull LiveRoomRecommendationCover cover) {
    this.rootView = rootView;
    this.title = title;
    this.cover = cover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecommendationRecommendedLiveLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // The title is looked up first, so when both views are absent the exception names the title
    // id, not the cover id.
    missingId: {
      id = R.id.radio_recommendation_following_live_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_recommended_live_cover;
      // The custom cover view is resolved by its generic type from the lookup call, so a view with
      // this id of another class would fail with a ClassCastException.
      LiveRoomRecommendationCover cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      return new LiveRecommendationRecommendedLiveLayoutBinding((ConstraintLayout) rootView, title,
          cover);
    }
    // id still holds whichever lookup broke out of the block, giving its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveRecommendationRecommendedLiveLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecommendationRecommendedLiveLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned root as the layout itself, which is
    // what bind expects to cast and search.
    View root = inflater.inflate(R.layout.live_recommendation_recommended_live_layout, parent, false);
    // Adding the view here, after inflation, attaches it with the layout params derived from
    // parent during inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
