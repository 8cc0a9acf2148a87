/*
 * Binds the three views of the completed-wish item layout to final fields: a LinearLayout gift
 * container, a plain divider view and a MarqueeTextView. There are two ways to get a binding. Call
 * inflate to add the layout to a parent, which then runs bind on that parent. Or call bind
 * directly on a view that is already inflated. Either way a binding is returned only when every
 * one of the three views is found.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.view.MarqueeTextView;

public final class LiveItemViewWishCompleteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This field expects a LinearLayout. If the view under layout_gift_container is another type,
   * the generic lookup in bind fails on assignment with a ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final View line;

  @NonNull
  public final MarqueeTextView tvContent;

  private LiveItemViewWishCompleteBinding(@NonNull View rootView,
      @NonNull LinearLayout giftContainer, @NonNull View line, @NonNull MarqueeTextView tvContent) {
    this.rootView = rootView;
    this.giftContainer = giftContainer;
    this.line = line;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemViewWishCompleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the view that was missing. For
    // example, a layout without tv_content exits after giftContainer and line were found, and
    // tv_content is the id reported.
    missingId: {
      id = R.id.layout_gift_container;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MarqueeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LiveItemViewWishCompleteBinding(rootView, giftContainer, line, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveItemViewWishCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the layout's views to that parent.
    // That is why bind runs on parent, and why getRoot later returns parent.
    inflater.inflate(R.layout.live_item_view_wish_complete, parent);
    return LiveItemViewWishCompleteBinding.bind(parent);
  }
}
