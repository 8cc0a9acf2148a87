/*
 * Holds the views of the personal guard group screen: a RelativeLayout root with a coordinator
 * layout, three ranking views, an entry card, a tab layout with its view pager, and two ViewStubs.
 * inflate creates the layout detached, adds it to a parent only when attachToParent is true, then
 * calls bind on the new root. bind resolves all nine children by id in a fixed order and builds
 * the binding only if every lookup succeeds. Any single missing id makes bind throw a
 * NullPointerException that names the first missing view, so a layout edit that drops or renames
 * one of these ids breaks the whole screen.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.view.RoomGuardRankingBottomInfoView;
import com.solrino.room.view.RoomGuardRankingTaskView;
import com.solrino.room.view.RoomGuardRankingTopView;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class GuardGroupPersonalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A ViewStub leaves the hierarchy once it is inflated and is replaced by its content; keep the
   * View that its inflate call returns, because this field goes on pointing at the removed stub.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RoomGuardRankingBottomInfoView rankingBottomInfoView;

  @NonNull
  public final RoomGuardRankingTaskView rankingTaskView;

  @NonNull
  public final RoomGuardRankingTopView rankingTopView;

  @NonNull
  public final MelbeNixEntryCardView sealEntryCardView;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Subject to the same ViewStub rule as emptyStub: after inflation this field no longer refers to
   * a view that is on screen.
   */
  @NonNull
  public final ViewStub guardGiftStub;

  private GuardGroupPersonalBinding(@NonNull RelativeLayout root,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewStub emptyStub,
      @NonNull RoomGuardRankingBottomInfoView rankingBottomInfoView,
      @NonNull RoomGuardRankingTaskView rankingTaskView,
      @NonNull RoomGuardRankingTopView rankingTopView,
      @NonNull MelbeNixEntryCardView sealEntryCardView, @NonNull KilaTabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull ViewStub guardGiftStub) {
    this.root = root;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyStub = emptyStub;
    this.rankingBottomInfoView = rankingBottomInfoView;
    this.rankingTaskView = rankingTaskView;
    this.rankingTopView = rankingTopView;
    this.sealEntryCardView = sealEntryCardView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.guardGiftStub = guardGiftStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuardGroupPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGroupPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root is attached later, and
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.live_fragment_guard_group_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGroupPersonalBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order listed and id is updated before each one, so if both tab_layout
    // and view_pager are absent, only tab_layout is reported.
    missingId: {
      id = R.id.cl_guard_group;
      // findChildViewById searches the root's child views, so each of these ids must belong to a
      // descendant, not to the root view itself.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.empty_view_for_all;
      ViewStub emptyStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyStub == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingBottomInfoView;
      RoomGuardRankingBottomInfoView rankingBottomInfoView = ViewBindings.findChildViewById(rootView, id);
      if (rankingBottomInfoView == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTaskView;
      RoomGuardRankingTaskView rankingTaskView = ViewBindings.findChildViewById(rootView, id);
      if (rankingTaskView == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTopView;
      RoomGuardRankingTopView rankingTopView = ViewBindings.findChildViewById(rootView, id);
      if (rankingTopView == null) {
        break missingId;
      }

      id = R.id.seal_entry_card_view;
      MelbeNixEntryCardView sealEntryCardView = ViewBindings.findChildViewById(rootView, id);
      if (sealEntryCardView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      KilaTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vs_guard_gift_card;
      ViewStub guardGiftStub = ViewBindings.findChildViewById(rootView, id);
      if (guardGiftStub == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; any other root type fails at this cast with
      // ClassCastException rather than with the missing-id message.
      return new GuardGroupPersonalBinding((RelativeLayout) rootView, coordinatorLayout, emptyStub,
          rankingBottomInfoView, rankingTaskView, rankingTopView, sealEntryCardView, tabLayout,
          viewPager, guardGiftStub);
    }
    // This line is reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
