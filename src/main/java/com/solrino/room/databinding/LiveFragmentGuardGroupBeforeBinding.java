/*
 * Holds direct references to the ten views of the live_fragment_guard_group_before layout under
 * its RelativeLayout root, so callers use fields instead of repeated id lookups. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up every id in a fixed order
 * and constructs the object only when all are found; otherwise it throws, naming the first missing
 * id. All fields are final and set once in the private constructor, so bind is the only way to get
 * an instance.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.view.RoomGuardRankingPayView;
import com.solrino.room.view.RoomGuardRankingTopView;

public final class LiveFragmentGuardGroupBeforeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as RelativeLayout rather than the plain
   * View that ViewBinding declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.empty_view_for_all. Like any ViewStub, it removes itself from the hierarchy once
   * inflated, so this field then points at a detached stub; later code should keep the view that
   * the stub's inflate call returns.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final RecyclerView guardGroupPrivilege;

  /**
   * Bound to R.id.roomGuardRankingPayView.
   */
  @NonNull
  public final RoomGuardRankingPayView rankingPayView;

  @NonNull
  public final RoomGuardRankingTopView rankingTopView;

  @NonNull
  public final MelbeNixEntryCardView sealEntryCardView;

  @NonNull
  public final NestedScrollView slGuardGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPrivilegesDetails;

  @NonNull
  public final ViewStub vsGuardGiftCard;

  @NonNull
  public final ViewStub vsGuardGiftCardPanel;

  private LiveFragmentGuardGroupBeforeBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewStub emptyViewStub, @NonNull RecyclerView guardGroupPrivilege,
      @NonNull RoomGuardRankingPayView rankingPayView,
      @NonNull RoomGuardRankingTopView rankingTopView,
      @NonNull MelbeNixEntryCardView sealEntryCardView, @NonNull NestedScrollView slGuardGroup,
      @NonNull TextView title, @NonNull TextView tvPrivilegesDetails,
      @NonNull ViewStub vsGuardGiftCard, @NonNull ViewStub vsGuardGiftCardPanel) {
    this.rootView = rootView;
    this.emptyViewStub = emptyViewStub;
    this.guardGroupPrivilege = guardGroupPrivilege;
    this.rankingPayView = rankingPayView;
    this.rankingTopView = rankingTopView;
    this.sealEntryCardView = sealEntryCardView;
    this.slGuardGroup = slGuardGroup;
    this.title = title;
    this.tvPrivilegesDetails = tvPrivilegesDetails;
    this.vsGuardGiftCard = vsGuardGiftCard;
    this.vsGuardGiftCardPanel = vsGuardGiftCardPanel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFragmentGuardGroupBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes are not turned into layout parameters,
    // so whoever adds the root must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveFragmentGuardGroupBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters, but attaching is left to this method. Inflating
    // with attach set would return the parent instead of the layout root, which bind could not
    // use.
    View root = inflater.inflate(R.layout.live_fragment_guard_group_before, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the root is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LiveFragmentGuardGroupBeforeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Each step first stores the id it is about to check, so a break leaves id naming the failed
      // lookup. With title and vs_guard_gift_card both absent, only title is reported.
      id = R.id.empty_view_for_all;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.guard_group_privilege;
      RecyclerView guardGroupPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupPrivilege == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingPayView;
      RoomGuardRankingPayView rankingPayView = ViewBindings.findChildViewById(rootView, id);
      if (rankingPayView == null) {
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

      id = R.id.sl_guard_group;
      NestedScrollView slGuardGroup = ViewBindings.findChildViewById(rootView, id);
      if (slGuardGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_privileges_details;
      TextView tvPrivilegesDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegesDetails == null) {
        break missingId;
      }

      id = R.id.vs_guard_gift_card;
      ViewStub vsGuardGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (vsGuardGiftCard == null) {
        break missingId;
      }

      id = R.id.vs_guard_gift_card_panel;
      ViewStub vsGuardGiftCardPanel = ViewBindings.findChildViewById(rootView, id);
      if (vsGuardGiftCardPanel == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException unless the
      // view given to bind is this layout's RelativeLayout root.
      return new LiveFragmentGuardGroupBeforeBinding((RelativeLayout) rootView, emptyViewStub,
          guardGroupPrivilege, rankingPayView, rankingTopView, sealEntryCardView, slGuardGroup,
          title, tvPrivilegesDetails, vsGuardGiftCard, vsGuardGiftCardPanel);
    }
    // Turns the numeric id into its resource name, of the form package:id/name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
