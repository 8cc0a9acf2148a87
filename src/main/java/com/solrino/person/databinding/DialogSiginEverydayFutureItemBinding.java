/*
 * Binds one future-day cell of the daily sign-in dialog to typed fields, covering backgrounds,
 * icons, an animation view, two text labels and two view stubs. The inflate overloads build the
 * tree from R.layout.dialog_sigin_everyday_future_item and hand it to bind. bind resolves nine
 * children by id and takes rootLayout from the root itself, then builds the instance only if every
 * lookup succeeded. The stubs are captured before they are inflated, so bind has to run on a
 * freshly inflated tree.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solrino.person.R;
import com.solrino.person.sign.SignIconRelativeLayout;

public final class DialogSiginEverydayFutureItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckedTextView ctvSignBg7;

  @NonNull
  public final SignIconRelativeLayout ctvSignStar7;

  @NonNull
  public final ImageView ivSignGeted7;

  @NonNull
  public final ImageView ivSignGetedToday7;

  /**
   * Holds the same RelativeLayout object that getRoot returns, not a separate child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LottieAnimationView lottieSignToday7;

  @NonNull
  public final RelativeLayout relaBg7;

  @NonNull
  public final CheckedTextView tvExpValue7;

  @NonNull
  public final CheckedTextView tvSignDays7;

  /**
   * Refers to the stub itself; once the stub is inflated it leaves the hierarchy, so this field no
   * longer points at shown content.
   */
  @NonNull
  public final ViewStub viewStubGift;

  @NonNull
  public final ViewStub viewStubStart;

  private DialogSiginEverydayFutureItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckedTextView ctvSignBg7, @NonNull SignIconRelativeLayout ctvSignStar7,
      @NonNull ImageView ivSignGeted7, @NonNull ImageView ivSignGetedToday7,
      @NonNull RelativeLayout rootLayout, @NonNull LottieAnimationView lottieSignToday7,
      @NonNull RelativeLayout relaBg7, @NonNull CheckedTextView tvExpValue7,
      @NonNull CheckedTextView tvSignDays7, @NonNull ViewStub viewStubGift,
      @NonNull ViewStub viewStubStart) {
    this.rootView = rootView;
    this.ctvSignBg7 = ctvSignBg7;
    this.ctvSignStar7 = ctvSignStar7;
    this.ivSignGeted7 = ivSignGeted7;
    this.ivSignGetedToday7 = ivSignGetedToday7;
    this.rootLayout = rootLayout;
    this.lottieSignToday7 = lottieSignToday7;
    this.relaBg7 = relaBg7;
    this.tvExpValue7 = tvExpValue7;
    this.tvSignDays7 = tvSignDays7;
    this.viewStubGift = viewStubGift;
    this.viewStubStart = viewStubStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSiginEverydayFutureItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSiginEverydayFutureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; attaching happens through addView below, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_sigin_everyday_future_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSiginEverydayFutureItemBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which is then reported by name.
    int id;
    missingId: {
      id = R.id.ctv_sign_bg_7;
      CheckedTextView ctvSignBg7 = ViewBindings.findChildViewById(rootView, id);
      if (ctvSignBg7 == null) {
        break missingId;
      }

      id = R.id.ctv_sign_star_7;
      // The lookup is generic, so the found view is cast to SignIconRelativeLayout on assignment,
      // and a view of another class under this id throws ClassCastException.
      SignIconRelativeLayout ctvSignStar7 = ViewBindings.findChildViewById(rootView, id);
      if (ctvSignStar7 == null) {
        break missingId;
      }

      id = R.id.iv_sign_geted_7;
      ImageView ivSignGeted7 = ViewBindings.findChildViewById(rootView, id);
      if (ivSignGeted7 == null) {
        break missingId;
      }

      id = R.id.iv_sign_geted_today_7;
      ImageView ivSignGetedToday7 = ViewBindings.findChildViewById(rootView, id);
      if (ivSignGetedToday7 == null) {
        break missingId;
      }

      // Obtained by casting rather than by lookup, so it cannot be missing; a root of another type
      // throws ClassCastException here, before the remaining five lookups run.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.lottie_sign_today_7;
      LottieAnimationView lottieSignToday7 = ViewBindings.findChildViewById(rootView, id);
      if (lottieSignToday7 == null) {
        break missingId;
      }

      id = R.id.rela_bg_7;
      RelativeLayout relaBg7 = ViewBindings.findChildViewById(rootView, id);
      if (relaBg7 == null) {
        break missingId;
      }

      id = R.id.tv_exp_value_7;
      CheckedTextView tvExpValue7 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpValue7 == null) {
        break missingId;
      }

      id = R.id.tv_sign_days_7;
      CheckedTextView tvSignDays7 = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDays7 == null) {
        break missingId;
      }

      // Stubs are only found while still uninflated; on a tree whose stubs were already inflated,
      // no ViewStub sits under these ids any more, so bind would fail.
      id = R.id.view_stub_gift;
      ViewStub viewStubGift = ViewBindings.findChildViewById(rootView, id);
      if (viewStubGift == null) {
        break missingId;
      }

      id = R.id.view_stub_start;
      ViewStub viewStubStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStubStart == null) {
        break missingId;
      }

      return new DialogSiginEverydayFutureItemBinding((RelativeLayout) rootView, ctvSignBg7,
          ctvSignStar7, ivSignGeted7, ivSignGetedToday7, rootLayout, lottieSignToday7, relaBg7,
          tvExpValue7, tvSignDays7, viewStubGift, viewStubStart);
    }
    // Example: if the first four views are found but lottie_sign_today_7 is absent, id holds that
    // value at the break, and the later lookups for rela_bg_7 through view_stub_start never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
