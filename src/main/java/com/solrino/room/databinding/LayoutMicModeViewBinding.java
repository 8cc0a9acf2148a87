/*
 * Binds the two MicSettingItemView entries of layout_mic_mode_view, whose content is inflated
 * straight into a parent the caller supplies instead of under a root of its own. inflate adds the
 * content to that parent and then runs bind on the parent, so the binding's root is the parent
 * itself.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.mic.view.MicSettingItemView;

public final class LayoutMicModeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MicSettingItemView itemMicAuto;

  @NonNull
  public final MicSettingItemView itemMicMultiple;

  private LayoutMicModeViewBinding(@NonNull View rootView, @NonNull MicSettingItemView itemMicAuto,
      @NonNull MicSettingItemView itemMicMultiple) {
    this.rootView = rootView;
    this.itemMicAuto = itemMicAuto;
    this.itemMicMultiple = itemMicMultiple;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMicModeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflation needs a container to attach into, and this explicit check fails fast with the
    // message "parent" even when the annotation is not enforced.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, which is why bind receives parent
    // and not the value inflate returns.
    inflater.inflate(R.layout.layout_mic_mode_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMicModeViewBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.item_mic_auto;
      MicSettingItemView itemMicAuto = ViewBindings.findChildViewById(rootView, id);
      if (itemMicAuto == null) {
        break missingId;
      }

      id = R.id.item_mic_multiple;
      MicSettingItemView itemMicMultiple = ViewBindings.findChildViewById(rootView, id);
      if (itemMicMultiple == null) {
        break missingId;
      }

      // No cast is needed because the root is kept as a plain View, matching whatever container
      // was passed in.
      return new LayoutMicModeViewBinding(rootView, itemMicAuto, itemMicMultiple);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
