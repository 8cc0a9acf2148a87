/*
 * Gives typed access to the five skeleton rectangles of the gift rank placeholder layout, whose
 * root must be a ConstraintLayout. Both inflate overloads build the view tree and pass it to bind,
 * which looks up every child by id and only then calls the private constructor. A binding
 * therefore exists only when all five views were found, and a layout lacking any id makes bind
 * throw rather than return a partial result.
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

public final class GiftRankSkeletonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView avatarSkeleton;

  @NonNull
  public final SkeletonRectView avatarRankSkeleton;

  @NonNull
  public final SkeletonRectView line1Skeleton;

  @NonNull
  public final SkeletonRectView line2Skeleton;

  @NonNull
  public final SkeletonRectView line3Skeleton;

  private GiftRankSkeletonBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView avatarSkeleton, @NonNull SkeletonRectView avatarRankSkeleton,
      @NonNull SkeletonRectView line1Skeleton, @NonNull SkeletonRectView line2Skeleton,
      @NonNull SkeletonRectView line3Skeleton) {
    this.rootView = rootView;
    this.avatarSkeleton = avatarSkeleton;
    this.avatarRankSkeleton = avatarRankSkeleton;
    this.line1Skeleton = line1Skeleton;
    this.line2Skeleton = line2Skeleton;
    this.line3Skeleton = line3Skeleton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftRankSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params for the root, so the
    // root comes back detached and without them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftRankSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root; attaching
    // is left to the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.rank_skeleton_item_gift_rank_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftRankSkeletonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Lookups run in a fixed order, so when several ids are absent the error names the earliest;
    // with srv_line_2 and srv_line_3 both gone, id still holds srv_line_2 at the break.
    missingId: {
      id = R.id.srv_avatar;
      SkeletonRectView avatarSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (avatarSkeleton == null) {
        break missingId;
      }

      id = R.id.srv_avatar_rank;
      SkeletonRectView avatarRankSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (avatarRankSkeleton == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView line1Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (line1Skeleton == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView line2Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (line2Skeleton == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView line3Skeleton = ViewBindings.findChildViewById(rootView, id);
      if (line3Skeleton == null) {
        break missingId;
      }

      return new GiftRankSkeletonBinding((ConstraintLayout) rootView, avatarSkeleton,
          avatarRankSkeleton, line1Skeleton, line2Skeleton, line3Skeleton);
    }
    // Reached only through a break, so id always holds a missing view's id, which getResourceName
    // turns into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
