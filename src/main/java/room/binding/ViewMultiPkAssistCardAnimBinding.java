/*
 * Binds the view_multi_pk_assist_card_anim_layout views, which inflateInto adds directly to a
 * caller's parent, so the binding's root is that parent. Two FrameAnimationView fields, a plain
 * View and an AppCompatImageView are then found among the parent's children by id. bind may also
 * be called on a parent that already holds these views.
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

public final class ViewMultiPkAssistCardAnimBinding implements ViewBinding {
  /**
   * Same object as the parent given to inflateInto or bind, typed only as View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameAnimationView ourJet;

  @NonNull
  public final FrameAnimationView ourParticle;

  @NonNull
  public final View ourParticleBg;

  @NonNull
  public final AppCompatImageView pkIcon;

  private ViewMultiPkAssistCardAnimBinding(@NonNull View rootView,
      @NonNull FrameAnimationView ourJet, @NonNull FrameAnimationView ourParticle,
      @NonNull View ourParticleBg, @NonNull AppCompatImageView pkIcon) {
    this.rootView = rootView;
    this.ourJet = ourJet;
    this.ourParticle = ourParticle;
    this.ourParticleBg = ourParticleBg;
    this.pkIcon = pkIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiPkAssistCardAnimBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with the message "parent", before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the new views to parent, which is why bind below receives
    // the parent itself.
    inflater.inflate(R.layout.view_multi_pk_assist_card_anim_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMultiPkAssistCardAnimBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_our_jet;
      FrameAnimationView ourJet = ViewBindings.findChildViewById(rootView, id);
      if (ourJet == null) {
        break missingId;
      }

      id = R.id.iv_our_particle;
      FrameAnimationView ourParticle = ViewBindings.findChildViewById(rootView, id);
      if (ourParticle == null) {
        break missingId;
      }

      id = R.id.iv_our_particle_bg;
      View ourParticleBg = ViewBindings.findChildViewById(rootView, id);
      if (ourParticleBg == null) {
        break missingId;
      }

      // Last lookup; the error message ends in id/iv_pk_icon only when the three lookups before it
      // all succeeded.
      id = R.id.iv_pk_icon;
      AppCompatImageView pkIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkIcon == null) {
        break missingId;
      }

      return new ViewMultiPkAssistCardAnimBinding(rootView, ourJet, ourParticle, ourParticleBg,
          pkIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
