/*
 * Binds the live_pk_task_top layout by inflating it into a parent and searching that parent for a
 * star view, a top-user section and a rule text. The top-user section is wrapped in its own
 * LivePkDetailTopUserBinding, so this binding exposes a nested binding for it rather than a raw
 * view. Lookups run in order, and the first missing ID throws with its resource name.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.prinolia.level.GiftGradeStarView;
import com.solrino.room.R;

public final class LivePkTaskTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GiftGradeStarView vitalityView;

  @NonNull
  public final LivePkDetailTopUserBinding topUserBinding;

  @NonNull
  public final TextView ruleText;

  private LivePkTaskTopBinding(@NonNull View rootView, @NonNull GiftGradeStarView vitalityView,
      @NonNull LivePkDetailTopUserBinding topUserBinding, @NonNull TextView ruleText) {
    this.rootView = rootView;
    this.vitalityView = vitalityView;
    this.topUserBinding = topUserBinding;
    this.ruleText = ruleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePkTaskTopBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The content goes straight into parent, and bind then treats parent as the root.
    inflater.inflate(R.layout.live_pk_task_top, parent);
    return bind(parent);
  }

  @NonNull
  public static LivePkTaskTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_vitality;
      GiftGradeStarView vitalityView = ViewBindings.findChildViewById(rootView, id);
      if (vitalityView == null) {
        break missingId;
      }

      id = R.id.top_user;
      // Looked up as a plain View and only checked for presence here before being passed to the
      // nested bind.
      View topUser = ViewBindings.findChildViewById(rootView, id);
      if (topUser == null) {
        break missingId;
      }
      // Any exception from this call leaves the method before tv_rule is checked, so a problem
      // inside the top-user section surfaces first.
      LivePkDetailTopUserBinding topUserBinding = LivePkDetailTopUserBinding.bind(topUser);

      id = R.id.tv_rule;
      TextView ruleText = ViewBindings.findChildViewById(rootView, id);
      if (ruleText == null) {
        break missingId;
      }

      return new LivePkTaskTopBinding(rootView, vitalityView, topUserBinding, ruleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
