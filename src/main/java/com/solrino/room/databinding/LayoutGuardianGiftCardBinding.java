/*
 * Binds layout_guardian_gift_card, whose root element is itself a GuardGiftCardView. No child
 * lookups are done, and the single public field refers to that root.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.room.R;
import com.solrino.room.guard.gift.widget.GuardGiftCardView;

public final class LayoutGuardianGiftCardBinding implements ViewBinding {
  @NonNull
  private final GuardGiftCardView rootView;

  /**
   * Same object as rootView, because bind passes the one cast view for both arguments.
   */
  @NonNull
  public final GuardGiftCardView giftCardView;

  private LayoutGuardianGiftCardBinding(@NonNull GuardGiftCardView rootView,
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
  public static LayoutGuardianGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardianGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guardian_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardianGiftCardBinding bind(@NonNull View rootView) {
    // Stands in for the child lookups; without it, a null root would pass the cast and yield a
    // binding holding null instead of failing with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is anything other than a GuardGiftCardView.
    GuardGiftCardView giftCardView = (GuardGiftCardView) rootView;

    return new LayoutGuardianGiftCardBinding((GuardGiftCardView) rootView, giftCardView);
  }
}
