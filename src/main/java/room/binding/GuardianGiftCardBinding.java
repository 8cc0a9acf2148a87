/*
 * Wraps a layout_guardian_gift_card tree whose root is itself a GuardGiftCardView, exposed both as
 * the root and as giftCardView. inflate builds the tree, and bind only casts it, since there are
 * no child ids to search.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;
import com.solrino.room.guard.gift.widget.GuardGiftCardView;

public final class GuardianGiftCardBinding implements ViewBinding {
  @NonNull
  private final GuardGiftCardView rootView;

  @NonNull
  public final GuardGiftCardView giftCardView;

  private GuardianGiftCardBinding(@NonNull GuardGiftCardView rootView,
      @NonNull GuardGiftCardView giftCardView) {
    this.rootView = rootView;
    this.giftCardView = giftCardView;
  }

  @Override
  @NonNull
  public GuardGiftCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardianGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardianGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding the view is left to the attachToParent
    // branch.
    View root = inflater.inflate(R.layout.layout_guardian_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardianGiftCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; no other check on the tree is made.
    GuardGiftCardView giftCardView = (GuardGiftCardView) rootView;

    return new GuardianGiftCardBinding(giftCardView, giftCardView);
  }
}
