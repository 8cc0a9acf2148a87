/*
 * Binds the skeleton placeholder layout for the user recharge screen: four SkeletonRectView blocks
 * and one SkeletonRecyclerView list on a ConstraintLayout root. Each inflate overload builds the
 * layout and passes the root to bind. bind looks up the five ids in a fixed order and throws a
 * NullPointerException that names the first id it cannot find.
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

public final class SkeletonUserRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView btn1;

  @NonNull
  public final SkeletonRectView btn2;

  /**
   * The only child typed SkeletonRecyclerView. The other four are SkeletonRectView, so a swap
   * between these types under an id fails in bind with a ClassCastException.
   */
  @NonNull
  public final SkeletonRecyclerView list;

  @NonNull
  public final SkeletonRectView title;

  @NonNull
  public final SkeletonRectView top;

  private SkeletonUserRechargeBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView btn1, @NonNull SkeletonRectView btn2,
      @NonNull SkeletonRecyclerView list, @NonNull SkeletonRectView title,
      @NonNull SkeletonRectView top) {
    this.root = root;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.list = list;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SkeletonUserRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkeletonUserRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, parent must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.person_skeleton_layout_user_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkeletonUserRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name.
    int id;
    missingId: {
      // Lookups run btn_1, btn_2, list, title, top and stop at the first null. For example, with
      // srv_list and srv_top both missing, the message names srv_list.
      id = R.id.srv_btn_1;
      SkeletonRectView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.srv_btn_2;
      SkeletonRectView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.srv_list;
      // Assigning to a SkeletonRecyclerView variable makes this the only lookup that accepts that
      // class.
      SkeletonRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.srv_title;
      SkeletonRectView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.srv_top;
      SkeletonRectView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The constructor arguments follow the same order as the lookups. A root that is not a
      // ConstraintLayout fails this cast.
      return new SkeletonUserRechargeBinding((ConstraintLayout) rootView, btn1, btn2, list, title,
          top);
    }
    // id still holds the failed lookup's id, because each break happens right after that id is
    // assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
