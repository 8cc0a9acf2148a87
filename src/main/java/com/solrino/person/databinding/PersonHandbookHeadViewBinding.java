/*
 * Binds the ConstraintLayout root of person_handbook_head_view to a Barrier, two gift race
 * progress views, a PrinoLiaAwakeView and a PrinoLiaSortView. It also exposes the root a second
 * time as contentLayout. inflate builds the tree and calls bind, which resolves the children in
 * order and throws naming the first missing id. getRoot and contentLayout return the same view.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.prinolia.view.PrinoLiaAwakeView;
import com.solrino.person.prinolia.view.PrinoLiaSortView;
import com.solrino.sharedbox.person.view.GiftRaceProgressInfoView;
import com.solrino.sharedbox.person.view.GiftRaceTierProgressView;

public final class PersonHandbookHeadViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier positions against the edge of the views it references. It draws
   * nothing but is bound and required like any other child.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GiftRaceProgressInfoView raceProgressInfoView;

  @NonNull
  public final GiftRaceTierProgressView raceTierProgressView;

  @NonNull
  public final PrinoLiaAwakeView awakeView;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PrinoLiaSortView sortView;

  private PersonHandbookHeadViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull GiftRaceProgressInfoView raceProgressInfoView,
      @NonNull GiftRaceTierProgressView raceTierProgressView,
      @NonNull PrinoLiaAwakeView awakeView, @NonNull ConstraintLayout contentLayout,
      @NonNull PrinoLiaSortView sortView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.raceProgressInfoView = raceProgressInfoView;
    this.raceTierProgressView = raceTierProgressView;
    this.awakeView = awakeView;
    this.contentLayout = contentLayout;
    this.sortView = sortView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonHandbookHeadViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonHandbookHeadViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent. The root is added only after it has been
    // inflated without attachment.
    View root = inflater.inflate(R.layout.person_handbook_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonHandbookHeadViewBinding bind(@NonNull View rootView) {
    // The first missing child leaves the block with its id for the error message.
    int id;
    // Lookups run barrier, race_gift_progress_info, race_tier_progress, view_awake, then
    // view_sort. If view_sort is missing, id holds R.id.view_sort and the message names it, even
    // though the four earlier views were found.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.race_gift_progress_info;
      GiftRaceProgressInfoView raceProgressInfoView = ViewBindings.findChildViewById(rootView, id);
      if (raceProgressInfoView == null) {
        break missingId;
      }

      id = R.id.race_tier_progress;
      GiftRaceTierProgressView raceTierProgressView = ViewBindings.findChildViewById(rootView, id);
      if (raceTierProgressView == null) {
        break missingId;
      }

      id = R.id.view_awake;
      PrinoLiaAwakeView awakeView = ViewBindings.findChildViewById(rootView, id);
      if (awakeView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so no id check or break applies to it. The cast
      // throws ClassCastException if the root is not a ConstraintLayout, before view_sort is
      // tried.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.view_sort;
      PrinoLiaSortView sortView = ViewBindings.findChildViewById(rootView, id);
      if (sortView == null) {
        break missingId;
      }

      // Passes the same root as both rootView and contentLayout.
      return new PersonHandbookHeadViewBinding((ConstraintLayout) rootView, barrier,
          raceProgressInfoView, raceTierProgressView, awakeView, contentLayout, sortView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
