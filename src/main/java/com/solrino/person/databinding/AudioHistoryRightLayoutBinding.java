/*
 * Binds the audio_history_right_layout tree, a RelativeLayout root holding two required TextViews.
 * Both inflate methods end in bind, and bind can also wrap a root inflated elsewhere.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class AudioHistoryRightLayoutBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final TextView timeText;

@NonNull
public final TextView titleText;

private AudioHistoryRightLayoutBinding(@NonNull RelativeLayout rootView,
    @NonNull TextView timeText, @NonNull TextView titleText) {
  this.rootView = rootView;
  this.timeText = timeText;
  this.titleText = titleText;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static AudioHistoryRightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static AudioHistoryRightLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with attachToRoot false gives the root parent-suited layout params and still
  // returns the root itself. The root is then attached by hand only when asked.
  View root = inflater.inflate(R.layout.audio_history_right_layout, parent, false);
  // attachToParent true with a null parent fails in addView.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static AudioHistoryRightLayoutBinding bind(@NonNull View rootView) {
  // Each lookup stores its id first, so a missing view can be reported by its resource name.
  int id;
  missingId: {
    // tv_time is checked before tv_title, so when both are missing the error names tv_time.
    id = R.id.tv_time;
    TextView timeText = ViewBindings.findChildViewById(rootView, id);
    if (timeText == null) {
      break missingId;
    }

    id = R.id.tv_title;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    // The cast assumes the layout root is a RelativeLayout; any other root throws
    // ClassCastException here.
    return new AudioHistoryRightLayoutBinding((RelativeLayout) rootView, timeText, titleText);
  }
  // Only a break lands here, so id is the one whose lookup returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
