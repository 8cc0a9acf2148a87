/*
 * Holds two buttons and two guidelines of the live_item_pk_anchor_choose layout, whose root is a
 * ConstraintLayout. inflate builds the tree, adds it to parent only when asked, and passes it to
 * bind. bind fetches bt_opponent, bt_sponsor, guide_center_left and guide_center_right in that
 * order. Binding fails as a whole on the first missing id, so no partly filled instance is
 * returned.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class PkAnchorChooseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btOpponent;

  @NonNull
  public final Button btSponsor;

  /**
   * Guidelines are views found by id too, so a missing guideline id fails binding just as a
   * missing button does.
   */
  @NonNull
  public final Guideline guideCenterLeft;

  @NonNull
  public final Guideline guideCenterRight;

  private PkAnchorChooseBinding(@NonNull ConstraintLayout rootView, @NonNull Button btOpponent,
      @NonNull Button btSponsor, @NonNull Guideline guideCenterLeft,
      @NonNull Guideline guideCenterRight) {
    this.rootView = rootView;
    this.btOpponent = btOpponent;
    this.btSponsor = btSponsor;
    this.guideCenterLeft = guideCenterLeft;
    this.guideCenterRight = guideCenterRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkAnchorChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkAnchorChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the addView below is the only attach. A null parent is
    // accepted only when attachToParent is false.
    View root = inflater.inflate(R.layout.live_item_pk_anchor_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkAnchorChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.bt_opponent;
      Button btOpponent = ViewBindings.findChildViewById(rootView, id);
      if (btOpponent == null) {
        break missingId;
      }

      id = R.id.bt_sponsor;
      Button btSponsor = ViewBindings.findChildViewById(rootView, id);
      if (btSponsor == null) {
        break missingId;
      }

      id = R.id.guide_center_left;
      Guideline guideCenterLeft = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterLeft == null) {
        break missingId;
      }

      id = R.id.guide_center_right;
      Guideline guideCenterRight = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterRight == null) {
        break missingId;
      }

      // All four lookups succeeded. If the root is not a ConstraintLayout, this cast throws
      // ClassCastException.
      return new PkAnchorChooseBinding((ConstraintLayout) rootView, btOpponent, btSponsor,
          guideCenterLeft, guideCenterRight);
    }
    // For example, if both buttons are present but guide_center_left is missing, id was last set
    // to guide_center_left and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
