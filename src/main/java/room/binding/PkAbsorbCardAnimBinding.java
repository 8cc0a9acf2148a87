/*
 * Binds a layout that is inflated straight into a caller's parent instead of under a root of its
 * own, exposing two FrameAnimationViews and an AppCompatImageView. inflate adds the layout's views
 * to parent and then calls bind on parent itself. As a result getRoot returns that parent, and the
 * lookups search the views beneath it.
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

public final class PkAbsorbCardAnimBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameAnimationView particleOpponent;

  @NonNull
  public final FrameAnimationView particleOur;

  @NonNull
  public final AppCompatImageView pkIcon;

  private PkAbsorbCardAnimBinding(@NonNull View rootView,
      @NonNull FrameAnimationView particleOpponent, @NonNull FrameAnimationView particleOur,
      @NonNull AppCompatImageView pkIcon) {
    this.rootView = rootView;
    this.particleOpponent = particleOpponent;
    this.particleOur = particleOur;
    this.pkIcon = pkIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PkAbsorbCardAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with a message
    // naming it, before the inflater is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_pk_absorb_card_anim_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PkAbsorbCardAnimBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID of the lookup in progress, so a break builds the exception message from the
    // view that was not found. If iv_our_particle is absent, iv_pk_icon is never searched.
    missingId: {
      id = R.id.iv_opponent_particle;
      FrameAnimationView particleOpponent = ViewBindings.findChildViewById(rootView, id);
      if (particleOpponent == null) {
        break missingId;
      }

      id = R.id.iv_our_particle;
      FrameAnimationView particleOur = ViewBindings.findChildViewById(rootView, id);
      if (particleOur == null) {
        break missingId;
      }

      id = R.id.iv_pk_icon;
      AppCompatImageView pkIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkIcon == null) {
        break missingId;
      }

      return new PkAbsorbCardAnimBinding(rootView, particleOpponent, particleOur, pkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
