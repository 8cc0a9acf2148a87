/*
 * Gives typed access to the item_more_grid_footer layout, which has a ConstraintLayout root. It
 * exposes a ShapeableImageView background, a title text and two AppCompatTextViews for jump and
 * tips text. The inflate methods end in bind, which finds all four views once and returns a
 * binding only when every one is present. Callers therefore get non-null fields that they can
 * populate directly.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class ItemMoreGridFooterBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is cast to ConstraintLayout by bind.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView tipsBackground;

  @NonNull
  public final TextView titleFooter;

  @NonNull
  public final AppCompatTextView jumpText;

  @NonNull
  public final AppCompatTextView tipsText;

  /**
   * Only bind calls this, after each lookup has succeeded.
   */
  private ItemMoreGridFooterBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull ShapeableImageView tipsBackground, @NonNull TextView titleFooter,
      @NonNull AppCompatTextView jumpText, @NonNull AppCompatTextView tipsText) {
    this.rootView = rootView;
    this.tipsBackground = tipsBackground;
    this.titleFooter = titleFooter;
    this.jumpText = jumpText;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreGridFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the XML root are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreGridFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the footer root, not the parent, is what gets bound;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_more_grid_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreGridFooterBinding bind(@NonNull View rootView) {
    // The first child view that is missing breaks out with its id for the error message.
    int id;
    // Lookups run from siv_tips_bg to tv_footer_tips_grid, so if both title_footer_grid and
    // tv_footer_jump_grid are missing, the message names title_footer_grid.
    missingId: {
      id = R.id.siv_tips_bg;
      ShapeableImageView tipsBackground = ViewBindings.findChildViewById(rootView, id);
      if (tipsBackground == null) {
        break missingId;
      }

      id = R.id.title_footer_grid;
      TextView titleFooter = ViewBindings.findChildViewById(rootView, id);
      if (titleFooter == null) {
        break missingId;
      }

      id = R.id.tv_footer_jump_grid;
      // The view under this id must be an AppCompatTextView or a subclass, or the assignment
      // throws ClassCastException.
      AppCompatTextView jumpText = ViewBindings.findChildViewById(rootView, id);
      if (jumpText == null) {
        break missingId;
      }

      id = R.id.tv_footer_tips_grid;
      AppCompatTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemMoreGridFooterBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          tipsBackground, titleFooter, jumpText, tipsText);
    }
    // Only a break reaches this point, with id holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
