/*
 * Binds the include_fl_live_msg_short_viewer layout, a FrameLayout root holding a single button,
 * and exposes both as typed fields. inflate builds the tree and passes it to bind, and bind can
 * also wrap an existing tree. noblerShortViewerContainer is the root itself, the same object
 * getRoot returns. If the btn_live_msg_short_viewers child is missing, bind throws a
 * NullPointerException naming that id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludeFlLiveMsgShortViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button shortViewersButton;

  @NonNull
  public final FrameLayout noblerShortViewerContainer;

  /**
   * Private; only bind creates instances, once the button lookup has succeeded.
   */
  private IncludeFlLiveMsgShortViewerBinding(@NonNull FrameLayout rootView,
      @NonNull Button shortViewersButton,
      @NonNull FrameLayout noblerShortViewerContainer) {
    this.rootView = rootView;
    this.shortViewersButton = shortViewersButton;
    this.noblerShortViewerContainer = noblerShortViewerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlLiveMsgShortViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlLiveMsgShortViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout params; adding the root is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_fl_live_msg_short_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlLiveMsgShortViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_live_msg_short_viewers;
      // Returns null when no view below the root has this id, and that leads to the missing-id
      // exception.
      Button shortViewersButton = ViewBindings.findChildViewById(rootView, id);
      if (shortViewersButton == null) {
        break missingId;
      }

      // The container is the root cast to FrameLayout, not a separate child view.
      FrameLayout noblerShortViewerContainer = (FrameLayout) rootView;

      return new IncludeFlLiveMsgShortViewerBinding((FrameLayout) rootView, shortViewersButton,
          noblerShortViewerContainer);
    }
    // Only the button lookup can break, so the message always names btn_live_msg_short_viewers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
