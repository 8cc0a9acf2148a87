/*
 * Binds the dialog_guard_rules tree: a RelativeLayout root with a plain spacer View, two
 * ImageViews, a LinearLayout and two TextViews. Inflation ends in bind, which looks up all six
 * children in a fixed order. It throws naming the first one absent, so a returned binding holds no
 * null child.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class DialogGuardRulesBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

@NonNull
public final LinearLayout rankingRulesLayout;

/**
 * Typed as a plain View, so any view type with this id satisfies the lookup.
 */
@NonNull
public final View spaceView;

@NonNull
public final ImageView rules1Image;

@NonNull
public final ImageView rules2Image;

@NonNull
public final TextView desText;

@NonNull
public final TextView desText2;

/**
 * The constructor takes spaceView second and rankingRulesLayout fifth, unlike the field order, so
 * arguments must follow this signature.
 */
private DialogGuardRulesBinding(@NonNull RelativeLayout rootView, @NonNull View spaceView,
    @NonNull ImageView rules1Image, @NonNull ImageView rules2Image,
    @NonNull LinearLayout rankingRulesLayout, @NonNull TextView desText,
    @NonNull TextView desText2) {
  this.rootView = rootView;
  this.rankingRulesLayout = rankingRulesLayout;
  this.spaceView = spaceView;
  this.rules1Image = rules1Image;
  this.rules2Image = rules2Image;
  this.desText = desText;
  this.desText2 = desText2;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogGuardRulesBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogGuardRulesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot false makes the inflater return the layout root; parent only contributes layout
  // params. Attachment, if wanted, happens next.
  View root = inflater.inflate(R.layout.dialog_guard_rules, parent, false);
  // Needs a non-null parent when true, or addView throws.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogGuardRulesBinding bind(@NonNull View rootView) {
  // Each lookup stores its id first, so a missing view can be reported by its resource name.
  int id;
  missingId: {
    // The spacer is checked first, so its absence is reported even if later views are also
    // missing.
    id = R.id.dialog_guard_rules_space;
    View spaceView = ViewBindings.findChildViewById(rootView, id);
    if (spaceView == null) {
      break missingId;
    }

    id = R.id.iv_guard_rules_1;
    ImageView rules1Image = ViewBindings.findChildViewById(rootView, id);
    if (rules1Image == null) {
      break missingId;
    }

    id = R.id.iv_guard_rules_2;
    ImageView rules2Image = ViewBindings.findChildViewById(rootView, id);
    if (rules2Image == null) {
      break missingId;
    }

    id = R.id.ll_guard_ranking_rules;
    LinearLayout rankingRulesLayout = ViewBindings.findChildViewById(rootView, id);
    if (rankingRulesLayout == null) {
      break missingId;
    }

    id = R.id.tv_des;
    TextView desText = ViewBindings.findChildViewById(rootView, id);
    if (desText == null) {
      break missingId;
    }

    id = R.id.tv_des_2;
    TextView desText2 = ViewBindings.findChildViewById(rootView, id);
    if (desText2 == null) {
      break missingId;
    }

    // The root is cast to RelativeLayout here; a different root type throws ClassCastException.
    return new DialogGuardRulesBinding((RelativeLayout) rootView, spaceView, rules1Image,
        rules2Image, rankingRulesLayout, desText, desText2);
  }
  // id is whatever the failed lookup set. For example, a missing tv_des_2 yields a message naming
  // that resource.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
