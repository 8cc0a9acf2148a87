/*
 * Binds a ConstraintLayout header that contains a constraint Barrier, two gift-race progress views
 * and two PrinoLia views, and gives callers each as a typed field. bind resolves the child views
 * by id in a fixed order, reuses the root itself for headLayout and passes everything to the
 * private constructor. If any looked-up child is missing, it throws with that id's resource name.
 */
package person.binding;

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

public final class HandbookHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a layout helper rather than a drawn view, but it is still required here: without
   * R.id.barrier in the layout, bind fails.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GiftRaceProgressInfoView raceGiftProgressInfo;

  @NonNull
  public final GiftRaceTierProgressView raceTierProgress;

  @NonNull
  public final PrinoLiaAwakeView viewAwake;

  // The root layout itself, exposed as a field
  @NonNull
  public final ConstraintLayout headLayout;

  @NonNull
  public final PrinoLiaSortView viewSort;

  private HandbookHeadBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull GiftRaceProgressInfoView raceGiftProgressInfo,
      @NonNull GiftRaceTierProgressView raceTierProgress, @NonNull PrinoLiaAwakeView viewAwake,
      @NonNull ConstraintLayout headLayout, @NonNull PrinoLiaSortView viewSort) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.raceGiftProgressInfo = raceGiftProgressInfo;
    this.raceTierProgress = raceTierProgress;
    this.viewAwake = viewAwake;
    // headLayout and rootView end up referencing the same ConstraintLayout object, so getRoot()
    // and headLayout are interchangeable.
    this.headLayout = headLayout;
    this.viewSort = viewSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HandbookHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HandbookHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the header view itself, which bind needs for its
    // ConstraintLayout casts.
    View root = inflater.inflate(R.layout.person_handbook_head_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HandbookHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.race_gift_progress_info;
      GiftRaceProgressInfoView raceGiftProgressInfo = ViewBindings.findChildViewById(rootView, id);
      if (raceGiftProgressInfo == null) {
        break missingId;
      }

      id = R.id.race_tier_progress;
      GiftRaceTierProgressView raceTierProgress = ViewBindings.findChildViewById(rootView, id);
      if (raceTierProgress == null) {
        break missingId;
      }

      id = R.id.view_awake;
      PrinoLiaAwakeView viewAwake = ViewBindings.findChildViewById(rootView, id);
      if (viewAwake == null) {
        break missingId;
      }

      // No lookup happens for headLayout, so it can never trigger the missing-id path; the cast
      // fails with ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout headLayout = (ConstraintLayout) rootView;

      // view_sort is the last lookup; if it alone is missing, id still holds R.id.view_sort when
      // the block is left.
      id = R.id.view_sort;
      PrinoLiaSortView viewSort = ViewBindings.findChildViewById(rootView, id);
      if (viewSort == null) {
        break missingId;
      }

      return new HandbookHeadBinding((ConstraintLayout) rootView, barrier, raceGiftProgressInfo,
          raceTierProgress, viewAwake, headLayout, viewSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
