/*
 * Binds a rest-time loop playback section whose views are inflated directly into the caller's
 * container. It exposes a more button, a background image, a title and a playback time text.
 * inflate adds the views under parent and binds parent itself, so getRoot returns the caller's
 * container. bind needs all four ids beneath the view it is given and throws naming the first
 * absent one.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LayoutLiveRestLoopPlayBinding implements ViewBinding {
  /**
   * Plain View because it is the caller's container, not a view created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView playBackTime;

  private LayoutLiveRestLoopPlayBinding(@NonNull View rootView, @NonNull TextView moreButton,
      @NonNull ImageView background, @NonNull TextView title, @NonNull TextView playBackTime) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.background = background;
    this.title = title;
    this.playBackTime = playBackTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRestLoopPlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent becomes the root. A null fails here with the "parent"
    // message instead of reaching the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the views are attached into parent, and parent is what bind searches
    // next.
    inflater.inflate(R.layout.layout_live_rest_loop_play, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutLiveRestLoopPlayBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_more;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.iv_loop_play_background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.tv_loop_play_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_play_back_time;
      TextView playBackTime = ViewBindings.findChildViewById(rootView, id);
      if (playBackTime == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any container type works as long as it holds the
      // four ids.
      return new LayoutLiveRestLoopPlayBinding(rootView, moreButton, background, title,
          playBackTime);
    }
    // id points at whichever of the four lookups returned null first. Any ids after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
