/*
 * Gives typed access to three views of the fragment_live_pk_my_gift_rank layout: a FrameLayout
 * container, a Button and a TextView. Both inflate overloads route into bind, which finds each
 * view by id in turn and builds the object only when all three exist. Otherwise it throws, naming
 * the first missing id.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class FragmentLivePkMyGiftRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by the id live_pk_my_gift_rank_container, not by an id that matches the field name.
   */
  @NonNull
  public final FrameLayout liveGiftRankContainer;

  @NonNull
  public final Button livePkRankSupport;

  @NonNull
  public final TextView tvCopyWriting;

  private FragmentLivePkMyGiftRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout liveGiftRankContainer, @NonNull Button livePkRankSupport,
      @NonNull TextView tvCopyWriting) {
    this.rootView = rootView;
    this.liveGiftRankContainer = liveGiftRankContainer;
    this.livePkRankSupport = livePkRankSupport;
    this.tvCopyWriting = tvCopyWriting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePkMyGiftRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePkMyGiftRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards keeps root as the inflated view, since
    // inflating with attachToRoot true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_live_pk_my_gift_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePkMyGiftRankBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several views are missing:
    // live_pk_my_gift_rank_container is checked first and tv_copy_writing last.
    missingId: {
      id = R.id.live_pk_my_gift_rank_container;
      FrameLayout liveGiftRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftRankContainer == null) {
        break missingId;
      }

      id = R.id.live_pk_rank_support;
      Button livePkRankSupport = ViewBindings.findChildViewById(rootView, id);
      if (livePkRankSupport == null) {
        break missingId;
      }

      id = R.id.tv_copy_writing;
      TextView tvCopyWriting = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyWriting == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentLivePkMyGiftRankBinding((ConstraintLayout) rootView, liveGiftRankContainer,
          livePkRankSupport, tvCopyWriting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
