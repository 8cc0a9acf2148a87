/*
 * Wraps the ali_pay_layout view tree in an object with typed references to its root RelativeLayout
 * and four child views. Both inflate methods end in bind, and bind can also take a root inflated
 * elsewhere. bind looks up each required child in a fixed order. It either returns a binding whose
 * child fields are all non-null or throws for the first lookup that fails.
 */
package com.solrino.person.databinding;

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

import com.solrino.person.R;

public final class AliPayLayoutBinding implements ViewBinding {
@NonNull
private final RelativeLayout rootView;

/**
 * The same object as rootView, not a child lookup, so it can never be the missing view.
 */
@NonNull
public final RelativeLayout rootLayout;

@NonNull
public final ImageView chooseIcon;

@NonNull
public final ImageView payIcon;

@NonNull
public final AppCompatTextView marketText;

@NonNull
public final TextView payText;

/**
 * The parameter order differs from the field order, so callers must pass rootLayout fourth.
 */
private AliPayLayoutBinding(@NonNull RelativeLayout rootView,
    @NonNull ImageView chooseIcon, @NonNull ImageView payIcon,
    @NonNull RelativeLayout rootLayout, @NonNull AppCompatTextView marketText,
    @NonNull TextView payText) {
  this.rootView = rootView;
  this.chooseIcon = chooseIcon;
  this.payIcon = payIcon;
  this.rootLayout = rootLayout;
  this.marketText = marketText;
  this.payText = payText;
}

@Override
@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static AliPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static AliPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent is passed only so the root gets layout params that suit it. attachToRoot stays false so
  // the call returns the layout root rather than parent, which is what bind needs.
  View root = inflater.inflate(R.layout.ali_pay_layout, parent, false);
  // With attachToParent true, parent must be non-null or addView throws.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static AliPayLayoutBinding bind(@NonNull View rootView) {
  // Each lookup stores its id first, so a missing view can be reported by its resource name.
  int id;
  missingId: {
    id = R.id.iv_ali_choose;
    ImageView chooseIcon = ViewBindings.findChildViewById(rootView, id);
    if (chooseIcon == null) {
      break missingId;
    }

    id = R.id.iv_ali_pay_icon;
    ImageView payIcon = ViewBindings.findChildViewById(rootView, id);
    if (payIcon == null) {
      break missingId;
    }

    // The root is cast instead of looked up. A layout whose root is not a RelativeLayout throws
    // ClassCastException here.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    id = R.id.tv_ali_market;
    AppCompatTextView marketText = ViewBindings.findChildViewById(rootView, id);
    if (marketText == null) {
      break missingId;
    }

    id = R.id.tv_ali_pay_text;
    TextView payText = ViewBindings.findChildViewById(rootView, id);
    if (payText == null) {
      break missingId;
    }

    return new AliPayLayoutBinding((RelativeLayout) rootView, chooseIcon, payIcon, rootLayout,
        marketText, payText);
  }
  // Reached only through a break, with id still holding the failed lookup. For example, a missing
  // tv_ali_market leaves id at R.id.tv_ali_market, and the message names that resource.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
