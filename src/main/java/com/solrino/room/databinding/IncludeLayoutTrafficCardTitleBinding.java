/*
 * Binds the include_layout_traffic_card_title layout, a RelativeLayout root with two image views
 * and two text views, and exposes them as typed fields. inflate builds the tree and passes it to
 * bind, and bind can also wrap a tree already inflated. There is no container field, so getRoot is
 * the only way to reach the root. The lookups run in field order, and the first missing id stops
 * binding with a NullPointerException naming it.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class IncludeLayoutTrafficCardTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnOrderManager;

  @NonNull
  public final ImageView btnRule;

  @NonNull
  public final ImageView ivTrafficCard;

  @NonNull
  public final AppCompatTextView tvExplain;

  /**
   * Private; bind calls it only after all four lookups returned views.
   */
  private IncludeLayoutTrafficCardTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnOrderManager, @NonNull ImageView btnRule,
      @NonNull ImageView ivTrafficCard, @NonNull AppCompatTextView tvExplain) {
    this.rootView = rootView;
    this.btnOrderManager = btnOrderManager;
    this.btnRule = btnRule;
    this.ivTrafficCard = ivTrafficCard;
    this.tvExplain = tvExplain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutTrafficCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is unattached and lacks parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutTrafficCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below rather than by the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_layout_traffic_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLayoutTrafficCardTitleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // The order btn_order_manager, btn_rule, iv_traffic_card, tv_explain decides which id is
      // reported when several are missing.
      id = R.id.btn_order_manager;
      TextView btnOrderManager = ViewBindings.findChildViewById(rootView, id);
      if (btnOrderManager == null) {
        break missingId;
      }

      id = R.id.btn_rule;
      ImageView btnRule = ViewBindings.findChildViewById(rootView, id);
      if (btnRule == null) {
        break missingId;
      }

      id = R.id.iv_traffic_card;
      ImageView ivTrafficCard = ViewBindings.findChildViewById(rootView, id);
      if (ivTrafficCard == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      // The found view must be an AppCompatTextView; the generic result is cast on assignment, so
      // a plain view of another type throws ClassCastException.
      AppCompatTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a RelativeLayout.
      return new IncludeLayoutTrafficCardTitleBinding((RelativeLayout) rootView, btnOrderManager,
          btnRule, ivTrafficCard, tvExplain);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
