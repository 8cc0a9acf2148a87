/*
 * Binds the bottom control item of live_room_bottom_control_view: an image button, two guidelines,
 * and three text views for the label, an upload-progress value and a red-point badge. Both inflate
 * overloads create the layout detached, attach it to a parent only on request, and delegate to
 * bind. bind walks the six ids in declaration order and throws on the first missing one, so a
 * returned binding always has all six views. The guidelines are looked up like any child view, so
 * they must carry their ids in the layout even though they draw nothing.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveRoomBottomControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnControl;

  /**
   * ConstraintLayout guideline; bound so callers can read or change its position at runtime like
   * any other view reference.
   */
  @NonNull
  public final Guideline guideHorizontal;

  @NonNull
  public final Guideline guideVertical;

  @NonNull
  public final TextView tvControl;

  /**
   * Text view for an upload-progress value, kept separate from tvControl so each can be shown,
   * hidden or updated independently.
   */
  @NonNull
  public final TextView tvMicerUploadProgress;

  /**
   * Badge text view; like the others it must exist in the layout even when no badge is shown, or
   * bind throws.
   */
  @NonNull
  public final TextView tvRedPoint;

  private LiveRoomBottomControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnControl, @NonNull Guideline guideHorizontal,
      @NonNull Guideline guideVertical, @NonNull TextView tvControl,
      @NonNull TextView tvMicerUploadProgress, @NonNull TextView tvRedPoint) {
    this.rootView = rootView;
    this.btnControl = btnControl;
    this.guideHorizontal = guideHorizontal;
    this.guideVertical = guideVertical;
    this.tvControl = tvControl;
    this.tvMicerUploadProgress = tvMicerUploadProgress;
    this.tvRedPoint = tvRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomBottomControlViewBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception.
    int id;
    // Lookups run btn_control, guide_horizontal, guide_vertical, tv_control,
    // tv_micer_upload_progress, then tv_red_point; if, say, tv_control is absent, id ends as
    // R.id.tv_control and the last two are never searched.
    missingId: {
      id = R.id.btn_control;
      ImageView btnControl = ViewBindings.findChildViewById(rootView, id);
      if (btnControl == null) {
        break missingId;
      }

      id = R.id.guide_horizontal;
      // Guideline is a View subclass, so the generic child lookup returns it like any widget.
      Guideline guideHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal == null) {
        break missingId;
      }

      id = R.id.guide_vertical;
      Guideline guideVertical = ViewBindings.findChildViewById(rootView, id);
      if (guideVertical == null) {
        break missingId;
      }

      id = R.id.tv_control;
      TextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_micer_upload_progress;
      TextView tvMicerUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMicerUploadProgress == null) {
        break missingId;
      }

      id = R.id.tv_red_point;
      TextView tvRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPoint == null) {
        break missingId;
      }

      // Every local here has passed its null check, satisfying the @NonNull constructor
      // parameters.
      return new LiveRoomBottomControlViewBinding((ConstraintLayout) rootView, btnControl,
          guideHorizontal, guideVertical, tvControl, tvMicerUploadProgress, tvRedPoint);
    }
    // Uses the resources of rootView to give the readable name of the id that broke out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveRoomBottomControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveRoomBottomControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ConstraintLayout, not the parent, is the view handed
    // to bind below.
    View root = inflater.inflate(R.layout.live_room_bottom_control_view, parent, false);
    // When true, parent receives the root with the layout params built from it during inflate.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
