/*
 * Binds the top-three guard-ranking row layout: a RelativeLayout root with an avatar, a pendant
 * image, a divider, a rank-number image, an inner LinearLayout, amount and name labels, and a user
 * identification layout. The inflate overloads build the views and delegate to bind. bind resolves
 * the eight children in a fixed order and constructs the binding only when every one is found.
 * Unlike the normal row binding, the rank is an ImageView and there is no heart icon; the divider,
 * item, amount, name and identification ids are the same in both.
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

public final class ItemGuardRankTop3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AvatarImageView avatar;

  /**
   * The pendant image under aiv_user_header_pendant, checked right after the avatar and before the
   * divider.
   */
  @NonNull
  public final ImageView pendantIcon;

  @NonNull
  public final View rankDivider;

  /**
   * The rank number here is an ImageView, so a layout that puts a TextView at this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final ImageView rankNumIcon;

  /**
   * Inner LinearLayout at ll_item, distinct from the root.
   */
  @NonNull
  public final LinearLayout item;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final UserIdentificationInfoLayout identifyInfo;

  /**
   * Private; instances come only from bind, after all eight lookups succeed.
   */
  private ItemGuardRankTop3Binding(@NonNull RelativeLayout root,
      @NonNull AvatarImageView avatar, @NonNull ImageView pendantIcon, @NonNull View rankDivider,
      @NonNull ImageView rankNumIcon, @NonNull LinearLayout item, @NonNull TextView amountText,
      @NonNull TextView nameText, @NonNull UserIdentificationInfoLayout identifyInfo) {
    this.root = root;
    this.avatar = avatar;
    this.pendantIcon = pendantIcon;
    this.rankDivider = rankDivider;
    this.rankNumIcon = rankNumIcon;
    this.item = item;
    this.amountText = amountText;
    this.nameText = nameText;
    this.identifyInfo = identifyInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attaching, so the root's declared layout parameters are not
   * applied against any container.
   */
  @NonNull
  public static ItemGuardRankTop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and attaches afterwards by hand; when attachToParent is true,
   * parent must not be null because addView is called on it.
   */
  @NonNull
  public static ItemGuardRankTop3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_guard_rank_top3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups: avatar, pendant, divider, rank image, item, amount, name, identification
   * layout. Only the first missing id in this order is reported.
   */
  @NonNull
  public static ItemGuardRankTop3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.aiv_guard_user_head_info;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.aiv_user_header_pendant;
      ImageView pendantIcon = ViewBindings.findChildViewById(rootView, id);
      if (pendantIcon == null) {
        break missingId;
      }

      // Same id name as in the normal row binding; each lookup is limited to this rootView, so the
      // two row layouts are bound independently.
      id = R.id.div_guard_ranking;
      View rankDivider = ViewBindings.findChildViewById(rootView, id);
      if (rankDivider == null) {
        break missingId;
      }

      id = R.id.iv_guard_rank_num;
      ImageView rankNumIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankNumIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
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

      id = R.id.user_identify;
      UserIdentificationInfoLayout identifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (identifyInfo == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views. The root must be a RelativeLayout, or
      // this cast throws ClassCastException.
      return new ItemGuardRankTop3Binding((RelativeLayout) rootView, avatar, pendantIcon,
          rankDivider, rankNumIcon, item, amountText, nameText, identifyInfo);
    }
    // Example: with the avatar found but aiv_user_header_pendant absent, id holds the pendant id,
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
