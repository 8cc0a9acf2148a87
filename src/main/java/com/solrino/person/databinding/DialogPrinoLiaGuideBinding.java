/*
 * Binds the tree from R.layout.dialog_gift_wall_guide: a ConstraintLayout root, also exposed as
 * rootLayout, with two ImageViews and three TextViews. Inflation ends in bind. bind casts the root
 * first and then checks five children in order, throwing on the first missing one.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class DialogPrinoLiaGuideBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

/**
 * Refers to the same object as rootView; it is set from the cast root, not from a child lookup.
 */
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final ImageView backgroundImage;

@NonNull
public final ImageView topImage;

@NonNull
public final TextView confirmText;

@NonNull
public final TextView contentText;

@NonNull
public final TextView titleText;

private DialogPrinoLiaGuideBinding(@NonNull ConstraintLayout rootView,
    @NonNull ConstraintLayout rootLayout, @NonNull ImageView backgroundImage,
    @NonNull ImageView topImage, @NonNull TextView confirmText, @NonNull TextView contentText,
    @NonNull TextView titleText) {
  this.rootView = rootView;
  this.rootLayout = rootLayout;
  this.backgroundImage = backgroundImage;
  this.topImage = topImage;
  this.confirmText = confirmText;
  this.contentText = contentText;
  this.titleText = titleText;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogPrinoLiaGuideBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static DialogPrinoLiaGuideBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent is used only for layout params. attachToRoot false makes the returned view the layout
  // root that bind receives.
  View root = inflater.inflate(R.layout.dialog_gift_wall_guide, parent, false);
  // attachToParent true requires a non-null parent, or addView throws.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogPrinoLiaGuideBinding bind(@NonNull View rootView) {
  // Each lookup stores its id first, so a missing view can be reported by its resource name.
  int id;
  missingId: {
    // This cast runs before any lookup. A root that is not a ConstraintLayout throws
    // ClassCastException before missing children are even checked.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;

    id = R.id.iv_bg;
    ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
    if (backgroundImage == null) {
      break missingId;
    }

    id = R.id.iv_top;
    ImageView topImage = ViewBindings.findChildViewById(rootView, id);
    if (topImage == null) {
      break missingId;
    }

    id = R.id.tv_confirm;
    TextView confirmText = ViewBindings.findChildViewById(rootView, id);
    if (confirmText == null) {
      break missingId;
    }

    id = R.id.tv_content;
    TextView contentText = ViewBindings.findChildViewById(rootView, id);
    if (contentText == null) {
      break missingId;
    }

    // Ids are resolved app-wide, but the search only covers views under rootView, so a tv_title
    // elsewhere does not satisfy it.
    id = R.id.tv_title;
    TextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      break missingId;
    }

    return new DialogPrinoLiaGuideBinding((ConstraintLayout) rootView, rootLayout, backgroundImage,
        topImage, confirmText, contentText, titleText);
  }
  // Reached only through a break, so id is the failed lookup, for example R.id.tv_content when
  // that view is absent.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
