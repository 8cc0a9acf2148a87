/*
 * Holds final references to seven child views of the person_skeleton_suit_mall_fragment layout:
 * six SkeletonRectView fields and one SkeletonRecyclerView. The inflate overloads create the
 * layout and hand its root to bind. bind finds srv_cover, then srv_line_1 to srv_line_5, then
 * srv_list by id. It returns an instance only if all seven exist, otherwise throwing a
 * NullPointerException that names the first missing id.
 */
package com.solrino.person.databinding;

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
import com.solrino.person.R;

public final class PersonSkeletonSuitMallFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvCover;

  @NonNull
  public final SkeletonRectView srvLine1;

  @NonNull
  public final SkeletonRectView srvLine2;

  @NonNull
  public final SkeletonRectView srvLine3;

  @NonNull
  public final SkeletonRectView srvLine4;

  @NonNull
  public final SkeletonRectView srvLine5;

  /**
   * Unlike the other six fields this one is typed SkeletonRecyclerView. If the view under srv_list
   * has an incompatible class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SkeletonRecyclerView srvList;

  private PersonSkeletonSuitMallFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvCover, @NonNull SkeletonRectView srvLine1,
      @NonNull SkeletonRectView srvLine2, @NonNull SkeletonRectView srvLine3,
      @NonNull SkeletonRectView srvLine4, @NonNull SkeletonRectView srvLine5,
      @NonNull SkeletonRecyclerView srvList) {
    this.rootView = rootView;
    this.srvCover = srvCover;
    this.srvLine1 = srvLine1;
    this.srvLine2 = srvLine2;
    this.srvLine3 = srvLine3;
    this.srvLine4 = srvLine4;
    this.srvLine5 = srvLine5;
    this.srvList = srvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonSuitMallFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonSuitMallFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens in the next step, so the returned
    // root is the inflated layout root and never the parent.
    View root = inflater.inflate(R.layout.person_skeleton_suit_mall_fragment, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonSuitMallFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup below searches under the root. The first null leaves the block early, skipping
    // the remaining lookups and the constructor.
    missingId: {
      id = R.id.srv_cover;
      SkeletonRectView srvCover = ViewBindings.findChildViewById(rootView, id);
      if (srvCover == null) {
        break missingId;
      }

      id = R.id.srv_line_1;
      SkeletonRectView srvLine1 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine1 == null) {
        break missingId;
      }

      id = R.id.srv_line_2;
      SkeletonRectView srvLine2 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine2 == null) {
        break missingId;
      }

      id = R.id.srv_line_3;
      SkeletonRectView srvLine3 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine3 == null) {
        break missingId;
      }

      id = R.id.srv_line_4;
      SkeletonRectView srvLine4 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine4 == null) {
        break missingId;
      }

      id = R.id.srv_line_5;
      SkeletonRectView srvLine5 = ViewBindings.findChildViewById(rootView, id);
      if (srvLine5 == null) {
        break missingId;
      }

      id = R.id.srv_list;
      SkeletonRecyclerView srvList = ViewBindings.findChildViewById(rootView, id);
      if (srvList == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new PersonSkeletonSuitMallFragmentBinding((ConstraintLayout) rootView, srvCover,
          srvLine1, srvLine2, srvLine3, srvLine4, srvLine5, srvList);
    }
    // Example: with srv_line_1 to srv_line_3 present and srv_line_4 absent, id holds
    // R.id.srv_line_4 and the message ends with id/srv_line_4. srv_line_5 and srv_list are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
