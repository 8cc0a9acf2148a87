/*
 * Binds the views of layout_shell_mall_item to typed fields. The inflate overloads delegate to
 * bind, which takes the root itself as contentLayout, then looks up nine child ids in a fixed
 * order and throws on the first one missing. The root is stored twice, as rootView and as
 * contentLayout, so both fields name the same ConstraintLayout object.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class LayoutShellMallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivShell;

  @NonNull
  public final ShapeableImageView ivShellAvatar;

  @NonNull
  public final ImageView ivShellGoods;

  @NonNull
  public final ImageView ivShellGoodsDuration;

  @NonNull
  public final ImageView ivShellGoodsInstructions;

  @NonNull
  public final View shellGoodsLine;

  @NonNull
  public final TextView tvShellGoodsDescription;

  @NonNull
  public final TextView tvShellGoodsName;

  @NonNull
  public final TextView tvShellPrice;

  private LayoutShellMallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivShell,
      @NonNull ShapeableImageView ivShellAvatar, @NonNull ImageView ivShellGoods,
      @NonNull ImageView ivShellGoodsDuration, @NonNull ImageView ivShellGoodsInstructions,
      @NonNull View shellGoodsLine, @NonNull TextView tvShellGoodsDescription,
      @NonNull TextView tvShellGoodsName, @NonNull TextView tvShellPrice) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivShell = ivShell;
    this.ivShellAvatar = ivShellAvatar;
    this.ivShellGoods = ivShellGoods;
    this.ivShellGoodsDuration = ivShellGoodsDuration;
    this.ivShellGoodsInstructions = ivShellGoodsInstructions;
    this.shellGoodsLine = shellGoodsLine;
    this.tvShellGoodsDescription = tvShellGoodsDescription;
    this.tvShellGoodsName = tvShellGoodsName;
    this.tvShellPrice = tvShellPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShellMallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attaching happens through addView
   * afterwards, and attachToParent true with a null parent fails there.
   */
  @NonNull
  public static LayoutShellMallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_shell_mall_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Here the root cast comes before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException before any id is checked.
   */
  @NonNull
  public static LayoutShellMallItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById searches among the root's children, so the root's own view is taken here
      // by a direct cast instead.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // From here each id is set before its lookup, so if iv_shell and iv_shell_avatar are found
      // but iv_shell_goods is not, the thrown message names iv_shell_goods and the last six ids go
      // unchecked.
      id = R.id.iv_shell;
      ImageView ivShell = ViewBindings.findChildViewById(rootView, id);
      if (ivShell == null) {
        break missingId;
      }

      id = R.id.iv_shell_avatar;
      ShapeableImageView ivShellAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivShellAvatar == null) {
        break missingId;
      }

      id = R.id.iv_shell_goods;
      ImageView ivShellGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivShellGoods == null) {
        break missingId;
      }

      id = R.id.iv_shell_goods_duration;
      ImageView ivShellGoodsDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivShellGoodsDuration == null) {
        break missingId;
      }

      id = R.id.iv_shell_goods_instructions;
      ImageView ivShellGoodsInstructions = ViewBindings.findChildViewById(rootView, id);
      if (ivShellGoodsInstructions == null) {
        break missingId;
      }

      id = R.id.shell_goods_line;
      View shellGoodsLine = ViewBindings.findChildViewById(rootView, id);
      if (shellGoodsLine == null) {
        break missingId;
      }

      id = R.id.tv_shell_goods_description;
      TextView tvShellGoodsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShellGoodsDescription == null) {
        break missingId;
      }

      id = R.id.tv_shell_goods_name;
      TextView tvShellGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvShellGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_shell_price;
      TextView tvShellPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvShellPrice == null) {
        break missingId;
      }

      // The cast repeats the one made for contentLayout, so the same root fills both of the first
      // two constructor slots.
      return new LayoutShellMallItemBinding((ConstraintLayout) rootView, contentLayout, ivShell,
          ivShellAvatar, ivShellGoods, ivShellGoodsDuration, ivShellGoodsInstructions, shellGoodsLine,
          tvShellGoodsDescription, tvShellGoodsName, tvShellPrice);
    }
    // id still holds the failed lookup's value here, since every break directly follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
