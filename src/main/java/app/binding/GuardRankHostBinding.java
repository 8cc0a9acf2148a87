/*
 * Exposes typed references to the fourteen required views of R.layout.rank_item_guard_rank_host_1,
 * whose top view must be a RelativeLayout. Both inflate overloads create the layout detached,
 * optionally add it to a parent, and pass the new root to bind. bind looks up each child view by
 * id in a fixed order and throws as soon as one is missing. Otherwise it casts the root and builds
 * the binding through the private constructor. All fields are final, so a binding always reflects
 * the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class GuardRankHostBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so that getRoot can return the concrete layout without a cast at call
   * sites; bind supplies it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarImageView aivGuardHead;

  @NonNull
  public final FrameLayout flLivingContainer;

  @NonNull
  public final TextView guardGradeView;

  @NonNull
  public final ImageView ivIconHeart;

  @NonNull
  public final ImageView ivLivingCover;

  @NonNull
  public final ImageView ivNoble;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final LinearLayout llRankHost;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvGuardAmount;

  @NonNull
  public final TextView tvGuardName;

  @NonNull
  public final TextView tvReforceNumber;

  @NonNull
  public final TextView tvReinforceList;

  @NonNull
  public final UserIdentificationInfoLayout userIdentify;

  /**
   * Private; only bind calls it, after all fourteen lookups have succeeded.
   */
  private GuardRankHostBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarImageView aivGuardHead, @NonNull FrameLayout flLivingContainer,
      @NonNull TextView guardGradeView, @NonNull ImageView ivIconHeart,
      @NonNull ImageView ivLivingCover, @NonNull ImageView ivNoble, @NonNull LinearLayout llItem,
      @NonNull LinearLayout llRankHost, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvGuardAmount, @NonNull TextView tvGuardName,
      @NonNull TextView tvReforceNumber, @NonNull TextView tvReinforceList,
      @NonNull UserIdentificationInfoLayout userIdentify) {
    this.rootView = rootView;
    this.aivGuardHead = aivGuardHead;
    this.flLivingContainer = flLivingContainer;
    this.guardGradeView = guardGradeView;
    this.ivIconHeart = ivIconHeart;
    this.ivLivingCover = ivLivingCover;
    this.ivNoble = ivNoble;
    this.llItem = llItem;
    this.llRankHost = llRankHost;
    this.rlContainer = rlContainer;
    this.tvGuardAmount = tvGuardAmount;
    this.tvGuardName = tvGuardName;
    this.tvReforceNumber = tvReforceNumber;
    this.tvReinforceList = tvReinforceList;
    this.userIdentify = userIdentify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardRankHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardRankHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given it only supplies layout parameters
    // for the root, and attaching is done explicitly below, so the returned View is the layout
    // root rather than the parent.
    View root = inflater.inflate(R.layout.rank_item_guard_rank_host_1, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardRankHostBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after a break names the first missing view.
    // With tv_guard_name absent, for instance, id stays R.id.tv_guard_name and the last three
    // lookups are skipped.
    int id;
    missingId: {
      id = R.id.aiv_guard_head;
      AvatarImageView aivGuardHead = ViewBindings.findChildViewById(rootView, id);
      if (aivGuardHead == null) {
        break missingId;
      }

      id = R.id.fl_living_container;
      FrameLayout flLivingContainer = ViewBindings.findChildViewById(rootView, id);
      if (flLivingContainer == null) {
        break missingId;
      }

      id = R.id.guard_grade_view;
      TextView guardGradeView = ViewBindings.findChildViewById(rootView, id);
      if (guardGradeView == null) {
        break missingId;
      }

      id = R.id.iv_icon_heart;
      ImageView ivIconHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivIconHeart == null) {
        break missingId;
      }

      id = R.id.iv_living_cover;
      ImageView ivLivingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivLivingCover == null) {
        break missingId;
      }

      id = R.id.iv_noble;
      ImageView ivNoble = ViewBindings.findChildViewById(rootView, id);
      if (ivNoble == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.ll_rank_host;
      LinearLayout llRankHost = ViewBindings.findChildViewById(rootView, id);
      if (llRankHost == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_guard_amount;
      TextView tvGuardAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardAmount == null) {
        break missingId;
      }

      id = R.id.tv_guard_name;
      TextView tvGuardName = ViewBindings.findChildViewById(rootView, id);
      if (tvGuardName == null) {
        break missingId;
      }

      id = R.id.tv_reforce_number;
      TextView tvReforceNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReforceNumber == null) {
        break missingId;
      }

      id = R.id.tv_reinforce_list;
      TextView tvReinforceList = ViewBindings.findChildViewById(rootView, id);
      if (tvReinforceList == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentify = ViewBindings.findChildViewById(rootView, id);
      if (userIdentify == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a view that is not a RelativeLayout,
      // even when all fourteen child views were found.
      return new GuardRankHostBinding((RelativeLayout) rootView, aivGuardHead, flLivingContainer,
          guardGradeView, ivIconHeart, ivLivingCover, ivNoble, llItem, llRankHost, rlContainer,
          tvGuardAmount, tvGuardName, tvReforceNumber, tvReinforceList, userIdentify);
    }
    // Reached only through a break; the resource name makes the exception message identify the
    // view by its id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
