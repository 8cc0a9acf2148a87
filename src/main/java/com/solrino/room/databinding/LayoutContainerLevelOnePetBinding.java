/*
 * Binds a layout that is inflated straight into a container supplied by the caller: a FrameLayout
 * for the pet video and a ShapeableImageView for the pet picture. inflate adds the layout's views
 * to parent and then binds parent itself, so getRoot returns the container rather than a view from
 * the layout. bind searches both ids in order and reports the first missing one.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LayoutContainerLevelOnePetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flContainerPetVideo;

  @NonNull
  public final ShapeableImageView petPicture;

  private LayoutContainerLevelOnePetBinding(@NonNull View rootView,
      @NonNull FrameLayout flContainerPetVideo, @NonNull ShapeableImageView petPicture) {
    this.rootView = rootView;
    this.flContainerPetVideo = flContainerPetVideo;
    this.petPicture = petPicture;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContainerLevelOnePetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation does not reject null at runtime, so this check fails early with the
    // message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why parent, not the
    // returned view, is what gets bound.
    inflater.inflate(R.layout.layout_container_level_one_pet, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContainerLevelOnePetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If fl_container_pet_video is missing, id still holds its value when the block is left, and
      // the picture lookup is skipped.
      id = R.id.fl_container_pet_video;
      FrameLayout flContainerPetVideo = ViewBindings.findChildViewById(rootView, id);
      if (flContainerPetVideo == null) {
        break missingId;
      }

      id = R.id.pet_picture;
      ShapeableImageView petPicture = ViewBindings.findChildViewById(rootView, id);
      if (petPicture == null) {
        break missingId;
      }

      // rootView is stored as a plain View without a cast, so any view containing both children
      // can be bound.
      return new LayoutContainerLevelOnePetBinding(rootView, flContainerPetVideo, petPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
