/*
 * Holds typed references to the views of the layout_guardian_group_host layout, whose root is a
 * CoordinatorLayout. Both inflate overloads inflate that layout and pass the root to bind. Bind
 * looks up six child views by id and throws if any is absent, so a binding it returns has every
 * public field non-null. Instances share no state beyond these final view references, and getRoot
 * returns the same root that was passed to bind.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.solrino.room.R;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.view.RoomGuardRankingTopView;
import com.solrino.ui.tablayout.KilaTabLayout;

public final class GuardianGroupHostBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RoomGuardRankingTopView fansGroupHostTopView;

  @NonNull
  public final MelbeNixEntryCardView sealEntryCardView;

  @NonNull
  public final KilaTabLayout tabLayout;

  @NonNull
  public final TextView tvChatRoom;

  @NonNull
  public final ViewPager viewPager;

  /**
   * A ViewStub replaces itself in its parent when it is inflated, so this field keeps pointing at
   * the stub, not at the content that replaces it.
   */
  @NonNull
  public final ViewStub vsGuardGiftCard;

  private GuardianGroupHostBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RoomGuardRankingTopView fansGroupHostTopView,
      @NonNull MelbeNixEntryCardView sealEntryCardView, @NonNull KilaTabLayout tabLayout,
      @NonNull TextView tvChatRoom, @NonNull ViewPager viewPager,
      @NonNull ViewStub vsGuardGiftCard) {
    this.rootView = rootView;
    this.fansGroupHostTopView = fansGroupHostTopView;
    this.sealEntryCardView = sealEntryCardView;
    this.tabLayout = tabLayout;
    this.tvChatRoom = tvChatRoom;
    this.viewPager = viewPager;
    this.vsGuardGiftCard = vsGuardGiftCard;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianGroupHostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without layout parameters from any container
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianGroupHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so parent here only
    // supplies layout parameters and the addView below does the attaching; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_guardian_group_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianGroupHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that after a break, id names the view that was not
      // found; lookups run in this fixed order, so the first missing view is the one reported.
      id = R.id.fans_group_host_top_view;
      RoomGuardRankingTopView fansGroupHostTopView = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupHostTopView == null) {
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

      id = R.id.tv_chat_room;
      TextView tvChatRoom = ViewBindings.findChildViewById(rootView, id);
      if (tvChatRoom == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vs_guard_gift_card;
      ViewStub vsGuardGiftCard = ViewBindings.findChildViewById(rootView, id);
      if (vsGuardGiftCard == null) {
        break missingId;
      }

      return new GuardianGroupHostBinding((CoordinatorLayout) rootView, fansGroupHostTopView,
          sealEntryCardView, tabLayout, tvChatRoom, viewPager, vsGuardGiftCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
