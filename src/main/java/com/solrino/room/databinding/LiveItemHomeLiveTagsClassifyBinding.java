/*
 * Gives typed access to the four child views of the live_item_home_live_tags_classify layout. The
 * inflate overloads build the view tree and call bind, which finds each child by id, casts the
 * root to ConstraintLayout and builds the binding through the private constructor. A missing child
 * makes bind throw NullPointerException instead of returning.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemHomeLiveTagsClassifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView tagIcon;

  @NonNull
  public final AppCompatImageView tagQuestion;

  @NonNull
  public final AppCompatTextView tagName;

  /**
   * Typed as plain View, so the view_tag_divider_line element may be any view class without the
   * cast in bind failing.
   */
  @NonNull
  public final View dividerLine;

  private LiveItemHomeLiveTagsClassifyBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView tagIcon, @NonNull AppCompatImageView tagQuestion,
      @NonNull AppCompatTextView tagName, @NonNull View dividerLine) {
    this.root = root;
    this.tagIcon = tagIcon;
    this.tagQuestion = tagQuestion;
    this.tagName = tagName;
    this.dividerLine = dividerLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveItemHomeLiveTagsClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater itself never attaches, so the view
   * passed to bind is always the layout root.
   */
  @NonNull
  public static LiveItemHomeLiveTagsClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_item_home_live_tags_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the order icon, question, name, divider, so a layout missing both
   * iv_tag_question and view_tag_divider_line reports iv_tag_question. The caller gets either a
   * complete binding or a NullPointerException.
   */
  @NonNull
  public static LiveItemHomeLiveTagsClassifyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_tag_icon;
      AppCompatImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag_question;
      AppCompatImageView tagQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tagQuestion == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      AppCompatTextView tagName = ViewBindings.findChildViewById(rootView, id);
      if (tagName == null) {
        break missingId;
      }

      id = R.id.view_tag_divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      return new LiveItemHomeLiveTagsClassifyBinding((ConstraintLayout) rootView, tagIcon,
          tagQuestion, tagName, dividerLine);
    }
    // id holds the failed lookup's id, turned here into package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
