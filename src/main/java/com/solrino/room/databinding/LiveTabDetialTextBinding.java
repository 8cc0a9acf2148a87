/*
 * Binds the live_tab_detial_text layout: a FrameLayout root holding an ImageView and a TextView,
 * resolved by id in bind and exposed as final fields. The text view is found through the framework
 * id android.R.id.text1 rather than an app id, so the layout must declare that id for binding to
 * succeed.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveTabDetialTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final TextView text;

  private LiveTabDetialTextBinding(@NonNull FrameLayout rootView, @NonNull ImageView redDot,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.redDot = redDot;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTabDetialTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTabDetialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_tab_detial_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTabDetialTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_red_dot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      // id is set even though the call below passes the constant directly, because the error path
      // reads id to name the missing view.
      id = android.R.id.text1;
      TextView text = ViewBindings.findChildViewById(rootView, android.R.id.text1);
      if (text == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; any other root type throws ClassCastException.
      return new LiveTabDetialTextBinding((FrameLayout) rootView, redDot, text);
    }
    // For text1 the resource name resolves in the android package, so the message names a
    // framework id rather than an app one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
