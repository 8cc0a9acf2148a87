/*
 * Binds one MVP row of the PK gift ranking. The ConstraintLayout root holds a Group for the MVP
 * info, an avatar, a level layout, background and award images, a bean text with its container, a
 * separator, an MVP badge and several texts. inflate creates the row from its layout and delegates
 * to bind. bind resolves thirteen children in a fixed order and either returns a binding with
 * every field non-null or throws naming the first absent ID.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class PkGiftRankMvpItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Group mvpInfoGroup;

  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView mvpBackground;

  @NonNull
  public final ImageView mvpAwardIcon;

  @NonNull
  public final UserIdentificationInfoLayout levelLayout;

  @NonNull
  public final TextView rankBeanText;

  @NonNull
  public final LinearLayout rankBeanContainer;

  @NonNull
  public final View rankSeparator;

  @NonNull
  public final ImageView mvpBadge;

  @NonNull
  public final TextView mvpAwardText;

  @NonNull
  public final TextView mvpAwardNameText;

  @NonNull
  public final TextView mvpCountText;

  @NonNull
  public final TextView nameText;

  private PkGiftRankMvpItemBinding(@NonNull ConstraintLayout root, @NonNull Group mvpInfoGroup,
      @NonNull AvatarImageView avatar, @NonNull ImageView mvpBackground,
      @NonNull ImageView mvpAwardIcon, @NonNull UserIdentificationInfoLayout levelLayout,
      @NonNull TextView rankBeanText, @NonNull LinearLayout rankBeanContainer,
      @NonNull View rankSeparator, @NonNull ImageView mvpBadge, @NonNull TextView mvpAwardText,
      @NonNull TextView mvpAwardNameText, @NonNull TextView mvpCountText,
      @NonNull TextView nameText) {
    this.root = root;
    this.mvpInfoGroup = mvpInfoGroup;
    this.avatar = avatar;
    this.mvpBackground = mvpBackground;
    this.mvpAwardIcon = mvpAwardIcon;
    this.levelLayout = levelLayout;
    this.rankBeanText = rankBeanText;
    this.rankBeanContainer = rankBeanContainer;
    this.rankSeparator = rankSeparator;
    this.mvpBadge = mvpBadge;
    this.mvpAwardText = mvpAwardText;
    this.mvpAwardNameText = mvpAwardNameText;
    this.mvpCountText = mvpCountText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkGiftRankMvpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkGiftRankMvpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, so the binding always
    // wraps the inflated row itself.
    View root = inflater.inflate(R.layout.live_pk_gift_rank_mvp_item, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true; the parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkGiftRankMvpItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // Each check stores the ID it is about to search in id. A null result breaks out of this
    // block, leaving id pointing at the failed view, and skips every later lookup.
    missingId: {
      id = R.id.group_mvp_info;
      // mvpInfoGroup is a ConstraintLayout Group helper, not a container, and its visibility
      // applies to the views it references.
      Group mvpInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (mvpInfoGroup == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_bg_mvp;
      ImageView mvpBackground = ViewBindings.findChildViewById(rootView, id);
      if (mvpBackground == null) {
        break missingId;
      }

      id = R.id.iv_mvp_award;
      ImageView mvpAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (mvpAwardIcon == null) {
        break missingId;
      }

      id = R.id.level_layout;
      UserIdentificationInfoLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_bean;
      TextView rankBeanText = ViewBindings.findChildViewById(rootView, id);
      if (rankBeanText == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_bean_container;
      LinearLayout rankBeanContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankBeanContainer == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_item_seperator;
      // The separator is bound as a plain View, so only View methods are available on it without a
      // cast.
      View rankSeparator = ViewBindings.findChildViewById(rootView, id);
      if (rankSeparator == null) {
        break missingId;
      }

      id = R.id.live_pk_gift_rank_mvp;
      ImageView mvpBadge = ViewBindings.findChildViewById(rootView, id);
      if (mvpBadge == null) {
        break missingId;
      }

      id = R.id.tv_mvp_award;
      TextView mvpAwardText = ViewBindings.findChildViewById(rootView, id);
      if (mvpAwardText == null) {
        break missingId;
      }

      id = R.id.tv_mvp_award_name;
      TextView mvpAwardNameText = ViewBindings.findChildViewById(rootView, id);
      if (mvpAwardNameText == null) {
        break missingId;
      }

      id = R.id.tv_mvp_count;
      TextView mvpCountText = ViewBindings.findChildViewById(rootView, id);
      if (mvpCountText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Several parameters share a type (ImageView and TextView), so swapping two arguments here
      // would still compile but bind the wrong view to a field; the order must match the
      // constructor.
      return new PkGiftRankMvpItemBinding((ConstraintLayout) rootView, mvpInfoGroup, avatar,
          mvpBackground, mvpAwardIcon, levelLayout, rankBeanText, rankBeanContainer, rankSeparator,
          mvpBadge, mvpAwardText, mvpAwardNameText, mvpCountText, nameText);
    }
    // For example, if every lookup up to tv_mvp_count succeeds but tv_name fails, id is
    // R.id.tv_name and the exception message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
