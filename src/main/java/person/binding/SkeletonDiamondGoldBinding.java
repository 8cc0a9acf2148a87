/*
 * Binds the diamond and gold loading skeleton layout, with a ConstraintLayout root, to its four
 * SkeletonRectView placeholders and one SkeletonRecyclerView list placeholder. Callers either
 * inflate through one of the two inflate methods, which always end in bind, or call bind on a view
 * they already hold. bind checks the five ids in a fixed order and throws, naming the first id it
 * cannot find, so any instance it returns has all five views.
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

public final class SkeletonDiamondGoldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SkeletonRectView srvBtn1;

  @NonNull
  public final SkeletonRectView srvBtn2;

  @NonNull
  public final SkeletonRecyclerView srvList;

  @NonNull
  public final SkeletonRectView srvTitle;

  @NonNull
  public final SkeletonRectView srvTop;

  private SkeletonDiamondGoldBinding(@NonNull ConstraintLayout rootView,
      @NonNull SkeletonRectView srvBtn1, @NonNull SkeletonRectView srvBtn2,
      @NonNull SkeletonRecyclerView srvList, @NonNull SkeletonRectView srvTitle,
      @NonNull SkeletonRectView srvTop) {
    this.rootView = rootView;
    this.srvBtn1 = srvBtn1;
    this.srvBtn2 = srvBtn2;
    this.srvList = srvList;
    this.srvTitle = srvTitle;
    this.srvTop = srvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkeletonDiamondGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent, so the root gets no layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonDiamondGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with a parent but attachToRoot false gives the root that parent's layout
    // parameters while leaving the attaching to the addView below.
    View root = inflater.inflate(R.layout.person_skeleton_layout_diamond_gold, parent, false);
    // Asking to attach with a null parent throws a NullPointerException from addView before bind
    // is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonDiamondGoldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child can be reported by name.
    int id;
    // Every lookup below stores its id first, so a break from this block leaves id naming the view
    // that was not found.
    missingId: {
      // The two button placeholders are checked in the order btn_1 then btn_2, so if both are
      // missing the message names srv_btn_1.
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

      id = R.id.srv_list;
      // Only this lookup expects the list placeholder type; the other four expect
      // SkeletonRectView.
      SkeletonRecyclerView srvList = ViewBindings.findChildViewById(rootView, id);
      if (srvList == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView srvTitle = ViewBindings.findChildViewById(rootView, id);
      if (srvTitle == null) {
        break missingId;
      }

      id = R.id.srv_top;
      SkeletonRectView srvTop = ViewBindings.findChildViewById(rootView, id);
      if (srvTop == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last, so a wrong root type fails here with a
      // ClassCastException even when all children were found.
      return new SkeletonDiamondGoldBinding((ConstraintLayout) rootView, srvBtn1, srvBtn2, srvList,
          srvTitle, srvTop);
    }
    // Resolves the failed id to its resource name, such as one ending in "id/srv_top", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
