/*
 * Binds a header layout under a ConstraintLayout root. The header holds a banner view, a title
 * ConstraintLayout, a ViewStub, an explain text, filter and title texts, and a placeholder view.
 * inflate builds the tree and passes it to bind. bind resolves the seven children by ID in order
 * and throws with the first missing resource name. The stub is stored as found, so callers can
 * inflate it later.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.adapter.BannerLiveRoomView;

public final class TrafficOrderManagerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerLiveRoomView bannerView;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Once inflated, a ViewStub removes itself from its parent. This field then refers to a detached
   * view, and a later bind on the same root would not find empty_view_stub unless another view
   * carries that ID.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final AppCompatTextView explainView;

  @NonNull
  public final TextView filterView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View filterPlaceholder;

  private TrafficOrderManagerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerLiveRoomView bannerView, @NonNull ConstraintLayout titleLayout,
      @NonNull ViewStub emptyViewStub, @NonNull AppCompatTextView explainView,
      @NonNull TextView filterView, @NonNull TextView titleView, @NonNull View filterPlaceholder) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.titleLayout = titleLayout;
    this.emptyViewStub = emptyViewStub;
    this.explainView = explainView;
    this.filterView = filterView;
    this.titleView = titleView;
    this.filterPlaceholder = filterPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficOrderManagerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficOrderManagerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. When attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.traffic_order_manager_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficOrderManagerHeaderBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.banner_view;
      BannerLiveRoomView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.empty_view_stub;
      // This lookup succeeds only while the stub is still in the tree. That holds when bind is
      // reached straight from inflate.
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      AppCompatTextView explainView = ViewBindings.findChildViewById(rootView, id);
      if (explainView == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      // The search covers the whole subtree, so texts inside titleLayout are still found by their
      // own IDs.
      TextView filterView = ViewBindings.findChildViewById(rootView, id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.v_placeholder_filter;
      View filterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (filterPlaceholder == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. Any other top-level type throws
      // ClassCastException after all seven lookups have succeeded.
      return new TrafficOrderManagerHeaderBinding((ConstraintLayout) rootView, bannerView,
          titleLayout, emptyViewStub, explainView, filterView, titleView, filterPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
