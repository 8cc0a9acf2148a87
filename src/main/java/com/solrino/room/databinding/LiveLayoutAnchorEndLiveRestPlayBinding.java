/*
 * Binds the anchor end-live rest-play layout's button and its title and description text views.
 * bind looks up the three ids below a root and returns a binding only when each is found;
 * otherwise it throws, naming the first missing one. inflate adds the layout to a required parent
 * and then binds that parent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutAnchorEndLiveRestPlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * R.id.bt_view is also looked up by the activities binding. Because the lookup searches the
   * root's whole subtree, bind on a parent holding both layouts resolves whichever match the
   * search meets first.
   */
  @NonNull
  public final AppCompatButton btView;

  @NonNull
  public final AppCompatTextView tvRestPlayDesc;

  @NonNull
  public final AppCompatTextView tvRestPlayTitle;

  private LiveLayoutAnchorEndLiveRestPlayBinding(@NonNull View rootView,
      @NonNull AppCompatButton btView, @NonNull AppCompatTextView tvRestPlayDesc,
      @NonNull AppCompatTextView tvRestPlayTitle) {
    this.rootView = rootView;
    this.btView = btView;
    this.tvRestPlayDesc = tvRestPlayDesc;
    this.tvRestPlayTitle = tvRestPlayTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutAnchorEndLiveRestPlayBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order bt_view, tv_rest_play_desc, tv_rest_play_title. A missing
    // description is therefore reported even when the title is missing too.
    missingId: {
      id = R.id.bt_view;
      AppCompatButton btView = ViewBindings.findChildViewById(rootView, id);
      if (btView == null) {
        break missingId;
      }

      id = R.id.tv_rest_play_desc;
      AppCompatTextView tvRestPlayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRestPlayDesc == null) {
        break missingId;
      }

      id = R.id.tv_rest_play_title;
      AppCompatTextView tvRestPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestPlayTitle == null) {
        break missingId;
      }

      return new LiveLayoutAnchorEndLiveRestPlayBinding(rootView, btView, tvRestPlayDesc,
          tvRestPlayTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveLayoutAnchorEndLiveRestPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent immediately. If bind then throws, they remain in parent.
    inflater.inflate(R.layout.live_layout_anchor_end_live_rest_play, parent);
    return LiveLayoutAnchorEndLiveRestPlayBinding.bind(parent);
  }
}
