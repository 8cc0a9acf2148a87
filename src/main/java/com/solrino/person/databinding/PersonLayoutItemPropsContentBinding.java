/*
 * Gives typed access to the three images and three texts of the person_layout_item_props_content
 * layout. Both inflate overloads inflate the layout and pass its root to bind, which holds the
 * only lookup logic. bind resolves six ids one after another under the root. It builds the binding
 * only when all six are found, and otherwise throws NullPointerException naming the first absent
 * id. Instances are immutable holders whose fields point at views inside the tree that getRoot
 * returns.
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

public final class PersonLayoutItemPropsContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProps;

  @NonNull
  public final ImageView ivPropsBg;

  @NonNull
  public final ImageView ivPropsIcon;

  @NonNull
  public final TextView tvClaw;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvProps;

  private PersonLayoutItemPropsContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProps, @NonNull ImageView ivPropsBg, @NonNull ImageView ivPropsIcon,
      @NonNull TextView tvClaw, @NonNull TextView tvOpenVip, @NonNull TextView tvProps) {
    this.rootView = rootView;
    this.ivProps = ivProps;
    this.ivPropsBg = ivPropsBg;
    this.ivPropsIcon = ivPropsIcon;
    this.tvClaw = tvClaw;
    this.tvOpenVip = tvOpenVip;
    this.tvProps = tvProps;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutItemPropsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonLayoutItemPropsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout params, because attachToRoot is false.
    // Attaching is done by addView below, and that call throws NullPointerException if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.person_layout_item_props_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonLayoutItemPropsContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order of these six steps decides which id is reported. For example, if iv_props_icon and
    // tv_open_vip are both absent, the loop leaves at iv_props_icon, the third lookup, and
    // tv_open_vip is never checked.
    missingId: {
      id = R.id.iv_props;
      ImageView ivProps = ViewBindings.findChildViewById(rootView, id);
      if (ivProps == null) {
        break missingId;
      }

      id = R.id.iv_props_bg;
      ImageView ivPropsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPropsBg == null) {
        break missingId;
      }

      id = R.id.iv_props_icon;
      ImageView ivPropsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPropsIcon == null) {
        break missingId;
      }

      id = R.id.tv_claw;
      TextView tvClaw = ViewBindings.findChildViewById(rootView, id);
      if (tvClaw == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_props;
      TextView tvProps = ViewBindings.findChildViewById(rootView, id);
      if (tvProps == null) {
        break missingId;
      }

      // The root is cast only here, after all six children have been found. A tree whose root is
      // not a ConstraintLayout therefore fails with ClassCastException rather than with the
      // missing-view message.
      return new PersonLayoutItemPropsContentBinding((ConstraintLayout) rootView, ivProps, ivPropsBg,
          ivPropsIcon, tvClaw, tvOpenVip, tvProps);
    }
    // id still holds the value set just before the failed lookup, and getResourceName converts it
    // to a package:type/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
