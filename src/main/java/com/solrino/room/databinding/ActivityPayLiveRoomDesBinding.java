/*
 * Binds the activity_pay_live_room_des layout: a RelativeLayout root holding back and share
 * images, a title bar, several TextViews, a discount row, and a SwipeToLoadLayout with its refresh
 * header, load-more footer and ListView target. inflate builds the tree, and bind then checks
 * thirteen child ids in a fixed order, returning a binding only when every one resolves. Three
 * fields are typed as plain View, so for those bind checks presence but not class. The first
 * absent id stops the checks and is reported by name in a NullPointerException.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.swipetoloadlayout.SwipeToLoadLayout;
import com.solrino.room.R;

public final class ActivityPayLiveRoomDesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  /**
   * Bound from the id live_roomdesc_confirm, whose spelling differs from this field name; search
   * the layout for that id when editing this view.
   */
  @NonNull
  public final TextView liveRoomDescConfirm;

  @NonNull
  public final RelativeLayout rlDiscount;

  /**
   * Typed as View, so any view class with id rl_pay_live_room_title_bar is accepted, and callers
   * that need specific methods must cast it themselves.
   */
  @NonNull
  public final View rlPayLiveRoomTitleBar;

  /**
   * Like the refresh header below, held only as View; bind checks that the id exists but not what
   * type the view is.
   */
  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  /**
   * Bound from swipe_target; because the field is a ListView, the assignment in bind enforces its
   * class.
   */
  @NonNull
  public final ListView swipeTarget;

  /**
   * Its id is the camel-case swipeToLoadLayout, unlike the snake-case ids of the other views.
   */
  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvBeanAndTime;

  @NonNull
  public final TextView tvDiscountAndTime;

  /**
   * Bound from tv_payroom_title, written without the underscore the field name suggests.
   */
  @NonNull
  public final TextView tvPayRoomTitle;

  @NonNull
  public final TextView tvTimeCountAndBean;

  private ActivityPayLiveRoomDesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull TextView liveRoomDescConfirm,
      @NonNull RelativeLayout rlDiscount, @NonNull View rlPayLiveRoomTitleBar,
      @NonNull View swipeLoadMoreFooter, @NonNull View swipeRefreshHeader,
      @NonNull ListView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout,
      @NonNull TextView tvBeanAndTime, @NonNull TextView tvDiscountAndTime,
      @NonNull TextView tvPayRoomTitle, @NonNull TextView tvTimeCountAndBean) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.liveRoomDescConfirm = liveRoomDescConfirm;
    this.rlDiscount = rlDiscount;
    this.rlPayLiveRoomTitleBar = rlPayLiveRoomTitleBar;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvBeanAndTime = tvBeanAndTime;
    this.tvDiscountAndTime = tvDiscountAndTime;
    this.tvPayRoomTitle = tvPayRoomTitle;
    this.tvTimeCountAndBean = tvTimeCountAndBean;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayLiveRoomDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayLiveRoomDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached and added to parent by hand; that step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pay_live_room_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayLiveRoomDesBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the view that is missing.
    int id;
    // If iv_back and iv_share resolve but live_roomdesc_confirm does not, id holds
    // R.id.live_roomdesc_confirm at the break, and the remaining ten ids are never looked up.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.live_roomdesc_confirm;
      TextView liveRoomDescConfirm = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomDescConfirm == null) {
        break missingId;
      }

      id = R.id.rl_discount;
      RelativeLayout rlDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.rl_pay_live_room_title_bar;
      // Assigned to View, so no narrowing cast applies and only a null result can fail this step.
      View rlPayLiveRoomTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlPayLiveRoomTitleBar == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      ListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_bean_and_time;
      TextView tvBeanAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanAndTime == null) {
        break missingId;
      }

      id = R.id.tv_discount_and_time;
      TextView tvDiscountAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAndTime == null) {
        break missingId;
      }

      id = R.id.tv_payroom_title;
      TextView tvPayRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayRoomTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_count_and_bean;
      TextView tvTimeCountAndBean = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCountAndBean == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child lookup has succeeded, so a wrong
      // root type shows up as ClassCastException after all ids are found.
      return new ActivityPayLiveRoomDesBinding((RelativeLayout) rootView, ivBack, ivShare,
          liveRoomDescConfirm, rlDiscount, rlPayLiveRoomTitleBar, swipeLoadMoreFooter,
          swipeRefreshHeader, swipeTarget, swipeToLoadLayout, tvBeanAndTime, tvDiscountAndTime,
          tvPayRoomTitle, tvTimeCountAndBean);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
