/*
 * Binds the eight children of the rank_item_layout layout onto a parent the caller supplies: an
 * avatar, a rank icon, a live status card, four text views and an identification block. inflate
 * attaches the layout to the parent and binds the parent itself, so getRoot returns the parent.
 * bind can also be used on any view already holding these children. The first child whose id is
 * not found stops binding with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

public final class RankItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarImageView avatar;

  /**
   * rankIcon is read from iv_home_anchor_rank_num_top3 and rankNumNormal from
   * tv_anchor_rank_num_normal; both are required, so the layout must contain each of them.
   */
  @NonNull
  public final ImageView rankIcon;

  @NonNull
  public final LivingRoomStatusCardView statusCard;

  @NonNull
  public final TextView rankNumNormal;

  @NonNull
  public final TextView describe;

  @NonNull
  public final TextView diamonds;

  @NonNull
  public final TextView name;

  @NonNull
  public final UserIdentificationInfoLayout identifyInfo;

  private RankItemLayoutBinding(@NonNull View rootView, @NonNull AvatarImageView avatar,
      @NonNull ImageView rankIcon, @NonNull LivingRoomStatusCardView statusCard,
      @NonNull TextView rankNumNormal, @NonNull TextView describe, @NonNull TextView diamonds,
      @NonNull TextView name, @NonNull UserIdentificationInfoLayout identifyInfo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.rankIcon = rankIcon;
    this.statusCard = statusCard;
    this.rankNumNormal = rankNumNormal;
    this.describe = describe;
    this.diamonds = diamonds;
    this.name = name;
    this.identifyInfo = identifyInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RankItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this two-argument call attaches the layout, and bind then searches
    // the parent rather than the returned view.
    inflater.inflate(R.layout.rank_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static RankItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // The eight lookups run in field order, each storing its id first; if
      // tv_home_anchor_diamonds is missing, the first five succeed, id holds that id, and the
      // error names it without name or user_identify ever being searched.
      id = R.id.aiv_user_header_info_rank;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_home_anchor_rank_num_top3;
      ImageView rankIcon = ViewBindings.findChildViewById(rootView, id);
      if (rankIcon == null) {
        break missingId;
      }

      id = R.id.lr_status_card;
      LivingRoomStatusCardView statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.tv_anchor_rank_num_normal;
      TextView rankNumNormal = ViewBindings.findChildViewById(rootView, id);
      if (rankNumNormal == null) {
        break missingId;
      }

      id = R.id.tv_home_anchor_describe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      id = R.id.tv_home_anchor_diamonds;
      TextView diamonds = ViewBindings.findChildViewById(rootView, id);
      if (diamonds == null) {
        break missingId;
      }

      id = R.id.tv_home_anchor_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout identifyInfo = ViewBindings.findChildViewById(rootView, id);
      if (identifyInfo == null) {
        break missingId;
      }

      return new RankItemLayoutBinding(rootView, avatar, rankIcon, statusCard, rankNumNormal,
          describe, diamonds, name, identifyInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
