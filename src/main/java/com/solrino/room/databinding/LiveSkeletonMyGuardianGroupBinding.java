/*
 * Binds the live_skeleton_my_guardian_group layout, exposing its ConstraintLayout root, seven
 * SkeletonRectView placeholders and one plain View container. Both inflate overloads hand the
 * inflated root to bind. bind looks up the eight children in declaration order and builds the
 * binding only when all are present, otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.room.R;

public final class LiveSkeletonMyGuardianGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found via R.id.srv_content_1. Field names drop the srv_ prefix of the ids, so content2, tag,
   * tag1 to tag3 and title map to srv_content_2, srv_tag, srv_tag_1 to srv_tag_3 and srv_title.
   */
  @NonNull
  public final SkeletonRectView content1;

  @NonNull
  public final SkeletonRectView content2;

  @NonNull
  public final SkeletonRectView tag;

  @NonNull
  public final SkeletonRectView tag1;

  @NonNull
  public final SkeletonRectView tag2;

  @NonNull
  public final SkeletonRectView tag3;

  @NonNull
  public final SkeletonRectView title;

  /**
   * Typed as a plain View, so no cast is applied and any view class with the id v_container is
   * accepted.
   */
  @NonNull
  public final View vContainer;

  private LiveSkeletonMyGuardianGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView content1, @NonNull SkeletonRectView content2,
      @NonNull SkeletonRectView tag, @NonNull SkeletonRectView tag1,
      @NonNull SkeletonRectView tag2, @NonNull SkeletonRectView tag3,
      @NonNull SkeletonRectView title, @NonNull View vContainer) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.tag = tag;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.title = title;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonMyGuardianGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonMyGuardianGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root for bind; parent only supplies
    // layout params here and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_skeleton_my_guardian_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonMyGuardianGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: with srv_tag_2 and v_container both
      // absent, the block breaks at srv_tag_2 and v_container is never searched.
      id = R.id.srv_content_1;
      SkeletonRectView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.srv_content_2;
      SkeletonRectView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.srv_tag;
      SkeletonRectView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.srv_tag_1;
      SkeletonRectView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.srv_tag_2;
      SkeletonRectView tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.srv_tag_3;
      SkeletonRectView tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_container;
      View vContainer = ViewBindings.findChildViewById(rootView, id);
      if (vContainer == null) {
        break missingId;
      }

      // Unlike the children, the root is cast without any lookup and must be a ConstraintLayout or
      // a subclass of it.
      return new LiveSkeletonMyGuardianGroupBinding((ConstraintLayout) rootView, content1, content2,
          tag, tag1, tag2, tag3, title, vContainer);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
