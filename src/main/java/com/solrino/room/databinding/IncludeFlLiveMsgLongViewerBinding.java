/*
 * Binds the include_fl_live_msg_long_viewer layout, a FrameLayout root holding one
 * QuickBarrageRollView, and exposes both as typed fields. inflate builds the tree and hands it to
 * bind, and bind can also wrap a tree built elsewhere. noblerLongViewerContainer is the root view
 * itself. A missing btn_live_msg_long_viewers child makes bind throw a NullPointerException naming
 * that id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.QuickBarrageRollView;

public final class IncludeFlLiveMsgLongViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final QuickBarrageRollView longViewersButton;

  @NonNull
  public final FrameLayout noblerLongViewerContainer;

  /**
   * Private; bind supplies the arguments after the lookup has succeeded.
   */
  private IncludeFlLiveMsgLongViewerBinding(@NonNull FrameLayout rootView,
      @NonNull QuickBarrageRollView longViewersButton,
      @NonNull FrameLayout noblerLongViewerContainer) {
    this.rootView = rootView;
    this.longViewersButton = longViewersButton;
    this.noblerLongViewerContainer = noblerLongViewerContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlLiveMsgLongViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlLiveMsgLongViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive the root's layout params; attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_fl_live_msg_long_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlLiveMsgLongViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_live_msg_long_viewers;
      // The found view must be a QuickBarrageRollView; the generic result is cast on assignment,
      // so another view type throws ClassCastException.
      QuickBarrageRollView longViewersButton = ViewBindings.findChildViewById(rootView, id);
      if (longViewersButton == null) {
        break missingId;
      }

      // The container is the root cast to FrameLayout, so it is the same object as rootView.
      FrameLayout noblerLongViewerContainer = (FrameLayout) rootView;

      return new IncludeFlLiveMsgLongViewerBinding((FrameLayout) rootView, longViewersButton,
          noblerLongViewerContainer);
    }
    // id still holds btn_live_msg_long_viewers, the only lookup that can break here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
