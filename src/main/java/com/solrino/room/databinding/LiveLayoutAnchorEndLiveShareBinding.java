/*
 * Binds the anchor end-live share layout: a LinearLayout share row and its title text view. bind
 * looks up both ids beneath a root and returns the binding only when both exist; otherwise it
 * throws with the missing id's name. inflate attaches the layout to a non-null parent and binds
 * that parent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutAnchorEndLiveShareBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as LinearLayout. A different container type under ll_share makes bind fail with a
   * ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final AppCompatTextView tvShareTitle;

  private LiveLayoutAnchorEndLiveShareBinding(@NonNull View rootView,
      @NonNull LinearLayout llShare, @NonNull AppCompatTextView tvShareTitle) {
    this.rootView = rootView;
    this.llShare = llShare;
    this.tvShareTitle = tvShareTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutAnchorEndLiveShareBinding bind(@NonNull View rootView) {
    int id;
    // ll_share is checked before tv_share_title. If both are absent, only ll_share is named in the
    // exception.
    missingId: {
      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      AppCompatTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      return new LiveLayoutAnchorEndLiveShareBinding(rootView, llShare, tvShareTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveLayoutAnchorEndLiveShareBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent is why the binding's root is parent; views added here stay even if bind
    // throws.
    inflater.inflate(R.layout.live_layout_anchor_end_live_share, parent);
    return LiveLayoutAnchorEndLiveShareBinding.bind(parent);
  }
}
