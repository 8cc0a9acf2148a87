/*
 * Inflates the novel_purchase_view layout, or wraps an existing copy, and holds its RelativeLayout
 * root plus five TextViews. Both inflate overloads funnel into bind, which searches beneath the
 * root for each id in a fixed order. It builds a holder through the private constructor only when
 * all five are present. Because every field is final and set once, a holder stays tied to the view
 * tree it was bound to.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class NovelPurchaseViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvCancelAutoUnlock;

  @NonNull
  public final TextView tvPurchaseChapter;

  @NonNull
  public final TextView tvPurchaseCount;

  @NonNull
  public final TextView tvPurchaseTime;

  @NonNull
  public final TextView tvTitle;

  private NovelPurchaseViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvCancelAutoUnlock, @NonNull TextView tvPurchaseChapter,
      @NonNull TextView tvPurchaseCount, @NonNull TextView tvPurchaseTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancelAutoUnlock = tvCancelAutoUnlock;
    this.tvPurchaseChapter = tvPurchaseChapter;
    this.tvPurchaseCount = tvPurchaseCount;
    this.tvPurchaseTime = tvPurchaseTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NovelPurchaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NovelPurchaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is inflated detached and, when
    // requested, added afterwards with addView, which throws if parent is null.
    View root = inflater.inflate(R.layout.novel_purchase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NovelPurchaseViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // The order is tv_cancel_auto_unlock, tv_purchase_chapter, tv_purchase_count,
    // tv_purchase_time, tv_title. If the first two are both absent, only tv_cancel_auto_unlock is
    // named, since the block is left at the first null.
    missingId: {
      id = R.id.tv_cancel_auto_unlock;
      TextView tvCancelAutoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAutoUnlock == null) {
        break missingId;
      }

      id = R.id.tv_purchase_chapter;
      TextView tvPurchaseChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseChapter == null) {
        break missingId;
      }

      id = R.id.tv_purchase_count;
      TextView tvPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseCount == null) {
        break missingId;
      }

      id = R.id.tv_purchase_time;
      TextView tvPurchaseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind requires the given root to be a RelativeLayout; the cast fails with
      // ClassCastException otherwise, after all five lookups have passed.
      return new NovelPurchaseViewBinding((RelativeLayout) rootView, tvCancelAutoUnlock,
          tvPurchaseChapter, tvPurchaseCount, tvPurchaseTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
