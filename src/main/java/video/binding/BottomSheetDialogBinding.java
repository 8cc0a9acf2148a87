/*
 * Holds typed references to the bottom-sheet dialog layout: a CoordinatorLayout root, the
 * FrameLayout sheet container and a touch-outside view. inflate creates the layout detached, adds
 * it to a parent if asked, and hands it to bind. bind resolves both children and then casts the
 * root. A missing child raises NullPointerException naming its resource id.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.solrino.video.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * BottomSheetDialogBinding is generated from video_bottom_sheet_dialog.xml.
 */
public final class BottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final View touchOutside;

  private BottomSheetDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout designBottomSheet, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false even when a parent is given, so parent only supplies
    // layout params and the returned view is the layout root rather than the parent; attaching is
    // done by addView below.
    View root = inflater.inflate(R.layout.video_bottom_sheet_dialog, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = R.id.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a CoordinatorLayout
      // throws ClassCastException here.
      return new BottomSheetDialogBinding((CoordinatorLayout) rootView, designBottomSheet,
          touchOutside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
