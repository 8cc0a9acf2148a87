/*
 * Gives typed access to the guard group fragment layout. Its RelativeLayout root holds an
 * empty-state stub, the guard ranking top, task and bottom info views, an entry card, a
 * NestedScrollView and a gift-card stub. Callers either inflate the layout or pass an existing
 * view to bind. bind checks the seven children in a fixed order and either returns a binding with
 * every field set or throws naming the first absent ID. The two ViewStub fields keep the stubs
 * themselves, so views they inflate later are not tracked by this binding.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.melbenix.view.MelbeNixEntryCardView;
import com.solrino.room.view.RoomGuardRankingBottomInfoView;
import com.solrino.room.view.RoomGuardRankingTaskView;
import com.solrino.room.view.RoomGuardRankingTopView;

public final class GuardGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final RoomGuardRankingBottomInfoView bottomInfoView;

  @NonNull
  public final RoomGuardRankingTaskView taskView;

  @NonNull
  public final RoomGuardRankingTopView topView;

  @NonNull
  public final MelbeNixEntryCardView sealEntryCardView;

  @NonNull
  public final NestedScrollView guardScrollView;

  @NonNull
  public final ViewStub giftCardStub;

  private GuardGroupBinding(@NonNull RelativeLayout root, @NonNull ViewStub emptyViewStub,
      @NonNull RoomGuardRankingBottomInfoView bottomInfoView,
      @NonNull RoomGuardRankingTaskView taskView, @NonNull RoomGuardRankingTopView topView,
      @NonNull MelbeNixEntryCardView sealEntryCardView,
      @NonNull NestedScrollView guardScrollView, @NonNull ViewStub giftCardStub) {
    this.root = root;
    this.emptyViewStub = emptyViewStub;
    this.bottomInfoView = bottomInfoView;
    this.taskView = taskView;
    this.topView = topView;
    this.sealEntryCardView = sealEntryCardView;
    this.guardScrollView = guardScrollView;
    this.giftCardStub = giftCardStub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static GuardGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment happens through addView, so the
    // returned binding wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.live_fragment_guard_group, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing ID is reported.
    int id;
    // Every lookup sets id before searching. A null result breaks out of this block with id naming
    // the failed view, and later IDs are never looked up.
    missingId: {
      id = R.id.empty_view_for_all;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingBottomInfoView;
      RoomGuardRankingBottomInfoView bottomInfoView = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoView == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTaskView;
      RoomGuardRankingTaskView taskView = ViewBindings.findChildViewById(rootView, id);
      if (taskView == null) {
        break missingId;
      }

      id = R.id.roomGuardRankingTopView;
      RoomGuardRankingTopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.seal_entry_card_view;
      MelbeNixEntryCardView sealEntryCardView = ViewBindings.findChildViewById(rootView, id);
      if (sealEntryCardView == null) {
        break missingId;
      }

      id = R.id.sl_guard_group;
      NestedScrollView guardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (guardScrollView == null) {
        break missingId;
      }

      id = R.id.vs_guard_gift_card;
      ViewStub giftCardStub = ViewBindings.findChildViewById(rootView, id);
      if (giftCardStub == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. Casting the root to RelativeLayout throws
      // ClassCastException if the layout's root is another type.
      return new GuardGroupBinding((RelativeLayout) rootView, emptyViewStub, bottomInfoView,
          taskView, topView, sealEntryCardView, guardScrollView, giftCardStub);
    }
    // Example: if the top view resolves but seal_entry_card_view does not, id still equals
    // R.id.seal_entry_card_view and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
