/*
 * Binds the thirteen child views of the creator feature item under a ConstraintLayout root,
 * including a nested ConstraintLayout, a play control and three work views. Each inflate overload
 * builds the item and routes it through bind. bind resolves the ids one after another in
 * alphabetical order of their names and stops at the first one that is missing, then throws naming
 * that id. A layout edit that drops or renames any of these views therefore fails at bind time,
 * not later when a field is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;
import com.solrino.collect.voice.view.CreatorWorkView;
import com.solrino.sharedbox.radio.view.CommonPlayView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CreatorFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the child whose id is container. The field name differs from the id, so look
   * for R.id.container when tracing it in the layout.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final ShapeableImageView ivCreator;

  @NonNull
  public final AppCompatImageView ivTopCover;

  @NonNull
  public final CommonPlayView playView;

  @NonNull
  public final TextView tvAudioCount;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final View viewCreatorAvatar;

  /**
   * The three work views are separate fields rather than a list, each bound by its own id,
   * work_view1 to work_view3.
   */
  @NonNull
  public final CreatorWorkView workView1;

  @NonNull
  public final CreatorWorkView workView2;

  @NonNull
  public final CreatorWorkView workView3;

  private CreatorFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull View divider,
      @NonNull AppCompatImageView ivAudio, @NonNull ShapeableImageView ivCreator,
      @NonNull AppCompatImageView ivTopCover, @NonNull CommonPlayView playView,
      @NonNull TextView tvAudioCount, @NonNull TextView tvCreator, @NonNull TextView tvDesc,
      @NonNull View viewCreatorAvatar, @NonNull CreatorWorkView workView1,
      @NonNull CreatorWorkView workView2, @NonNull CreatorWorkView workView3) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.ivAudio = ivAudio;
    this.ivCreator = ivCreator;
    this.ivTopCover = ivTopCover;
    this.playView = playView;
    this.tvAudioCount = tvAudioCount;
    this.tvCreator = tvCreator;
    this.tvDesc = tvDesc;
    this.viewCreatorAvatar = viewCreatorAvatar;
    this.workView1 = workView1;
    this.workView2 = workView2;
    this.workView3 = workView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that parent only supplies layout parameters. attachToParent
    // then decides whether it is added, and a true value requires a non-null parent.
    View root = inflater.inflate(R.layout.item_creator_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorFeatureBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves the id of the missing
    // child for the message.
    missingId: {
      id = R.id.container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      AppCompatImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_creator;
      ShapeableImageView ivCreator = ViewBindings.findChildViewById(rootView, id);
      if (ivCreator == null) {
        break missingId;
      }

      id = R.id.iv_top_cover;
      AppCompatImageView ivTopCover = ViewBindings.findChildViewById(rootView, id);
      if (ivTopCover == null) {
        break missingId;
      }

      id = R.id.play_view;
      CommonPlayView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      id = R.id.tv_audio_count;
      TextView tvAudioCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioCount == null) {
        break missingId;
      }

      id = R.id.tv_creator;
      TextView tvCreator = ViewBindings.findChildViewById(rootView, id);
      if (tvCreator == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.view_creator_avatar;
      View viewCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewCreatorAvatar == null) {
        break missingId;
      }

      id = R.id.work_view1;
      CreatorWorkView workView1 = ViewBindings.findChildViewById(rootView, id);
      if (workView1 == null) {
        break missingId;
      }

      id = R.id.work_view2;
      CreatorWorkView workView2 = ViewBindings.findChildViewById(rootView, id);
      if (workView2 == null) {
        break missingId;
      }

      id = R.id.work_view3;
      CreatorWorkView workView3 = ViewBindings.findChildViewById(rootView, id);
      if (workView3 == null) {
        break missingId;
      }

      // All thirteen lookups succeeded at this point. The root itself must be a ConstraintLayout,
      // or the cast throws.
      return new CreatorFeatureBinding((ConstraintLayout) rootView, containerLayout, divider,
          ivAudio, ivCreator, ivTopCover, playView, tvAudioCount, tvCreator, tvDesc,
          viewCreatorAvatar, workView1, workView2, workView3);
    }
    // Turns the numeric id into its resource name so the failure is readable. For example, the
    // message would name work_view3 if only that view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
