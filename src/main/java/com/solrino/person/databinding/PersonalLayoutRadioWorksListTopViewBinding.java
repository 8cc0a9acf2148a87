/*
 * Binds personal_layout_radio_works_list_top_view, a ConstraintLayout that combines a play
 * control, its label, a constraint Group, a sort view and a text view. inflate builds the tree and
 * hands it to bind. bind requires all five children in a fixed order and throws with the name of
 * the first missing one.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.comment.view.CommentSortView;
import com.solrino.person.R;
import com.solrino.sharedbox.radio.view.CommonPlayView;

/**
 * @see com.solrino.person.R.layout#personal_layout_radio_works_list_top_view
 */
public final class PersonalLayoutRadioWorksListTopViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group that draws nothing. Setting its visibility changes the visibility of
   * every view it references, such as the play icon and label if the layout lists them.
   */
  @NonNull
  public final Group groupPlay;

  /**
   * A shared play-control view taken from another module. Its behavior is defined there, not in
   * this class.
   */
  @NonNull
  public final CommonPlayView ivPlay;

  /**
   * The sort control comes from the comment module and is reused here; this class only finds it.
   */
  @NonNull
  public final CommentSortView sortView;

  @NonNull
  public final TextView tvOnlyMain;

  @NonNull
  public final TextView tvPlay;

  private PersonalLayoutRadioWorksListTopViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupPlay, @NonNull CommonPlayView ivPlay, @NonNull CommentSortView sortView,
      @NonNull TextView tvOnlyMain, @NonNull TextView tvPlay) {
    this.rootView = rootView;
    this.groupPlay = groupPlay;
    this.ivPlay = ivPlay;
    this.sortView = sortView;
    this.tvOnlyMain = tvOnlyMain;
    this.tvPlay = tvPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static PersonalLayoutRadioWorksListTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalLayoutRadioWorksListTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then attached by hand when requested. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.personal_layout_radio_works_list_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalLayoutRadioWorksListTopViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The group is checked first, so when several views are missing the message names
      // group_play.
      id = R.id.group_play;
      Group groupPlay = ViewBindings.findChildViewById(rootView, id);
      if (groupPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      CommonPlayView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.sort_view;
      CommentSortView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      id = R.id.tv_only_main;
      TextView tvOnlyMain = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlyMain == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout ends in a ClassCastException rather than the missing-view message.
      return new PersonalLayoutRadioWorksListTopViewBinding((ConstraintLayout) rootView, groupPlay,
          ivPlay, sortView, tvOnlyMain, tvPlay);
    }
    // For example, a layout without tv_play reaches this line with id set to R.id.tv_play, and the
    // message ends in "id/tv_play".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
