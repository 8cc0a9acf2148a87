/*
 * Binds the fragment_dialog_select_landscape_playland_layout layout, whose root is a
 * ConstraintLayout, to its two required children. inflate inflates the layout and hands the root
 * to bind. bind finds both views by ID and throws, naming the ID, if either is missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentDialogSelectLandscapePlaylandLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class satisfies bind here; it is found under
   * R.id.landscape_play_land_dismiss_area, an ID whose name differs from this field's.
   */
  @NonNull
  public final View landscapeDismissArea;

  @NonNull
  public final LinearLayout llContainer;

  private FragmentDialogSelectLandscapePlaylandLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View landscapeDismissArea, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.landscapeDismissArea = landscapeDismissArea;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSelectLandscapePlaylandLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSelectLandscapePlaylandLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is added to it in the next step, and only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_select_landscape_playland_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSelectLandscapePlaylandLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to that lookup's ID, skipping
    // construction.
    missingId: {
      id = R.id.landscape_play_land_dismiss_area;
      View landscapeDismissArea = ViewBindings.findChildViewById(rootView, id);
      if (landscapeDismissArea == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast needs the layout's root to be a
      // ConstraintLayout.
      return new FragmentDialogSelectLandscapePlaylandLayoutBinding((ConstraintLayout) rootView,
          landscapeDismissArea, llContainer);
    }
    // Example: if ll_container is missing, the dismiss-area lookup succeeds, the second lookup
    // breaks out, and the message ends with the full name of ll_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
