/*
 * Wraps an inflated view tree rooted at a CoordinatorLayout and exposes its nine required child
 * views as typed final fields, so callers need no lookups of their own. Both inflate methods build
 * the tree and then hand it to bind. bind resolves every child in a fixed order and constructs the
 * object only when all nine are found. If a child is missing, the lookup stops there and bind
 * throws an exception that names the id that failed, so any instance that exists holds only
 * non-null views and never changes after construction.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.solrino.room.R;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.view.RoomGuardRankingTopView;

/**
 * View binding for the layout_fans_group_host layout.
 */
public final class FansGroupHostBinding implements ViewBinding {
  /**
   * Private; getRoot returns it and narrows the ViewBinding root type to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout hostContainer;

  @NonNull
  public final RadioGroup hostTabGroup;

  @NonNull
  public final RadioButton dailyTaskProgressTab;

  @NonNull
  public final RadioButton groupMemberTab;

  @NonNull
  public final RadioButton weeklyTaskProgressTab;

  @NonNull
  public final RoomGuardRankingTopView topView;

  @NonNull
  public final MelbeNixEntryCardView sealEntryCardView;

  /**
   * Holds the stub itself, not the view it inflates. A ViewStub replaces itself in the hierarchy
   * when inflated, so callers must keep the view that its inflate call returns.
   */
  @NonNull
  public final ViewStub guardGiftCardStub;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FansGroupHostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout hostContainer,
      @NonNull RadioGroup hostTabGroup, @NonNull RadioButton dailyTaskProgressTab,
      @NonNull RadioButton groupMemberTab, @NonNull RadioButton weeklyTaskProgressTab,
      @NonNull RoomGuardRankingTopView topView, @NonNull MelbeNixEntryCardView sealEntryCardView,
      @NonNull ViewStub guardGiftCardStub) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.hostContainer = hostContainer;
    this.hostTabGroup = hostTabGroup;
    this.dailyTaskProgressTab = dailyTaskProgressTab;
    this.groupMemberTab = groupMemberTab;
    this.weeklyTaskProgressTab = weeklyTaskProgressTab;
    this.topView = topView;
    this.sealEntryCardView = sealEntryCardView;
    this.guardGiftCardStub = guardGiftCardStub;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansGroupHostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansGroupHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. The parent is passed only so the root gets layout
    // params that suit it. Attaching is done by hand below, so bind receives the layout root
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.layout_fans_group_host, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansGroupHostBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it still holds the id that could not be
    // found.
    int id;
    // Every break jumps past the return to the throw below. The block can only finish normally
    // through its return.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fans_group_host_container;
      FrameLayout hostContainer = ViewBindings.findChildViewById(rootView, id);
      if (hostContainer == null) {
        break missingId;
      }

      id = R.id.fans_group_host_tab;
      RadioGroup hostTabGroup = ViewBindings.findChildViewById(rootView, id);
      if (hostTabGroup == null) {
        break missingId;
      }

      id = R.id.fans_group_host_tab_daily_task_progress;
      RadioButton dailyTaskProgressTab = ViewBindings.findChildViewById(rootView, id);
      if (dailyTaskProgressTab == null) {
        break missingId;
      }

      id = R.id.fans_group_host_tab_group_member;
      RadioButton groupMemberTab = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberTab == null) {
        break missingId;
      }

      id = R.id.fans_group_host_tab_weekly_task_progress;
      RadioButton weeklyTaskProgressTab = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTaskProgressTab == null) {
        break missingId;
      }

      id = R.id.fans_group_host_topview;
      RoomGuardRankingTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.seal_entry_card_view;
      MelbeNixEntryCardView sealEntryCardView = ViewBindings.findChildViewById(rootView, id);
      if (sealEntryCardView == null) {
        break missingId;
      }

      id = R.id.vs_guard_gift_card;
      ViewStub guardGiftCardStub = ViewBindings.findChildViewById(rootView, id);
      if (guardGiftCardStub == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a CoordinatorLayout.
      return new FansGroupHostBinding((CoordinatorLayout) rootView, appBarLayout, hostContainer,
          hostTabGroup, dailyTaskProgressTab, groupMemberTab, weeklyTaskProgressTab, topView,
          sealEntryCardView, guardGiftCardStub);
    }
    // Example: if the first five lookups succeed and the weekly tab is absent, id still holds that
    // tab's id, and getResourceName turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
