/*
 * Wraps the claim-record skeleton layout, a ConstraintLayout holding three SkeletonRectView header
 * pieces and a SkeletonRecyclerView list, as named fields. Either inflate overload creates the
 * layout and hands it to bind, which finds each child by ID and fails fast if any is absent. bind
 * can also wrap a view tree inflated elsewhere.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solrino.common.view.SkeletonRectView;
import com.solrino.common.view.SkeletonRecyclerView;
import com.solrino.radio.R;

public final class ClaimRecordSkeletonLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SkeletonRectView srvHeaderBtn;

  @NonNull
  public final SkeletonRectView srvHeaderTime;

  @NonNull
  public final SkeletonRectView srvHeaderTitle;

  @NonNull
  public final SkeletonRecyclerView srvList;

  private ClaimRecordSkeletonLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull SkeletonRectView srvHeaderBtn, @NonNull SkeletonRectView srvHeaderTime,
      @NonNull SkeletonRectView srvHeaderTitle, @NonNull SkeletonRecyclerView srvList) {
    this.root = root;
    this.srvHeaderBtn = srvHeaderBtn;
    this.srvHeaderTime = srvHeaderTime;
    this.srvHeaderTitle = srvHeaderTitle;
    this.srvList = srvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ClaimRecordSkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClaimRecordSkeletonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params from
    // parent's attributes without adding the view. Attaching is done explicitly below, so
    // attachToParent true needs a non-null parent.
    android.view.View root = inflater.inflate(R.layout.radio_skeleton_layout_claim_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClaimRecordSkeletonLayoutBinding bind(@NonNull android.view.View rootView) {
    // findChildViewById looks only among rootView's descendants. Each lookup that returns null
    // throws a NullPointerException naming the missing ID, so the first absent view in this order
    // is the one reported.
    @SuppressWarnings("NullableProblems")
    com.solrino.common.view.SkeletonRectView srvHeaderBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.srv_header_btn);
    if (srvHeaderBtn == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.srv_header_btn)
      ));
    }

    @SuppressWarnings("NullableProblems")
    com.solrino.common.view.SkeletonRectView srvHeaderTime = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.srv_header_time);
    if (srvHeaderTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.srv_header_time)
      ));
    }

    @SuppressWarnings("NullableProblems")
    com.solrino.common.view.SkeletonRectView srvHeaderTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.srv_header_title);
    if (srvHeaderTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.srv_header_title)
      ));
    }

    @SuppressWarnings("NullableProblems")
    com.solrino.common.view.SkeletonRecyclerView srvList = androidx.viewbinding.ViewBindings.findChildViewById(rootView, com.solrino.radio.R.id.srv_list);
    if (srvList == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(com.solrino.radio.R.id.srv_list)
      ));
    }

    // The cast requires rootView to be a ConstraintLayout; any other view type passed to bind
    // fails here with a ClassCastException, after all lookups have succeeded.
    return new ClaimRecordSkeletonLayoutBinding((ConstraintLayout) rootView,
        srvHeaderBtn,
        srvHeaderTime,
        srvHeaderTitle,
        srvList);
    }
}
