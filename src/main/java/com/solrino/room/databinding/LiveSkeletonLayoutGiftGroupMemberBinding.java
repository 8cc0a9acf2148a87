/*
 * Binds a skeleton header layout: a ConstraintLayout root with an image view, a SkeletonRectView
 * and a text view, so the real title and image sit beside a placeholder. inflate creates the tree
 * and delegates to bind, which finds the three children by id and throws naming the first one
 * absent.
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

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class LiveSkeletonLayoutGiftGroupMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView header;

  @NonNull
  public final AppCompatImageView rule;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Arguments come in lookup order (rule, header, title), not in field declaration order, and bind
   * passes them in that same order. Any reordering must change both places together.
   */
  private LiveSkeletonLayoutGiftGroupMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rule, @NonNull SkeletonRectView header,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.header = header;
    this.rule = rule;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonLayoutGiftGroupMemberBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonLayoutGiftGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_skeleton_layout_gift_group_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonLayoutGiftGroupMemberBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // The search order is iv_rule, then sk_header, then tv_member_list_title. If iv_rule is
    // present but sk_header is missing, the break leaves id on sk_header, so the exception names
    // it and the title lookup is skipped.
    missingId: {
      id = R.id.iv_rule;
      AppCompatImageView rule = ViewBindings.findChildViewById(rootView, id);
      if (rule == null) {
        break missingId;
      }

      id = R.id.sk_header;
      SkeletonRectView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.tv_member_list_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all three
      // children were found.
      return new LiveSkeletonLayoutGiftGroupMemberBinding((ConstraintLayout) rootView, rule, header,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
