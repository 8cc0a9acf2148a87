/*
 * Binds the activity_traffic_order_detail layout, which has a ConstraintLayout root. The layout
 * holds plain views such as the title bar, text views and an empty-state ViewStub, plus eight
 * included rows that are each wrapped in their own nested binding. inflate creates the tree and
 * hands it to bind, which looks up each required view in a fixed order and stops at the first one
 * absent. For an included row, bind first finds the row's root view by its ID and then passes it
 * to that row type's bind. The nested objects therefore share views with this tree, and the
 * finished object keeps final references that callers read directly.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;

public final class ActivityTrafficOrderDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentContainer;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final LinearLayout llOrderDetail;

  /**
   * Wraps the included create-time row; seven rows use this include type and differ only by the ID
   * they were found under.
   */
  @NonNull
  public final IncludeLiveTrafficOrderScreenItemBinding rlCreateTime;

  @NonNull
  public final IncludeLiveTrafficOrderScreenItemBinding rlDuration;

  @NonNull
  public final IncludeLiveTrafficOrderScreenItemBinding rlObj;

  @NonNull
  public final IncludeLiveTrafficOrderScreenItemBinding rlOrderId;

  /**
   * The one included row wrapped by IncludeLiveSkinTrafficOrderItemInfoBinding rather than the
   * screen-item type.
   */
  @NonNull
  public final IncludeLiveSkinTrafficOrderItemInfoBinding rlOrderStatus;

  @NonNull
  public final IncludeLiveTrafficOrderScreenItemBinding rlOwner;

  @NonNull
  public final IncludeLiveTrafficOrderScreenItemBinding rlPrice;

  @NonNull
  public final IncludeLiveTrafficOrderScreenItemBinding rlStartTime;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAudience;

  @NonNull
  public final TextView tvAudienceCount;

  @NonNull
  public final TextView tvAudienceCountNoData;

  @NonNull
  public final TextView tvAudienceTips;

  @NonNull
  public final TextView tvExposureCount;

  @NonNull
  public final TextView tvExposureCountNoData;

  @NonNull
  public final TextView tvExposureTips;

  /**
   * Refers to the stub itself; once ViewStub.inflate() runs, the stub is removed from the tree and
   * replaced by its layout, so this field does not point at the inflated empty view.
   */
  @NonNull
  public final ViewStub vsEmptyView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityTrafficOrderDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentContainer, @NonNull ConstraintLayout clHeader,
      @NonNull LinearLayout llOrderDetail,
      @NonNull IncludeLiveTrafficOrderScreenItemBinding rlCreateTime,
      @NonNull IncludeLiveTrafficOrderScreenItemBinding rlDuration,
      @NonNull IncludeLiveTrafficOrderScreenItemBinding rlObj,
      @NonNull IncludeLiveTrafficOrderScreenItemBinding rlOrderId,
      @NonNull IncludeLiveSkinTrafficOrderItemInfoBinding rlOrderStatus,
      @NonNull IncludeLiveTrafficOrderScreenItemBinding rlOwner,
      @NonNull IncludeLiveTrafficOrderScreenItemBinding rlPrice,
      @NonNull IncludeLiveTrafficOrderScreenItemBinding rlStartTime, @NonNull TitleBar titleBar,
      @NonNull TextView tvAudience, @NonNull TextView tvAudienceCount,
      @NonNull TextView tvAudienceCountNoData, @NonNull TextView tvAudienceTips,
      @NonNull TextView tvExposureCount, @NonNull TextView tvExposureCountNoData,
      @NonNull TextView tvExposureTips, @NonNull ViewStub vsEmptyView) {
    this.rootView = rootView;
    this.clContentContainer = clContentContainer;
    this.clHeader = clHeader;
    this.llOrderDetail = llOrderDetail;
    this.rlCreateTime = rlCreateTime;
    this.rlDuration = rlDuration;
    this.rlObj = rlObj;
    this.rlOrderId = rlOrderId;
    this.rlOrderStatus = rlOrderStatus;
    this.rlOwner = rlOwner;
    this.rlPrice = rlPrice;
    this.rlStartTime = rlStartTime;
    this.titleBar = titleBar;
    this.tvAudience = tvAudience;
    this.tvAudienceCount = tvAudienceCount;
    this.tvAudienceCountNoData = tvAudienceCountNoData;
    this.tvAudienceTips = tvAudienceTips;
    this.tvExposureCount = tvExposureCount;
    this.tvExposureCountNoData = tvExposureCountNoData;
    this.tvExposureTips = tvExposureTips;
    this.vsEmptyView = vsEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is not handed to LayoutInflater; the root uses parent only for layout
   * parameters and is added afterward, so bind sees the same tree in both cases.
   */
  @NonNull
  public static ActivityTrafficOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_traffic_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficOrderDetailBinding bind(@NonNull View rootView) {
    // Holds the ID currently being resolved, so the code after the labeled block knows which view
    // was missing.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // exception below.
    missingId: {
      id = R.id.cl_content_container;
      ConstraintLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ll_order_detail;
      LinearLayout llOrderDetail = ViewBindings.findChildViewById(rootView, id);
      if (llOrderDetail == null) {
        break missingId;
      }

      id = R.id.rl_create_time;
      // Looked up as a plain View because only the included row's root is needed here; its own
      // children are resolved by the nested bind in the next step.
      View rlCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (rlCreateTime == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; problems inside
      // the included layout are left to that bind.
      IncludeLiveTrafficOrderScreenItemBinding binding_rlCreateTime = IncludeLiveTrafficOrderScreenItemBinding.bind(rlCreateTime);

      id = R.id.rl_duration;
      View rlDuration = ViewBindings.findChildViewById(rootView, id);
      if (rlDuration == null) {
        break missingId;
      }
      IncludeLiveTrafficOrderScreenItemBinding binding_rlDuration = IncludeLiveTrafficOrderScreenItemBinding.bind(rlDuration);

      id = R.id.rl_obj;
      View rlObj = ViewBindings.findChildViewById(rootView, id);
      if (rlObj == null) {
        break missingId;
      }
      IncludeLiveTrafficOrderScreenItemBinding binding_rlObj = IncludeLiveTrafficOrderScreenItemBinding.bind(rlObj);

      id = R.id.rl_order_id;
      View rlOrderId = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderId == null) {
        break missingId;
      }
      IncludeLiveTrafficOrderScreenItemBinding binding_rlOrderId = IncludeLiveTrafficOrderScreenItemBinding.bind(rlOrderId);

      id = R.id.rl_order_status;
      View rlOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderStatus == null) {
        break missingId;
      }
      // Uses the other include type, so this row exposes a different set of child views than the
      // screen-item rows.
      IncludeLiveSkinTrafficOrderItemInfoBinding binding_rlOrderStatus = IncludeLiveSkinTrafficOrderItemInfoBinding.bind(rlOrderStatus);

      id = R.id.rl_owner;
      View rlOwner = ViewBindings.findChildViewById(rootView, id);
      if (rlOwner == null) {
        break missingId;
      }
      IncludeLiveTrafficOrderScreenItemBinding binding_rlOwner = IncludeLiveTrafficOrderScreenItemBinding.bind(rlOwner);

      id = R.id.rl_price;
      View rlPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlPrice == null) {
        break missingId;
      }
      IncludeLiveTrafficOrderScreenItemBinding binding_rlPrice = IncludeLiveTrafficOrderScreenItemBinding.bind(rlPrice);

      id = R.id.rl_start_time;
      View rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }
      IncludeLiveTrafficOrderScreenItemBinding binding_rlStartTime = IncludeLiveTrafficOrderScreenItemBinding.bind(rlStartTime);

      // findChildViewById returns a generic view type, so the cast happens at this assignment; a
      // view of another class under this ID fails with ClassCastException here.
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_audience;
      TextView tvAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      id = R.id.tv_audience_count;
      TextView tvAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceCount == null) {
        break missingId;
      }

      id = R.id.tv_audience_count_no_data;
      TextView tvAudienceCountNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceCountNoData == null) {
        break missingId;
      }

      id = R.id.tv_audience_tips;
      TextView tvAudienceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceTips == null) {
        break missingId;
      }

      id = R.id.tv_exposure_count;
      TextView tvExposureCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExposureCount == null) {
        break missingId;
      }

      id = R.id.tv_exposure_count_no_data;
      TextView tvExposureCountNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvExposureCountNoData == null) {
        break missingId;
      }

      id = R.id.tv_exposure_tips;
      TextView tvExposureTips = ViewBindings.findChildViewById(rootView, id);
      if (tvExposureTips == null) {
        break missingId;
      }

      // Checked last; if several views are missing, only the earliest in this sequence is
      // reported.
      id = R.id.vs_empty_view;
      ViewStub vsEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (vsEmptyView == null) {
        break missingId;
      }

      // Passes the nested bindings rather than the row views found above, so callers reach each
      // row's children through fields such as rlCreateTime.
      return new ActivityTrafficOrderDetailBinding((ConstraintLayout) rootView, clContentContainer,
          clHeader, llOrderDetail, binding_rlCreateTime, binding_rlDuration, binding_rlObj,
          binding_rlOrderId, binding_rlOrderStatus, binding_rlOwner, binding_rlPrice,
          binding_rlStartTime, titleBar, tvAudience, tvAudienceCount, tvAudienceCountNoData,
          tvAudienceTips, tvExposureCount, tvExposureCountNoData, tvExposureTips, vsEmptyView);
    }
    // Converts the numeric ID to its full resource name for the message; the thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
