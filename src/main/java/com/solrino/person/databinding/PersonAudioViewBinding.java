/*
 * Binds the cover image and audio flag icon of the person_audio_view layout into a parent supplied
 * by the caller. It has no detached inflate: the layout's views are added straight into parent,
 * and bind then treats parent itself as the root.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.round.RCImageView;

public final class PersonAudioViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RCImageView coverImage;

  @NonNull
  public final ImageView ivAudioFlagDynamic;

  /**
   * Parameters come in a different order from the fields; bind passes ivAudioFlagDynamic first.
   */
  private PersonAudioViewBinding(@NonNull View rootView, @NonNull ImageView ivAudioFlagDynamic,
      @NonNull RCImageView coverImage) {
    this.rootView = rootView;
    this.ivAudioFlagDynamic = ivAudioFlagDynamic;
    this.coverImage = coverImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means getRoot returns the caller's parent. The lookups also search all
    // of parent's descendants, not only the views just added.
    inflater.inflate(R.layout.person_audio_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonAudioViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_audio_flag_dynamic;
      ImageView ivAudioFlagDynamic = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioFlagDynamic == null) {
        break missingId;
      }

      // The coverImage field is filled from the iv_cover_dynamic id.
      id = R.id.iv_cover_dynamic;
      RCImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      return new PersonAudioViewBinding(rootView, ivAudioFlagDynamic, coverImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
