/*
 * Binds the views of the layout_love_rank_bottom_view layout, which are inflated directly into a
 * caller-supplied parent instead of being returned under a separate root. inflate requires that
 * parent, inflates the layout into it and binds the parent itself, so getRoot returns the parent
 * view. bind resolves the seven children by id and throws a NullPointerException naming the first
 * one it cannot find.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class LoveRankBottomViewBinding implements ViewBinding {
  /**
   * The view bind was given, which after inflate is the parent the layout was added to; it is held
   * as a plain View because bind never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Space guideLineBottom;

  @NonNull
  public final Space guideLineTop;

  @NonNull
  public final AvatarImageView ivAvatarLoveRank;

  @NonNull
  public final AppCompatImageView ivTopThree;

  @NonNull
  public final AppCompatTextView tvMyLoveCount;

  @NonNull
  public final AppCompatTextView tvPreviousCount;

  @NonNull
  public final AppCompatTextView tvRankLoveRank;

  private LoveRankBottomViewBinding(@NonNull View rootView, @NonNull Space guideLineBottom,
      @NonNull Space guideLineTop, @NonNull AvatarImageView ivAvatarLoveRank,
      @NonNull AppCompatImageView ivTopThree, @NonNull AppCompatTextView tvMyLoveCount,
      @NonNull AppCompatTextView tvPreviousCount, @NonNull AppCompatTextView tvRankLoveRank) {
    this.rootView = rootView;
    this.guideLineBottom = guideLineBottom;
    this.guideLineTop = guideLineTop;
    this.ivAvatarLoveRank = ivAvatarLoveRank;
    this.ivTopThree = ivTopThree;
    this.tvMyLoveCount = tvMyLoveCount;
    this.tvPreviousCount = tvPreviousCount;
    this.tvRankLoveRank = tvRankLoveRank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent becomes the binding's root, so it is required, and the explicit null check enforces
   * the annotation at runtime, since there is no overload without a parent.
   */
  @NonNull
  public static LoveRankBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null.
    // The returned view is ignored and bind searches parent, which now holds the new children.
    inflater.inflate(R.layout.layout_love_rank_bottom_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LoveRankBottomViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // id tracks the lookup in progress, so a root that has guide_line_bottom but lacks
    // guide_line_top ends the block with id equal to R.id.guide_line_top. The avatar, image and
    // text lookups are then skipped.
    missingId: {
      id = R.id.guide_line_bottom;
      Space guideLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = R.id.guide_line_top;
      Space guideLineTop = ViewBindings.findChildViewById(rootView, id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = R.id.iv_avatar_love_rank;
      AvatarImageView ivAvatarLoveRank = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLoveRank == null) {
        break missingId;
      }

      id = R.id.iv_top_three;
      AppCompatImageView ivTopThree = ViewBindings.findChildViewById(rootView, id);
      if (ivTopThree == null) {
        break missingId;
      }

      id = R.id.tv_my_love_count;
      AppCompatTextView tvMyLoveCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyLoveCount == null) {
        break missingId;
      }

      id = R.id.tv_previous_count;
      AppCompatTextView tvPreviousCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviousCount == null) {
        break missingId;
      }

      id = R.id.tv_rank_love_rank;
      AppCompatTextView tvRankLoveRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRankLoveRank == null) {
        break missingId;
      }

      // No cast here: the root stays whatever view was passed to bind, whatever its type.
      return new LoveRankBottomViewBinding(rootView, guideLineBottom, guideLineTop,
          ivAvatarLoveRank, ivTopThree, tvMyLoveCount, tvPreviousCount, tvRankLoveRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
