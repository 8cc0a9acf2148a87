/*
 * Gives typed access to an inflated share_platform_wh33_item: a LinearLayout root holding an
 * ImageView for a platform icon and a TextView for its name. The inflate overloads inflate the
 * item and delegate to bind. bind requires both children and either returns a binding over them or
 * throws with the first missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * A view Binding for R.layout.share_platform_wh33_item.
 */
public final class SharePlatformWh33ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView platformIcon;

  @NonNull
  public final TextView platformName;

  private SharePlatformWh33ItemBinding(@NonNull LinearLayout root,
      @NonNull ImageView platformIcon, @NonNull TextView platformName) {
    this.root = root;
    this.platformIcon = platformIcon;
    this.platformName = platformName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SharePlatformWh33ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePlatformWh33ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; when attachToParent is true the
    // view is added explicitly, which requires a non-null parent.
    View root = inflater.inflate(R.layout.share_platform_wh33_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePlatformWh33ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is resolved before the text, so a layout lacking both reports platform_iv.
      id = R.id.platform_iv;
      ImageView platformIcon = ViewBindings.findChildViewById(rootView, id);
      if (platformIcon == null) {
        break missingId;
      }

      id = R.id.platform_tv;
      TextView platformName = ViewBindings.findChildViewById(rootView, id);
      if (platformName == null) {
        break missingId;
      }

      // The cast requires the item root to be a LinearLayout, or it throws ClassCastException.
      return new SharePlatformWh33ItemBinding((LinearLayout) rootView, platformIcon, platformName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
