/*
 * Inflates live_fragment_rule_tips, or binds an existing copy, and keeps final typed references to
 * its six required views and the root. Both inflate overloads delegate to bind, which finds each
 * child by id in order and either returns the binding or throws, naming the first absent id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;

public final class LiveFragmentRuleTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBackground;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  /**
   * Filled from the layout id sl, not from an id spelled like the field, so renaming either side
   * needs this pairing kept.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDialogConfirm;

  private LiveFragmentRuleTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBackground, @NonNull ShapeableImageView ivClose,
      @NonNull ImageView ivTitle, @NonNull ScrollView scrollView, @NonNull TextView tvContent,
      @NonNull TextView tvDialogConfirm) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.scrollView = scrollView;
    this.tvContent = tvContent;
    this.tvDialogConfirm = tvDialogConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentRuleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means the root gets no layout params from its XML until the caller supplies
    // them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentRuleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. attachToParent true needs a non-null parent
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.live_fragment_rule_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFragmentRuleTipsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id tracks the lookup in progress, so a break leaves the failing id for the exception after
    // this block.
    missingId: {
      id = R.id.iv_background;
      ShapeableImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // The id sl is the one the layout must carry for the ScrollView. A layout using any other id
      // fails here with that id named.
      id = R.id.sl;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_confirm;
      TextView tvDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogConfirm == null) {
        break missingId;
      }

      // Reached only with all six views found. The root is cast only now, so a
      // non-ConstraintLayout root throws ClassCastException at this point.
      return new LiveFragmentRuleTipsBinding((ConstraintLayout) rootView, ivBackground, ivClose,
          ivTitle, scrollView, tvContent, tvDialogConfirm);
    }
    // Turns the id into its package:id/entry name, so the message shows which view the inflated
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
