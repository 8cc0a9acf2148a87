/*
 * Holds typed references to five children of an inflated dialog_guardian_gift_rule tree, whose
 * root is a ConstraintLayout returned by getRoot. inflate builds the tree and passes it to bind,
 * which finds each child by ID and throws on the first one missing.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * Only bind constructs it, so all five fields are non-null.
 */
public final class DialogGuardianGiftRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final AppCompatImageView ruleBg;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvContent;

  private DialogGuardianGiftRuleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView ivTitle, @NonNull AppCompatImageView ruleBg,
      @NonNull NestedScrollView svContent, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvContent) {
    this.rootLayout = rootLayout;
    this.ivTitle = ivTitle;
    this.ruleBg = ruleBg;
    this.svContent = svContent;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogGuardianGiftRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuardianGiftRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching, if wanted, happens in the next
    // step, so this call returns the new root.
    View root = inflater.inflate(R.layout.dialog_guardian_gift_rule, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuardianGiftRuleBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in field order, and id keeps the one in progress. A break therefore
    // leaves id on the missing view's ID, for example R.id.rule_bg if only iv_title was found.
    missingId: {
      id = R.id.iv_title;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.rule_bg;
      AppCompatImageView ruleBg = ViewBindings.findChildViewById(rootView, id);
      if (ruleBg == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Fails with ClassCastException unless rootView is a ConstraintLayout.
      return new DialogGuardianGiftRuleBinding((ConstraintLayout) rootView, ivTitle, ruleBg,
          svContent, tvConfirm, tvContent);
    }
    // Converts the missing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
