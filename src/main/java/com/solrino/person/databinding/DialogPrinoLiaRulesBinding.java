/*
 * Binds the tree from R.layout.dialog_gift_wall_rules: a FrameLayout root whose one required child
 * is a RecyclerView. Both inflate overloads end in bind, which returns the binding or throws when
 * the RecyclerView is absent.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class DialogPrinoLiaRulesBinding implements ViewBinding {
@NonNull
private final FrameLayout rootView;

@NonNull
public final RecyclerView tipsList;

private DialogPrinoLiaRulesBinding(@NonNull FrameLayout rootView,
    @NonNull RecyclerView tipsList) {
  this.rootView = rootView;
  this.tipsList = tipsList;
}

@Override
@NonNull
public FrameLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogPrinoLiaRulesBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogPrinoLiaRulesBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated unattached so the layout root is returned; parent only sets its layout params.
  View root = inflater.inflate(R.layout.dialog_gift_wall_rules, parent, false);
  // When true, parent must be non-null or addView throws.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogPrinoLiaRulesBinding bind(@NonNull View rootView) {
  // Each lookup stores its id first, so a missing view can be reported by its resource name.
  int id;
  // A failed lookup breaks out with id still R.id.rv_tips, the only id this method can report.
  missingId: {
    id = R.id.rv_tips;
    RecyclerView tipsList = ViewBindings.findChildViewById(rootView, id);
    if (tipsList == null) {
      break missingId;
    }

    // The cast throws ClassCastException if the layout root is not a FrameLayout.
    return new DialogPrinoLiaRulesBinding((FrameLayout) rootView, tipsList);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
