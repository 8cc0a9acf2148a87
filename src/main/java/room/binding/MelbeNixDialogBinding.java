/*
 * Provides typed access to the views of a dialog layout: a ConstraintLayout root with two
 * FrameLayout containers, two plain Views, and two ImageViews. inflate creates the tree and passes
 * the root to bind, which must find all six children before returning a holder. It shares ids such
 * as fl_container, iv_title and tv_play_explain with other layouts, but each bind searches only
 * below its own root, so the ids do not clash.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class MelbeNixDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flContainerRecord;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Also held as a plain View; its concrete class is not fixed here.
   */
  @NonNull
  public final View spTitle;

  @NonNull
  public final ImageView tvPlayExplain;

  private MelbeNixDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout flContainerRecord,
      @NonNull View guideline, @NonNull ImageView ivTitle, @NonNull View spTitle,
      @NonNull ImageView tvPlayExplain) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.flContainerRecord = flContainerRecord;
    this.guideline = guideline;
    this.ivTitle = ivTitle;
    this.spTitle = spTitle;
    this.tvPlayExplain = tvPlayExplain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelbeNixDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MelbeNixDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The root is added to it afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.guardian_seal_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelbeNixDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Six lookups run in a fixed order. The first child that is not found ends binding, and the
    // later ones are skipped.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_container_record;
      FrameLayout flContainerRecord = ViewBindings.findChildViewById(rootView, id);
      if (flContainerRecord == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.sp_title;
      View spTitle = ViewBindings.findChildViewById(rootView, id);
      if (spTitle == null) {
        break missingId;
      }

      id = R.id.tv_play_explain;
      ImageView tvPlayExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayExplain == null) {
        break missingId;
      }

      // Reached only when every child was found. The root must be a ConstraintLayout, or this cast
      // throws ClassCastException.
      return new MelbeNixDialogBinding((ConstraintLayout) rootView, flContainer,
          flContainerRecord, guideline, ivTitle, spTitle, tvPlayExplain);
    }
    // Example: if the first two containers exist but guideline is absent, id is still
    // R.id.guideline at the break, and the exception names guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
