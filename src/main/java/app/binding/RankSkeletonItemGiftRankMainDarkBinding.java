/*
 * Binds the rank_skeleton_item_gift_rank_main_dark layout, a ConstraintLayout root with five
 * SkeletonRectView placeholders, into typed fields: two for an avatar and its rank, and three
 * lines. The inflate overloads build the tree and pass its root to bind. bind looks the
 * placeholders up by id in a fixed order, then either returns the binding or throws, naming the
 * first id not found.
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

public final class RankSkeletonItemGiftRankMainDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView avatar;

  @NonNull
  public final SkeletonRectView avatarRank;

  @NonNull
  public final SkeletonRectView line1;

  @NonNull
  public final SkeletonRectView line2;

  @NonNull
  public final SkeletonRectView line3;

  private RankSkeletonItemGiftRankMainDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView avatar, @NonNull SkeletonRectView avatarRank,
      @NonNull SkeletonRectView line1, @NonNull SkeletonRectView line2,
      @NonNull SkeletonRectView line3) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRank = avatarRank;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankSkeletonItemGiftRankMainDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankSkeletonItemGiftRankMainDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rank_skeleton_item_gift_rank_main_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankSkeletonItemGiftRankMainDarkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      // Every lookup sets id first, so after a break id identifies the failing view; with
      // srv_line_2 absent, avatar, avatarRank and line1 are found, line3 is never searched, and
      // the message names srv_line_2.
      id = R.id.srv_avatar;
      SkeletonRectView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.srv_avatar_rank;
      SkeletonRectView avatarRank = ViewBindings.findChildViewById(rootView, id);
      if (avatarRank == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // The root is cast only once all five placeholders exist, so a root of another type fails
      // here with ClassCastException.
      return new RankSkeletonItemGiftRankMainDarkBinding((ConstraintLayout) rootView, avatar,
          avatarRank, line1, line2, line3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
