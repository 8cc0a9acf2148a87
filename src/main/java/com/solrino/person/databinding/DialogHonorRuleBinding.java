/*
 * Binds the dialog_honor_rule tree, a LinearLayout root with a single required TextView. Both
 * inflate overloads end in bind, which returns the binding or throws if that TextView is absent.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class DialogHonorRuleBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final TextView ruleText;

private DialogHonorRuleBinding(@NonNull LinearLayout rootView, @NonNull TextView ruleText) {
  this.rootView = rootView;
  this.ruleText = ruleText;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogHonorRuleBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogHonorRuleBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The root is returned unattached so bind gets the layout root, with layout params taken from
  // parent when one is given.
  View root = inflater.inflate(R.layout.dialog_honor_rule, parent, false);
  // attachToParent true with a null parent makes addView throw.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogHonorRuleBinding bind(@NonNull View rootView) {
  // Each lookup stores its id first, so a missing view can be reported by its resource name.
  int id;
  // With one lookup, a break always leaves id at R.id.rule_tv, the only id this error can name.
  missingId: {
    id = R.id.rule_tv;
    TextView ruleText = ViewBindings.findChildViewById(rootView, id);
    if (ruleText == null) {
      break missingId;
    }

    // The root is cast, not searched for; a root that is not a LinearLayout throws
    // ClassCastException.
    return new DialogHonorRuleBinding((LinearLayout) rootView, ruleText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
