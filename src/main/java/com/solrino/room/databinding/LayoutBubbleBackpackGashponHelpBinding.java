/*
 * Wraps the gashapon help bubble, whose root is a BubbleLayout holding one TextView, so callers
 * reach both without their own lookups. Both inflate overloads end in bind, which casts the root
 * and finds tv_content before building the holder, and the holder then only keeps those
 * references. The one-argument inflate leaves the new view detached, while the three-argument form
 * can also add it to a parent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.happybubble.BubbleLayout;
import com.solrino.room.R;

public final class LayoutBubbleBackpackGashponHelpBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final TextView tvContent;

  private LayoutBubbleBackpackGashponHelpBinding(@NonNull BubbleLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public BubbleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBubbleBackpackGashponHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleBackpackGashponHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, so parent only supplies layout
    // params here; attaching is left to the explicit addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bubble_backpack_gashpon_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleBackpackGashponHelpBinding bind(@NonNull View rootView) {
    // The root itself is the bubble, so rootView and bubbleLayout are the same object; a root of
    // any other type fails here with ClassCastException before the child lookup runs.
    BubbleLayout bubbleLayout = (BubbleLayout) rootView;

    int id = R.id.tv_content;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    // When tv_content is absent no binding is built, and the exception message carries the full
    // resource name that getResourceName gives for the id.
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutBubbleBackpackGashponHelpBinding((BubbleLayout) rootView, bubbleLayout,
        tvContent);
  }
}
