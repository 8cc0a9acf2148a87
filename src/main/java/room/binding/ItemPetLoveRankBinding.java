/*
 * Binds the item_pet_love_rank layout: a ConstraintLayout root with an avatar, an image view bound
 * from iv_top_three, and three AppCompat text views for name, rank and a previous count. inflate
 * creates the view tree and passes it to bind. bind resolves the five children in a fixed order
 * and wraps them with the root in a binding whose fields are final and non-null.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

public final class ItemPetLoveRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarLoveRank;

  @NonNull
  public final AppCompatImageView topThree;

  @NonNull
  public final AppCompatTextView nameLoveRank;

  @NonNull
  public final AppCompatTextView previousCount;

  @NonNull
  public final AppCompatTextView rankLove;

  private ItemPetLoveRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarLoveRank, @NonNull AppCompatImageView topThree,
      @NonNull AppCompatTextView nameLoveRank, @NonNull AppCompatTextView previousCount,
      @NonNull AppCompatTextView rankLove) {
    this.rootView = rootView;
    this.avatarLoveRank = avatarLoveRank;
    this.topThree = topThree;
    this.nameLoveRank = nameLoveRank;
    this.previousCount = previousCount;
    this.rankLove = rankLove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPetLoveRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPetLoveRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added to the parent
    // afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.item_pet_love_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPetLoveRankBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order avatar, top-three image, name, previous count, rank. The first one
    // returning null breaks out with id naming it, so only that ID appears in the exception, even
    // if later ones are missing too.
    missingId: {
      id = R.id.iv_avatar_love_rank;
      AvatarImageView avatarLoveRank = ViewBindings.findChildViewById(rootView, id);
      if (avatarLoveRank == null) {
        break missingId;
      }

      id = R.id.iv_top_three;
      AppCompatImageView topThree = ViewBindings.findChildViewById(rootView, id);
      if (topThree == null) {
        break missingId;
      }

      id = R.id.tv_name_love_rank;
      AppCompatTextView nameLoveRank = ViewBindings.findChildViewById(rootView, id);
      if (nameLoveRank == null) {
        break missingId;
      }

      id = R.id.tv_previous_count;
      AppCompatTextView previousCount = ViewBindings.findChildViewById(rootView, id);
      if (previousCount == null) {
        break missingId;
      }

      id = R.id.tv_rank_love;
      AppCompatTextView rankLove = ViewBindings.findChildViewById(rootView, id);
      if (rankLove == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPetLoveRankBinding((ConstraintLayout) rootView, avatarLoveRank, topThree,
          nameLoveRank, previousCount, rankLove);
    }
    // Converts the failing ID to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
