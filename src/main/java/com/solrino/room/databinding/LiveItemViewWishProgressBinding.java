/*
 * Binds the wish-progress item layout's MarqueeTextView content line and its TextView progress
 * label. bind searches below a given root for both ids in order and throws at the first one that
 * is absent. inflate first adds the layout to the parent, then binds the parent itself, so getRoot
 * returns that parent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.view.MarqueeTextView;

public final class LiveItemViewWishProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MarqueeTextView tvContent;

  @NonNull
  public final TextView tvGiftProgress;

  private LiveItemViewWishProgressBinding(@NonNull View rootView,
      @NonNull MarqueeTextView tvContent, @NonNull TextView tvGiftProgress) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvGiftProgress = tvGiftProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemViewWishProgressBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break getResourceName resolves the id that
    // failed. If both views are missing, only tv_content is reported, because the search stops at
    // the first null.
    missingId: {
      id = R.id.tv_content;
      MarqueeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_gift_progress;
      TextView tvGiftProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftProgress == null) {
        break missingId;
      }

      return new LiveItemViewWishProgressBinding(rootView, tvContent, tvGiftProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveItemViewWishProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check matters because the layout is attached to parent and parent then becomes the
    // binding's root; a null parent leaves nothing to bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_item_view_wish_progress, parent);
    return LiveItemViewWishProgressBinding.bind(parent);
  }
}
