/*
 * Gives typed fields for a view tree of four FrameAnimationView instances, an AppCompatImageView
 * and two Groups. Unlike the other bindings, inflate adds the layout's views straight into a
 * parent the caller supplies and binds against that parent. As a result the binding's root is the
 * parent itself, not a newly created view. bind then looks up all seven children beneath that root
 * and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.miniplayer.fox.FrameAnimationView;
import com.solrino.room.R;

public final class PkAssistCardAnimBinding implements ViewBinding {
  /**
   * Held as a plain View because it is whatever container received the inflated children, not a
   * type this layout defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameAnimationView opponentJet;

  @NonNull
  public final FrameAnimationView opponentParticle;

  @NonNull
  public final FrameAnimationView ourJet;

  @NonNull
  public final FrameAnimationView ourParticle;

  @NonNull
  public final AppCompatImageView pkIcon;

  @NonNull
  public final Group opponentGroup;

  @NonNull
  public final Group ourGroup;

  private PkAssistCardAnimBinding(@NonNull View rootView, @NonNull FrameAnimationView opponentJet,
      @NonNull FrameAnimationView opponentParticle, @NonNull FrameAnimationView ourJet,
      @NonNull FrameAnimationView ourParticle, @NonNull AppCompatImageView pkIcon,
      @NonNull Group opponentGroup, @NonNull Group ourGroup) {
    this.rootView = rootView;
    this.opponentJet = opponentJet;
    this.opponentParticle = opponentParticle;
    this.ourJet = ourJet;
    this.ourParticle = ourParticle;
    this.pkIcon = pkIcon;
    this.opponentGroup = opponentGroup;
    this.ourGroup = ourGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the layout's views need an existing container
   * to go into.
   */
  @NonNull
  public static PkAssistCardAnimBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check rejects a null parent before
    // any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent. The
    // returned view is ignored, and bind searches parent instead. Calling this twice on the same
    // parent adds a second set of children.
    inflater.inflate(R.layout.view_pk_assist_card_anim_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PkAssistCardAnimBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // If iv_our_jet is missing, the two opponent lookups succeed and the break leaves id at
    // iv_our_jet. The four later ids are never searched.
    missingId: {
      id = R.id.iv_opponent_jet;
      FrameAnimationView opponentJet = ViewBindings.findChildViewById(rootView, id);
      if (opponentJet == null) {
        break missingId;
      }

      id = R.id.iv_opponent_particle;
      FrameAnimationView opponentParticle = ViewBindings.findChildViewById(rootView, id);
      if (opponentParticle == null) {
        break missingId;
      }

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

      id = R.id.iv_pk_icon;
      AppCompatImageView pkIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkIcon == null) {
        break missingId;
      }

      id = R.id.opponent_group;
      Group opponentGroup = ViewBindings.findChildViewById(rootView, id);
      if (opponentGroup == null) {
        break missingId;
      }

      id = R.id.our_group;
      Group ourGroup = ViewBindings.findChildViewById(rootView, id);
      if (ourGroup == null) {
        break missingId;
      }

      // No cast happens here, so any View can serve as the root, including the parent passed in by
      // inflate.
      return new PkAssistCardAnimBinding(rootView, opponentJet, opponentParticle, ourJet,
          ourParticle, pkIcon, opponentGroup, ourGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
