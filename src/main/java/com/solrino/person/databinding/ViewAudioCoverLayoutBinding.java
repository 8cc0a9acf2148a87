/*
 * Wraps view_audio_cover_layout: an RCRelativeLayout root holding one PersonAudioView found under
 * the id group_audio_view. The inflate overloads create the view tree and hand it to bind, which
 * either returns a binding with both views set or throws naming the missing id.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.view.PersonAudioView;
import com.solrino.ui.round.RCRelativeLayout;

public final class ViewAudioCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final PersonAudioView audioView;

  private ViewAudioCoverLayoutBinding(@NonNull RCRelativeLayout rootView,
      @NonNull PersonAudioView audioView) {
    this.rootView = rootView;
    this.audioView = audioView;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; adding to parent happens
    // in the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_audio_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioCoverLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.group_audio_view;
      // If this lookup returns null, control jumps past the return to build the message from
      // getResourceName, e.g. a string ending in id/group_audio_view.
      PersonAudioView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      // Casting throws ClassCastException when bind is handed a root that is not an
      // RCRelativeLayout.
      return new ViewAudioCoverLayoutBinding((RCRelativeLayout) rootView, audioView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
