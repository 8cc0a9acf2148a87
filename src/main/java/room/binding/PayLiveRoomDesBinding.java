package room.binding;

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

/**
 * A view Binding class for activity_pay_live_room_des.xml
 */
public final class PayLiveRoomDesBinding implements ViewBinding {
  /**
   * The root is the layout's top-level RelativeLayout. payRoomLayout below refers to this same
   * view, not to a separate child.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvLiveRoomDescConfirm;

  @NonNull
  public final RelativeLayout rlDiscount;

  @NonNull
  public final RelativeLayout rlPayLiveRoomTitleBar;

  /**
   * This is the same object as rootView. bind() gets it by casting the root rather than by an ID
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final RelativeLayout payRoomLayout;

  @NonNull
  public final View swipeLoadMoreFooter;

  @NonNull
  public final View swipeRefreshHeader;

  @NonNull
  public final ListView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  @NonNull
  public final TextView tvBeanAndTime;

  @NonNull
  public final TextView tvDiscountAndTime;

  @NonNull
  public final TextView tvPayroomTitle;

  @NonNull
  public final TextView tvTimeCountAndBean;

  private PayLiveRoomDesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivShare, @NonNull TextView tvLiveRoomDescConfirm,
      @NonNull RelativeLayout rlDiscount, @NonNull RelativeLayout rlPayLiveRoomTitleBar,
      @NonNull RelativeLayout payRoomLayout, @NonNull View swipeLoadMoreFooter,
      @NonNull View swipeRefreshHeader, @NonNull ListView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout, @NonNull TextView tvBeanAndTime,
      @NonNull TextView tvDiscountAndTime, @NonNull TextView tvPayroomTitle,
      @NonNull TextView tvTimeCountAndBean) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.tvLiveRoomDescConfirm = tvLiveRoomDescConfirm;
    this.rlDiscount = rlDiscount;
    this.rlPayLiveRoomTitleBar = rlPayLiveRoomTitleBar;
    this.payRoomLayout = payRoomLayout;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
    this.tvBeanAndTime = tvBeanAndTime;
    this.tvDiscountAndTime = tvDiscountAndTime;
    this.tvPayroomTitle = tvPayroomTitle;
    this.tvTimeCountAndBean = tvTimeCountAndBean;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout without a parent.
   *
   * @param inflater to use to inflate the layout
   *
   * @return A new instance of the binding for the layout's views
   */
  @NonNull
  public static PayLiveRoomDesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the views included in the layout. If {@code attachToParent} is {@code true}, the inflated view hierarchy
   * is attached to {@code parent}.
   *
   * @param inflater to use to inflate the layout
   * @param parent optional view to be the resources' new parent
   * @param attachToParent whether to add the inflated view hierarchy to the parent
   *
   * @return A new instance of the binding for the layout's views
   */
  @NonNull
  public static PayLiveRoomDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that parent only supplies layout params. Attaching is
    // done below, so rootView is always the layout's own root and never parent.
    final View rootView = inflater.inflate(R.layout.activity_pay_live_room_des, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Binds the layout to a view hierarchy. It starts searching for IDs
   * to bind to from {@code view}.
   *
   * @return A new instance of the binding for the layout's views
   *
   * @throws NullPointerException if {@code view} is {@code null}
   * @throws NullPointerException if a required view is missing from the layout
   */
  @NonNull
  public static PayLiveRoomDesBinding bind(@NonNull View view) {
    int id;
    // Each step stores its ID in id before searching. The first lookup that returns null breaks
    // out of this block, so the exception names the first missing view in this order and no later
    // views are searched.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(view, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(view, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.live_roomdesc_confirm;
      TextView tvLiveRoomDescConfirm = ViewBindings.findChildViewById(view, id);
      if (tvLiveRoomDescConfirm == null) {
        break missingId;
      }

      id = R.id.rl_discount;
      RelativeLayout rlDiscount = ViewBindings.findChildViewById(view, id);
      if (rlDiscount == null) {
        break missingId;
      }

      id = R.id.rl_pay_live_room_title_bar;
      RelativeLayout rlPayLiveRoomTitleBar = ViewBindings.findChildViewById(view, id);
      if (rlPayLiveRoomTitleBar == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout. Any other type throws ClassCastException here,
      // before the remaining lookups run.
      RelativeLayout payRoomLayout = (RelativeLayout) view;

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(view, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(view, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }

      id = R.id.swipe_target;
      ListView swipeTarget = ViewBindings.findChildViewById(view, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.swipeToLoadLayout;
      SwipeToLoadLayout swipeToLoadLayout = ViewBindings.findChildViewById(view, id);
      if (swipeToLoadLayout == null) {
        break missingId;
      }

      id = R.id.tv_bean_and_time;
      TextView tvBeanAndTime = ViewBindings.findChildViewById(view, id);
      if (tvBeanAndTime == null) {
        break missingId;
      }

      id = R.id.tv_discount_and_time;
      TextView tvDiscountAndTime = ViewBindings.findChildViewById(view, id);
      if (tvDiscountAndTime == null) {
        break missingId;
      }

      id = R.id.tv_payroom_title;
      TextView tvPayroomTitle = ViewBindings.findChildViewById(view, id);
      if (tvPayroomTitle == null) {
        break missingId;
      }

      id = R.id.tv_time_count_and_bean;
      TextView tvTimeCountAndBean = ViewBindings.findChildViewById(view, id);
      if (tvTimeCountAndBean == null) {
        break missingId;
      }

      // view is cast again for rootView, so the first and seventh arguments are the same object.
      return new PayLiveRoomDesBinding((RelativeLayout) view, ivBack, ivShare, tvLiveRoomDescConfirm,
          rlDiscount, rlPayLiveRoomTitleBar, payRoomLayout, swipeLoadMoreFooter, swipeRefreshHeader,
          swipeTarget, swipeToLoadLayout, tvBeanAndTime, tvDiscountAndTime, tvPayroomTitle,
          tvTimeCountAndBean);
    }
    // This is reached only through a break, so id still holds the ID of the view that was not
    // found.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
