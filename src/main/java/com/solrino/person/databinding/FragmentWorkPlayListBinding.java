/*
 * Provides typed references into the work play list layout: a background view, a RecyclerView, a
 * name label and an introduce view, all under a ConstraintLayout root. inflate loads the layout,
 * optionally adds it to the parent, and hands the root to bind. bind looks up each child by id in
 * declaration order. If one is missing, it throws a NullPointerException carrying that view's
 * resource name. Otherwise it builds the binding once, with all five references final.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class FragmentWorkPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewIntroduce;

  private FragmentWorkPlayListBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull RecyclerView swipeTarget, @NonNull TextView tvName,
      @NonNull View viewIntroduce) {
    this.rootView = rootView;
    this.bg = bg;
    this.swipeTarget = swipeTarget;
    this.tvName = tvName;
    this.viewIntroduce = viewIntroduce;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorkPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_work_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkPlayListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // FragmentShellMallTabListBinding uses the same id swipe_target. The lookup is confined to
      // this rootView's descendants, so the two layouts do not interfere when each is bound to its
      // own root.
      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_introduce;
      View viewIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (viewIntroduce == null) {
        break missingId;
      }

      return new FragmentWorkPlayListBinding((ConstraintLayout) rootView, bg, swipeTarget, tvName,
          viewIntroduce);
    }
    // getResourceName turns the stored int id back into its package:type/entry form. For example,
    // a missing tv_name yields a message ending in id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
