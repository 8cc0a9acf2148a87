/*
 * Holds typed references to the views of the live_item_pk_result_score_detail layout: a
 * ConstraintLayout root, a centre guide view and six numbered pairs of name and detail TextViews.
 * Both inflate overloads lead into bind. bind looks up each child by id in a fixed order and
 * passes the root and all thirteen children to the private constructor, so an instance exists only
 * when every view was found. A caller either inflates a fresh tree or binds a view it already
 * holds. The fields are final, so one instance stays tied to a single view tree.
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

import com.solrino.room.R;

public final class LiveItemPkResultScoreDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as ConstraintLayout because
   * bind casts the root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View guideCenter;

  /**
   * Detail and name fields share the suffixes 1 to 6: bind fills scoreDetailN from
   * tv_score_detail_N and scoreNameN from tv_score_name_N, so the same suffix always pairs a name
   * with its detail.
   */
  @NonNull
  public final TextView scoreDetail1;

  @NonNull
  public final TextView scoreDetail2;

  @NonNull
  public final TextView scoreDetail3;

  @NonNull
  public final TextView scoreDetail4;

  @NonNull
  public final TextView scoreDetail5;

  @NonNull
  public final TextView scoreDetail6;

  @NonNull
  public final TextView scoreName1;

  @NonNull
  public final TextView scoreName2;

  @NonNull
  public final TextView scoreName3;

  @NonNull
  public final TextView scoreName4;

  @NonNull
  public final TextView scoreName5;

  @NonNull
  public final TextView scoreName6;

  /**
   * Private, so the only ways to get an instance are inflate and bind, and bind checks every
   * reference for null before calling this.
   */
  private LiveItemPkResultScoreDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View guideCenter, @NonNull TextView scoreDetail1,
      @NonNull TextView scoreDetail2, @NonNull TextView scoreDetail3,
      @NonNull TextView scoreDetail4, @NonNull TextView scoreDetail5,
      @NonNull TextView scoreDetail6, @NonNull TextView scoreName1, @NonNull TextView scoreName2,
      @NonNull TextView scoreName3, @NonNull TextView scoreName4, @NonNull TextView scoreName5,
      @NonNull TextView scoreName6) {
    this.rootView = rootView;
    this.guideCenter = guideCenter;
    this.scoreDetail1 = scoreDetail1;
    this.scoreDetail2 = scoreDetail2;
    this.scoreDetail3 = scoreDetail3;
    this.scoreDetail4 = scoreDetail4;
    this.scoreDetail5 = scoreDetail5;
    this.scoreDetail6 = scoreDetail6;
    this.scoreName1 = scoreName1;
    this.scoreName2 = scoreName2;
    this.scoreName3 = scoreName3;
    this.scoreName4 = scoreName4;
    this.scoreName5 = scoreName5;
    this.scoreName6 = scoreName6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemPkResultScoreDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveItemPkResultScoreDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that container.
    // attachToRoot stays false so the call returns the inflated root rather than parent, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.live_item_pk_result_score_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveItemPkResultScoreDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each step stores the id before searching and breaks out of this labelled block on the first
    // null. Only a failed lookup reaches the code after the block, because a full set returns from
    // inside. For example, if tv_score_detail_3 is absent, id still holds R.id.tv_score_detail_3
    // at the break, so the message names that view and the two views found before it are dropped.
    missingId: {
      id = R.id.guide_center;
      View guideCenter = ViewBindings.findChildViewById(rootView, id);
      if (guideCenter == null) {
        break missingId;
      }

      id = R.id.tv_score_detail_1;
      TextView scoreDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail1 == null) {
        break missingId;
      }

      id = R.id.tv_score_detail_2;
      TextView scoreDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail2 == null) {
        break missingId;
      }

      id = R.id.tv_score_detail_3;
      TextView scoreDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail3 == null) {
        break missingId;
      }

      id = R.id.tv_score_detail_4;
      TextView scoreDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail4 == null) {
        break missingId;
      }

      id = R.id.tv_score_detail_5;
      TextView scoreDetail5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail5 == null) {
        break missingId;
      }

      id = R.id.tv_score_detail_6;
      TextView scoreDetail6 = ViewBindings.findChildViewById(rootView, id);
      if (scoreDetail6 == null) {
        break missingId;
      }

      id = R.id.tv_score_name_1;
      TextView scoreName1 = ViewBindings.findChildViewById(rootView, id);
      if (scoreName1 == null) {
        break missingId;
      }

      id = R.id.tv_score_name_2;
      TextView scoreName2 = ViewBindings.findChildViewById(rootView, id);
      if (scoreName2 == null) {
        break missingId;
      }

      id = R.id.tv_score_name_3;
      TextView scoreName3 = ViewBindings.findChildViewById(rootView, id);
      if (scoreName3 == null) {
        break missingId;
      }

      id = R.id.tv_score_name_4;
      TextView scoreName4 = ViewBindings.findChildViewById(rootView, id);
      if (scoreName4 == null) {
        break missingId;
      }

      id = R.id.tv_score_name_5;
      TextView scoreName5 = ViewBindings.findChildViewById(rootView, id);
      if (scoreName5 == null) {
        break missingId;
      }

      id = R.id.tv_score_name_6;
      TextView scoreName6 = ViewBindings.findChildViewById(rootView, id);
      if (scoreName6 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, so bind accepts
      // only a root of that type.
      return new LiveItemPkResultScoreDetailBinding((ConstraintLayout) rootView, guideCenter,
          scoreDetail1, scoreDetail2, scoreDetail3, scoreDetail4, scoreDetail5, scoreDetail6,
          scoreName1, scoreName2, scoreName3, scoreName4, scoreName5, scoreName6);
    }
    // getResourceName gives the id in its full package:type/entry form, and that string follows
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
