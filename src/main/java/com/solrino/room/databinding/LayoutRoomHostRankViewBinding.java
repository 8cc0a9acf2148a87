/*
 * Binds the host rank layout, rooted at a LinearLayout, and exposes its feed view, roll counter,
 * text labels and divider as typed fields. The inflate overloads create the layout detached,
 * optionally add it to a parent, and delegate to bind. bind finds each child by id or throws,
 * naming the first one that is absent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.view.NumberRollView;
import com.solrino.room.view.RoomFeedsView;

public final class LayoutRoomHostRankViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoomFeedsView feedsView;

  @NonNull
  public final View line;

  /**
   * Not a child: bind stores the root itself here, so rootLayout and getRoot() are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NumberRollView tvFeed;

  @NonNull
  public final TextView hostDiamonds;

  @NonNull
  public final TextView liveAnchorRank;

  private LayoutRoomHostRankViewBinding(@NonNull LinearLayout rootView,
      @NonNull RoomFeedsView feedsView, @NonNull View line, @NonNull LinearLayout rootLayout,
      @NonNull NumberRollView tvFeed, @NonNull TextView hostDiamonds,
      @NonNull TextView liveAnchorRank) {
    this.rootView = rootView;
    this.feedsView = feedsView;
    this.line = line;
    this.rootLayout = rootLayout;
    this.tvFeed = tvFeed;
    this.hostDiamonds = hostDiamonds;
    this.liveAnchorRank = liveAnchorRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomHostRankViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomHostRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so parent, if given, only supplies layout params until the
    // addView below; that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_room_host_rank_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomHostRankViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feeds_view;
      RoomFeedsView feedsView = ViewBindings.findChildViewById(rootView, id);
      if (feedsView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup, so it cannot take the missing-id path; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_feed;
      NumberRollView tvFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFeed == null) {
        break missingId;
      }

      id = R.id.tv_host_diamonds;
      TextView hostDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (hostDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_live_anchor_rank;
      TextView liveAnchorRank = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorRank == null) {
        break missingId;
      }

      return new LayoutRoomHostRankViewBinding((LinearLayout) rootView, feedsView, line, rootLayout,
          tvFeed, hostDiamonds, liveAnchorRank);
    }
    // Reached only through a break. id then holds the first missing id; for example, tv_feed's id
    // when feeds_view and line were found but tv_feed was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
