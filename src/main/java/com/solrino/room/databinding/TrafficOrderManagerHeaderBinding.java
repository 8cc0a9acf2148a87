/*
 * Binds the traffic order manager header layout to typed, final fields so that callers reach its
 * banner, title area, filter, explanation, empty-state stub and placeholder without repeated
 * lookups. Both inflate overloads end in bind. bind searches for each child id in alphabetical
 * order of id name and either builds the binding or throws with the name of the first id it cannot
 * find. The private constructor sets every field once, so a binding either holds all seven views
 * or is never created.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.adapter.BannerLiveRoomView;

public final class TrafficOrderManagerHeaderBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it is given, so it is the same object the caller passed
   * in.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerLiveRoomView bannerView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Holds the stub itself, not the view it inflates later; inflating a ViewStub replaces it in its
   * parent.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final AppCompatTextView tvExplain;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vPlaceholderFilter;

  private TrafficOrderManagerHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerLiveRoomView bannerView, @NonNull ConstraintLayout clTitle,
      @NonNull ViewStub emptyViewStub, @NonNull AppCompatTextView tvExplain,
      @NonNull TextView tvFilter, @NonNull TextView tvTitle, @NonNull View vPlaceholderFilter) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clTitle = clTitle;
    this.emptyViewStub = emptyViewStub;
    this.tvExplain = tvExplain;
    this.tvFilter = tvFilter;
    this.tvTitle = tvTitle;
    this.vPlaceholderFilter = vPlaceholderFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficOrderManagerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficOrderManagerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // but leaves adding the view to the next step.
    View root = inflater.inflate(R.layout.traffic_order_manager_header, parent, false);
    if (attachToParent) {
      // The view is added here only when asked, because the inflate call above never attaches it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficOrderManagerHeaderBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before the null check, so a break carries the failing id out of
    // this block. For example, if banner_view is found but cl_title is not, id equals
    // R.id.cl_title and the error names that resource. Each local's declared type must match the
    // class the layout creates for that id; otherwise the cast in the assignment throws
    // ClassCastException instead of the missing-view error.
    missingId: {
      id = R.id.banner_view;
      BannerLiveRoomView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.empty_view_stub;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      AppCompatTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_placeholder_filter;
      View vPlaceholderFilter = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholderFilter == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout; any other root type throws ClassCastException
      // here, after every child was found.
      return new TrafficOrderManagerHeaderBinding((ConstraintLayout) rootView, bannerView, clTitle,
          emptyViewStub, tvExplain, tvFilter, tvTitle, vPlaceholderFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
