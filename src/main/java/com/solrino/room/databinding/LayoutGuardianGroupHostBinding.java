/*
 * Holds typed references to the views of layout_guardian_group_host, a CoordinatorLayout root
 * containing a ranking top view, an entry card, a tab layout, a text view, a ViewPager and a
 * ViewStub. inflate builds the tree, and bind resolves all six children in a fixed order. It stops
 * at the first absent one by throwing with that view's resource name, so a returned binding never
 * holds a null field.
 */
package com.solrino.room.databinding;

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

public final class LayoutGuardianGroupHostBinding implements ViewBinding {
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
   * A ViewStub removes itself from its parent when inflated, so this field keeps pointing at the
   * stub rather than at the content that replaces it; the inflated view is the value returned by
   * the stub's inflate call.
   */
  @NonNull
  public final ViewStub vsGuardGiftCard;

  private LayoutGuardianGroupHostBinding(@NonNull CoordinatorLayout rootView,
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
  public static LayoutGuardianGroupHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardianGroupHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root correct layout params; attaching
    // is done afterwards only when asked, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_guardian_group_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardianGroupHostBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order and stop at the first miss; for example, if tab_layout
    // is present but tv_chat_room is absent, the break leaves id set to R.id.tv_chat_room, and the
    // view_pager and vs_guard_gift_card checks never run.
    missingId: {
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

      // The cast requires the layout's root element to be a CoordinatorLayout; any other type
      // throws ClassCastException.
      return new LayoutGuardianGroupHostBinding((CoordinatorLayout) rootView, fansGroupHostTopView,
          sealEntryCardView, tabLayout, tvChatRoom, viewPager, vsGuardGiftCard);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the exception text
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
