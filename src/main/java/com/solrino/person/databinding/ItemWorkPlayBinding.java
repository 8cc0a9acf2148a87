/*
 * Binds the item_work_play layout, a ConstraintLayout with three ImageViews and two TextViews, to
 * typed fields. inflate creates the tree and passes it to bind. bind searches the five ids in
 * order and throws with the resource name of the first absent one. Otherwise it builds the binding
 * around the root cast to ConstraintLayout.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemWorkPlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ImageView playTypeImage;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView funcText;

  private ItemWorkPlayBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lockImage,
      @NonNull ImageView playTypeImage, @NonNull ImageView vipImage, @NonNull TextView titleText,
      @NonNull TextView funcText) {
    this.rootView = rootView;
    this.lockImage = lockImage;
    this.playTypeImage = playTypeImage;
    this.vipImage = vipImage;
    this.titleText = titleText;
    this.funcText = funcText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_work_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkPlayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // On any miss, control leaves this block with id naming that view. For example, if only the
    // VIP icon is missing, id ends as iv_drama_play_vip and the two text lookups are never tried.
    missingId: {
      id = R.id.iv_drama_play_lock;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.iv_drama_play_type;
      ImageView playTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (playTypeImage == null) {
        break missingId;
      }

      id = R.id.iv_drama_play_vip;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.tv_drama_play_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_func;
      TextView funcText = ViewBindings.findChildViewById(rootView, id);
      if (funcText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWorkPlayBinding((ConstraintLayout) rootView, lockImage, playTypeImage, vipImage,
          titleText, funcText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name makes the failing view identifiable without mapping the integer id by
    // hand.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
