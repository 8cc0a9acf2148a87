/*
 * Holds typed references to the views of the bottom control layout: an image button, two
 * guidelines and three text views. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each child by ID in a fixed order and stops at the first one missing with a
 * NullPointerException that names that ID. The fields are final and are set once in the private
 * constructor, so a binding refers only to the views found when bind ran.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class BottomControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView controlButton;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final TextView controlText;

  @NonNull
  public final TextView uploadProgressText;

  @NonNull
  public final TextView redPointText;

  private BottomControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView controlButton, @NonNull Guideline guidelineHorizontal,
      @NonNull Guideline guidelineVertical, @NonNull TextView controlText,
      @NonNull TextView uploadProgressText, @NonNull TextView redPointText) {
    this.rootView = rootView;
    this.controlButton = controlButton;
    this.guidelineHorizontal = guidelineHorizontal;
    this.guidelineVertical = guidelineVertical;
    this.controlText = controlText;
    this.uploadProgressText = uploadProgressText;
    this.redPointText = redPointText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is never
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so a parent here only supplies layout parameters
    // and the addView below does the attaching. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.live_room_bottom_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomControlBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the ID that failed. For example,
    // if tv_control is absent, the message names that ID and the three later views are never
    // searched.
    int id;
    missingId: {
      id = R.id.btn_control;
      ImageView controlButton = ViewBindings.findChildViewById(rootView, id);
      if (controlButton == null) {
        break missingId;
      }

      id = R.id.guide_horizontal;
      Guideline guidelineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.guide_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView controlText = ViewBindings.findChildViewById(rootView, id);
      if (controlText == null) {
        break missingId;
      }

      id = R.id.tv_micer_upload_progress;
      TextView uploadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgressText == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView redPointText = ViewBindings.findChildViewById(rootView, id);
      if (redPointText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here with
      // ClassCastException.
      return new BottomControlBinding((ConstraintLayout) rootView, controlButton,
          guidelineHorizontal, guidelineVertical, controlText, uploadProgressText, redPointText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
