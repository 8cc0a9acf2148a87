/*
 * Binds the awake layout, whose views are inflated straight into a caller-supplied parent rather
 * than under a root of their own. inflate therefore requires a parent, adds the layout's content
 * to it, and binds against that parent, which becomes the binding's root. bind then finds the
 * three image views beneath that root in order. It throws, naming the first one that is absent.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PrinoliaAwakeLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view bind was given; coming through
   * inflate, that is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ckAwake;

  @NonNull
  public final AppCompatImageView ckAwakeTitle;

  @NonNull
  public final ImageView ckLabel;

  private PrinoliaAwakeLayoutBinding(@NonNull View rootView, @NonNull ImageView ckAwake,
      @NonNull AppCompatImageView ckAwakeTitle, @NonNull ImageView ckLabel) {
    this.rootView = rootView;
    this.ckAwake = ckAwake;
    this.ckAwakeTitle = ckAwakeTitle;
    this.ckLabel = ckLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoliaAwakeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. So no addView
    // follows, and bind must search the parent for the children.
    inflater.inflate(R.layout.prinolia_awake_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static PrinoliaAwakeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ck_awake;
      ImageView ckAwake = ViewBindings.findChildViewById(rootView, id);
      if (ckAwake == null) {
        break missingId;
      }

      id = R.id.ck_awake_title;
      AppCompatImageView ckAwakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (ckAwakeTitle == null) {
        break missingId;
      }

      id = R.id.ck_label;
      ImageView ckLabel = ViewBindings.findChildViewById(rootView, id);
      if (ckLabel == null) {
        break missingId;
      }

      return new PrinoliaAwakeLayoutBinding(rootView, ckAwake, ckAwakeTitle, ckLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
