/*
 * Binds live_fragment_guard_group_before, a RelativeLayout root with a scroll view, a privilege
 * list, two ranking views, an entry card, two text views and three ViewStubs. Both inflate
 * overloads inflate the layout into an optional parent and end in bind. bind looks up ten views in
 * the order the constructor takes them and throws on the first absent id. The ViewStub fields
 * stand in the hierarchy for content that is inflated later.
 */
package room.binding;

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

public final class GuardGroupBeforeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the id empty_view_for_all. Like the other ViewStub fields, it keeps pointing at the
   * stub after ViewStub.inflate replaces the stub in the hierarchy, so code that uses the inflated
   * content must keep the view that inflate returns.
   */
  @NonNull
  public final ViewStub emptyView;

  @NonNull
  public final RecyclerView guardGroupPrivilege;

  @NonNull
  public final RoomGuardRankingPayView roomGuardRankingPayView;

  @NonNull
  public final RoomGuardRankingTopView roomGuardRankingTopView;

  @NonNull
  public final MelbeNixEntryCardView sealEntryCardView;

  @NonNull
  public final NestedScrollView slGuardGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvPrivilegesDetails;

  /**
   * A ViewStub can be inflated only once. A second inflate call throws IllegalStateException
   * because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub vsGuardGiftCard;

  @NonNull
  public final ViewStub vsGuardGiftCardPanel;

  private GuardGroupBeforeBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub emptyView,
      @NonNull RecyclerView guardGroupPrivilege,
      @NonNull RoomGuardRankingPayView roomGuardRankingPayView,
      @NonNull RoomGuardRankingTopView roomGuardRankingTopView,
      @NonNull MelbeNixEntryCardView sealEntryCardView, @NonNull NestedScrollView slGuardGroup,
      @NonNull TextView title, @NonNull TextView tvPrivilegesDetails,
      @NonNull ViewStub vsGuardGiftCard, @NonNull ViewStub vsGuardGiftCardPanel) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.guardGroupPrivilege = guardGroupPrivilege;
    this.roomGuardRankingPayView = roomGuardRankingPayView;
    this.roomGuardRankingTopView = roomGuardRankingTopView;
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
  public static GuardGroupBeforeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGroupBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to obtain its layout params. When asked, it then adds the root
    // at the end of parent's children, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.live_fragment_guard_group_before, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGroupBeforeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.empty_view_for_all;
      // bind should run before any stub here is inflated. An inflated stub leaves the hierarchy,
      // so the lookup of its id would then fail unless another view carries that id.
      ViewStub emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.guard_group_privilege;
      RecyclerView guardGroupPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (guardGroupPrivilege == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingPayView;
      RoomGuardRankingPayView roomGuardRankingPayView = ViewBindings.findChildViewById(rootView, id);
      if (roomGuardRankingPayView == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTopView;
      RoomGuardRankingTopView roomGuardRankingTopView = ViewBindings.findChildViewById(rootView, id);
      if (roomGuardRankingTopView == null) {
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

      // Example: with all ten views present, the cast root and the ten found views go to the
      // constructor in lookup order. If only sl_guard_group were missing, the first five lookups
      // pass and the throw below names sl_guard_group.
      return new GuardGroupBeforeBinding((RelativeLayout) rootView, emptyView, guardGroupPrivilege,
          roomGuardRankingPayView, roomGuardRankingTopView, sealEntryCardView, slGuardGroup, title,
          tvPrivilegesDetails, vsGuardGiftCard, vsGuardGiftCardPanel);
    }
    // getResourceName gives the package:type/entry form, for example ending in
    // id/vs_guard_gift_card when that stub is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
