/*
 * Binds the live_pet_right_talent_layout into a caller's parent and keeps typed references to a
 * picture image-filter view, a tag image and a skill progress view. inflate attaches the layout to
 * parent and runs bind on parent. bind searches for the three ids in turn and throws naming the
 * first one that is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.view.PkSkillOngoingProgressView;

public final class LivePetRightTalentBinding implements ViewBinding {
  /**
   * Set to the view handed to bind. When the binding is created through inflate, this is the
   * parent passed in, so getRoot does not return a view owned by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageFilterView ivPicture;

  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final PkSkillOngoingProgressView progressView;

  private LivePetRightTalentBinding(@NonNull View rootView, @NonNull ImageFilterView ivPicture,
      @NonNull AppCompatImageView ivTag, @NonNull PkSkillOngoingProgressView progressView) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivTag = ivTag;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePetRightTalentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_pet_right_talent_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePetRightTalentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With only progress_view missing, the first two lookups succeed, id ends as progress_view,
    // and the message names it. With iv_picture missing, nothing after it is searched.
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

      return new LivePetRightTalentBinding(rootView, ivPicture, ivTag, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
