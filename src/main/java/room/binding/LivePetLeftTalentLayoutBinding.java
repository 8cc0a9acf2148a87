/*
 * Binds one talent item made of a picture, a tag image and a skill progress view. The item's
 * layout is inflated into a parent supplied by the caller, and that parent becomes the binding's
 * root. bind then finds the three children in order, and if one is missing it throws with the name
 * of that view's id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.solrino.room.R;
import com.solrino.room.pk.view.PkSkillOngoingProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 天赋item
 */
public final class LivePetLeftTalentLayoutBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or the view passed to bind, rather than a view created from
   * the layout, so its type is plain View.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageFilterView ivPicture;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final PkSkillOngoingProgressView progressView;

  private LivePetLeftTalentLayoutBinding(@NonNull View root, @NonNull ImageFilterView ivPicture,
      @NonNull AppCompatImageView ivTag, @NonNull PkSkillOngoingProgressView progressView) {
    this.root = root;
    this.ivPicture = ivPicture;
    this.ivTag = ivTag;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LivePetLeftTalentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with a NullPointerException naming parent before inflation, even
    // though the parameter is annotated NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the layout's children straight to parent and returns parent, so the
    // result is ignored and parent is bound instead.
    inflater.inflate(R.layout.live_pet_left_talent_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePetLeftTalentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run as picture, tag, then progress view, and each sets id first; if both iv_tag
    // and progress_view are absent, the message names iv_tag.
    missingId: {
      id = R.id.iv_picture;
      ImageFilterView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      AppCompatImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.progress_view;
      PkSkillOngoingProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View can be the root once all three children are found
      // under it.
      return new LivePetLeftTalentLayoutBinding(rootView, ivPicture, ivTag, progressView);
    }
    // Only reached through a break; it converts the failing id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
