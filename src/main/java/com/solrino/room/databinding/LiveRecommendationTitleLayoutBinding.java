/*
 * Binds the title row of live_recommendation_title_layout: a ConstraintLayout root holding a
 * LinearLayout of right-hand content, a follow-list text and a title text. inflate creates the
 * layout detached, optionally adds it to a parent, and always passes the root to bind. bind
 * resolves the three children in a fixed order, returns a binding only if all are present, and
 * otherwise throws an exception naming the first missing id. The public final fields are set once
 * in the private constructor and never change.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveRecommendationTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rightText;

  @NonNull
  public final TextView followList;

  @NonNull
  public final TextView title;

  private LiveRecommendationTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rightText, @NonNull TextView followList, @NonNull TextView title) {
    this.rootView = rootView;
    this.rightText = rightText;
    this.followList = followList;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRecommendationTitleLayoutBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // Lookups run right text, follow list, title; the first null ends the block with id set to
    // that child's id, so later children are not searched.
    missingId: {
      id = R.id.live_recommendation_title_rightText;
      LinearLayout rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_follow_list;
      TextView followList = ViewBindings.findChildViewById(rootView, id);
      if (followList == null) {
        break missingId;
      }

      id = R.id.radio_recommendation_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LiveRecommendationTitleLayoutBinding((ConstraintLayout) rootView, rightText,
          followList, title);
    }
    // Resolves id to a resource name for the error; the id comes from R, so it names a resource in
    // this module.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveRecommendationTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is created with no parent and no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRecommendationTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is deferred to the check below so
    // that bind is given the layout's root.
    View root = inflater.inflate(R.layout.live_recommendation_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
