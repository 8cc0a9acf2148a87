/*
 * Binds the PK talk prop layout's single message text view. The layout is inflated straight into a
 * required parent, which bind then searches and keeps as the root.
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

public final class LiveRoomPkTalkPropBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView messageText;

  private LiveRoomPkTalkPropBinding(@NonNull View rootView, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPkTalkPropBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, since a null parent would leave nothing attached and nothing for bind to
    // search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent; the returned view is ignored because bind searches parent.
    inflater.inflate(R.layout.live_room_pk_talk_prop, parent);
    return bind(parent);
  }

  @NonNull
  public static LiveRoomPkTalkPropBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; a missing tv_message throws at once with its
    // resource name.
    int id = R.id.tv_message;
    TextView messageText = ViewBindings.findChildViewById(rootView, id);
    if (messageText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return new LiveRoomPkTalkPropBinding(rootView, messageText);
  }
}
