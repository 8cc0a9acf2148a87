/*
 * Binds the include_fl_select_pic_viewer layout, a FrameLayout root holding a button and a
 * progress text view, and exposes them as typed fields. inflate builds the tree and passes it to
 * bind, and bind can also wrap an existing tree. viewerSelectPicContainer is the root itself, the
 * same object getRoot returns. The button is looked up first, then the text view, and the first
 * one missing stops binding with a NullPointerException naming its id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludeFlSelectPicViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button selectPicBtn;

  @NonNull
  public final FrameLayout viewerSelectPicContainer;

  @NonNull
  public final TextView viewerSelectPicProcess;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private IncludeFlSelectPicViewerBinding(@NonNull FrameLayout rootView,
      @NonNull Button selectPicBtn, @NonNull FrameLayout viewerSelectPicContainer,
      @NonNull TextView viewerSelectPicProcess) {
    this.rootView = rootView;
    this.selectPicBtn = selectPicBtn;
    this.viewerSelectPicContainer = viewerSelectPicContainer;
    this.viewerSelectPicProcess = viewerSelectPicProcess;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlSelectPicViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlSelectPicViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_fl_select_pic_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlSelectPicViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_select_pic_viewer;
      Button selectPicBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectPicBtn == null) {
        break missingId;
      }

      // The container is the root cast to FrameLayout; a root of another type throws
      // ClassCastException before the progress lookup.
      FrameLayout viewerSelectPicContainer = (FrameLayout) rootView;

      // The progress field is found under the id tv_micer_upload_progress, so the layout must keep
      // that id.
      id = R.id.tv_micer_upload_progress;
      TextView viewerSelectPicProcess = ViewBindings.findChildViewById(rootView, id);
      if (viewerSelectPicProcess == null) {
        break missingId;
      }

      return new IncludeFlSelectPicViewerBinding((FrameLayout) rootView, selectPicBtn,
          viewerSelectPicContainer, viewerSelectPicProcess);
    }
    // id holds whichever of the two lookups returned null; if both children are missing, only the
    // button's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
