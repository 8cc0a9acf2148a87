/*
 * Binds the base music detail screen, rooted at a CoordinatorLayout that holds an app bar with a
 * title bar and toolbar, a header container, a skeleton frame, a recycler list and three gift
 * containers. The inflate methods create the tree and pass its root to bind, which resolves nine
 * children by id in order and stops at the first one absent. The coordinatorLayout field is not
 * looked up: it is the root itself, so it and getRoot refer to the same object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.radio.R;

public final class RadioBaseMusicDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flSkeleton;

  @NonNull
  public final FrameLayout headerViewContainer;

  /**
   * This is the same object as root, set from rootView by a cast rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout llGiftContainer;

  @NonNull
  public final FrameLayout newFlBigGiftContainer;

  @NonNull
  public final RelativeLayout rlGiftContainer;

  @NonNull
  public final RecyclerView swipeTargetRc;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Looked up by tool_bar_container, so the error for a missing toolbar names that id, not
   * toolBar.
   */
  @NonNull
  public final Toolbar toolBar;

  private RadioBaseMusicDetailBinding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flSkeleton,
      @NonNull FrameLayout headerViewContainer, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout llGiftContainer, @NonNull FrameLayout newFlBigGiftContainer,
      @NonNull RelativeLayout rlGiftContainer, @NonNull RecyclerView swipeTargetRc,
      @NonNull TitleBar titleBar, @NonNull Toolbar toolBar) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.flSkeleton = flSkeleton;
    this.headerViewContainer = headerViewContainer;
    this.coordinatorLayout = coordinatorLayout;
    this.llGiftContainer = llGiftContainer;
    this.newFlBigGiftContainer = newFlBigGiftContainer;
    this.rlGiftContainer = rlGiftContainer;
    this.swipeTargetRc = swipeTargetRc;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static RadioBaseMusicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioBaseMusicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; the view is added below when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.radio_activity_base_music_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioBaseMusicDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup, and the block is left by break on the first null. The later
      // lookups are then skipped, and id names the missing view.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fl_skeleton;
      FrameLayout flSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (flSkeleton == null) {
        break missingId;
      }

      id = R.id.header_view_container;
      FrameLayout headerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerViewContainer == null) {
        break missingId;
      }

      // The root needs no lookup and no null check. If it is not a CoordinatorLayout, this cast
      // throws ClassCastException before the gift containers are looked up.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.ll_gift_container;
      LinearLayout llGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGiftContainer == null) {
        break missingId;
      }

      id = R.id.new_fl_big_gift_container;
      FrameLayout newFlBigGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (newFlBigGiftContainer == null) {
        break missingId;
      }

      id = R.id.rl_gift_container;
      RelativeLayout rlGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlGiftContainer == null) {
        break missingId;
      }

      id = R.id.swipe_target_rc;
      RecyclerView swipeTargetRc = ViewBindings.findChildViewById(rootView, id);
      if (swipeTargetRc == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tool_bar_container;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field. The first cast has already succeeded,
      // so this one cannot fail, and both fields get the same reference.
      return new RadioBaseMusicDetailBinding((CoordinatorLayout) rootView, appBarLayout, flSkeleton,
          headerViewContainer, coordinatorLayout, llGiftContainer, newFlBigGiftContainer,
          rlGiftContainer, swipeTargetRc, titleBar, toolBar);
    }
    // Reached only after a break; getResourceName turns the numeric id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
