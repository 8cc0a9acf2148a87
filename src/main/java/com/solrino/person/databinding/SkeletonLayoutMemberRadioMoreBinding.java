/*
 * Binds skeleton_layout_member_radio_more, whose root is a SkeletonConstraintLayout containing one
 * SkeletonRecyclerView. The inflate overloads delegate to bind, which finds that single child and
 * only then calls the private constructor. A returned binding thus always carries both the root
 * and the recyclerView field.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.person.R;

/**
 * 会员电台更多骨架图
 */
public final class SkeletonLayoutMemberRadioMoreBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout rootView;

  /**
   * The field named recyclerView is bound from the id s_5, so the layout must use s_5 for this
   * view.
   */
  @NonNull
  public final SkeletonRecyclerView recyclerView;

  private SkeletonLayoutMemberRadioMoreBinding(@NonNull SkeletonConstraintLayout rootView,
      @NonNull SkeletonRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonLayoutMemberRadioMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonLayoutMemberRadioMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached; addView below runs only when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.skeleton_layout_member_radio_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonLayoutMemberRadioMoreBinding bind(@NonNull View rootView) {
    // Looks up the child view; if missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.s_5;
      SkeletonRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SkeletonLayoutMemberRadioMoreBinding((SkeletonConstraintLayout) rootView,
          recyclerView);
    }
    // Reached only when the s_5 lookup fails, so id here is always R.id.s_5 and the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
