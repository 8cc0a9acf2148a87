/*
 * Binds a guard-ranking row layout with a RelativeLayout root: an avatar, a divider, a heart icon,
 * an inner LinearLayout, amount, name and rank-number labels, and a user identification layout.
 * The inflate overloads create the view and pass it to bind. bind resolves the eight children one
 * by one and builds the binding only when none is missing. It shares the divider, item, amount,
 * name and identification ids with the top-three row binding, but shows the rank as text and has a
 * heart icon where that binding has a pendant and a rank image.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.video.R;

public final class ItemGuardRankNormalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AvatarImageView avatar;

  /**
   * Declared as View, so whatever widget the layout places at this id is accepted.
   */
  @NonNull
  public final View rankDivider;

  @NonNull
  public final ImageView heartIcon;

  /**
   * The LinearLayout found under ll_item, separate from the RelativeLayout root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView nameText;

  /**
   * Rank shown as text here, whereas the top-three binding holds an ImageView for the rank number.
   */
  @NonNull
  public final TextView rankNumText;

  @NonNull
  public final UserIdentificationInfoLayout identifyInfo;

  /**
   * Private; every argument comes from a successful lookup in bind.
   */
  private ItemGuardRankNormalBinding(@NonNull RelativeLayout root, @NonNull AvatarImageView avatar,
      @NonNull View rankDivider, @NonNull ImageView heartIcon, @NonNull LinearLayout item,
      @NonNull TextView amountText, @NonNull TextView nameText, @NonNull TextView rankNumText,
      @NonNull UserIdentificationInfoLayout identifyInfo) {
    this.root = root;
    this.avatar = avatar;
    this.rankDivider = rankDivider;
    this.heartIcon = heartIcon;
    this.item = item;
    this.amountText = amountText;
    this.nameText = nameText;
    this.rankNumText = rankNumText;
    this.identifyInfo = identifyInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent for layout parameters and no
   * attaching.
   */
  @NonNull
  public static ItemGuardRankNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation; the later addView call needs
   * it non-null when attachToParent is true.
   */
  @NonNull
  public static ItemGuardRankNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_guard_rank_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is avatar, divider, heart, item, amount, name, rank number, then identification
   * layout; this order decides which id is reported when several are missing.
   */
  @NonNull
  public static ItemGuardRankNormalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aiv_guard_head;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.div_guard_ranking;
      View rankDivider = ViewBindings.findChildViewById(rootView, id);
      if (rankDivider == null) {
        break missingId;
      }

      id = R.id.iv_icon_heart;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      // The generic result is cast to LinearLayout on assignment, so a different view class at
      // ll_item throws ClassCastException.
      LinearLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.tv_guard_amount;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_guard_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_guard_rank_num;
      TextView rankNumText = ViewBindings.findChildViewById(rootView, id);
      if (rankNumText == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout identifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (identifyInfo == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast even after all eight children were
      // found.
      return new ItemGuardRankNormalBinding((RelativeLayout) rootView, avatar, rankDivider,
          heartIcon, item, amountText, nameText, rankNumText, identifyInfo);
    }
    // Example: if only user_identify is absent, seven lookups succeed, the eighth breaks out, and
    // the message carries the name of R.id.user_identify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
