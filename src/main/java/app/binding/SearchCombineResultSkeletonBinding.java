/*
 * Gives typed access to a large placeholder screen with nineteen children under a
 * SkeletonConstraintLayout root. Sixteen are SkeletonRectView and three, s_19, s_20 and s_5, are
 * SkeletonRecyclerView. inflate builds the tree and hands its root to bind, which fetches every
 * child in a fixed order. bind returns the holder only when all are present and otherwise throws
 * naming the first missing id. The field order, the constructor parameters and the lookup order
 * all follow the same sequence of ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.common.view.SkeletonConstraintLayout;
import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;

public final class SearchCombineResultSkeletonBinding implements ViewBinding {
  @NonNull
  private final SkeletonConstraintLayout root;

  @NonNull
  public final SkeletonRectView rectOne;

  @NonNull
  public final SkeletonRectView rectTen;

  @NonNull
  public final SkeletonRectView rectEleven;

  @NonNull
  public final SkeletonRectView rectTwelve;

  @NonNull
  public final SkeletonRectView rectThirteen;

  @NonNull
  public final SkeletonRectView rectFourteen;

  @NonNull
  public final SkeletonRectView rectFifteen;

  @NonNull
  public final SkeletonRectView rectSixteen;

  @NonNull
  public final SkeletonRectView rectSeventeen;

  @NonNull
  public final SkeletonRectView rectEighteen;

  /**
   * One of the three list placeholders; its lookup in bind must also be typed
   * SkeletonRecyclerView, or the assignment there throws ClassCastException.
   */
  @NonNull
  public final SkeletonRecyclerView listNineteen;

  /**
   * Declared after the s_1x fields because the fields follow the ids sorted as text: s_1, s_10 to
   * s_19, s_2, s_20 to s_31, s_5, s_6.
   */
  @NonNull
  public final SkeletonRectView rectTwo;

  @NonNull
  public final SkeletonRecyclerView listTwenty;

  @NonNull
  public final SkeletonRectView rectTwentyOne;

  @NonNull
  public final SkeletonRectView rectTwentyTwo;

  @NonNull
  public final SkeletonRectView rectThirty;

  @NonNull
  public final SkeletonRectView rectThirtyOne;

  /**
   * Sits near the end for the same text ordering; s_5 follows s_31 because the character 5 sorts
   * after 3.
   */
  @NonNull
  public final SkeletonRecyclerView listFive;

  @NonNull
  public final SkeletonRectView rectSix;

  /**
   * All nineteen children are passed by position, and most share the type SkeletonRectView. Moving
   * one argument in the call from bind still compiles if it lands on another rectangle parameter,
   * but then fields point at the wrong views. Only a swap between a rectangle and a list parameter
   * is caught by the compiler.
   */
  private SearchCombineResultSkeletonBinding(@NonNull SkeletonConstraintLayout root,
      @NonNull SkeletonRectView rectOne, @NonNull SkeletonRectView rectTen,
      @NonNull SkeletonRectView rectEleven, @NonNull SkeletonRectView rectTwelve,
      @NonNull SkeletonRectView rectThirteen, @NonNull SkeletonRectView rectFourteen,
      @NonNull SkeletonRectView rectFifteen, @NonNull SkeletonRectView rectSixteen,
      @NonNull SkeletonRectView rectSeventeen, @NonNull SkeletonRectView rectEighteen,
      @NonNull SkeletonRecyclerView listNineteen, @NonNull SkeletonRectView rectTwo,
      @NonNull SkeletonRecyclerView listTwenty, @NonNull SkeletonRectView rectTwentyOne,
      @NonNull SkeletonRectView rectTwentyTwo, @NonNull SkeletonRectView rectThirty,
      @NonNull SkeletonRectView rectThirtyOne, @NonNull SkeletonRecyclerView listFive,
      @NonNull SkeletonRectView rectSix) {
    this.root = root;
    this.rectOne = rectOne;
    this.rectTen = rectTen;
    this.rectEleven = rectEleven;
    this.rectTwelve = rectTwelve;
    this.rectThirteen = rectThirteen;
    this.rectFourteen = rectFourteen;
    this.rectFifteen = rectFifteen;
    this.rectSixteen = rectSixteen;
    this.rectSeventeen = rectSeventeen;
    this.rectEighteen = rectEighteen;
    this.listNineteen = listNineteen;
    this.rectTwo = rectTwo;
    this.listTwenty = listTwenty;
    this.rectTwentyOne = rectTwentyOne;
    this.rectTwentyTwo = rectTwentyTwo;
    this.rectThirty = rectThirty;
    this.rectThirtyOne = rectThirtyOne;
    this.listFive = listFive;
    this.rectSix = rectSix;
  }

  @Override
  @NonNull
  public SkeletonConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchCombineResultSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCombineResultSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, only provides layout params; attaching is a separate addView, so
    // bind always receives the inflated root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_layout_skeleton_combine_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCombineResultSkeletonBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on the first null it still holds the failing id. The
    // order is text order, not numeric: if s_2 and s_10 are both missing, s_10 is checked second
    // and s_2 twelfth, so the message names s_10.
    int id;
    missingId: {
      // Each lookup searches beneath rootView, and the variable's declared type decides the cast
      // applied to the result. A matching view of another type therefore throws ClassCastException
      // rather than breaking out.
      id = R.id.s_1;
      SkeletonRectView rectOne = ViewBindings.findChildViewById(rootView, id);
      if (rectOne == null) {
        break missingId;
      }

      id = R.id.s_10;
      SkeletonRectView rectTen = ViewBindings.findChildViewById(rootView, id);
      if (rectTen == null) {
        break missingId;
      }

      id = R.id.s_11;
      SkeletonRectView rectEleven = ViewBindings.findChildViewById(rootView, id);
      if (rectEleven == null) {
        break missingId;
      }

      id = R.id.s_12;
      SkeletonRectView rectTwelve = ViewBindings.findChildViewById(rootView, id);
      if (rectTwelve == null) {
        break missingId;
      }

      id = R.id.s_13;
      SkeletonRectView rectThirteen = ViewBindings.findChildViewById(rootView, id);
      if (rectThirteen == null) {
        break missingId;
      }

      id = R.id.s_14;
      SkeletonRectView rectFourteen = ViewBindings.findChildViewById(rootView, id);
      if (rectFourteen == null) {
        break missingId;
      }

      id = R.id.s_15;
      SkeletonRectView rectFifteen = ViewBindings.findChildViewById(rootView, id);
      if (rectFifteen == null) {
        break missingId;
      }

      id = R.id.s_16;
      SkeletonRectView rectSixteen = ViewBindings.findChildViewById(rootView, id);
      if (rectSixteen == null) {
        break missingId;
      }

      id = R.id.s_17;
      SkeletonRectView rectSeventeen = ViewBindings.findChildViewById(rootView, id);
      if (rectSeventeen == null) {
        break missingId;
      }

      id = R.id.s_18;
      SkeletonRectView rectEighteen = ViewBindings.findChildViewById(rootView, id);
      if (rectEighteen == null) {
        break missingId;
      }

      // The first of the three list lookups; s_20 and s_5 follow the same pattern with
      // SkeletonRecyclerView.
      id = R.id.s_19;
      SkeletonRecyclerView listNineteen = ViewBindings.findChildViewById(rootView, id);
      if (listNineteen == null) {
        break missingId;
      }

      id = R.id.s_2;
      SkeletonRectView rectTwo = ViewBindings.findChildViewById(rootView, id);
      if (rectTwo == null) {
        break missingId;
      }

      id = R.id.s_20;
      SkeletonRecyclerView listTwenty = ViewBindings.findChildViewById(rootView, id);
      if (listTwenty == null) {
        break missingId;
      }

      id = R.id.s_21;
      SkeletonRectView rectTwentyOne = ViewBindings.findChildViewById(rootView, id);
      if (rectTwentyOne == null) {
        break missingId;
      }

      id = R.id.s_22;
      SkeletonRectView rectTwentyTwo = ViewBindings.findChildViewById(rootView, id);
      if (rectTwentyTwo == null) {
        break missingId;
      }

      id = R.id.s_30;
      SkeletonRectView rectThirty = ViewBindings.findChildViewById(rootView, id);
      if (rectThirty == null) {
        break missingId;
      }

      id = R.id.s_31;
      SkeletonRectView rectThirtyOne = ViewBindings.findChildViewById(rootView, id);
      if (rectThirtyOne == null) {
        break missingId;
      }

      // s_5 comes after s_31 in this sequence, so a missing s_5 is reported only if every earlier
      // id, s_1 through s_31, was found.
      id = R.id.s_5;
      SkeletonRecyclerView listFive = ViewBindings.findChildViewById(rootView, id);
      if (listFive == null) {
        break missingId;
      }

      id = R.id.s_6;
      SkeletonRectView rectSix = ViewBindings.findChildViewById(rootView, id);
      if (rectSix == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root must be a
      // SkeletonConstraintLayout or this cast throws, and the argument order must match the
      // constructor exactly.
      return new SearchCombineResultSkeletonBinding((SkeletonConstraintLayout) rootView, rectOne,
          rectTen, rectEleven, rectTwelve, rectThirteen, rectFourteen, rectFifteen, rectSixteen,
          rectSeventeen, rectEighteen, listNineteen, rectTwo, listTwenty, rectTwentyOne,
          rectTwentyTwo, rectThirty, rectThirtyOne, listFive, rectSix);
    }
    // Turns the failing numeric id into its resource name for the message, so it reads as the
    // view's id name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
