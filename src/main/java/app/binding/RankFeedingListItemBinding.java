/*
 * Binds one row of the feeding rank list as typed fields. The row holds an avatar, name, rank and
 * count texts, a user identification layout and the containers around them. The two inflate
 * overloads create the row and funnel into bind, which looks up thirteen children by id in field
 * order and builds the binding only once all are found. topContainer is not a child but the root
 * itself, so it and getRoot return the same ConstraintLayout. The first missing child stops the
 * lookups and surfaces as a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.sharedbox.identify.identify.UserIdentificationInfoLayout;

public final class RankFeedingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarImage;

  /**
   * A Guideline is a View inside the ConstraintLayout, so it is found by id and null-checked like
   * the visible children.
   */
  @NonNull
  public final Guideline feedGuideline;

  @NonNull
  public final LinearLayout roleCountLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView roleCountText;

  @NonNull
  public final TextView roleCountInfoText;

  @NonNull
  public final TextView workCountText;

  @NonNull
  public final TextView workCountInfoText;

  @NonNull
  public final UserIdentificationInfoLayout userIdentifyLayout;

  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final ConstraintLayout viewMoreCountLayout;

  @NonNull
  public final ConstraintLayout viewUserContentLayout;

  private RankFeedingListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarImage, @NonNull Guideline feedGuideline,
      @NonNull LinearLayout roleCountLayout, @NonNull TextView countText,
      @NonNull TextView nameText, @NonNull TextView rankText, @NonNull TextView roleCountText,
      @NonNull TextView roleCountInfoText, @NonNull TextView workCountText,
      @NonNull TextView workCountInfoText, @NonNull UserIdentificationInfoLayout userIdentifyLayout,
      @NonNull ConstraintLayout topContainer, @NonNull ConstraintLayout viewMoreCountLayout,
      @NonNull ConstraintLayout viewUserContentLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.feedGuideline = feedGuideline;
    this.roleCountLayout = roleCountLayout;
    this.countText = countText;
    this.nameText = nameText;
    this.rankText = rankText;
    this.roleCountText = roleCountText;
    this.roleCountInfoText = roleCountInfoText;
    this.workCountText = workCountText;
    this.workCountInfoText = workCountInfoText;
    this.userIdentifyLayout = userIdentifyLayout;
    this.topContainer = topContainer;
    this.viewMoreCountLayout = viewMoreCountLayout;
    this.viewUserContentLayout = viewUserContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankFeedingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes a null parent, so the row gets no layout params from a parent. Callers
    // that need them should use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankFeedingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached and then added by hand when asked. With attachToParent true, a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.rank_item_feeding_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankFeedingListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can report the missing view.
    int id;
    // Lookups run in field order. The first null result breaks to the error path with id still
    // holding that lookup's id, and the remaining views are not searched.
    missingId: {
      id = R.id.aiv_rank_head;
      AvatarImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.feed_guideline;
      Guideline feedGuideline = ViewBindings.findChildViewById(rootView, id);
      if (feedGuideline == null) {
        break missingId;
      }

      id = R.id.ll_role_count;
      LinearLayout roleCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleCountLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_role_count;
      TextView roleCountText = ViewBindings.findChildViewById(rootView, id);
      if (roleCountText == null) {
        break missingId;
      }

      id = R.id.tv_role_count_info;
      TextView roleCountInfoText = ViewBindings.findChildViewById(rootView, id);
      if (roleCountInfoText == null) {
        break missingId;
      }

      id = R.id.tv_work_count;
      TextView workCountText = ViewBindings.findChildViewById(rootView, id);
      if (workCountText == null) {
        break missingId;
      }

      id = R.id.tv_work_count_info;
      TextView workCountInfoText = ViewBindings.findChildViewById(rootView, id);
      if (workCountInfoText == null) {
        break missingId;
      }

      id = R.id.user_identify;
      UserIdentificationInfoLayout userIdentifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (userIdentifyLayout == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast and stored. A root of another type throws
      // ClassCastException before the last two lookups run.
      ConstraintLayout topContainer = (ConstraintLayout) rootView;

      id = R.id.view_more_count;
      ConstraintLayout viewMoreCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCountLayout == null) {
        break missingId;
      }

      id = R.id.view_user_content;
      ConstraintLayout viewUserContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewUserContentLayout == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so topContainer and the root refer to
      // one view.
      return new RankFeedingListItemBinding((ConstraintLayout) rootView, avatarImage, feedGuideline,
          roleCountLayout, countText, nameText, rankText, roleCountText, roleCountInfoText,
          workCountText, workCountInfoText, userIdentifyLayout, topContainer, viewMoreCountLayout,
          viewUserContentLayout);
    }
    // The message carries the full resource name of the failed id, such as the one set just before
    // the break, rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
