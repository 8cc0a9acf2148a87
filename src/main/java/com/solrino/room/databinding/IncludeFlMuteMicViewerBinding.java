/*
 * Binds the include_fl_mute_mic_viewer layout, a FrameLayout root with one button, and exposes
 * both as typed fields. inflate builds the tree and passes it to bind, and bind also works on a
 * tree already inflated. viewerMuteContainer is the root itself. A missing btn_mute_mic_viewers
 * child makes bind throw a NullPointerException naming that id.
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

public final class IncludeFlMuteMicViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button muteBtn;

  @NonNull
  public final FrameLayout viewerMuteContainer;

  /**
   * Private; bind is the only caller.
   */
  private IncludeFlMuteMicViewerBinding(@NonNull FrameLayout rootView, @NonNull Button muteBtn,
      @NonNull FrameLayout viewerMuteContainer) {
    this.rootView = rootView;
    this.muteBtn = muteBtn;
    this.viewerMuteContainer = viewerMuteContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFlMuteMicViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFlMuteMicViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_fl_mute_mic_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFlMuteMicViewerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_mute_mic_viewers;
      // A null result means no view below the root has this id, which sends control to the
      // exception.
      Button muteBtn = ViewBindings.findChildViewById(rootView, id);
      if (muteBtn == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException.
      FrameLayout viewerMuteContainer = (FrameLayout) rootView;

      return new IncludeFlMuteMicViewerBinding((FrameLayout) rootView, muteBtn, viewerMuteContainer);
    }
    // The only possible missing id is btn_mute_mic_viewers, which is still held in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
