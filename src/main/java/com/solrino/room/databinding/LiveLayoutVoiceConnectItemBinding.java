/*
 * Binds the bg view and the user_view child of the live_layout_voice_connect_item layout. inflate
 * adds the layout's views into the caller's parent and binds that parent, so getRoot returns the
 * parent rather than a new view. bind can also wrap any view that already contains both IDs.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.pk.part.view.MatchConnectUserView;

public final class LiveLayoutVoiceConnectItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final MatchConnectUserView userView;

  private LiveLayoutVoiceConnectItemBinding(@NonNull View rootView, @NonNull View bg,
      @NonNull MatchConnectUserView userView) {
    this.rootView = rootView;
    this.bg = bg;
    this.userView = userView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutVoiceConnectItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails before inflating, with a message naming the parameter, since a null parent would leave
    // nothing to attach to or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent.
    inflater.inflate(R.layout.live_layout_voice_connect_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveLayoutVoiceConnectItemBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its ID.
    int id;
    // If bg is missing, id stays R.id.bg, and the error names that ID even when user_view is
    // absent too.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.user_view;
      MatchConnectUserView userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      return new LiveLayoutVoiceConnectItemBinding(rootView, bg, userView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
