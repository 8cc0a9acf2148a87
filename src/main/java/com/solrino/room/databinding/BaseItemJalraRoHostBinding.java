/*
 * Binds a layout item made of a RelativeLayout root holding an ImageView, a plain View and a
 * TextView. The inflate methods inflate R.layout.base_item_live_effect_host and pass the root to
 * bind, which can also wrap a root inflated elsewhere. bind looks the three children up in turn
 * and throws a NullPointerException naming the first missing ID.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class BaseItemJalraRoHostBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView sceneIcon;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; bound from
   * R.id.scenes_select_bg.
   */
  @NonNull
  public final View sceneSelectBackground;

  @NonNull
  public final TextView sceneNameText;

  private BaseItemJalraRoHostBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView sceneIcon, @NonNull View sceneSelectBackground,
      @NonNull TextView sceneNameText) {
    this.rootLayout = rootLayout;
    this.sceneIcon = sceneIcon;
    this.sceneSelectBackground = sceneSelectBackground;
    this.sceneNameText = sceneNameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static BaseItemJalraRoHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static BaseItemJalraRoHostBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout inflated here is R.layout.base_item_live_effect_host; bind checks only the three
    // IDs and the root type, so any inflated root that has them is accepted.
    View view = inflater.inflate(R.layout.base_item_live_effect_host, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static BaseItemJalraRoHostBinding bind(@NonNull View rootView) {
    // On the first missing child view, id is left holding its ID for the error message.
    int id;
    // The labelled block lets any failed lookup jump past the return to the shared error path with
    // id still naming that view.
    missingId: {
      id = R.id.iv_scenes_icon;
      ImageView sceneIcon = ViewBindings.findChildViewById(rootView, id);
      if (sceneIcon == null) {
        break missingId;
      }

      id = R.id.scenes_select_bg;
      View sceneSelectBackground = ViewBindings.findChildViewById(rootView, id);
      if (sceneSelectBackground == null) {
        break missingId;
      }

      id = R.id.tv_scenes_name;
      TextView sceneNameText = ViewBindings.findChildViewById(rootView, id);
      if (sceneNameText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeeded; rootView must be a RelativeLayout or the
      // cast throws ClassCastException.
      return new BaseItemJalraRoHostBinding((RelativeLayout) rootView, sceneIcon,
          sceneSelectBackground, sceneNameText);
    }
    // getResourceName renders the failing ID as package:type/entry so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
