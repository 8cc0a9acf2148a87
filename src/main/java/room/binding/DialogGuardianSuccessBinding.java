/*
 * Wraps the inflated dialog_guardian_success_layout in an object whose final fields hold its child
 * views, so callers can reach them without repeated lookups. Either inflate overload builds the
 * view tree from that layout and hands the root to bind. bind finds eight required children by id
 * and passes them, with the root cast to ConstraintLayout, to the private constructor. A missing
 * child ends in a NullPointerException naming its id. A child of the wrong type fails the cast on
 * the generic lookup with a ClassCastException.
 */
package room.binding;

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

public final class DialogGuardianSuccessBinding implements ViewBinding {
  /**
   * The root of the inflated tree, kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ImageView flashingImage;

  @NonNull
  public final ImageView flashingViceImage;

  @NonNull
  public final GuardGroupView guardGradeView;

  @NonNull
  public final View middleBackground;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView guardianCardText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order differs from field order, with middleBackground before guardGradeView here.
   * Several parameters share a type (two Views, three TextViews), so swapping two of them in
   * bind's call would compile and silently wire the wrong view.
   */
  private DialogGuardianSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull View background, @NonNull ImageView flashingImage,
      @NonNull ImageView flashingViceImage, @NonNull View middleBackground,
      @NonNull GuardGroupView guardGradeView, @NonNull TextView titleText,
      @NonNull TextView bottomText, @NonNull TextView guardianCardText) {
    this.rootView = rootView;
    this.background = background;
    this.flashingImage = flashingImage;
    this.flashingViceImage = flashingViceImage;
    this.middleBackground = middleBackground;
    this.guardGradeView = guardGradeView;
    this.titleText = titleText;
    this.bottomText = bottomText;
    this.guardianCardText = guardianCardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuardianSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardianSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the parent only supplies layout params;
    // attaching is done by hand below, and that needs a non-null parent whenever the flag is true.
    View root = inflater.inflate(R.layout.dialog_guardian_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardianSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to the error.
    int id;
    missingId: {
      id = R.id.bg;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.bg_flashing;
      ImageView flashingImage = ViewBindings.findChildViewById(rootView, id);
      if (flashingImage == null) {
        break missingId;
      }

      id = R.id.bg_flashing_vice;
      ImageView flashingViceImage = ViewBindings.findChildViewById(rootView, id);
      if (flashingViceImage == null) {
        break missingId;
      }

      id = R.id.bg_middle;
      View middleBackground = ViewBindings.findChildViewById(rootView, id);
      if (middleBackground == null) {
        break missingId;
      }

      id = R.id.guard_grade_view;
      GuardGroupView guardGradeView = ViewBindings.findChildViewById(rootView, id);
      if (guardGradeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView bottomText = ViewBindings.findChildViewById(rootView, id);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_guardian_card;
      TextView guardianCardText = ViewBindings.findChildViewById(rootView, id);
      if (guardianCardText == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new DialogGuardianSuccessBinding((ConstraintLayout) rootView, background, flashingImage,
          flashingViceImage, middleBackground, guardGradeView, titleText, bottomText,
          guardianCardText);
    }
    // id still holds the last id tried, which is the missing one. For example, if tv_bottom is
    // absent, the first six lookups pass and the message ends with that id's full resource name,
    // of the form package:id/tv_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
