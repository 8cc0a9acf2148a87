/*
 * Binds a list item rooted at a ConstraintLayout and exposes ten required children as typed
 * fields: a plain View, two AvatarImageViews, two AppCompatImageViews and five TextViews. Both
 * inflate paths end in bind, which checks the ten ids in a fixed order. bind builds the immutable
 * binding only when every view is present, and otherwise throws with the name of the first absent
 * id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;

/**
 * View binding for the item_pet_rank layout.
 */
public final class PetRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get no widget-specific API from it. It is still required,
   * and bind fails if it is absent.
   */
  @NonNull
  public final View petLevelRootBone;

  @NonNull
  public final AvatarImageView hostAvatar;

  @NonNull
  public final AppCompatImageView petImage;

  @NonNull
  public final AppCompatImageView rankImage;

  @NonNull
  public final AvatarImageView userAvatar;

  @NonNull
  public final TextView hostText;

  @NonNull
  public final TextView petLevelText;

  @NonNull
  public final TextView petRootBoneNameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final TextView rankDetailText;

  /**
   * Private, so every instance comes from bind and has all ten views non-null.
   */
  private PetRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull View petLevelRootBone,
      @NonNull AvatarImageView hostAvatar, @NonNull AppCompatImageView petImage,
      @NonNull AppCompatImageView rankImage, @NonNull AvatarImageView userAvatar,
      @NonNull TextView hostText, @NonNull TextView petLevelText,
      @NonNull TextView petRootBoneNameText, @NonNull TextView rankText,
      @NonNull TextView rankDetailText) {
    this.rootView = rootView;
    this.petLevelRootBone = petLevelRootBone;
    this.hostAvatar = hostAvatar;
    this.petImage = petImage;
    this.rankImage = rankImage;
    this.userAvatar = userAvatar;
    this.hostText = hostText;
    this.petLevelText = petLevelText;
    this.petRootBoneNameText = petRootBoneNameText;
    this.rankText = rankText;
    this.rankDetailText = rankDetailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PetRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PetRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand so that bind sees the layout root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_pet_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PetRankItemBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the failing id survives the break.
    int id;
    missingId: {
      // Example: a layout that has the divider, iv_host, iv_pet and iv_rank but no iv_user passes
      // four checks and breaks on the fifth. id is then set to iv_user, and the exception names
      // that resource.
      id = R.id.divide_pet_level_root_bone;
      View petLevelRootBone = ViewBindings.findChildViewById(rootView, id);
      if (petLevelRootBone == null) {
        break missingId;
      }

      id = R.id.iv_host;
      AvatarImageView hostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatar == null) {
        break missingId;
      }

      id = R.id.iv_pet;
      AppCompatImageView petImage = ViewBindings.findChildViewById(rootView, id);
      if (petImage == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      AppCompatImageView rankImage = ViewBindings.findChildViewById(rootView, id);
      if (rankImage == null) {
        break missingId;
      }

      id = R.id.iv_user;
      AvatarImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.tv_host;
      TextView hostText = ViewBindings.findChildViewById(rootView, id);
      if (hostText == null) {
        break missingId;
      }

      id = R.id.tv_pet_level;
      TextView petLevelText = ViewBindings.findChildViewById(rootView, id);
      if (petLevelText == null) {
        break missingId;
      }

      id = R.id.tv_pet_root_bone_name;
      TextView petRootBoneNameText = ViewBindings.findChildViewById(rootView, id);
      if (petRootBoneNameText == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView rankText = ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.tv_rank_detail;
      TextView rankDetailText = ViewBindings.findChildViewById(rootView, id);
      if (rankDetailText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PetRankItemBinding((ConstraintLayout) rootView, petLevelRootBone, hostAvatar,
          petImage, rankImage, userAvatar, hostText, petLevelText, petRootBoneNameText, rankText,
          rankDetailText);
    }
    // Turns the recorded id into its resource name; the thrown type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
