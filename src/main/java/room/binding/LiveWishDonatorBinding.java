/*
 * Binds a donator display layout. Its ConstraintLayout root holds four ShapeableImageView views
 * named civCopper, civGold, civNone and civSilver, plus a crown image, a count text and a
 * RelativeLayout named rlGold. Both inflate overloads end in the three-argument form, which
 * inflates detached, attaches only on request, and then calls bind. bind resolves the seven
 * children by id in declaration order. It either returns a fully populated binding or throws with
 * the name of the first absent id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveWishDonatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView civCopper;

  @NonNull
  public final ShapeableImageView civGold;

  @NonNull
  public final ShapeableImageView civNone;

  @NonNull
  public final ShapeableImageView civSilver;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final TextView liveWishDonatorCount;

  @NonNull
  public final RelativeLayout rlGold;

  private LiveWishDonatorBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView civCopper, @NonNull ShapeableImageView civGold,
      @NonNull ShapeableImageView civNone, @NonNull ShapeableImageView civSilver,
      @NonNull ImageView ivCrown, @NonNull TextView liveWishDonatorCount,
      @NonNull RelativeLayout rlGold) {
    this.root = root;
    this.civCopper = civCopper;
    this.civGold = civGold;
    this.civNone = civNone;
    this.civSilver = civSilver;
    this.ivCrown = ivCrown;
    this.liveWishDonatorCount = liveWishDonatorCount;
    this.rlGold = rlGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveWishDonatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWishDonatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params here. Attachment happens through
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_wish_donator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWishDonatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is overwritten before each of the seven lookups, from civ_copper through rl_gold, so the
    // break carries out the id of the first null result. For example, a layout lacking iv_crown
    // fails with id set to iv_crown after the four image views were found.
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

      id = R.id.civ_none;
      ShapeableImageView civNone = ViewBindings.findChildViewById(rootView, id);
      if (civNone == null) {
        break missingId;
      }

      id = R.id.civ_silver;
      ShapeableImageView civSilver = ViewBindings.findChildViewById(rootView, id);
      if (civSilver == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.live_wish_donator_count;
      TextView liveWishDonatorCount = ViewBindings.findChildViewById(rootView, id);
      if (liveWishDonatorCount == null) {
        break missingId;
      }

      id = R.id.rl_gold;
      RelativeLayout rlGold = ViewBindings.findChildViewById(rootView, id);
      if (rlGold == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views. The ConstraintLayout cast fails with
      // ClassCastException for any other root type.
      return new LiveWishDonatorBinding((ConstraintLayout) rootView, civCopper, civGold, civNone,
          civSilver, ivCrown, liveWishDonatorCount, rlGold);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
