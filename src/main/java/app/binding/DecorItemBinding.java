/*
 * Gives typed access to the ten child views of decor_item_layout: an avatar pair, a label icon,
 * several text views, a Space and two plain Views. Creation runs from inflate to bind to the
 * private constructor. bind checks every id before anything is built, so a returned instance never
 * holds a null field. The ConstraintLayout root is reachable only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class DecorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEnabled;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarDecor;

  @NonNull
  public final ImageView ivLabelIcon;

  @NonNull
  public final Space spaceBottom;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMedalSerialno;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewQuestion;

  /**
   * Argument order must match the call in bind. Several parameters share a type, so swapping two
   * of them would still compile and bind the wrong view.
   */
  private DecorItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEnabled,
      @NonNull ShapeableImageView ivAvatar, @NonNull ImageView ivAvatarDecor,
      @NonNull ImageView ivLabelIcon, @NonNull Space spaceBottom, @NonNull TextView tvContent,
      @NonNull TextView tvMedalSerialno, @NonNull TextView tvName, @NonNull View viewBg,
      @NonNull View viewQuestion) {
    this.rootView = rootView;
    this.btnEnabled = btnEnabled;
    this.ivAvatar = ivAvatar;
    this.ivAvatarDecor = ivAvatarDecor;
    this.ivLabelIcon = ivLabelIcon;
    this.spaceBottom = spaceBottom;
    this.tvContent = tvContent;
    this.tvMedalSerialno = tvMedalSerialno;
    this.tvName = tvName;
    this.viewBg = viewBg;
    this.viewQuestion = viewQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static DecorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.decor_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorItemBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in declaration order, and the first absent one ends the block. For
    // example, if tv_name (the eighth) is missing, the seven earlier views are discarded, view_bg
    // and view_question are never searched, and the message names tv_name.
    missingId: {
      id = R.id.btn_enabled;
      TextView btnEnabled = ViewBindings.findChildViewById(rootView, id);
      if (btnEnabled == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_decor;
      ImageView ivAvatarDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarDecor == null) {
        break missingId;
      }

      id = R.id.iv_label_icon;
      ImageView ivLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelIcon == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      // Even this Space, which draws nothing, is required; a layout without space_bottom makes
      // bind throw.
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_medal_serialno;
      TextView tvMedalSerialno = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalSerialno == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Looking it up as View accepts any view class under view_bg, so no type mismatch can arise
      // here.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_question;
      View viewQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewQuestion == null) {
        break missingId;
      }

      return new DecorItemBinding((ConstraintLayout) rootView, btnEnabled, ivAvatar, ivAvatarDecor,
          ivLabelIcon, spaceBottom, tvContent, tvMedalSerialno, tvName, viewBg, viewQuestion);
    }
    // id still holds the value assigned just before the failed search, and that is the id named in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
