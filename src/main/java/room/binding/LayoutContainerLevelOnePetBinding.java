/*
 * Binds a layout that is inflated directly into a parent supplied by the caller, so the parent
 * itself becomes the binding's root rather than a newly created view. It exposes the pet picture,
 * the video container, the intimacy section with its progress view and question icon, the follow
 * text with its placeholder, and a bottom barrier. There is no detached form: inflate adds the
 * layout's contents to parent and then binds against parent. bind can also be called on any view
 * that already contains these children.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.panel.pet.view.IntimacyProgressView;

public final class LayoutContainerLevelOnePetBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ConstraintLayout clIntimacy;

  @NonNull
  public final FrameLayout flContainerPetVideo;

  @NonNull
  public final IntimacyProgressView intimacyProgress;

  @NonNull
  public final AppCompatImageView ivIntimacyQuestion;

  @NonNull
  public final ShapeableImageView petPicture;

  @NonNull
  public final AppCompatTextView tvPetFollow;

  @NonNull
  public final View viewPetFollowPlaceholder;

  private LayoutContainerLevelOnePetBinding(@NonNull View root, @NonNull Barrier barrierBottom,
      @NonNull ConstraintLayout clIntimacy, @NonNull FrameLayout flContainerPetVideo,
      @NonNull IntimacyProgressView intimacyProgress,
      @NonNull AppCompatImageView ivIntimacyQuestion, @NonNull ShapeableImageView petPicture,
      @NonNull AppCompatTextView tvPetFollow, @NonNull View viewPetFollowPlaceholder) {
    this.root = root;
    this.barrierBottom = barrierBottom;
    this.clIntimacy = clIntimacy;
    this.flContainerPetVideo = flContainerPetVideo;
    this.intimacyProgress = intimacyProgress;
    this.ivIntimacyQuestion = ivIntimacyQuestion;
    this.petPicture = petPicture;
    this.tvPetFollow = tvPetFollow;
    this.viewPetFollowPlaceholder = viewPetFollowPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutContainerLevelOnePetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at runtime. A null parent is therefore rejected here,
    // before inflation starts, with a NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. The children therefore end
    // up inside parent, and bind must search parent, not the value that inflate returns.
    inflater.inflate(R.layout.layout_container_level_one_pet, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutContainerLevelOnePetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Eight lookups run from barrier_bottom to view_pet_follow_placeholder, and the first null
    // result breaks out with id still set to that view's id. For example, a missing tv_pet_follow
    // produces an exception naming tv_pet_follow even though six earlier views were found.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.cl_intimacy;
      ConstraintLayout clIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (clIntimacy == null) {
        break missingId;
      }

      id = R.id.fl_container_pet_video;
      FrameLayout flContainerPetVideo = ViewBindings.findChildViewById(rootView, id);
      if (flContainerPetVideo == null) {
        break missingId;
      }

      id = R.id.intimacy_progress;
      IntimacyProgressView intimacyProgress = ViewBindings.findChildViewById(rootView, id);
      if (intimacyProgress == null) {
        break missingId;
      }

      id = R.id.iv_intimacy_question;
      AppCompatImageView ivIntimacyQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacyQuestion == null) {
        break missingId;
      }

      id = R.id.pet_picture;
      ShapeableImageView petPicture = ViewBindings.findChildViewById(rootView, id);
      if (petPicture == null) {
        break missingId;
      }

      id = R.id.tv_pet_follow;
      AppCompatTextView tvPetFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvPetFollow == null) {
        break missingId;
      }

      id = R.id.view_pet_follow_placeholder;
      View viewPetFollowPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPetFollowPlaceholder == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any View type that contains all eight children can
      // serve as the root.
      return new LayoutContainerLevelOnePetBinding(rootView, barrierBottom, clIntimacy, flContainerPetVideo, intimacyProgress, ivIntimacyQuestion, petPicture, tvPetFollow, viewPetFollowPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
