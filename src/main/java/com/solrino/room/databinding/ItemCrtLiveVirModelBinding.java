/*
 * Wraps item_crt_live_vir_model, an RCRelativeLayout holding a FrameLayout, a checked marker and
 * an image view. Both inflate overloads end in bind. bind resolves the three children by id, then
 * exposes the root a second time as layout, so getRoot and layout return one object.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.round.RCRelativeLayout;

public final class ItemCrtLiveVirModelBinding implements ViewBinding {
  @NonNull
  private final RCRelativeLayout rootView;

  @NonNull
  public final FrameLayout checkedLayout;

  /**
   * Declared as a plain View, so any view type under iv_model_checked satisfies bind; callers
   * needing ImageView methods must cast it themselves.
   */
  @NonNull
  public final View checkedIcon;

  @NonNull
  public final ImageView voiceIcon;

  @NonNull
  public final RCRelativeLayout layout;

  private ItemCrtLiveVirModelBinding(@NonNull RCRelativeLayout rootView,
      @NonNull FrameLayout checkedLayout, @NonNull View checkedIcon, @NonNull ImageView voiceIcon,
      @NonNull RCRelativeLayout layout) {
    this.rootView = rootView;
    this.checkedLayout = checkedLayout;
    this.checkedIcon = checkedIcon;
    this.voiceIcon = voiceIcon;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RCRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCrtLiveVirModelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCrtLiveVirModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root, which bind and the later casts
    // require.
    View root = inflater.inflate(R.layout.item_crt_live_vir_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCrtLiveVirModelBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Order is frame, checked marker, voice icon. For example, with fl_checked present and both
    // iv_ views missing, the message names iv_model_checked.
    missingId: {
      id = R.id.fl_checked;
      FrameLayout checkedLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkedLayout == null) {
        break missingId;
      }

      id = R.id.iv_model_checked;
      View checkedIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkedIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
      if (voiceIcon == null) {
        break missingId;
      }

      // No lookup is done here; layout is the root cast again. This cast, like the one below,
      // throws ClassCastException if the root is not an RCRelativeLayout.
      RCRelativeLayout layout = (RCRelativeLayout) rootView;

      return new ItemCrtLiveVirModelBinding((RCRelativeLayout) rootView, checkedLayout, checkedIcon,
          voiceIcon, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
