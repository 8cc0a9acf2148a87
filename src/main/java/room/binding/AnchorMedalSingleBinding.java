/*
 * Holds typed references to the root ConstraintLayout and the four child views of the
 * item_anchor_medal_single layout, so callers can reach them without repeated lookups. Both
 * inflate overloads end in bind, which is the one place the references are found and checked. bind
 * can also wrap a copy of this layout that was inflated elsewhere. Every field is final, so the
 * binding keeps the views found at bind time even if the tree changes later.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class AnchorMedalSingleBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which meets the ViewBinding contract with the
   * narrower ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivMedalIconSingle;

  @NonNull
  public final TextView tvAnchorMedalDesSingle;

  @NonNull
  public final TextView tvAnchorMedalNameSingle;

  @NonNull
  public final TextView tvAnchorMedalTimeSingle;

  private AnchorMedalSingleBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivMedalIconSingle, @NonNull TextView tvAnchorMedalDesSingle,
      @NonNull TextView tvAnchorMedalNameSingle, @NonNull TextView tvAnchorMedalTimeSingle) {
    this.root = root;
    this.ivMedalIconSingle = ivMedalIconSingle;
    this.tvAnchorMedalDesSingle = tvAnchorMedalDesSingle;
    this.tvAnchorMedalNameSingle = tvAnchorMedalNameSingle;
    this.tvAnchorMedalTimeSingle = tvAnchorMedalTimeSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AnchorMedalSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into LayoutParams,
    // and the view is left detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorMedalSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's own root; parent only
    // supplies matching LayoutParams. attachToParent may be true only with a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_anchor_medal_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorMedalSingleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_medal_icon_single;
      ImageView ivMedalIconSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalIconSingle == null) {
        break missingId;
      }

      id = R.id.tv_anchor_medal_des_single;
      TextView tvAnchorMedalDesSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorMedalDesSingle == null) {
        break missingId;
      }

      id = R.id.tv_anchor_medal_name_single;
      TextView tvAnchorMedalNameSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorMedalNameSingle == null) {
        break missingId;
      }

      id = R.id.tv_anchor_medal_time_single;
      TextView tvAnchorMedalTimeSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorMedalTimeSingle == null) {
        break missingId;
      }

      // The cast requires rootView to be this layout's ConstraintLayout root; any other root type
      // throws ClassCastException instead of the missing-view error.
      return new AnchorMedalSingleBinding((ConstraintLayout) rootView, ivMedalIconSingle,
          tvAnchorMedalDesSingle, tvAnchorMedalNameSingle, tvAnchorMedalTimeSingle);
    }
    // This line is reached only through a break, so id still holds the lookup that failed;
    // getResourceName turns it into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
