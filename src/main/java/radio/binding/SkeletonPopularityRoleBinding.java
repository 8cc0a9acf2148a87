/*
 * Inflates or binds the radio_skeleton_popularity_role layout, a loading placeholder made of
 * SkeletonRectView blocks plus a background View, a nested ConstraintLayout card, a Guideline and
 * an ImageView. The inflate overloads end in bind, which looks up all fifteen children by id in a
 * fixed order under the ConstraintLayout root. The binding exists only when every lookup succeeds;
 * otherwise the first absent id is named in a NullPointerException.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.radio.R;

public final class SkeletonPopularityRoleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView bar;

  /**
   * Declared as plain View, so any widget type at bottom_background satisfies the lookup.
   */
  @NonNull
  public final View bottomBackground;

  @NonNull
  public final SkeletonRectView bottomInput;

  @NonNull
  public final SkeletonRectView bottomTitle;

  /**
   * A second ConstraintLayout found beneath the root, separate from the root ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final SkeletonRectView description;

  @NonNull
  public final SkeletonRectView feed;

  /**
   * Bound like the other children, so the layout must give the Guideline the id guideline or
   * binding fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final SkeletonRectView head;

  @NonNull
  public final ImageView ivPopularityRoleBg;

  @NonNull
  public final SkeletonRectView level;

  @NonNull
  public final SkeletonRectView like;

  @NonNull
  public final SkeletonRectView nickname;

  @NonNull
  public final SkeletonRectView rank;

  @NonNull
  public final SkeletonRectView upgrade;

  /**
   * Eleven parameters share the type SkeletonRectView, so order is the only guard; the call in
   * bind must pass them in exactly this order or fields would silently swap.
   */
  private SkeletonPopularityRoleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView bar, @NonNull View bottomBackground,
      @NonNull SkeletonRectView bottomInput, @NonNull SkeletonRectView bottomTitle,
      @NonNull ConstraintLayout cardContainer, @NonNull SkeletonRectView description,
      @NonNull SkeletonRectView feed, @NonNull Guideline guideline, @NonNull SkeletonRectView head,
      @NonNull ImageView ivPopularityRoleBg, @NonNull SkeletonRectView level,
      @NonNull SkeletonRectView like, @NonNull SkeletonRectView nickname,
      @NonNull SkeletonRectView rank, @NonNull SkeletonRectView upgrade) {
    this.rootView = rootView;
    this.bar = bar;
    this.bottomBackground = bottomBackground;
    this.bottomInput = bottomInput;
    this.bottomTitle = bottomTitle;
    this.cardContainer = cardContainer;
    this.description = description;
    this.feed = feed;
    this.guideline = guideline;
    this.head = head;
    this.ivPopularityRoleBg = ivPopularityRoleBg;
    this.level = level;
    this.like = like;
    this.nickname = nickname;
    this.rank = rank;
    this.upgrade = upgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonPopularityRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonPopularityRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only shapes the root's layout params; addView attaches when
    // asked.
    View root = inflater.inflate(R.layout.radio_skeleton_popularity_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonPopularityRoleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The order of these fifteen lookups decides which id is reported: with bar and upgrade both
      // absent, the block breaks at bar and the remaining fourteen are not checked.
      id = R.id.bar;
      // findChildViewById searches beneath rootView, so an id placed on the root itself would not
      // be found.
      SkeletonRectView bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bottom_background;
      View bottomBackground = ViewBindings.findChildViewById(rootView, id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.bottom_input;
      SkeletonRectView bottomInput = ViewBindings.findChildViewById(rootView, id);
      if (bottomInput == null) {
        break missingId;
      }

      id = R.id.bottom_title;
      SkeletonRectView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = R.id.card_container;
      // The found view is cast to ConstraintLayout on assignment; a different layout class at
      // card_container throws ClassCastException instead of the missing-view error.
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.description;
      SkeletonRectView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.feed;
      SkeletonRectView feed = ViewBindings.findChildViewById(rootView, id);
      if (feed == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The same cast rule applies to the Guideline and the ImageView below: the id must exist and
      // hold a view of the declared class.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.head;
      SkeletonRectView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_popularity_role_bg;
      ImageView ivPopularityRoleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPopularityRoleBg == null) {
        break missingId;
      }

      id = R.id.level;
      SkeletonRectView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.like;
      SkeletonRectView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.nickname;
      SkeletonRectView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.rank;
      SkeletonRectView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.upgrade;
      SkeletonRectView upgrade = ViewBindings.findChildViewById(rootView, id);
      if (upgrade == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; arguments are passed in lookup order, which matches
      // the constructor's positional parameters one for one.
      return new SkeletonPopularityRoleBinding((ConstraintLayout) rootView, bar, bottomBackground,
          bottomInput, bottomTitle, cardContainer, description, feed, guideline, head,
          ivPopularityRoleBg, level, like, nickname, rank, upgrade);
    }
    // Reached only through a break, so id holds the failed lookup's id, and the message carries
    // its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
