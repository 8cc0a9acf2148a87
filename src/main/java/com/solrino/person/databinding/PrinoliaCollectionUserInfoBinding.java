/*
 * Holds typed references to the collection user info views under a ConstraintLayout root. inflate
 * loads the layout with the parent used only for layout params, adds the result to the parent when
 * asked, and passes the new root to bind. bind walks the six required ids in declaration order and
 * stops at the first missing one, throwing a NullPointerException with its resource name. A
 * binding that is returned therefore has every field set.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.sharedbox.person.view.CatalogTickerView;
import com.solrino.sharedbox.person.view.CatalogUserHeaderView;

/**
 * Binds prinolia_collection_user_info: the header, the light-up progress ticker with its frame and
 * background, and two text labels.
 */
public final class PrinoliaCollectionUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgLightUpProgress;

  @NonNull
  public final CatalogUserHeaderView headerView;

  @NonNull
  public final CatalogTickerView tickerLightUpProgress;

  @NonNull
  public final FrameLayout tickerLightUpProgressLayout;

  @NonNull
  public final TextView tvLightUp;

  @NonNull
  public final TextView tvLightUpTotal;

  private PrinoliaCollectionUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgLightUpProgress, @NonNull CatalogUserHeaderView headerView,
      @NonNull CatalogTickerView tickerLightUpProgress,
      @NonNull FrameLayout tickerLightUpProgressLayout, @NonNull TextView tvLightUp,
      @NonNull TextView tvLightUpTotal) {
    this.rootView = rootView;
    this.bgLightUpProgress = bgLightUpProgress;
    this.headerView = headerView;
    this.tickerLightUpProgress = tickerLightUpProgress;
    this.tickerLightUpProgressLayout = tickerLightUpProgressLayout;
    this.tvLightUp = tvLightUp;
    this.tvLightUpTotal = tvLightUpTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrinoliaCollectionUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument overload returns a detached root. Its layout_ attributes are not turned
    // into layout params until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrinoliaCollectionUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.prinolia_collection_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrinoliaCollectionUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_light_up_progress;
      View bgLightUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (bgLightUpProgress == null) {
        break missingId;
      }

      id = R.id.headerView;
      CatalogUserHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ticker_light_up_progress;
      // findChildViewById is generic, so the cast to CatalogTickerView happens at this assignment.
      // If the view with this id is of another class, a ClassCastException is thrown here instead
      // of the missing-view exception.
      CatalogTickerView tickerLightUpProgress = ViewBindings.findChildViewById(rootView, id);
      if (tickerLightUpProgress == null) {
        break missingId;
      }

      id = R.id.ticker_light_up_progress_layout;
      FrameLayout tickerLightUpProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (tickerLightUpProgressLayout == null) {
        break missingId;
      }

      id = R.id.tv_light_up;
      TextView tvLightUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLightUp == null) {
        break missingId;
      }

      id = R.id.tv_light_up_total;
      TextView tvLightUpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvLightUpTotal == null) {
        break missingId;
      }

      return new PrinoliaCollectionUserInfoBinding((ConstraintLayout) rootView, bgLightUpProgress,
          headerView, tickerLightUpProgress, tickerLightUpProgressLayout, tvLightUp, tvLightUpTotal);
    }
    // Example: if bg_light_up_progress and headerView resolve but ticker_light_up_progress does
    // not, id holds the ticker's id and the message names ticker_light_up_progress. The later ids
    // are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
