/*
 * Binds the radio_layout_down_layer_view layout, whose root is a LinearLayout, to typed fields.
 * inflate produces the tree, and bind fetches nine children by id in a fixed order, then passes
 * them and the root to the private constructor. The root is exposed twice, as getRoot() and as
 * contentLayout. The first child not found ends binding with an exception naming its id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.radio.R;

public final class DownLayerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root: bind does not look this up by id but reuses the view it was
   * given.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout finishView;

  @NonNull
  public final AppCompatTextView iconSign;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final FrameLayout flLookDown;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final AppCompatTextView tvWaitToDeletes;

  /**
   * finishView and flLookDown are both FrameLayouts, and the refresh header and load-more footer
   * are both plain Views. Swapping either pair at the call site compiles and binds the wrong view,
   * and the parameter order differs from the field order.
   */
  private DownLayerViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout finishView, @NonNull FrameLayout flLookDown,
      @NonNull AppCompatTextView iconSign, @NonNull LinearLayout contentLayout,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull RecyclerView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView tvSelectAll, @NonNull AppCompatTextView tvWaitToDeletes) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.finishView = finishView;
    this.iconSign = iconSign;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.flLookDown = flLookDown;
    this.tvSelectAll = tvSelectAll;
    this.tvWaitToDeletes = tvWaitToDeletes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownLayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes from XML are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownLayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root for bind. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.radio_layout_down_layer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownLayerViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    // If fl_finish_view, fl_look_down and icon_sign are found but swipe_target is not, id holds
    // R.id.swipe_target at the break, so the message names it and the last two ids are never
    // searched.
    missingId: {
      id = R.id.fl_finish_view;
      FrameLayout finishView = ViewBindings.findChildViewById(rootView, id);
      if (finishView == null) {
        break missingId;
      }

      id = R.id.fl_look_down;
      FrameLayout flLookDown = ViewBindings.findChildViewById(rootView, id);
      if (flLookDown == null) {
        break missingId;
      }

      id = R.id.icon_sign;
      AppCompatTextView iconSign = ViewBindings.findChildViewById(rootView, id);
      if (iconSign == null) {
        break missingId;
      }

      // This cast runs after the first three lookups. A root of another type therefore fails here
      // with ClassCastException unless one of those three views is missing, which would report the
      // missing id instead.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      RecyclerView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipe_to_load_layout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_wait_to_deletes;
      AppCompatTextView tvWaitToDeletes = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitToDeletes == null) {
        break missingId;
      }

      return new DownLayerViewBinding((LinearLayout) rootView, finishView, flLookDown, iconSign,
          contentLayout, swipeLoadMoreFooter, swipeRefreshHeader, swipeTarget, swipeToLoadLayout,
          tvSelectAll, tvWaitToDeletes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
