/*
 * Binds the PK guide bubble: its BubbleLayout root and the tv_content text inside it. inflate
 * builds the view from layout_bubble_guide_pk and hands it to bind, which checks that the child
 * exists before constructing the holder. Callers that already have an inflated view can call bind
 * directly.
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

public final class LayoutBubbleGuidePkBinding implements ViewBinding {
  @NonNull
  private final BubbleLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final TextView tvContent;

  private LayoutBubbleGuidePkBinding(@NonNull BubbleLayout rootView,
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
  public static LayoutBubbleGuidePkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBubbleGuidePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only provides layout params; the
    // following lines do the attach and need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bubble_guide_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBubbleGuidePkBinding bind(@NonNull View rootView) {
    // Casting the root makes bubbleLayout and the root one view; a root that is not a BubbleLayout
    // throws ClassCastException before tv_content is searched.
    BubbleLayout bubbleLayout = (BubbleLayout) rootView;

    int id = R.id.tv_content;
    TextView tvContent = ViewBindings.findChildViewById(rootView, id);
    // A missing tv_content stops binding, and the message appends the resource name of the id so
    // the failing layout can be found.
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutBubbleGuidePkBinding((BubbleLayout) rootView, bubbleLayout, tvContent);
  }
}
