/*
 * Binds the seven views of the anchor end-live earnings layout. They are an arrow image, a
 * ConstraintLayout Layer behind the top area, a RecyclerView of content, and four text views for
 * live time, more data, single title and title. bind resolves the ids in a fixed order beneath the
 * root and constructs the binding only when none is null. The first absent id stops the search and
 * is named in the thrown NullPointerException. inflate attaches the layout to a required parent
 * and binds that parent.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveLayoutAnchorEndLiveEarningsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrow;

  /**
   * Layer is a ConstraintLayout helper that groups the views it references. Here it is found by id
   * like any other view and is just as required.
   */
  @NonNull
  public final Layer backgroundTopLayer;

  /**
   * This class binds only the RecyclerView itself. It sets no adapter or layout manager, so the
   * caller must attach both before any items appear.
   */
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final AppCompatTextView liveTime;

  @NonNull
  public final AppCompatTextView moreData;

  @NonNull
  public final AppCompatTextView singleTitle;

  @NonNull
  public final AppCompatTextView title;

  private LiveLayoutAnchorEndLiveEarningsBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrow, @NonNull Layer backgroundTopLayer,
      @NonNull RecyclerView contentList, @NonNull AppCompatTextView liveTime,
      @NonNull AppCompatTextView moreData, @NonNull AppCompatTextView singleTitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.backgroundTopLayer = backgroundTopLayer;
    this.contentList = contentList;
    this.liveTime = liveTime;
    this.moreData = moreData;
    this.singleTitle = singleTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayoutAnchorEndLiveEarningsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from iv_arrow through tv_title, and id tracks the current one. A layout missing
    // only tv_more_data fails after four successful lookups and reports tv_more_data.
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.layer_background_top;
      Layer backgroundTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTopLayer == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.tv_live_time;
      AppCompatTextView liveTime = ViewBindings.findChildViewById(rootView, id);
      if (liveTime == null) {
        break missingId;
      }

      id = R.id.tv_more_data;
      AppCompatTextView moreData = ViewBindings.findChildViewById(rootView, id);
      if (moreData == null) {
        break missingId;
      }

      id = R.id.tv_single_title;
      AppCompatTextView singleTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LiveLayoutAnchorEndLiveEarningsBinding(rootView, arrow, backgroundTopLayer,
          contentList, liveTime, moreData, singleTitle, title);
    }
    // Reached only via a break out of the block above, with id still holding the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LiveLayoutAnchorEndLiveEarningsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating attaches the views to parent before any lookup runs. A failing bind leaves them
    // attached while returning no binding.
    inflater.inflate(R.layout.live_layout_anchor_end_live_earnings, parent);
    return LiveLayoutAnchorEndLiveEarningsBinding.bind(parent);
  }
}
