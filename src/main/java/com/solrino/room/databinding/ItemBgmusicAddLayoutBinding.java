/*
 * Wraps item_bgmusic_add_layout, a LinearLayout row with two image views and three text views, and
 * exposes each as a final field. The inflate methods build the layout and route to bind. bind
 * resolves the five children in order and constructs the binding only once all are found;
 * otherwise it throws with the first missing id's resource name. Fields therefore stay non-null
 * for the lifetime of the binding, and callers already holding an inflated row can call bind
 * directly.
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

public final class ItemBgmusicAddLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to iv_bg_music_check. Field names differ from the ids, so match by id when comparing
   * against the layout file.
   */
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView bgMusicName;

  @NonNull
  public final TextView musicDuration;

  @NonNull
  public final TextView musicTypeName;

  private ItemBgmusicAddLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkIcon,
      @NonNull ImageView playIcon, @NonNull TextView bgMusicName, @NonNull TextView musicDuration,
      @NonNull TextView musicTypeName) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.playIcon = playIcon;
    this.bgMusicName = bgMusicName;
    this.musicDuration = musicDuration;
    this.musicTypeName = musicTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBgmusicAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped, since there is no parent to
    // build LayoutParams for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBgmusicAddLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; LayoutParams still come from parent, and
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.item_bgmusic_add_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBgmusicAddLayoutBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    // Lookup order is check icon, play icon, name, duration, type name. With several views
    // missing, the error names the earliest in that order.
    missingId: {
      id = R.id.iv_bg_music_check;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.iv_bg_music_play_icon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.tv_bg_music_name;
      TextView bgMusicName = ViewBindings.findChildViewById(rootView, id);
      if (bgMusicName == null) {
        break missingId;
      }

      id = R.id.tv_music_duration;
      TextView musicDuration = ViewBindings.findChildViewById(rootView, id);
      if (musicDuration == null) {
        break missingId;
      }

      id = R.id.tv_music_type_name;
      TextView musicTypeName = ViewBindings.findChildViewById(rootView, id);
      if (musicTypeName == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemBgmusicAddLayoutBinding((LinearLayout) rootView, checkIcon, playIcon,
          bgMusicName, musicDuration, musicTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
