/*
 * Binds layout_guardian_gift_card_panel, whose root element is itself a GuardGiftCardView. bind
 * only null-checks and casts that root, so the binding exposes the card view with no child
 * lookups.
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

public final class LayoutGuardianGiftCardPanelBinding implements ViewBinding {
  @NonNull
  private final GuardGiftCardView rootView;

  /**
   * Refers to the same object as rootView; callers can use either this field or getRoot.
   */
  @NonNull
  public final GuardGiftCardView giftCardView;

  private LayoutGuardianGiftCardPanelBinding(@NonNull GuardGiftCardView rootView,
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
  public static LayoutGuardianGiftCardPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuardianGiftCardPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; with attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_guardian_gift_card_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuardianGiftCardPanelBinding bind(@NonNull View rootView) {
    // Without this check, a null root would slip through the cast below and produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    GuardGiftCardView giftCardView = (GuardGiftCardView) rootView;

    return new LayoutGuardianGiftCardPanelBinding((GuardGiftCardView) rootView, giftCardView);
  }
}
