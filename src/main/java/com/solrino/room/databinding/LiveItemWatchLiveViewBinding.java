/*
 * Binds the watch-live item layout: two ConstraintLayout panels and two Guidelines. One panel
 * holds the plug background, frame image and count; the other holds the watch background and
 * count. bind resolves nine ids in a fixed order below the root and builds the binding only after
 * all nine are non-null. The first null aborts with an exception naming that id. inflate appends
 * the layout to a required parent and then binds against that parent, so the parent becomes
 * rootView and every lookup searches its subtree.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveItemWatchLiveViewBinding implements ViewBinding {
  /**
   * This is the view passed to bind or, when built through inflate, the parent the layout was
   * added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView plugBackground;

  @NonNull
  public final ImageView plugFrame;

  @NonNull
  public final ImageView watchBackground;

  @NonNull
  public final TextView plugCount;

  @NonNull
  public final TextView watchCount;

  @NonNull
  public final ConstraintLayout plugView;

  @NonNull
  public final ConstraintLayout watchView;

  /**
   * Guideline is a View subclass, so the same findChildViewById lookup resolves it. If it is
   * absent, bind fails just as it would for a visible view.
   */
  @NonNull
  public final Guideline watchGuideBottom;

  @NonNull
  public final Guideline watchGuideTop;

  private LiveItemWatchLiveViewBinding(@NonNull View rootView,
      @NonNull ImageView plugBackground, @NonNull ImageView plugFrame,
      @NonNull ImageView watchBackground, @NonNull TextView plugCount,
      @NonNull TextView watchCount, @NonNull ConstraintLayout plugView,
      @NonNull ConstraintLayout watchView, @NonNull Guideline watchGuideBottom,
      @NonNull Guideline watchGuideTop) {
    this.rootView = rootView;
    this.plugBackground = plugBackground;
    this.plugFrame = plugFrame;
    this.watchBackground = watchBackground;
    this.plugCount = plugCount;
    this.watchCount = watchCount;
    this.plugView = plugView;
    this.watchView = watchView;
    this.watchGuideBottom = watchGuideBottom;
    this.watchGuideTop = watchGuideTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemWatchLiveViewBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id appears in the error. iv_plug_background is checked
    // first and watch_guide_top last, so a layout missing both tv_watch_count and view_watch
    // reports only tv_watch_count.
    missingId: {
      id = R.id.iv_plug_background;
      ImageView plugBackground = ViewBindings.findChildViewById(rootView, id);
      if (plugBackground == null) {
        break missingId;
      }

      id = R.id.iv_plug_frame;
      ImageView plugFrame = ViewBindings.findChildViewById(rootView, id);
      if (plugFrame == null) {
        break missingId;
      }

      id = R.id.iv_watch_background;
      ImageView watchBackground = ViewBindings.findChildViewById(rootView, id);
      if (watchBackground == null) {
        break missingId;
      }

      id = R.id.tv_plug_count;
      TextView plugCount = ViewBindings.findChildViewById(rootView, id);
      if (plugCount == null) {
        break missingId;
      }

      id = R.id.tv_watch_count;
      TextView watchCount = ViewBindings.findChildViewById(rootView, id);
      if (watchCount == null) {
        break missingId;
      }

      id = R.id.view_plug;
      ConstraintLayout plugView = ViewBindings.findChildViewById(rootView, id);
      if (plugView == null) {
        break missingId;
      }

      id = R.id.view_watch;
      ConstraintLayout watchView = ViewBindings.findChildViewById(rootView, id);
      if (watchView == null) {
        break missingId;
      }

      id = R.id.watch_guide_bottom;
      Guideline watchGuideBottom = ViewBindings.findChildViewById(rootView, id);
      if (watchGuideBottom == null) {
        break missingId;
      }

      id = R.id.watch_guide_top;
      Guideline watchGuideTop = ViewBindings.findChildViewById(rootView, id);
      if (watchGuideTop == null) {
        break missingId;
      }

      return new LiveItemWatchLiveViewBinding(rootView, plugBackground, plugFrame,
          watchBackground, plugCount, watchCount, plugView, watchView, watchGuideBottom,
          watchGuideTop);
    }
    // Reached only through a break, when id holds the lookup that failed. getResourceName turns it
    // into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveItemWatchLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent right away. If bind then throws, they stay in parent even
    // though no binding is returned.
    inflater.inflate(R.layout.live_item_watch_live_view, parent);
    return LiveItemWatchLiveViewBinding.bind(parent);
  }
}
