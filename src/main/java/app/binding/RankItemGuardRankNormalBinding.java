/*
 * Binds one row of a guard ranking list: a ConstraintLayout root holding an avatar, a divider, a
 * heart icon, an inner LinearLayout, three text views for amount, name and rank number, and an
 * identification layout. Rows are created through inflate or an existing row view is wrapped with
 * bind. Either way bind resolves all eight children up front and throws on the first missing one.
 * Callers can then set row data through the public fields without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

/**
 * View binding for the {@code rank_item_guard_rank_normal} layout.
 */
public final class RankItemGuardRankNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AvatarImageView guardHead;

  /**
   * This field is typed as plain View and bind does no cast for it, so the layout may use any view
   * class at this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView guardAmount;

  @NonNull
  public final TextView guardName;

  @NonNull
  public final TextView guardRankNum;

  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  private RankItemGuardRankNormalBinding(@NonNull ConstraintLayout root,
      @NonNull AvatarImageView guardHead, @NonNull View divider, @NonNull ImageView heartIcon,
      @NonNull LinearLayout itemLayout, @NonNull TextView guardAmount, @NonNull TextView guardName,
      @NonNull TextView guardRankNum, @NonNull UserIdentificationInfoLayout userIdentify) {
    this.root = root;
    this.guardHead = guardHead;
    this.divider = divider;
    this.heartIcon = heartIcon;
    this.itemLayout = itemLayout;
    this.guardAmount = guardAmount;
    this.guardName = guardName;
    this.guardRankNum = guardRankNum;
    this.userIdentify = userIdentify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RankItemGuardRankNormalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share one error path. id keeps the last id
    // assigned, so after a break it holds the child that was missing.
    missingId: {
      id = R.id.aiv_guard_head;
      AvatarImageView guardHead = (AvatarImageView) ViewBindings.findChildViewById(rootView, id);
      if (guardHead == null) {
        break missingId;
      }

      // A divider missing from the layout is reported as div_guard_ranking even if later children
      // such as the name or rank text are also absent, because lookups stop at the first failure.
      id = R.id.div_guard_ranking;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_icon_heart;
      ImageView heartIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout itemLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_guard_amount;
      TextView guardAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guardAmount == null) {
        break missingId;
      }

      id = R.id.tv_guard_name;
      TextView guardName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guardName == null) {
        break missingId;
      }

      id = R.id.tv_guard_rank_num;
      TextView guardRankNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guardRankNum == null) {
        break missingId;
      }

      id = R.id.user_identify;
      // As with the other casts, a view with the right id but a different class causes
      // ClassCastException here rather than the missing-view exception.
      UserIdentificationInfoLayout userIdentify = (UserIdentificationInfoLayout) ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so the layout's top element itself must be a
      // ConstraintLayout.
      return new RankItemGuardRankNormalBinding((ConstraintLayout) rootView, guardHead, divider, heartIcon, itemLayout, guardAmount, guardName, guardRankNum, userIdentify);
    }
    // This is reached only through a break, so id always holds a real resource id from the block
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RankItemGuardRankNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankItemGuardRankNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching the row. The manual addView below is the only
    // attachment path, and it runs only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.rank_item_guard_rank_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
