/*
 * Binds the multi PK absorb card animation without a root of its own: inflate attaches the layout
 * to the given parent and then binds against that parent. The binding exposes the parent as its
 * root, along with a frame animation view, a background view and the PK icon found beneath it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.miniplayer.fox.FrameAnimationView;
import com.solrino.room.R;

public final class MultiPkAbsorbCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameAnimationView particleAnim;

  @NonNull
  public final View particleBg;

  @NonNull
  public final AppCompatImageView pkIcon;

  private MultiPkAbsorbCardBinding(@NonNull View rootView,
      @NonNull FrameAnimationView particleAnim, @NonNull View particleBg,
      @NonNull AppCompatImageView pkIcon) {
    this.rootView = rootView;
    this.particleAnim = particleAnim;
    this.particleBg = particleBg;
    this.pkIcon = pkIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiPkAbsorbCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout is attached to it and it becomes the binding's
    // root; there is no overload without a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so its views end up under parent,
    // where the lookups below search.
    inflater.inflate(R.layout.view_multi_pk_absorb_card_anim_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static MultiPkAbsorbCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_our_particle;
      FrameAnimationView particleAnim = ViewBindings.findChildViewById(rootView, id);
      if (particleAnim == null) {
        break missingId;
      }

      id = R.id.iv_our_particle_bg;
      View particleBg = ViewBindings.findChildViewById(rootView, id);
      if (particleBg == null) {
        break missingId;
      }

      id = R.id.iv_pk_icon;
      AppCompatImageView pkIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkIcon == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so bind accepts any container that holds
      // these three IDs.
      return new MultiPkAbsorbCardBinding(rootView, particleAnim, particleBg, pkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
