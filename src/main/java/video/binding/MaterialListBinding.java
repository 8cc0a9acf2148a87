/*
 * Wraps a layout under a LinearLayout root. inflate builds the tree and passes the root to bind,
 * which finds a title bar, a SwipeToLoadLayout, a RecyclerView and two plain header and footer
 * views by id. bind then returns an immutable holder. Lookups run in a fixed order, and the first
 * missing id ends bind with a NullPointerException naming it.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.video.R;

public final class MaterialListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, like swipeRefreshHeader, so any view class may carry either id and
   * callers must cast to reach subclass methods.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  /**
   * Exposed as a RecyclerView; bind sets neither adapter nor layout manager on it.
   */
  @NonNull
  public final RecyclerView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TitleBar tbBar;

  /**
   * Stores references without checks; bind is the only caller and passes nothing null.
   */
  private MaterialListBinding(@NonNull LinearLayout rootView, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull RecyclerView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TitleBar tbBar) {
    this.rootView = rootView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tbBar = tbBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaterialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaterialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Because addView is called on it below,
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.video_fragment_material_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaterialListBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and reports its id below.
    int id;
    missingId: {
      // Lookup order decides which id is reported: if footer and header are both missing, only the
      // footer's name appears.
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

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tb_bar;
      TitleBar tbBar = ViewBindings.findChildViewById(rootView, id);
      if (tbBar == null) {
        break missingId;
      }

      // Arguments must match the constructor's order. The footer and header share the View type,
      // so swapping them would compile but cross the two fields. The cast requires a LinearLayout
      // root.
      return new MaterialListBinding((LinearLayout) rootView, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tbBar);
    }
    // Reached only through a break; getResourceName gives the package:type/name form, so the
    // message names the missing layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
