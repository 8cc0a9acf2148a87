/*
 * Binds a three-place sponsor podium laid out in a LinearLayout root. Each place has a
 * SponsorPodiumCardView, an AvatarImageView and a RelativeLayout, exposed as first, second and
 * third fields. bind resolves all nine views and throws on the first id it cannot find, so every
 * field of a returned binding is non-null. The inflate overloads produce the view and then
 * delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.collect.rank.view.SponsorPodiumCardView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * View binding for the {@code rank_view_sponsor_rank_podium} layout.
 */
public final class RankViewSponsorRankPodiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * The fields come in three groups of three, cards then avatars then containers, and each group
   * is ordered first, second, third to match the rank suffix of its id.
   */
  @NonNull
  public final SponsorPodiumCardView rankFirstCard;

  @NonNull
  public final SponsorPodiumCardView rankSecondCard;

  @NonNull
  public final SponsorPodiumCardView rankThirdCard;

  @NonNull
  public final AvatarImageView avatarFirst;

  @NonNull
  public final AvatarImageView avatarSecond;

  @NonNull
  public final AvatarImageView avatarThird;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final RelativeLayout rlThird;

  private RankViewSponsorRankPodiumBinding(@NonNull LinearLayout root,
      @NonNull SponsorPodiumCardView rankFirstCard,
      @NonNull SponsorPodiumCardView rankSecondCard,
      @NonNull SponsorPodiumCardView rankThirdCard, @NonNull AvatarImageView avatarFirst,
      @NonNull AvatarImageView avatarSecond, @NonNull AvatarImageView avatarThird,
      @NonNull RelativeLayout rlFirst, @NonNull RelativeLayout rlSecond,
      @NonNull RelativeLayout rlThird) {
    this.root = root;
    this.rankFirstCard = rankFirstCard;
    this.rankSecondCard = rankSecondCard;
    this.rankThirdCard = rankThirdCard;
    this.avatarFirst = avatarFirst;
    this.avatarSecond = avatarSecond;
    this.avatarThird = avatarThird;
    this.rlFirst = rlFirst;
    this.rlSecond = rlSecond;
    this.rlThird = rlThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankViewSponsorRankPodiumBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run by type rather than by place: all three cards, then all three avatars, then all
    // three RelativeLayouts. A missing first-place avatar is therefore reported only after every
    // card is found.
    missingId: {
      id = R.id.card_info_rank_first;
      SponsorPodiumCardView rankFirstCard = (SponsorPodiumCardView) ViewBindings.findChildViewById(rootView, id);
      if (rankFirstCard == null) {
        break missingId;
      }

      id = R.id.card_info_rank_second;
      SponsorPodiumCardView rankSecondCard = (SponsorPodiumCardView) ViewBindings.findChildViewById(rootView, id);
      if (rankSecondCard == null) {
        break missingId;
      }

      id = R.id.card_info_rank_third;
      SponsorPodiumCardView rankThirdCard = (SponsorPodiumCardView) ViewBindings.findChildViewById(rootView, id);
      if (rankThirdCard == null) {
        break missingId;
      }

      // The avatar ids follow the same first, second, third suffixes as the cards above, so code
      // that indexes a place must use the matching card, avatar and container.
      id = R.id.iv_avatar_rank_first;
      AvatarImageView avatarFirst = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarFirst == null) {
        break missingId;
      }

      id = R.id.iv_avatar_rank_second;
      AvatarImageView avatarSecond = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarSecond == null) {
        break missingId;
      }

      id = R.id.iv_avatar_rank_third;
      AvatarImageView avatarThird = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarThird == null) {
        break missingId;
      }

      // If, say, only rl_rank_second is absent, the block breaks here after eight successful
      // lookups, and id holds rl_rank_second for the message.
      id = R.id.rl_rank_first;
      RelativeLayout rlFirst = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlFirst == null) {
        break missingId;
      }

      id = R.id.rl_rank_second;
      RelativeLayout rlSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSecond == null) {
        break missingId;
      }

      id = R.id.rl_rank_third;
      RelativeLayout rlThird = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlThird == null) {
        break missingId;
      }

      // Unlike most bindings here, the root is cast to LinearLayout, so the podium layout's top
      // element must be a LinearLayout or this throws ClassCastException.
      return new RankViewSponsorRankPodiumBinding((LinearLayout) rootView, rankFirstCard,
          rankSecondCard, rankThirdCard, avatarFirst, avatarSecond, avatarThird, rlFirst, rlSecond,
          rlThird);
    }
    // id still holds the last id tried, so getResourceName gives the name of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RankViewSponsorRankPodiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankViewSponsorRankPodiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for layout params. The manual addView
    // runs only for attachToParent true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.rank_view_sponsor_rank_podium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
