/*
 * Binds the include_live_ctrl_area_clear_layout layout, a ConstraintLayout root holding a single
 * button, and exposes both as typed fields. inflate builds the tree and passes it to bind, and
 * bind can also wrap an existing tree. ctrlAreaClearLayoutContainer is the root view itself, the
 * same object getRoot returns. If the ctrl_area_clear_btn_level_3 child is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludeLiveCtrlAreaClearLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ctrlAreaClearBtnLevel3;

  @NonNull
  public final ConstraintLayout ctrlAreaClearLayoutContainer;

  /**
   * Private; only bind builds instances, after the button lookup succeeds.
   */
  private IncludeLiveCtrlAreaClearLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ctrlAreaClearBtnLevel3,
      @NonNull ConstraintLayout ctrlAreaClearLayoutContainer) {
    this.rootView = rootView;
    this.ctrlAreaClearBtnLevel3 = ctrlAreaClearBtnLevel3;
    this.ctrlAreaClearLayoutContainer = ctrlAreaClearLayoutContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveCtrlAreaClearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveCtrlAreaClearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; the root is added below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.include_live_ctrl_area_clear_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveCtrlAreaClearLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ctrl_area_clear_btn_level_3;
      // Returns null when no view below the root carries this id, and that leads to the exception.
      Button ctrlAreaClearBtnLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (ctrlAreaClearBtnLevel3 == null) {
        break missingId;
      }

      // The container is the root cast to ConstraintLayout; another root type throws
      // ClassCastException here.
      ConstraintLayout ctrlAreaClearLayoutContainer = (ConstraintLayout) rootView;

      return new IncludeLiveCtrlAreaClearLayoutBinding((ConstraintLayout) rootView,
          ctrlAreaClearBtnLevel3, ctrlAreaClearLayoutContainer);
    }
    // Only the button lookup can break, so id names ctrl_area_clear_btn_level_3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
