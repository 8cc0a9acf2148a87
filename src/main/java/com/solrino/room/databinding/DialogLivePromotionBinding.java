/*
 * Gives typed access to the views of the dialog_live_promotion layout, so callers can set the
 * avatar, tag list, icons, background and texts without doing their own lookups. Both inflate
 * overloads build the view tree and pass it to bind. bind resolves each child id in a fixed order,
 * then either returns an instance holding every view or throws naming the first absent id. The
 * root ConstraintLayout is held twice, as the private root and as rootContainer, and all fields
 * are final and set once.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarImageView;
import com.solrino.ui.taglist.FlowTagLayout;

public final class DialogLivePromotionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object stored in rootContainer, since bind casts the one
   * root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final FrameLayout livingFrame;

  @NonNull
  public final FlowTagLayout flowTagLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView livingIcon;

  @NonNull
  public final ShapeableImageView backgroundImage;

  @NonNull
  public final AppCompatTextView goLiveText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final AppCompatTextView signatureText;

  /**
   * Private: only bind calls it, after every lookup has found its view, so no field is ever null.
   */
  private DialogLivePromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarImageView avatarView, @NonNull ConstraintLayout rootContainer,
      @NonNull FrameLayout livingFrame, @NonNull FlowTagLayout flowTagLayout,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView livingIcon,
      @NonNull ShapeableImageView backgroundImage, @NonNull AppCompatTextView goLiveText,
      @NonNull TextView nameText, @NonNull AppCompatTextView signatureText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.rootContainer = rootContainer;
    this.livingFrame = livingFrame;
    this.flowTagLayout = flowTagLayout;
    this.closeIcon = closeIcon;
    this.livingIcon = livingIcon;
    this.backgroundImage = backgroundImage;
    this.goLiveText = goLiveText;
    this.nameText = nameText;
    this.signatureText = signatureText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLivePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is left
    // for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLivePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with false lets it build layout params from parent without
    // attaching. The view is added below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_live_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLivePromotionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves the id of the view that was missing.
    // For example, with the avatar found and fl_living_live_guide absent, the checks stop there
    // and the message names fl_living_live_guide.
    missingId: {
      id = R.id.avatar_view_live_guide;
      AvatarImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the lookups look only beneath it. A root that
      // is not a ConstraintLayout throws ClassCastException here, after the avatar check.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.fl_living_live_guide;
      FrameLayout livingFrame = ViewBindings.findChildViewById(rootView, id);
      if (livingFrame == null) {
        break missingId;
      }

      id = R.id.flow_tag_live_guide;
      FlowTagLayout flowTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowTagLayout == null) {
        break missingId;
      }

      id = R.id.iv_close_live_guide;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_living_live_guide;
      AppCompatImageView livingIcon = ViewBindings.findChildViewById(rootView, id);
      if (livingIcon == null) {
        break missingId;
      }

      id = R.id.live_guide_background;
      ShapeableImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.tv_go_live_guide;
      AppCompatTextView goLiveText = ViewBindings.findChildViewById(rootView, id);
      if (goLiveText == null) {
        break missingId;
      }

      id = R.id.tv_name_live_guide;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_signature_live_guide;
      AppCompatTextView signatureText = ViewBindings.findChildViewById(rootView, id);
      if (signatureText == null) {
        break missingId;
      }

      return new DialogLivePromotionBinding((ConstraintLayout) rootView, avatarView, rootContainer,
          livingFrame, flowTagLayout, closeIcon, livingIcon, backgroundImage, goLiveText, nameText,
          signatureText);
    }
    // getResourceName gives the id as package:type/entry, so the exception text shows the id's
    // name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
