/*
 * Binds the room fragment's layout, rooted at an EdgeRelativeLayout, to typed fields so callers
 * can reach its containers without repeated id lookups. Both inflate overloads inflate
 * R.layout.layout_room_fragment without attaching it, optionally add it to a parent, and hand the
 * root to bind, the one place where views are located. bind checks each required id in a fixed
 * order. It either returns an instance with every public field set or throws, so a constructed
 * binding never holds a null field. Instances keep no state beyond these final references.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.LiveRoomLevelFourContainer;
import com.solrino.room.core.view.LiveRoomLevelOneContainer;
import com.solrino.room.core.view.LiveRoomLevelThreeContainer;
import com.solrino.room.core.view.LiveRoomLevelTwoContainer;
import com.solrino.ui.layout.EdgeRelativeLayout;
import com.solrino.ui.layout.LiveMainViewsContainer;

public final class LayoutRoomFragmentBinding implements ViewBinding {
  @NonNull
  private final EdgeRelativeLayout rootView;

  @NonNull
  public final FrameLayout aboveGiftContainer;

  @NonNull
  public final FrameLayout advancedUnlockDialog;

  @NonNull
  public final FrameLayout belowGiftContainer;

  @NonNull
  public final FrameLayout giftContainer;

  @NonNull
  public final FrameLayout landscapeContainer;

  /**
   * A nested binding for the included send-area layout rather than a raw view; its own fields give
   * access to that layout's children.
   */
  @NonNull
  public final IncludeLiveSendAreaNewBinding includeLiveSendArea;

  @NonNull
  public final LiveRoomLevelFourContainer levelFourContainer;

  @NonNull
  public final LiveRoomLevelOneContainer levelOneContainer;

  @NonNull
  public final LiveRoomLevelThreeContainer levelThreeContainer;

  @NonNull
  public final LiveRoomLevelTwoContainer levelTwoContainer;

  @NonNull
  public final LiveMainViewsContainer liveMainViewsContainer;

  /**
   * Not looked up by id: bind stores the root view itself here, so edgeLayout and getRoot() return
   * the same EdgeRelativeLayout.
   */
  @NonNull
  public final EdgeRelativeLayout edgeLayout;

  @NonNull
  public final LinearLayout viewEnterContainer;

  /**
   * Private so that instances come only from bind, which has already confirmed that every argument
   * was found; the constructor only stores references.
   */
  private LayoutRoomFragmentBinding(@NonNull EdgeRelativeLayout rootView,
      @NonNull FrameLayout aboveGiftContainer, @NonNull FrameLayout advancedUnlockDialog,
      @NonNull FrameLayout belowGiftContainer, @NonNull FrameLayout giftContainer,
      @NonNull FrameLayout landscapeContainer,
      @NonNull IncludeLiveSendAreaNewBinding includeLiveSendArea,
      @NonNull LiveRoomLevelFourContainer levelFourContainer,
      @NonNull LiveRoomLevelOneContainer levelOneContainer,
      @NonNull LiveRoomLevelThreeContainer levelThreeContainer,
      @NonNull LiveRoomLevelTwoContainer levelTwoContainer,
      @NonNull LiveMainViewsContainer liveMainViewsContainer,
      @NonNull EdgeRelativeLayout edgeLayout, @NonNull LinearLayout viewEnterContainer) {
    this.rootView = rootView;
    this.aboveGiftContainer = aboveGiftContainer;
    this.advancedUnlockDialog = advancedUnlockDialog;
    this.belowGiftContainer = belowGiftContainer;
    this.giftContainer = giftContainer;
    this.landscapeContainer = landscapeContainer;
    this.includeLiveSendArea = includeLiveSendArea;
    this.levelFourContainer = levelFourContainer;
    this.levelOneContainer = levelOneContainer;
    this.levelThreeContainer = levelThreeContainer;
    this.levelTwoContainer = levelTwoContainer;
    this.liveMainViewsContainer = liveMainViewsContainer;
    this.edgeLayout = edgeLayout;
    this.viewEnterContainer = viewEnterContainer;
  }

  @Override
  @NonNull
  public EdgeRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below, so root is this layout's own root view
    // and not parent; a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.layout_room_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out while id still holds the id that was not
    // found, so the code after the block reports the first missing view. Reaching the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.fl_above_gift_container;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      FrameLayout aboveGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboveGiftContainer == null) {
        break missingId;
      }

      id = R.id.fl_advanced_unlock_dialog;
      FrameLayout advancedUnlockDialog = ViewBindings.findChildViewById(rootView, id);
      if (advancedUnlockDialog == null) {
        break missingId;
      }

      id = R.id.fl_below_gift_container;
      FrameLayout belowGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (belowGiftContainer == null) {
        break missingId;
      }

      id = R.id.fl_gift_container;
      FrameLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.fl_landscape_container;
      FrameLayout landscapeContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeContainer == null) {
        break missingId;
      }

      id = R.id.include_live_send_area;
      View includeLiveSendArea = ViewBindings.findChildViewById(rootView, id);
      if (includeLiveSendArea == null) {
        break missingId;
      }
      // The included view is bound as soon as it is found, before the remaining lookups; a later
      // missing id still aborts the whole bind.
      IncludeLiveSendAreaNewBinding binding_includeLiveSendArea = IncludeLiveSendAreaNewBinding.bind(includeLiveSendArea);

      id = R.id.level_four_container;
      LiveRoomLevelFourContainer levelFourContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelFourContainer == null) {
        break missingId;
      }

      id = R.id.level_one_container;
      LiveRoomLevelOneContainer levelOneContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelOneContainer == null) {
        break missingId;
      }

      id = R.id.level_three_container;
      LiveRoomLevelThreeContainer levelThreeContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelThreeContainer == null) {
        break missingId;
      }

      id = R.id.level_two_container;
      LiveRoomLevelTwoContainer levelTwoContainer = ViewBindings.findChildViewById(rootView, id);
      if (levelTwoContainer == null) {
        break missingId;
      }

      id = R.id.rl_live_main_views_container;
      LiveMainViewsContainer liveMainViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveMainViewsContainer == null) {
        break missingId;
      }

      // The root must be an EdgeRelativeLayout; any other type fails here with a
      // ClassCastException instead of the missing-view exception.
      EdgeRelativeLayout edgeLayout = (EdgeRelativeLayout) rootView;

      id = R.id.view_enter_container;
      LinearLayout viewEnterContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewEnterContainer == null) {
        break missingId;
      }

      return new LayoutRoomFragmentBinding((EdgeRelativeLayout) rootView, aboveGiftContainer,
          advancedUnlockDialog, belowGiftContainer, giftContainer, landscapeContainer,
          binding_includeLiveSendArea, levelFourContainer, levelOneContainer, levelThreeContainer,
          levelTwoContainer, liveMainViewsContainer, edgeLayout, viewEnterContainer);
    }
    // Example: if every lookup up to fl_gift_container succeeds but fl_landscape_container is
    // absent, id holds that id, and getResourceName turns it into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
