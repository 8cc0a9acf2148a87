/*
 * Binds the live_tab_interact_text layout, whose root is itself the single AppCompatTextView. No
 * child lookup happens, and rootView and text refer to the same object.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;

public final class LiveTabInteractTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView text;

  private LiveTabInteractTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTabInteractTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTabInteractTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_tab_interact_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTabInteractTextBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would be stored silently.
    // This check fails immediately with a message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view type; text is the root
    // itself, not a child of it.
    AppCompatTextView text = (AppCompatTextView) rootView;

    return new LiveTabInteractTextBinding((AppCompatTextView) rootView, text);
  }
}
