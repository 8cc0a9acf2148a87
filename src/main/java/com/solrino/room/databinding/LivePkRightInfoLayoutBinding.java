/*
 * Binds eleven children of an info layout to typed fields: two image views, three text views, a
 * ConstraintLayout and five custom views for props, results, fog, absorb and assist animations.
 * The layout is inflated straight into a caller-supplied parent, and bind then runs on that
 * parent, so the parent itself becomes the binding's root. bind looks the children up one at a
 * time in a fixed order and stops at the first missing id, reporting it by resource name. Fields
 * are final and set once, so a binding always reflects the views found when bind ran.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.PKPropLayout;
import com.solrino.room.pk.part.view.PKResultView;
import com.solrino.room.pk.part.view.PkMultiFogView;
import com.solrino.room.pk.view.PkAbsorbCardAnimView;
import com.solrino.room.pk.view.PkAssistCardAnimView;

public final class LivePkRightInfoLayoutBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever container the caller passed to
   * inflate, or whatever view was passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivPkEnsign;

  @NonNull
  public final AppCompatImageView ivPkLevel;

  @NonNull
  public final ConstraintLayout otherContentView;

  @NonNull
  public final PkAbsorbCardAnimView pkAbsorbView;

  @NonNull
  public final PkAssistCardAnimView pkAssistView;

  @NonNull
  public final PkMultiFogView pkFogView;

  @NonNull
  public final PKResultView pkResult;

  @NonNull
  public final PKPropLayout propLayout;

  @NonNull
  public final TextView tvPkRanking;

  @NonNull
  public final AppCompatTextView tvPkWin;

  @NonNull
  public final AppCompatTextView tvTotalNum;

  /**
   * Only bind calls this constructor, after all eleven lookups have succeeded.
   */
  private LivePkRightInfoLayoutBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivPkEnsign, @NonNull AppCompatImageView ivPkLevel,
      @NonNull ConstraintLayout otherContentView, @NonNull PkAbsorbCardAnimView pkAbsorbView,
      @NonNull PkAssistCardAnimView pkAssistView, @NonNull PkMultiFogView pkFogView,
      @NonNull PKResultView pkResult, @NonNull PKPropLayout propLayout,
      @NonNull TextView tvPkRanking, @NonNull AppCompatTextView tvPkWin,
      @NonNull AppCompatTextView tvTotalNum) {
    this.rootView = rootView;
    this.ivPkEnsign = ivPkEnsign;
    this.ivPkLevel = ivPkLevel;
    this.otherContentView = otherContentView;
    this.pkAbsorbView = pkAbsorbView;
    this.pkAssistView = pkAssistView;
    this.pkFogView = pkFogView;
    this.pkResult = pkResult;
    this.propLayout = propLayout;
    this.tvPkRanking = tvPkRanking;
    this.tvPkWin = tvPkWin;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkRightInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before any inflation, so a missing parent fails with a message of just
    // "parent" instead of an error from inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload adds the layout's content to parent at once, so calling it twice on the same
    // parent adds a second copy of the children.
    inflater.inflate(R.layout.live_pk_right_info_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePkRightInfoLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its id.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was absent.
    missingId: {
      id = R.id.iv_pk_ensign;
      AppCompatImageView ivPkEnsign = ViewBindings.findChildViewById(rootView, id);
      if (ivPkEnsign == null) {
        break missingId;
      }

      id = R.id.iv_pk_level;
      AppCompatImageView ivPkLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivPkLevel == null) {
        break missingId;
      }

      id = R.id.other_content_view;
      ConstraintLayout otherContentView = ViewBindings.findChildViewById(rootView, id);
      if (otherContentView == null) {
        break missingId;
      }

      // The custom views are matched by id only and then assigned to their declared types; a view
      // of a different class under one of these ids fails with a ClassCastException here, not with
      // the missing-view error.
      id = R.id.pk_absorb_view;
      PkAbsorbCardAnimView pkAbsorbView = ViewBindings.findChildViewById(rootView, id);
      if (pkAbsorbView == null) {
        break missingId;
      }

      id = R.id.pk_assist_view;
      PkAssistCardAnimView pkAssistView = ViewBindings.findChildViewById(rootView, id);
      if (pkAssistView == null) {
        break missingId;
      }

      id = R.id.pk_fog_view;
      PkMultiFogView pkFogView = ViewBindings.findChildViewById(rootView, id);
      if (pkFogView == null) {
        break missingId;
      }

      id = R.id.pk_result;
      PKResultView pkResult = ViewBindings.findChildViewById(rootView, id);
      if (pkResult == null) {
        break missingId;
      }

      id = R.id.prop_layout;
      PKPropLayout propLayout = ViewBindings.findChildViewById(rootView, id);
      if (propLayout == null) {
        break missingId;
      }

      id = R.id.tv_pk_ranking;
      TextView tvPkRanking = ViewBindings.findChildViewById(rootView, id);
      if (tvPkRanking == null) {
        break missingId;
      }

      id = R.id.tv_pk_win;
      AppCompatTextView tvPkWin = ViewBindings.findChildViewById(rootView, id);
      if (tvPkWin == null) {
        break missingId;
      }

      id = R.id.tv_total_num;
      AppCompatTextView tvTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView is kept as given, with no cast.
      return new LivePkRightInfoLayoutBinding(rootView, ivPkEnsign, ivPkLevel, otherContentView,
          pkAbsorbView, pkAssistView, pkFogView, pkResult, propLayout, tvPkRanking, tvPkWin,
          tvTotalNum);
    }
    // For example, if everything up to pk_result exists but prop_layout does not, id holds
    // R.id.prop_layout and the message ends in "id/prop_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
