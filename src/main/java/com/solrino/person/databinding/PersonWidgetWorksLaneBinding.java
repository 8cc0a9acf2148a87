/*
 * Binds the person_widget_works_lane layout, a ConstraintLayout with a RecyclerView and three text
 * views. inflate builds the tree and hands it to bind. bind requires all four children and throws,
 * naming the first missing id, if any is absent.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

/**
 * @see com.solrino.person.R.layout#person_widget_works_lane
 */
public final class PersonWidgetWorksLaneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nothing in this class sets an adapter or layout manager on rev; whoever holds the binding must
   * set them before the list can show items.
   */
  @NonNull
  public final RecyclerView rev;

  @NonNull
  public final TextView tvGroupNum;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView workTv;

  private PersonWidgetWorksLaneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rev, @NonNull TextView tvGroupNum, @NonNull TextView tvMore,
      @NonNull TextView workTv) {
    this.rootView = rootView;
    this.rev = rev;
    this.tvGroupNum = tvGroupNum;
    this.tvMore = tvMore;
    this.workTv = workTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root handed to bind; it is not looked up again.
    return rootView;
  }

  @NonNull
  public static PersonWidgetWorksLaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonWidgetWorksLaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so that the parent only supplies layout params. When
    // attachToParent is true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.person_widget_works_lane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonWidgetWorksLaneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    // Checks run in the order rev, tv_group_num, tv_more, work_tv. The first one that cannot be
    // found ends the block with its id kept in id.
    missingId: {
      id = R.id.rev;
      RecyclerView rev = ViewBindings.findChildViewById(rootView, id);
      if (rev == null) {
        break missingId;
      }

      id = R.id.tv_group_num;
      TextView tvGroupNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNum == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.work_tv;
      TextView workTv = ViewBindings.findChildViewById(rootView, id);
      if (workTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the lookups succeed. A root of another
      // type gives a ClassCastException.
      return new PersonWidgetWorksLaneBinding((ConstraintLayout) rootView, rev, tvGroupNum, tvMore,
          workTv);
    }
    // For example, with only work_tv missing, the message ends in "id/work_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
