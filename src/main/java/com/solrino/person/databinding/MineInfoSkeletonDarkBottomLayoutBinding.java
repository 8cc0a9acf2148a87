/*
 * Binds the views of mine_info_skeleton_dark_bottom_layout, a ConstraintLayout root with fifteen
 * children, to final fields typed as plain View. The inflate overloads create the tree and
 * delegate to bind. bind checks the fifteen ids in a fixed order and constructs the binding only
 * when all are present, so every field is non-null once an instance exists. The children are never
 * narrowed past View, so callers get only the View API on them, and only the root is cast.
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

import com.solrino.person.R;

public final class MineInfoSkeletonDarkBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View content1;

  @NonNull
  public final View content2;

  @NonNull
  public final View content3;

  @NonNull
  public final View content4;

  @NonNull
  public final View content5;

  @NonNull
  public final View content6;

  @NonNull
  public final View content7;

  @NonNull
  public final View content8;

  @NonNull
  public final View content9;

  @NonNull
  public final View infoBg;

  @NonNull
  public final View tag1;

  @NonNull
  public final View tag2;

  @NonNull
  public final View tag3;

  @NonNull
  public final View title;

  @NonNull
  public final View titleIcon;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private MineInfoSkeletonDarkBottomLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View content1, @NonNull View content2, @NonNull View content3, @NonNull View content4,
      @NonNull View content5, @NonNull View content6, @NonNull View content7, @NonNull View content8,
      @NonNull View content9, @NonNull View infoBg, @NonNull View tag1, @NonNull View tag2,
      @NonNull View tag3, @NonNull View title, @NonNull View titleIcon) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.content5 = content5;
    this.content6 = content6;
    this.content7 = content7;
    this.content8 = content8;
    this.content9 = content9;
    this.infoBg = infoBg;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineInfoSkeletonDarkBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from.
    // Because attachToParent is false, the overload below never touches the missing parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineInfoSkeletonDarkBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so that inflate returns the inflated root rather than
    // the parent. The parent, if given, still supplies layout params for that root, and adding it
    // is left to the branch below.
    View root = inflater.inflate(R.layout.mine_info_skeleton_dark_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineInfoSkeletonDarkBottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order content1 to content9, info_bg, tag1 to tag3, title, title_icon,
    // each assigning id first. If tag2 and title were both missing, the block is left at tag2, and
    // only tag2 is named in the exception.
    missingId: {
      id = R.id.content1;
      View content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      View content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      View content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      View content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.content5;
      View content5 = ViewBindings.findChildViewById(rootView, id);
      if (content5 == null) {
        break missingId;
      }

      id = R.id.content6;
      View content6 = ViewBindings.findChildViewById(rootView, id);
      if (content6 == null) {
        break missingId;
      }

      id = R.id.content7;
      View content7 = ViewBindings.findChildViewById(rootView, id);
      if (content7 == null) {
        break missingId;
      }

      id = R.id.content8;
      View content8 = ViewBindings.findChildViewById(rootView, id);
      if (content8 == null) {
        break missingId;
      }

      id = R.id.content9;
      View content9 = ViewBindings.findChildViewById(rootView, id);
      if (content9 == null) {
        break missingId;
      }

      id = R.id.info_bg;
      View infoBg = ViewBindings.findChildViewById(rootView, id);
      if (infoBg == null) {
        break missingId;
      }

      id = R.id.tag1;
      View tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tag2;
      View tag2 = ViewBindings.findChildViewById(rootView, id);
      if (tag2 == null) {
        break missingId;
      }

      id = R.id.tag3;
      View tag3 = ViewBindings.findChildViewById(rootView, id);
      if (tag3 == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_icon;
      View titleIcon = ViewBindings.findChildViewById(rootView, id);
      if (titleIcon == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast requires the passed view to be a
      // ConstraintLayout.
      return new MineInfoSkeletonDarkBottomLayoutBinding((ConstraintLayout) rootView, content1,
          content2, content3, content4, content5, content6, content7, content8, content9, infoBg,
          tag1, tag2, tag3, title, titleIcon);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // id as written in the layout rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
