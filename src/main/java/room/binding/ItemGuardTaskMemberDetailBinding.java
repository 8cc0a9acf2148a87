/*
 * Binds item_guard_task_member_detail, a ConstraintLayout holding an AvatarImageView, a plain
 * View, a GuardGroupView, an ImageView, three TextViews and two UserIdentificationInfoLayout
 * instances. inflate produces the tree and passes it to bind, which looks up all nine children by
 * id in a fixed order and only then calls the private constructor. A binding therefore never
 * exists with a null field. A single missing child aborts the whole bind with a
 * NullPointerException naming that child.
 */
package room.binding;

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

import com.solrino.room.R;
import com.solrino.sharedbox.guard.view.GuardGroupView;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class ItemGuardTaskMemberDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView aivGuardHead;

  /**
   * Typed as plain View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View divGuardRanking;

  @NonNull
  public final GuardGroupView guardGroupView;

  @NonNull
  public final ImageView ivIconHeart;

  @NonNull
  public final TextView tvGuardAmount;

  @NonNull
  public final TextView tvGuardDays;

  @NonNull
  public final TextView tvGuardName;

  /**
   * userIdentify and userIdentifyHost share a type and differ only by id, so swapping their ids in
   * the layout would still bind without error.
   */
  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  @NonNull
  public final UserIdentificationInfoLayout userIdentifyHost;

  private ItemGuardTaskMemberDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView aivGuardHead, @NonNull View divGuardRanking,
      @NonNull GuardGroupView guardGroupView, @NonNull ImageView ivIconHeart,
      @NonNull TextView tvGuardAmount, @NonNull TextView tvGuardDays, @NonNull TextView tvGuardName,
      @NonNull UserIdentificationInfoLayout userIdentify,
      @NonNull UserIdentificationInfoLayout userIdentifyHost) {
    this.rootView = rootView;
    this.aivGuardHead = aivGuardHead;
    this.divGuardRanking = divGuardRanking;
    this.guardGroupView = guardGroupView;
    this.ivIconHeart = ivIconHeart;
    this.tvGuardAmount = tvGuardAmount;
    this.tvGuardDays = tvGuardDays;
    this.tvGuardName = tvGuardName;
    this.userIdentify = userIdentify;
    this.userIdentifyHost = userIdentifyHost;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuardTaskMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no LayoutParams from a
    // container until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuardTaskMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_guard_task_member_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuardTaskMemberDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // With nine sequential lookups, a child late in the list is reported only after the earlier
    // ones succeed. If only tv_guard_days is absent, the five lookups before it pass and the
    // message ends with id/tv_guard_days.
    missingId: {
      id = R.id.aiv_guard_head;
      AvatarImageView aivGuardHead = ViewBindings.findChildViewById(rootView, id);
      if (aivGuardHead == null) {
        break missingId;
      }

      id = R.id.div_guard_ranking;
      View divGuardRanking = ViewBindings.findChildViewById(rootView, id);
      if (divGuardRanking == null) {
        break missingId;
      }

      id = R.id.guard_group_view;
      GuardGroupView guardGroupView = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupView == null) {
        break missingId;
      }

      id = R.id.iv_icon_heart;
      ImageView ivIconHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHeart == null) {
        break missingId;
      }

      id = R.id.tv_guard_amount;
      TextView tvGuardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardAmount == null) {
        break missingId;
      }

      id = R.id.tv_guard_days;
      TextView tvGuardDays = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardDays == null) {
        break missingId;
      }

      id = R.id.tv_guard_name;
      TextView tvGuardName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardName == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      id = R.id.user_identify_host;
      UserIdentificationInfoLayout userIdentifyHost = ViewBindings.findChildViewById(rootView, id);
      if (userIdentifyHost == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, so adding a view means adding a field, a
      // constructor parameter and a lookup step together.
      return new ItemGuardTaskMemberDetailBinding((ConstraintLayout) rootView, aivGuardHead,
          divGuardRanking, guardGroupView, ivIconHeart, tvGuardAmount, tvGuardDays, tvGuardName,
          userIdentify, userIdentifyHost);
    }
    // Reached only through a break, after which id is the failing lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
