/*
 * Binds the skeleton placeholder for the gift rank page. Its ConstraintLayout root holds four
 * avatar blocks, a gift container, and gift image, title, value, star and page-title blocks. Every
 * field except the container is a SkeletonRectView. The inflate overloads inflate that layout and
 * pass its root to bind. bind looks up ten children in a fixed order and returns a binding only
 * when each one is found; the first missing child aborts with a NullPointerException naming its
 * id. Each field here is a looked-up child, and none aliases the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonRectView;

public final class RankSkeletonGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The numbered avatar fields keep the ids avatar_1 to avatar_4 as their names, and bind checks
   * them in that order.
   */
  @NonNull
  public final SkeletonRectView avatar_1;

  @NonNull
  public final SkeletonRectView avatar_2;

  @NonNull
  public final SkeletonRectView avatar_3;

  @NonNull
  public final SkeletonRectView avatar_4;

  /**
   * This is the only child that is not a skeleton block. It is a ConstraintLayout found by id, not
   * the root.
   */
  @NonNull
  public final ConstraintLayout giftContainer;

  @NonNull
  public final SkeletonRectView giftImage;

  @NonNull
  public final SkeletonRectView giftTitle;

  @NonNull
  public final SkeletonRectView giftValue;

  @NonNull
  public final SkeletonRectView lastWeekGiftStar;

  @NonNull
  public final SkeletonRectView pageTitle;

  private RankSkeletonGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView avatar_1, @NonNull SkeletonRectView avatar_2,
      @NonNull SkeletonRectView avatar_3, @NonNull SkeletonRectView avatar_4,
      @NonNull ConstraintLayout giftContainer, @NonNull SkeletonRectView giftImage,
      @NonNull SkeletonRectView giftTitle, @NonNull SkeletonRectView giftValue,
      @NonNull SkeletonRectView lastWeekGiftStar, @NonNull SkeletonRectView pageTitle) {
    this.rootView = rootView;
    this.avatar_1 = avatar_1;
    this.avatar_2 = avatar_2;
    this.avatar_3 = avatar_3;
    this.avatar_4 = avatar_4;
    this.giftContainer = giftContainer;
    this.giftImage = giftImage;
    this.giftTitle = giftTitle;
    this.giftValue = giftValue;
    this.lastWeekGiftStar = lastWeekGiftStar;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSkeletonGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses a null parent and no attach, so the returned root has no parent layout
    // params until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so parent supplies only layout params. The view is attached
    // below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rank_skeleton_gift_rank_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure path can report the missing view.
    int id;
    // Each lookup overwrites id before searching. When a search returns null, the break leaves id
    // naming the first child that was not found.
    missingId: {
      id = R.id.avatar_1;
      SkeletonRectView avatar_1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar_1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      SkeletonRectView avatar_2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar_2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      SkeletonRectView avatar_3 = ViewBindings.findChildViewById(rootView, id);
      if (avatar_3 == null) {
        break missingId;
      }

      id = R.id.avatar_4;
      SkeletonRectView avatar_4 = ViewBindings.findChildViewById(rootView, id);
      if (avatar_4 == null) {
        break missingId;
      }

      id = R.id.gift_container;
      ConstraintLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.gift_image;
      SkeletonRectView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.gift_title;
      SkeletonRectView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.gift_value;
      SkeletonRectView giftValue = ViewBindings.findChildViewById(rootView, id);
      if (giftValue == null) {
        break missingId;
      }

      id = R.id.last_week_gift_star;
      SkeletonRectView lastWeekGiftStar = ViewBindings.findChildViewById(rootView, id);
      if (lastWeekGiftStar == null) {
        break missingId;
      }

      id = R.id.page_title;
      SkeletonRectView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      // The root is cast only after all ten lookups succeed, so a missing child is reported before
      // a wrong root type would be.
      return new RankSkeletonGiftBinding((ConstraintLayout) rootView, avatar_1, avatar_2, avatar_3,
          avatar_4, giftContainer, giftImage, giftTitle, giftValue, lastWeekGiftStar, pageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
