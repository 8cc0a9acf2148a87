/*
 * Binds the dialog_guardian_success_layout tree, giving eight child views as typed fields, among
 * them a GuardGroupView, and the ConstraintLayout root through getRoot. inflate creates the tree
 * and passes it to bind; bind can also take a tree inflated elsewhere. bind looks each child up by
 * ID in field order and throws on the first one not found, naming its ID.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;

/**
 * Built only by bind through the private constructor.
 */
public final class DialogGuardianSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * The field name differs from its ID. bgView is found under R.id.bg, so a missing-view
   * error names "bg".
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView bgFlashing;

  @NonNull
  public final ImageView bgFlashingVice;

  /**
   * bgMiddle, like bgView, is held as a plain View.
   */
  @NonNull
  public final View bgMiddle;

  @NonNull
  public final GuardGroupView guardGradeView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvGuardianCard;

  private DialogGuardianSuccessLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View bgView, @NonNull ImageView bgFlashing, @NonNull ImageView bgFlashingVice,
      @NonNull View bgMiddle, @NonNull GuardGroupView guardGradeView, @NonNull TextView title,
      @NonNull TextView tvBottom, @NonNull TextView tvGuardianCard) {
    this.rootLayout = rootLayout;
    this.bgView = bgView;
    this.bgFlashing = bgFlashing;
    this.bgFlashingVice = bgFlashingVice;
    this.bgMiddle = bgMiddle;
    this.guardGradeView = guardGradeView;
    this.title = title;
    this.tvBottom = tvBottom;
    this.tvGuardianCard = tvGuardianCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogGuardianSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardianSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the root that bind needs. parent, when
    // given, sets the root's layout params.
    View root = inflater.inflate(R.layout.dialog_guardian_success_layout, parent, false);
    // Assumes parent is non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardianSuccessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id holds the ID of the failed lookup, and later lookups are skipped.
    missingId: {
      id = R.id.bg;
      // Checked first, so a tree lacking bg and other views reports only bg.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bg_flashing;
      ImageView bgFlashing = ViewBindings.findChildViewById(rootView, id);
      if (bgFlashing == null) {
        break missingId;
      }

      id = R.id.bg_flashing_vice;
      ImageView bgFlashingVice = ViewBindings.findChildViewById(rootView, id);
      if (bgFlashingVice == null) {
        break missingId;
      }

      id = R.id.bg_middle;
      View bgMiddle = ViewBindings.findChildViewById(rootView, id);
      if (bgMiddle == null) {
        break missingId;
      }

      id = R.id.guard_grade_view;
      // The lookup's result is cast to GuardGroupView when assigned, so a view with this ID of
      // another class throws ClassCastException rather than the missing-view error.
      GuardGroupView guardGradeView = ViewBindings.findChildViewById(rootView, id);
      if (guardGradeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_guardian_card;
      TextView tvGuardianCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardianCard == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogGuardianSuccessLayoutBinding((ConstraintLayout) rootView, bgView, bgFlashing,
          bgFlashingVice, bgMiddle, guardGradeView, title, tvBottom, tvGuardianCard);
    }
    // Gives the full resource name of the missing ID, for example one ending in guard_grade_view
    // if that lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
