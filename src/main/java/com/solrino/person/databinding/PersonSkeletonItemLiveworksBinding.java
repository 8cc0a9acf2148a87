/*
 * Binds the person_skeleton_item_liveworks layout to typed fields. inflate creates the view tree
 * and hands its root to bind. bind looks up one SkeletonRecyclerView and five SkeletonRectView
 * children by ID and stores them with the ConstraintLayout root. All fields are final and set once
 * by the private constructor, so an instance can only come from bind. If any lookup fails, no
 * binding is built and an exception names the missing ID.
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

public final class PersonSkeletonItemLiveworksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRecyclerView crvOpt;

  @NonNull
  public final SkeletonRectView cover;

  @NonNull
  public final SkeletonRectView groupSubTitle;

  @NonNull
  public final SkeletonRectView groupTitle;

  @NonNull
  public final SkeletonRectView img;

  @NonNull
  public final SkeletonRectView title;

  private PersonSkeletonItemLiveworksBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRecyclerView crvOpt, @NonNull SkeletonRectView cover,
      @NonNull SkeletonRectView groupSubTitle, @NonNull SkeletonRectView groupTitle,
      @NonNull SkeletonRectView img, @NonNull SkeletonRectView title) {
    this.rootView = rootView;
    this.crvOpt = crvOpt;
    this.cover = cover;
    this.groupSubTitle = groupSubTitle;
    this.groupTitle = groupTitle;
    this.img = img;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonSkeletonItemLiveworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonItemLiveworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root from it. Attaching
    // stays false because LayoutInflater would then return the parent instead of the layout root,
    // and bind needs the root.
    View root = inflater.inflate(R.layout.person_skeleton_item_liveworks, parent, false);
    // Passing attachToParent true with a null parent fails at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonItemLiveworksBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // code below reports the first missing view in lookup order. For example, if srv_cover is
    // absent, id equals R.id.srv_cover, crv_opt was already found and the later IDs are never
    // searched.
    missingId: {
      id = R.id.crv_opt;
      SkeletonRecyclerView crvOpt = ViewBindings.findChildViewById(rootView, id);
      if (crvOpt == null) {
        break missingId;
      }

      id = R.id.srv_cover;
      SkeletonRectView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.srv_group_sub_title;
      SkeletonRectView groupSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupSubTitle == null) {
        break missingId;
      }

      id = R.id.srv_group_title;
      SkeletonRectView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.srv_img;
      SkeletonRectView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new PersonSkeletonItemLiveworksBinding((ConstraintLayout) rootView, crvOpt, cover,
          groupSubTitle, groupTitle, img, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
