/*
 * Binds the rank_activity_tablayout_container layout, a RelativeLayout root containing a frame
 * container, a tab mask view and a TitleBar, into typed fields. The inflate overloads create the
 * tree and hand its root to bind. bind looks up three children by id and reuses the root as
 * container. It then either builds the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;

public final class RankActivityTablayoutContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final View tabMask;

  /**
   * Not a child: this is the same RelativeLayout as the root view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TitleBar titleBar;

  private RankActivityTablayoutContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull View tabMask,
      @NonNull RelativeLayout container, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tabMask = tabMask;
    this.container = container;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankActivityTablayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankActivityTablayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.rank_activity_tablayout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankActivityTablayoutContainerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to the error below.
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tab_mask;
      View tabMask = ViewBindings.findChildViewById(rootView, id);
      if (tabMask == null) {
        break missingId;
      }

      // Because this cast sits between lookups, a root that is not a RelativeLayout fails with
      // ClassCastException only after fl_container and tab_mask were found, and before tb_bar is
      // searched.
      RelativeLayout container = (RelativeLayout) rootView;

      // id still changes before this lookup, so a missing tb_bar is reported by name even though
      // container needed no id.
      id = R.id.tb_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new RankActivityTablayoutContainerBinding((RelativeLayout) rootView, flContainer,
          tabMask, container, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
