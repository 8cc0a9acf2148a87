/*
 * Gives typed access to the fragment_traffic_card_effect_guest_layout views under a
 * ConstraintLayout root. These are ten directly bound views (a nested ConstraintLayout, two
 * AvatarImageViews, three image views and four text views) and one included layout bound through
 * TrafficCardTitleBinding. bind checks the eleven ids in field order inside a labeled block, and
 * for layout_title it wraps the found view in its own binding before continuing. The constructor
 * runs only after every lookup and the nested bind succeed; the first missing id ends in a
 * NullPointerException naming it.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * A view binding for {@link ConstraintLayout} rooted at the file
 * res/layout/fragment_traffic_card_effect_guest_layout.xml.
 */
public final class TrafficCardEffectGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clEffectContainer;

  @NonNull
  public final AvatarImageView ivAnchorAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AvatarImageView ivBuyerAvatar;

  @NonNull
  public final ImageView ivDouPlusIcon;

  @NonNull
  public final AppCompatImageView ivEffectBg;

  /**
   * Holds the nested binding built from the view at R.id.layout_title, not that view itself.
   */
  @NonNull
  public final TrafficCardTitleBinding layoutTitle;

  @NonNull
  public final TextView tvBookTip;

  @NonNull
  public final TextView tvEffectTitle;

  @NonNull
  public final TextView tvGoBook;

  @NonNull
  public final TextView tvRemainingDuration;

  private TrafficCardEffectGuestBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clEffectContainer, @NonNull AvatarImageView ivAnchorAvatar,
      @NonNull ImageView ivBg, @NonNull AvatarImageView ivBuyerAvatar,
      @NonNull ImageView ivDouPlusIcon, @NonNull AppCompatImageView ivEffectBg,
      @NonNull TrafficCardTitleBinding layoutTitle, @NonNull TextView tvBookTip,
      @NonNull TextView tvEffectTitle, @NonNull TextView tvGoBook,
      @NonNull TextView tvRemainingDuration) {
    this.root = root;
    this.clEffectContainer = clEffectContainer;
    this.ivAnchorAvatar = ivAnchorAvatar;
    this.ivBg = ivBg;
    this.ivBuyerAvatar = ivBuyerAvatar;
    this.ivDouPlusIcon = ivDouPlusIcon;
    this.ivEffectBg = ivEffectBg;
    this.layoutTitle = layoutTitle;
    this.tvBookTip = tvBookTip;
    this.tvEffectTitle = tvEffectTitle;
    this.tvGoBook = tvGoBook;
    this.tvRemainingDuration = tvRemainingDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TrafficCardEffectGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficCardEffectGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false plus the addView below means the returned root is the inflated
    // ConstraintLayout, with layout params taken from parent when one is given.
    View root = inflater.inflate(R.layout.fragment_traffic_card_effect_guest_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficCardEffectGuestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_effect_container;
      ConstraintLayout clEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (clEffectContainer == null) {
        break missingId;
      }

      id = R.id.iv_anchor_avatar;
      // Both avatar fields are typed AvatarImageView, so the views at iv_anchor_avatar and
      // iv_buyer_avatar must be of that class or the generic cast throws ClassCastException.
      AvatarImageView ivAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_buyer_avatar;
      AvatarImageView ivBuyerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyerAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dou_plus_icon;
      ImageView ivDouPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDouPlusIcon == null) {
        break missingId;
      }

      id = R.id.iv_effect_bg;
      AppCompatImageView ivEffectBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectBg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // The include is looked up as a plain View because the field keeps its binding, not the
      // view's type.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // If TrafficCardTitleBinding.bind throws, the exception leaves this method as is, because it
      // is not a break to missingId. The lookups after it then never run.
      TrafficCardTitleBinding binding_layoutTitle = TrafficCardTitleBinding.bind(layoutTitle);

      id = R.id.tv_book_tip;
      TextView tvBookTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTip == null) {
        break missingId;
      }

      id = R.id.tv_effect_title;
      TextView tvEffectTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectTitle == null) {
        break missingId;
      }

      id = R.id.tv_go_book;
      TextView tvGoBook = ViewBindings.findChildViewById(rootView, id);
      if (tvGoBook == null) {
        break missingId;
      }

      // Worked case: if every id through tv_go_book is found but tv_remaining_duration is not, id
      // holds R.id.tv_remaining_duration after the break and the message names it.
      id = R.id.tv_remaining_duration;
      TextView tvRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainingDuration == null) {
        break missingId;
      }

      // The nested binding, not the raw layoutTitle view, is passed here to match the
      // constructor's TrafficCardTitleBinding parameter.
      return new TrafficCardEffectGuestBinding((ConstraintLayout) rootView, clEffectContainer,
          ivAnchorAvatar, ivBg, ivBuyerAvatar, ivDouPlusIcon, ivEffectBg, binding_layoutTitle,
          tvBookTip, tvEffectTitle, tvGoBook, tvRemainingDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
