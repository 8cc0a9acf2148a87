/*
 * Binds an order-info item layout with a ConstraintLayout root, two barriers, an info icon, a
 * button text, and title and content texts. The three-argument inflate does the work for both
 * inflate forms: it inflates detached, attaches only when asked, and passes the root to bind. bind
 * resolves all six children by id or throws naming the first absent one, so a returned binding has
 * every field set.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveTrafficOrderItemInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Both Barrier fields are looked up and required like the other children, so removing either one
   * from the layout makes bind fail.
   */
  @NonNull
  public final Barrier barrierBottomView;

  @NonNull
  public final Barrier barrierStartContentEnd;

  @NonNull
  public final AppCompatImageView ivContentInfo;

  @NonNull
  public final AppCompatTextView tvContentBtn;

  @NonNull
  public final AppCompatTextView tvOrderContent;

  @NonNull
  public final AppCompatTextView tvOrderTitle;

  private LiveTrafficOrderItemInfoBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barrierBottomView, @NonNull Barrier barrierStartContentEnd,
      @NonNull AppCompatImageView ivContentInfo, @NonNull AppCompatTextView tvContentBtn,
      @NonNull AppCompatTextView tvOrderContent, @NonNull AppCompatTextView tvOrderTitle) {
    this.root = root;
    this.barrierBottomView = barrierBottomView;
    this.barrierStartContentEnd = barrierStartContentEnd;
    this.ivContentInfo = ivContentInfo;
    this.tvContentBtn = tvContentBtn;
    this.tvOrderContent = tvOrderContent;
    this.tvOrderTitle = tvOrderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveTrafficOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTrafficOrderItemInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater returns the layout's own root. When attachToParent is
    // true, that root is added to parent explicitly, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.include_live_traffic_order_item_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTrafficOrderItemInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups run in the order barrier_bottom_view, barrier_start_content_end,
    // iv_content_info, tv_content_btn, tv_order_content, tv_order_title. If only tv_order_title is
    // absent, id ends on it after five successful finds, and the exception names it.
    missingId: {
      id = R.id.barrier_bottom_view;
      Barrier barrierBottomView = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottomView == null) {
        break missingId;
      }

      id = R.id.barrier_start_content_end;
      Barrier barrierStartContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierStartContentEnd == null) {
        break missingId;
      }

      id = R.id.iv_content_info;
      AppCompatImageView ivContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivContentInfo == null) {
        break missingId;
      }

      id = R.id.tv_content_btn;
      AppCompatTextView tvContentBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvContentBtn == null) {
        break missingId;
      }

      id = R.id.tv_order_content;
      AppCompatTextView tvOrderContent = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderContent == null) {
        break missingId;
      }

      id = R.id.tv_order_title;
      AppCompatTextView tvOrderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTitle == null) {
        break missingId;
      }

      // Because of the root cast, bind only accepts a ConstraintLayout root. The six children are
      // passed in the same order as the fields.
      return new LiveTrafficOrderItemInfoBinding((ConstraintLayout) rootView, barrierBottomView,
          barrierStartContentEnd, ivContentInfo, tvContentBtn, tvOrderContent, tvOrderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
