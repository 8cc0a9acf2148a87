/*
 * Binds the person_skeleton_layout_data_tab layout to typed fields: seventeen children found by
 * id, plus a root that must be a ConstraintLayout. Callers get an instance from inflate, which
 * builds the view tree and hands it to bind, or by calling bind directly on a tree inflated
 * elsewhere. bind looks up every child in a fixed order before the private constructor runs, so a
 * returned instance never holds a null field. The instance only keeps references to views it does
 * not create, and getRoot gives the top view to place in a container.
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

public final class PersonSkeletonLayoutDataTabBinding implements ViewBinding {
  /**
   * Set only from the cast rootView in bind; getRoot returns this same object on every call.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView srvBtn1;

  @NonNull
  public final SkeletonRectView srvBtn2;

  @NonNull
  public final SkeletonRectView srvBtn3;

  @NonNull
  public final SkeletonRectView srvBtn4;

  @NonNull
  public final SkeletonRectView srvBtn5;

  @NonNull
  public final SkeletonRectView srvHead1;

  @NonNull
  public final SkeletonRectView srvHead2;

  @NonNull
  public final SkeletonRectView srvHead3;

  @NonNull
  public final SkeletonRectView srvHead4;

  @NonNull
  public final SkeletonRectView srvHead5;

  @NonNull
  public final SkeletonRectView srvImg;

  /**
   * This is the one child typed as SkeletonRecyclerView rather than SkeletonRectView. Its lookup
   * in bind is typed the same way, so a view of another type under srv_list fails with a
   * ClassCastException at the assignment.
   */
  @NonNull
  public final SkeletonRecyclerView srvList;

  @NonNull
  public final SkeletonRectView srvTitle;

  @NonNull
  public final SkeletonRectView srvTitle2;

  @NonNull
  public final SkeletonRectView srvTitle3;

  @NonNull
  public final SkeletonRectView srvTitleChild1;

  @NonNull
  public final SkeletonRectView srvTitleChild2;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking that
   * it is non-null.
   */
  private PersonSkeletonLayoutDataTabBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvBtn1, @NonNull SkeletonRectView srvBtn2,
      @NonNull SkeletonRectView srvBtn3, @NonNull SkeletonRectView srvBtn4,
      @NonNull SkeletonRectView srvBtn5, @NonNull SkeletonRectView srvHead1,
      @NonNull SkeletonRectView srvHead2, @NonNull SkeletonRectView srvHead3,
      @NonNull SkeletonRectView srvHead4, @NonNull SkeletonRectView srvHead5,
      @NonNull SkeletonRectView srvImg, @NonNull SkeletonRecyclerView srvList,
      @NonNull SkeletonRectView srvTitle, @NonNull SkeletonRectView srvTitle2,
      @NonNull SkeletonRectView srvTitle3, @NonNull SkeletonRectView srvTitleChild1,
      @NonNull SkeletonRectView srvTitleChild2) {
    this.root = root;
    this.srvBtn1 = srvBtn1;
    this.srvBtn2 = srvBtn2;
    this.srvBtn3 = srvBtn3;
    this.srvBtn4 = srvBtn4;
    this.srvBtn5 = srvBtn5;
    this.srvHead1 = srvHead1;
    this.srvHead2 = srvHead2;
    this.srvHead3 = srvHead3;
    this.srvHead4 = srvHead4;
    this.srvHead5 = srvHead5;
    this.srvImg = srvImg;
    this.srvList = srvList;
    this.srvTitle = srvTitle;
    this.srvTitle2 = srvTitle2;
    this.srvTitle3 = srvTitle3;
    this.srvTitleChild1 = srvTitleChild1;
    this.srvTitleChild2 = srvTitleChild2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonSkeletonLayoutDataTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root from a container, and
    // the root stays detached; the caller must add getRoot() to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonSkeletonLayoutDataTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read the root's layout_ attributes against parent's type.
    // attachToRoot stays false because with true the inflater would return parent instead of the
    // inflated root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.person_skeleton_layout_data_tab, parent, false);
    // A true attachToParent needs a non-null parent, since parent is dereferenced on the next
    // line.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any exception from bind reaches the caller. If attachToParent was true, the view has already
    // been added to parent by then.
    return bind(root);
  }

  @NonNull
  public static PersonSkeletonLayoutDataTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The label and the String local below share the name missingId; Java keeps labels and
    // variables apart, so both compile. A break skips the return and lands on the error lines,
    // with id still holding the id that failed.
    missingId: {
      // Lookups run in constructor argument order. For example, if srv_btn_1 and srv_head_3 are
      // both absent, the block breaks here at srv_btn_1, and that is the only name reported.
      id = R.id.srv_btn_1;
      SkeletonRectView srvBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn1 == null) {
        break missingId;
      }

      id = R.id.srv_btn_2;
      SkeletonRectView srvBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn2 == null) {
        break missingId;
      }

      id = R.id.srv_btn_3;
      SkeletonRectView srvBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn3 == null) {
        break missingId;
      }

      id = R.id.srv_btn_4;
      SkeletonRectView srvBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn4 == null) {
        break missingId;
      }

      id = R.id.srv_btn_5;
      SkeletonRectView srvBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (srvBtn5 == null) {
        break missingId;
      }

      id = R.id.srv_head_1;
      SkeletonRectView srvHead1 = ViewBindings.findChildViewById(rootView, id);
      if (srvHead1 == null) {
        break missingId;
      }

      id = R.id.srv_head_2;
      SkeletonRectView srvHead2 = ViewBindings.findChildViewById(rootView, id);
      if (srvHead2 == null) {
        break missingId;
      }

      id = R.id.srv_head_3;
      SkeletonRectView srvHead3 = ViewBindings.findChildViewById(rootView, id);
      if (srvHead3 == null) {
        break missingId;
      }

      id = R.id.srv_head_4;
      SkeletonRectView srvHead4 = ViewBindings.findChildViewById(rootView, id);
      if (srvHead4 == null) {
        break missingId;
      }

      id = R.id.srv_head_5;
      SkeletonRectView srvHead5 = ViewBindings.findChildViewById(rootView, id);
      if (srvHead5 == null) {
        break missingId;
      }

      id = R.id.srv_img;
      SkeletonRectView srvImg = ViewBindings.findChildViewById(rootView, id);
      if (srvImg == null) {
        break missingId;
      }

      // The same null test applies here as for the rect views; only the declared type of the
      // result differs.
      id = R.id.srv_list;
      SkeletonRecyclerView srvList = ViewBindings.findChildViewById(rootView, id);
      if (srvList == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle == null) {
        break missingId;
      }

      id = R.id.srv_title2;
      SkeletonRectView srvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle2 == null) {
        break missingId;
      }

      id = R.id.srv_title_3;
      SkeletonRectView srvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle3 == null) {
        break missingId;
      }

      id = R.id.srv_title_child_1;
      SkeletonRectView srvTitleChild1 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitleChild1 == null) {
        break missingId;
      }

      id = R.id.srv_title_child_2;
      SkeletonRectView srvTitleChild2 = ViewBindings.findChildViewById(rootView, id);
      if (srvTitleChild2 == null) {
        break missingId;
      }

      // This is reached only when all seventeen lookups returned non-null. The ConstraintLayout
      // cast comes after them, so a root of another type throws ClassCastException only once every
      // child has been found.
      return new PersonSkeletonLayoutDataTabBinding((ConstraintLayout) rootView, srvBtn1, srvBtn2,
          srvBtn3, srvBtn4, srvBtn5, srvHead1, srvHead2, srvHead3, srvHead4, srvHead5, srvImg,
          srvList, srvTitle, srvTitle2, srvTitle3, srvTitleChild1, srvTitleChild2);
    }
    // getResourceName returns the package:type/entry form. A missing srv_head_2, for example,
    // yields a name ending in id/srv_head_2.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
