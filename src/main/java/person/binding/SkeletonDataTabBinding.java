/*
 * Binds the person_skeleton_layout_data_tab layout, a ConstraintLayout root with sixteen
 * SkeletonRectView placeholders and one SkeletonRecyclerView, to public final fields. inflate
 * creates the tree and hands it to bind, and bind can also wrap a tree inflated elsewhere. bind
 * looks up the seventeen children in a fixed order. It stops at the first absent one and throws a
 * NullPointerException with its resource name, so a constructed binding never holds a null view.
 */
package person.binding;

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

public final class SkeletonDataTabBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; every child field is found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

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
   * The only child of a different type. If srv_list were another view class, the typed lookup
   * would fail with ClassCastException instead of the missing-view error.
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
   * Private. The argument order must match the call at the end of bind, which passes the views in
   * lookup order.
   */
  private SkeletonDataTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvBtn1, @NonNull SkeletonRectView srvBtn2,
      @NonNull SkeletonRectView srvBtn3, @NonNull SkeletonRectView srvBtn4,
      @NonNull SkeletonRectView srvBtn5, @NonNull SkeletonRectView srvHead1,
      @NonNull SkeletonRectView srvHead2, @NonNull SkeletonRectView srvHead3,
      @NonNull SkeletonRectView srvHead4, @NonNull SkeletonRectView srvHead5,
      @NonNull SkeletonRectView srvImg, @NonNull SkeletonRecyclerView srvList,
      @NonNull SkeletonRectView srvTitle, @NonNull SkeletonRectView srvTitle2,
      @NonNull SkeletonRectView srvTitle3, @NonNull SkeletonRectView srvTitleChild1,
      @NonNull SkeletonRectView srvTitleChild2) {
    this.rootView = rootView;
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
    return rootView;
  }

  @NonNull
  public static SkeletonDataTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonDataTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so inflation never attaches. attachToParent decides the
    // addView below, and a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.person_skeleton_layout_data_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonDataTabBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // Each step sets id before its lookup. On a null result, break jumps past the return to the
    // throw, so id then names exactly the view that was not found.
    missingId: {
      id = R.id.srv_btn_1;
      // findChildViewById returns null for a root that is not a ViewGroup, so such a root fails at
      // this first lookup, srv_btn_1.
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

      // The resource names mix styles, with srv_title2 beside srv_title_3, and each lookup must
      // use the exact id declared in the layout.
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

      // The ConstraintLayout cast is checked only here, after all seventeen lookups succeed.
      return new SkeletonDataTabBinding((ConstraintLayout) rootView, srvBtn1, srvBtn2, srvBtn3,
          srvBtn4, srvBtn5, srvHead1, srvHead2, srvHead3, srvHead4, srvHead5, srvImg, srvList,
          srvTitle, srvTitle2, srvTitle3, srvTitleChild1, srvTitleChild2);
    }
    // Example: if srv_img were absent, the first ten lookups pass and the eleventh breaks with id
    // equal to R.id.srv_img. The message then ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
