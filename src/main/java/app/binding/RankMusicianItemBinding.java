/*
 * Binds a musician ranking list item. Its ConstraintLayout root holds an avatar, rank number
 * views, a separator, a live-room status card, an album top-three view, name and diamond text
 * views, and an identification layout. inflate builds the root and passes it to bind. bind fills
 * eight fields by id lookup and fills contentLayout by reusing the root itself. Any absent child
 * makes bind throw with that child's resource name, so a returned binding never holds null views.
 */
package app.binding;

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

import com.solrino.collect.R;
import com.solrino.collect.rank.view.MusicianRankAlbumTop3View;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;
import com.solrino.sharedbox.identify.live.LivingRoomStatusCardView;

public final class RankMusicianItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView aivUserHeaderInfoRank;

  /**
   * This is the same object as rootView, not a separate child; both names refer to the item's
   * top-level layout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivHomeAnchorRankNumTop3;

  @NonNull
  public final View liveAnchorRankSeparator;

  @NonNull
  public final LivingRoomStatusCardView lrStatusCard;

  @NonNull
  public final MusicianRankAlbumTop3View rankAlbumTop3;

  @NonNull
  public final TextView tvAnchorRankNumNormal;

  @NonNull
  public final TextView tvHomeAnchorDiamonds;

  @NonNull
  public final TextView tvHomeAnchorName;

  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  /**
   * Parameter order must match the call in bind. Several parameters share a type, such as the
   * three TextViews, so swapping them would compile but bind the wrong views.
   */
  private RankMusicianItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView aivUserHeaderInfoRank,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivHomeAnchorRankNumTop3,
      @NonNull View liveAnchorRankSeparator, @NonNull LivingRoomStatusCardView lrStatusCard,
      @NonNull MusicianRankAlbumTop3View rankAlbumTop3, @NonNull TextView tvAnchorRankNumNormal,
      @NonNull TextView tvHomeAnchorDiamonds, @NonNull TextView tvHomeAnchorName,
      @NonNull UserIdentificationInfoLayout userIdentify) {
    this.rootView = rootView;
    this.aivUserHeaderInfoRank = aivUserHeaderInfoRank;
    this.contentLayout = contentLayout;
    this.ivHomeAnchorRankNumTop3 = ivHomeAnchorRankNumTop3;
    this.liveAnchorRankSeparator = liveAnchorRankSeparator;
    this.lrStatusCard = lrStatusCard;
    this.rankAlbumTop3 = rankAlbumTop3;
    this.tvAnchorRankNumNormal = tvAnchorRankNumNormal;
    this.tvHomeAnchorDiamonds = tvHomeAnchorDiamonds;
    this.tvHomeAnchorName = tvHomeAnchorName;
    this.userIdentify = userIdentify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankMusicianItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankMusicianItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true. With the one-argument overload, the
    // root gets no parent layout params.
    View root = inflater.inflate(R.layout.rank__item_musician_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankMusicianItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    missingId: {
      id = R.id.aiv_user_header_info_rank;
      AvatarImageView aivUserHeaderInfoRank = ViewBindings.findChildViewById(rootView, id);
      if (aivUserHeaderInfoRank == null) {
        break missingId;
      }

      // The root is cast here, after the avatar lookup. A missing avatar is therefore reported
      // first as a missing view, and a wrong root type surfaces as ClassCastException only when
      // the avatar exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_home_anchor_rank_num_top3;
      ImageView ivHomeAnchorRankNumTop3 = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAnchorRankNumTop3 == null) {
        break missingId;
      }

      id = R.id.live_anchor_rank_separator;
      View liveAnchorRankSeparator = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorRankSeparator == null) {
        break missingId;
      }

      id = R.id.lr_status_card;
      LivingRoomStatusCardView lrStatusCard = ViewBindings.findChildViewById(rootView, id);
      if (lrStatusCard == null) {
        break missingId;
      }

      id = R.id.rank_album_top3;
      MusicianRankAlbumTop3View rankAlbumTop3 = ViewBindings.findChildViewById(rootView, id);
      if (rankAlbumTop3 == null) {
        break missingId;
      }

      // The top-three image and this normal rank text are both required; the layout can't leave
      // out either one.
      id = R.id.tv_anchor_rank_num_normal;
      TextView tvAnchorRankNumNormal = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorRankNumNormal == null) {
        break missingId;
      }

      id = R.id.tv_home_anchor_diamonds;
      TextView tvHomeAnchorDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAnchorDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_home_anchor_name;
      TextView tvHomeAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeAnchorName == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      return new RankMusicianItemBinding((ConstraintLayout) rootView, aivUserHeaderInfoRank,
          contentLayout, ivHomeAnchorRankNumTop3, liveAnchorRankSeparator, lrStatusCard,
          rankAlbumTop3, tvAnchorRankNumNormal, tvHomeAnchorDiamonds, tvHomeAnchorName,
          userIdentify);
    }
    // id holds the last value assigned before the break, for example R.id.lr_status_card when the
    // status card is absent. getResourceName turns it into a readable package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
