/*
 * Holds typed references to eight views of the guard rank layout, so callers can reach them
 * without doing their own id lookups. inflate adds the layout's content under a parent the caller
 * supplies, then hands that same parent to bind. bind looks up each id under it and builds the
 * instance, or throws naming the first id it cannot find. Every field is final and set once in the
 * private constructor, so inflate and bind are the only ways to get an instance.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class GuardRankViewBinding implements ViewBinding {
  /**
   * When built by inflate, this is the caller's parent rather than a view created from the layout,
   * because inflate binds against the parent itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView civCopper;

  @NonNull
  public final ShapeableImageView civGold;

  @NonNull
  public final ShapeableImageView civSilver;

  @NonNull
  public final ShapeableImageView civSofa;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final FrameLayout rlCopper;

  @NonNull
  public final RelativeLayout rlGold;

  @NonNull
  public final FrameLayout rlSilver;

  private GuardRankViewBinding(@NonNull View rootView, @NonNull ShapeableImageView civCopper,
      @NonNull ShapeableImageView civGold, @NonNull ShapeableImageView civSilver,
      @NonNull ShapeableImageView civSofa, @NonNull ImageView ivCrown,
      @NonNull FrameLayout rlCopper, @NonNull RelativeLayout rlGold,
      @NonNull FrameLayout rlSilver) {
    this.rootView = rootView;
    this.civCopper = civCopper;
    this.civGold = civGold;
    this.civSilver = civSilver;
    this.civSofa = civSofa;
    this.ivCrown = ivCrown;
    this.rlCopper = rlCopper;
    this.rlGold = rlGold;
    this.rlSilver = rlSilver;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent; bind then searches all of
    // parent, not only the views just added.
    inflater.inflate(R.layout.live_room_guard_rank_view_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static GuardRankViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a miss can report which view is absent.
    int id;
    // Labeled block: a miss breaks out to the throw below with id still set to the failed lookup,
    // and only full success reaches the return. Lookups run in a fixed order, so if civ_gold and
    // rl_silver are both absent, only civ_gold is reported.
    missingId: {
      id = R.id.civ_copper;
      ShapeableImageView civCopper = ViewBindings.findChildViewById(rootView, id);
      if (civCopper == null) {
        break missingId;
      }

      id = R.id.civ_gold;
      ShapeableImageView civGold = ViewBindings.findChildViewById(rootView, id);
      if (civGold == null) {
        break missingId;
      }

      id = R.id.civ_silver;
      ShapeableImageView civSilver = ViewBindings.findChildViewById(rootView, id);
      if (civSilver == null) {
        break missingId;
      }

      id = R.id.civ_sofa;
      ShapeableImageView civSofa = ViewBindings.findChildViewById(rootView, id);
      if (civSofa == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.rl_copper;
      FrameLayout rlCopper = ViewBindings.findChildViewById(rootView, id);
      if (rlCopper == null) {
        break missingId;
      }

      id = R.id.rl_gold;
      RelativeLayout rlGold = ViewBindings.findChildViewById(rootView, id);
      if (rlGold == null) {
        break missingId;
      }

      id = R.id.rl_silver;
      FrameLayout rlSilver = ViewBindings.findChildViewById(rootView, id);
      if (rlSilver == null) {
        break missingId;
      }

      return new GuardRankViewBinding(rootView, civCopper, civGold, civSilver, civSofa, ivCrown,
          rlCopper, rlGold, rlSilver);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
