/*
 * Wraps the item_member_radio layout: a ConstraintLayout root with two ShapeableImageView children
 * and one TextView. Both inflate overloads end in bind. bind looks up the three children in order
 * and builds the binding only when all of them exist, and otherwise throws naming the first absent
 * id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemMemberRadioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivRankBg;

  @NonNull
  public final ShapeableImageView ivSymbol;

  @NonNull
  public final TextView tvItemTitle;

  private ItemMemberRadioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivRankBg, @NonNull ShapeableImageView ivSymbol,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivRankBg = ivRankBg;
    this.ivSymbol = ivSymbol;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind casts. A
    // given parent only supplies layout params until the addView below.
    View root = inflater.inflate(R.layout.item_member_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberRadioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A break from this block jumps past the return with id still set to the failed lookup, for
    // example R.id.iv_symbol when ivRankBg was found but ivSymbol was not.
    missingId: {
      id = R.id.iv_rank_bg;
      ShapeableImageView ivRankBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRankBg == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView ivSymbol = ViewBindings.findChildViewById(rootView, id);
      if (ivSymbol == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed, so a root of another
      // class fails with ClassCastException instead of the missing-view error.
      return new ItemMemberRadioBinding((ConstraintLayout) rootView, ivRankBg, ivSymbol,
          tvItemTitle);
    }
    // Resources are consulted only on this failure path, to turn the integer id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
