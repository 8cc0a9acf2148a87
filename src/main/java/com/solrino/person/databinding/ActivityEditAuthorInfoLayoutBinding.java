/*
 * Wraps the author-info edit layout, either by inflating it or by binding a view tree that already
 * exists, and exposes its root ConstraintLayout and eleven child views as final fields. Both
 * inflate overloads end in bind. bind looks up every child by resource id in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. The constructor is
 * private and only bind calls it, so every instance holds all eleven views and none of them is
 * null.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class ActivityEditAuthorInfoLayoutBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; if the layout's top element were
   * another type, bind would throw ClassCastException before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText authorIntroduceInput;

  @NonNull
  public final AppCompatEditText authorNameInput;

  @NonNull
  public final AppCompatImageView nameCloseIcon;

  @NonNull
  public final LinearLayout introduceLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView introduceLabel;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final AppCompatTextView introduceCountText;

  @NonNull
  public final AppCompatTextView nameCountText;

  @NonNull
  public final AppCompatTextView saveText;

  /**
   * Private, so the only way in is bind, which passes only views it has already checked for null.
   */
  private ActivityEditAuthorInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText authorIntroduceInput, @NonNull AppCompatEditText authorNameInput,
      @NonNull AppCompatImageView nameCloseIcon, @NonNull LinearLayout introduceLayout,
      @NonNull LinearLayout nameLayout, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView introduceLabel, @NonNull AppCompatTextView nameLabel,
      @NonNull AppCompatTextView introduceCountText, @NonNull AppCompatTextView nameCountText,
      @NonNull AppCompatTextView saveText) {
    this.rootView = rootView;
    this.authorIntroduceInput = authorIntroduceInput;
    this.authorNameInput = authorNameInput;
    this.nameCloseIcon = nameCloseIcon;
    this.introduceLayout = introduceLayout;
    this.nameLayout = nameLayout;
    this.titleBar = titleBar;
    this.introduceLabel = introduceLabel;
    this.nameLabel = nameLabel;
    this.introduceCountText = introduceCountText;
    this.nameCountText = nameCountText;
    this.saveText = saveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; it is the view to hand to setContentView or to
    // add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityEditAuthorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no parent layout params and
    // the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAuthorInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params during inflation; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_edit_author_info_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAuthorInfoLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the view that
    // failed. For example, if et_author_introduce is found but et_author_name is not, the block
    // exits with id equal to R.id.et_author_name and the nine later lookups never run.
    missingId: {
      id = R.id.et_author_introduce;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id.
      AppCompatEditText authorIntroduceInput = ViewBindings.findChildViewById(rootView, id);
      if (authorIntroduceInput == null) {
        break missingId;
      }

      id = R.id.et_author_name;
      AppCompatEditText authorNameInput = ViewBindings.findChildViewById(rootView, id);
      if (authorNameInput == null) {
        break missingId;
      }

      id = R.id.iv_name_close;
      AppCompatImageView nameCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameCloseIcon == null) {
        break missingId;
      }

      id = R.id.ll_author_introduce;
      LinearLayout introduceLayout = ViewBindings.findChildViewById(rootView, id);
      if (introduceLayout == null) {
        break missingId;
      }

      id = R.id.ll_author_name;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_author_introduce;
      AppCompatTextView introduceLabel = ViewBindings.findChildViewById(rootView, id);
      if (introduceLabel == null) {
        break missingId;
      }

      id = R.id.tv_author_name;
      AppCompatTextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.tv_introduce_count_num;
      AppCompatTextView introduceCountText = ViewBindings.findChildViewById(rootView, id);
      if (introduceCountText == null) {
        break missingId;
      }

      id = R.id.tv_name_count_num;
      AppCompatTextView nameCountText = ViewBindings.findChildViewById(rootView, id);
      if (nameCountText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      AppCompatTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast matches the root type declared by
      // the rootView field.
      return new ActivityEditAuthorInfoLayoutBinding((ConstraintLayout) rootView,
          authorIntroduceInput, authorNameInput, nameCloseIcon, introduceLayout, nameLayout,
          titleBar, introduceLabel, nameLabel, introduceCountText, nameCountText, saveText);
    }
    // getResourceName returns the full package:id/name form, so the message names the resource
    // entry and not just the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
