/*
 * Binds a FrameLayout root with a FrameLayout child found by ad_fl_container and a
 * ShapeableImageView found by iv_dynamic_bg. inflate() produces the layout, and bind() resolves
 * both children, ad_fl_container first, before it constructs the binding. A missing child raises a
 * NullPointerException naming its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

/**
 * Binding class for the item_dynamic_double_csj_ad view.
 */
public final class ItemDynamicDoubleCsjAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * Found by ID among the root's children, so it is a separate view from the root FrameLayout
   * returned by getRoot().
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ShapeableImageView dynamicBg;

  private ItemDynamicDoubleCsjAdBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout adContainer, @NonNull ShapeableImageView dynamicBg) {
    this.root = root;
    this.adContainer = adContainer;
    this.dynamicBg = dynamicBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemDynamicDoubleCsjAdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: a layout that has iv_dynamic_bg but no ad_fl_container breaks here, so
      // iv_dynamic_bg is never looked up and the message names ad_fl_container.
      id = R.id.ad_fl_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_dynamic_bg;
      ShapeableImageView dynamicBg = ViewBindings.findChildViewById(rootView, id);
      if (dynamicBg == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed. A root of another type
      // throws ClassCastException at this point.
      return new ItemDynamicDoubleCsjAdBinding((FrameLayout) rootView, adContainer, dynamicBg);
    }
    // Only a break reaches this line. id still holds the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemDynamicDoubleCsjAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicDoubleCsjAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-derived layout params without adding
    // it.
    View root = inflater.inflate(R.layout.item_dynamic_double_csj_ad, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
}
