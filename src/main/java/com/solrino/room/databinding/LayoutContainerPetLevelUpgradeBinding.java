/*
 * Binds one PetFrameAnimationView that the layout places into a container supplied by the caller.
 * inflate attaches the layout to parent and then binds parent, so the container becomes the root.
 * bind throws a NullPointerException naming frame_view_level_upgrade if that child is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.panel.pet.view.PetFrameAnimationView;

public final class LayoutContainerPetLevelUpgradeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PetFrameAnimationView frameViewLevelUpgrade;

  private LayoutContainerPetLevelUpgradeBinding(@NonNull View rootView,
      @NonNull PetFrameAnimationView frameViewLevelUpgrade) {
    this.rootView = rootView;
    this.frameViewLevelUpgrade = frameViewLevelUpgrade;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContainerPetLevelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull does not stop a null at runtime; the message is just
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_container_pet_level_upgrade, parent);
    // Binding parent works because the inflated views are now its descendants, so the return value
    // of inflate is not needed.
    return bind(parent);
  }

  @NonNull
  public static LayoutContainerPetLevelUpgradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frame_view_level_upgrade;
      PetFrameAnimationView frameViewLevelUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (frameViewLevelUpgrade == null) {
        break missingId;
      }

      // The root is kept uncast as a plain View, so the only requirement on it is that it contains
      // the animation view.
      return new LayoutContainerPetLevelUpgradeBinding(rootView, frameViewLevelUpgrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
