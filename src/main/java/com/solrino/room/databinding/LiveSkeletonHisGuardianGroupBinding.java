/*
 * Wraps a placeholder layout of skeleton shapes under a ConstraintLayout root: five button blocks,
 * two content blocks, three title blocks, a skeleton list and a container view. Both inflate
 * overloads end in bind, which resolves each of the twelve children by id and either builds the
 * binding or throws, so a binding never exists with a field left null. The one-argument inflate is
 * the detached case, with no parent and no attach. Callers reach the whole placeholder through
 * getRoot and individual shapes through the public fields.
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
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.room.R;

public final class LiveSkeletonHisGuardianGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView skeletonBtn1;

  @NonNull
  public final SkeletonRectView skeletonBtn2;

  @NonNull
  public final SkeletonRectView skeletonBtn3;

  @NonNull
  public final SkeletonRectView skeletonBtn4;

  @NonNull
  public final SkeletonRectView skeletonBtn5;

  @NonNull
  public final SkeletonRectView skeletonContent1;

  @NonNull
  public final SkeletonRectView skeletonContent2;

  @NonNull
  public final SkeletonRecyclerView skeletonList;

  @NonNull
  public final SkeletonRectView skeletonTitle1;

  @NonNull
  public final SkeletonRectView skeletonTitle2;

  @NonNull
  public final SkeletonRectView skeletonTitle3;

  /**
   * Declared as plain View, so any view type carrying the v_container id satisfies bind.
   */
  @NonNull
  public final View vContainer;

  private LiveSkeletonHisGuardianGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView skeletonBtn1, @NonNull SkeletonRectView skeletonBtn2,
      @NonNull SkeletonRectView skeletonBtn3, @NonNull SkeletonRectView skeletonBtn4,
      @NonNull SkeletonRectView skeletonBtn5, @NonNull SkeletonRectView skeletonContent1,
      @NonNull SkeletonRectView skeletonContent2, @NonNull SkeletonRecyclerView skeletonList,
      @NonNull SkeletonRectView skeletonTitle1, @NonNull SkeletonRectView skeletonTitle2,
      @NonNull SkeletonRectView skeletonTitle3, @NonNull View vContainer) {
    this.rootView = rootView;
    this.skeletonBtn1 = skeletonBtn1;
    this.skeletonBtn2 = skeletonBtn2;
    this.skeletonBtn3 = skeletonBtn3;
    this.skeletonBtn4 = skeletonBtn4;
    this.skeletonBtn5 = skeletonBtn5;
    this.skeletonContent1 = skeletonContent1;
    this.skeletonContent2 = skeletonContent2;
    this.skeletonList = skeletonList;
    this.skeletonTitle1 = skeletonTitle1;
    this.skeletonTitle2 = skeletonTitle2;
    this.skeletonTitle3 = skeletonTitle3;
    this.vContainer = vContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveSkeletonHisGuardianGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a parent
    // and is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveSkeletonHisGuardianGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params can be built from it. Attaching is
    // deferred to the explicit addView below.
    View root = inflater.inflate(R.layout.live_skeleton_his_guardian_group, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveSkeletonHisGuardianGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // id is written before every lookup, so when a break leaves the block it still names the
      // view that failed. For example, with srv_btn_1 to srv_btn_4 present but srv_btn_5 absent,
      // the fifth lookup returns null, id stays R.id.srv_btn_5, and that resource name goes into
      // the message. The lookup order therefore decides which id is reported when several are
      // missing.
      id = R.id.srv_btn_1;
      SkeletonRectView skeletonBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBtn1 == null) {
        break missingId;
      }

      id = R.id.srv_btn_2;
      SkeletonRectView skeletonBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBtn2 == null) {
        break missingId;
      }

      id = R.id.srv_btn_3;
      SkeletonRectView skeletonBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBtn3 == null) {
        break missingId;
      }

      id = R.id.srv_btn_4;
      SkeletonRectView skeletonBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBtn4 == null) {
        break missingId;
      }

      id = R.id.srv_btn_5;
      SkeletonRectView skeletonBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonBtn5 == null) {
        break missingId;
      }

      id = R.id.srv_content_1;
      SkeletonRectView skeletonContent1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContent1 == null) {
        break missingId;
      }

      id = R.id.srv_content_2;
      SkeletonRectView skeletonContent2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonContent2 == null) {
        break missingId;
      }

      id = R.id.srv_list;
      SkeletonRecyclerView skeletonList = ViewBindings.findChildViewById(rootView, id);
      if (skeletonList == null) {
        break missingId;
      }

      id = R.id.srv_title_1;
      SkeletonRectView skeletonTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle1 == null) {
        break missingId;
      }

      id = R.id.srv_title_2;
      SkeletonRectView skeletonTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle2 == null) {
        break missingId;
      }

      id = R.id.srv_title_3;
      SkeletonRectView skeletonTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (skeletonTitle3 == null) {
        break missingId;
      }

      id = R.id.v_container;
      View vContainer = ViewBindings.findChildViewById(rootView, id);
      if (vContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Calling bind on any other view type fails
      // here with a ClassCastException, even if it has all twelve children.
      return new LiveSkeletonHisGuardianGroupBinding((ConstraintLayout) rootView, skeletonBtn1,
          skeletonBtn2, skeletonBtn3, skeletonBtn4, skeletonBtn5, skeletonContent1, skeletonContent2,
          skeletonList, skeletonTitle1, skeletonTitle2, skeletonTitle3, vContainer);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
