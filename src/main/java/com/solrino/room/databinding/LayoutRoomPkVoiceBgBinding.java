/*
 * Holds typed references to the views of the layout_room_pk_voice_bg layout: a ConstraintLayout
 * root and seven AppCompatImageView children. The inflate overloads build the view tree from the
 * layout resource and hand it to bind. bind finds every child by ID and only then calls the
 * private constructor, so a binding never exists with a missing view. Callers either inflate a
 * fresh tree or call bind on a tree that is already inflated, then put getRoot() on screen.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutRoomPkVoiceBgBinding implements ViewBinding {
  /**
   * Holds the same object as rootLayout; getRoot returns this one to meet the ViewBinding
   * contract.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView bottomLeftIcon;

  @NonNull
  public final AppCompatImageView bottomRightIcon;

  @NonNull
  public final AppCompatImageView lightHorizontalIcon;

  @NonNull
  public final AppCompatImageView lightVerticalLeftIcon;

  @NonNull
  public final AppCompatImageView lightVerticalRightIcon;

  @NonNull
  public final AppCompatImageView topLeftIcon;

  @NonNull
  public final AppCompatImageView topRightIcon;

  /**
   * Refers to the root view itself, not to a child, so its layout params and children are those of
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private LayoutRoomPkVoiceBgBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView bottomLeftIcon, @NonNull AppCompatImageView bottomRightIcon,
      @NonNull AppCompatImageView lightHorizontalIcon,
      @NonNull AppCompatImageView lightVerticalLeftIcon,
      @NonNull AppCompatImageView lightVerticalRightIcon, @NonNull AppCompatImageView topLeftIcon,
      @NonNull AppCompatImageView topRightIcon, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.bottomLeftIcon = bottomLeftIcon;
    this.bottomRightIcon = bottomRightIcon;
    this.lightHorizontalIcon = lightHorizontalIcon;
    this.lightVerticalLeftIcon = lightVerticalLeftIcon;
    this.lightVerticalRightIcon = lightVerticalRightIcon;
    this.topLeftIcon = topLeftIcon;
    this.topRightIcon = topRightIcon;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRoomPkVoiceBgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the root are not turned into layout params, and the
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomPkVoiceBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false and attaching is done by hand below, so calling with attachToParent true and a null
    // parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_room_pk_voice_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomPkVoiceBgBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each step stores its ID in id before searching, so a break out of this labeled block leaves
    // id naming the first view not found in the order below. If iv_pk_light_h and iv_pk_topleft
    // are both absent, only iv_pk_light_h is reported.
    missingId: {
      id = R.id.iv_pk_bottomleft;
      AppCompatImageView bottomLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_bottomright;
      AppCompatImageView bottomRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_light_h;
      AppCompatImageView lightHorizontalIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightHorizontalIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_light_v_left;
      AppCompatImageView lightVerticalLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightVerticalLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_light_v_right;
      AppCompatImageView lightVerticalRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (lightVerticalRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_topleft;
      AppCompatImageView topLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (topLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_pk_topright;
      AppCompatImageView topRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (topRightIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // seven children were found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LayoutRoomPkVoiceBgBinding((ConstraintLayout) rootView, bottomLeftIcon,
          bottomRightIcon, lightHorizontalIcon, lightVerticalLeftIcon, lightVerticalRightIcon,
          topLeftIcon, topRightIcon, rootLayout);
    }
    // Reached only by a break. The name comes back in package:type/entry form and is appended to
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
