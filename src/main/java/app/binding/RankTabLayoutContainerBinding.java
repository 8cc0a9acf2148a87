/*
 * Gives typed access to the rank tab-layout container, a ConstraintLayout root holding top and
 * bottom frames, a tab header with a tab layout and a mask view, an invisible-mode row with icon
 * and text, and a BottomSheetViewPager. Inflating builds the layout and hands its root to bind.
 * bind resolves nine children by ID, in declaration order, and takes contentLayout from the root
 * itself, then passes all ten views to the constructor. A missing child stops the lookups at that
 * point and throws with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.tablayout.KilaTabLayout;
import com.solrino.ui.viewpager.BottomSheetViewPager;

public final class RankTabLayoutContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout invisibleModeContainer;

  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final ImageView invisibleModeIcon;

  @NonNull
  public final RelativeLayout tabHeaderContainer;

  @NonNull
  public final KilaTabLayout tabLayout;

  /**
   * Declared as a plain View, so any view type carrying the tab_mask ID satisfies the lookup.
   */
  @NonNull
  public final View tabMask;

  /**
   * This is the same object as rootView, exposed under a second name; it is not looked up by ID.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView invisibleModeText;

  @NonNull
  public final BottomSheetViewPager viewPager;

  private RankTabLayoutContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout invisibleModeContainer, @NonNull FrameLayout bottomContainer,
      @NonNull FrameLayout topContainer, @NonNull ImageView invisibleModeIcon,
      @NonNull RelativeLayout tabHeaderContainer, @NonNull KilaTabLayout tabLayout,
      @NonNull View tabMask, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView invisibleModeText, @NonNull BottomSheetViewPager viewPager) {
    this.rootView = rootView;
    this.invisibleModeContainer = invisibleModeContainer;
    this.bottomContainer = bottomContainer;
    this.topContainer = topContainer;
    this.invisibleModeIcon = invisibleModeIcon;
    this.tabHeaderContainer = tabHeaderContainer;
    this.tabLayout = tabLayout;
    this.tabMask = tabMask;
    this.contentLayout = contentLayout;
    this.invisibleModeText = invisibleModeText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankTabLayoutContainerBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order, and id is reassigned before each one. If tab_layout is missing,
    // the five lookups before it succeed, id holds tab_layout at the break, and the tab_mask,
    // tv_invisible_mode and view_pager lookups never run.
    missingId: {
      id = R.id.container_invisible_mode;
      LinearLayout invisibleModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (invisibleModeContainer == null) {
        break missingId;
      }

      id = R.id.fl_bottom_container;
      FrameLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.fl_top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.iv_invisible_mode;
      ImageView invisibleModeIcon = ViewBindings.findChildViewById(rootView, id);
      if (invisibleModeIcon == null) {
        break missingId;
      }

      id = R.id.tab_header_container;
      RelativeLayout tabHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabHeaderContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tab_mask;
      View tabMask = ViewBindings.findChildViewById(rootView, id);
      if (tabMask == null) {
        break missingId;
      }

      // contentLayout has no ID of its own because it is the root. The cast runs here, midway
      // through the lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException before tv_invisible_mode and view_pager are checked, and a missing ID
      // in those two is never reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_invisible_mode;
      TextView invisibleModeText = ViewBindings.findChildViewById(rootView, id);
      if (invisibleModeText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      BottomSheetViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The ten arguments must match the constructor's parameter order exactly. bottomContainer
      // and topContainer are both FrameLayout, and rootView and contentLayout are the same
      // ConstraintLayout, so a swap there would compile and silently bind the wrong view.
      return new RankTabLayoutContainerBinding((ConstraintLayout) rootView,
          invisibleModeContainer, bottomContainer, topContainer, invisibleModeIcon,
          tabHeaderContainer, tabLayout, tabMask, contentLayout, invisibleModeText, viewPager);
    }
    // This is reached only by a break, so id is always one of the nine child IDs. It is never the
    // root, which is cast rather than looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RankTabLayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankTabLayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view the ConstraintLayout root, which both casts in
    // bind rely on. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rank_fragment_tablayout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
