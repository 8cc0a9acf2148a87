/*
 * Binds the views of live_item_view_wish_before after they are inflated straight into a caller's
 * container, so the binding's root is that container and not a view from the layout. Only a
 * two-argument inflate exists, and it requires a parent. bind then looks up the single
 * MarqueeTextView under tv_content.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.view.MarqueeTextView;

public final class LiveItemViewWishBeforeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MarqueeTextView contentView;

  private LiveItemViewWishBeforeBinding(@NonNull View rootView,
      @NonNull MarqueeTextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemViewWishBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to parent. bind
    // is given parent because tv_content now lives under it, so getRoot returns the caller's
    // ViewGroup.
    inflater.inflate(R.layout.live_item_view_wish_before, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveItemViewWishBeforeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The only required child. If tv_content is absent, id holds R.id.tv_content and the message
      // names it.
      id = R.id.tv_content;
      MarqueeTextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      // No cast is made, so rootView keeps whatever View type the caller passed, and getRoot
      // returns it as a plain View.
      return new LiveItemViewWishBeforeBinding(rootView, contentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
