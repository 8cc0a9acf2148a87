/*
 * Binds the gift rank header's views: the rank container, a constraint Group, a divider, the
 * more-givers row, and the gift icon with its name, star and value labels. inflate adds the
 * layout's views directly into the supplied parent and then binds that parent, so the parent is
 * the root and all eight lookups run against it. bind checks the ids in declaration order and
 * throws for the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class RankHeadBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the caller passed in, not a view
   * this layout creates.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ConstraintLayout rankContainer;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group giftGroup;

  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout moreGiveLayout;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final TextView giftStarText;

  @NonNull
  public final TextView giftValueText;

  private RankHeadBinding(@NonNull View root, @NonNull ConstraintLayout rankContainer,
      @NonNull Group giftGroup, @NonNull ImageView giftIcon, @NonNull View divider,
      @NonNull LinearLayout moreGiveLayout, @NonNull TextView giftNameText,
      @NonNull TextView giftStarText, @NonNull TextView giftValueText) {
    this.root = root;
    this.rankContainer = rankContainer;
    this.giftGroup = giftGroup;
    this.giftIcon = giftIcon;
    this.divider = divider;
    this.moreGiveLayout = moreGiveLayout;
    this.giftNameText = giftNameText;
    this.giftStarText = giftStarText;
    this.giftValueText = giftValueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static RankHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a message naming it, instead of failing
    // inside the inflater; the annotation alone does not stop null at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent rather than a returned root.
    inflater.inflate(R.layout.rank_head_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RankHeadBinding bind(@NonNull View rootView) {
    // A lookup that finds no view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.cl_give_rank;
      ConstraintLayout rankContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankContainer == null) {
        break missingId;
      }

      id = R.id.group;
      Group giftGroup = ViewBindings.findChildViewById(rootView, id);
      if (giftGroup == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // Held as a plain View because only its presence is required, not a specific widget type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.more_give_layout;
      LinearLayout moreGiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreGiveLayout == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.tv_gift_star;
      TextView giftStarText = ViewBindings.findChildViewById(rootView, id);
      if (giftStarText == null) {
        break missingId;
      }

      id = R.id.tv_gift_value;
      TextView giftValueText = ViewBindings.findChildViewById(rootView, id);
      if (giftValueText == null) {
        break missingId;
      }

      // No cast is needed, because the root is kept as a View.
      return new RankHeadBinding(rootView, rankContainer, giftGroup, giftIcon, divider, moreGiveLayout, giftNameText, giftStarText, giftValueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
