/*
 * Collects typed references to the views of the activity_send_red_packet layout, whose root is a
 * LiveMainViewsContainer. inflate creates the tree from that layout and passes it to bind. bind
 * resolves thirty-six children by id in a fixed order and aborts with a NullPointerException
 * naming the first id not found. Only when every lookup succeeds does bind call the private
 * constructor, so all thirty-seven public fields are non-null on any instance. The root is kept
 * twice, privately as viewsContainer behind getRoot() and publicly as innerViewsContainer, both
 * set from the same view object.
 */
package com.solrino.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.ui.layout.LiveMainViewsContainer;
import com.solrino.ui.round.RCRelativeLayout;

public final class ActivitySendRedPacketBinding implements ViewBinding {
  /**
   * Backs getRoot(). It holds the same object as innerViewsContainer, because bind passes rootView
   * for both parameters.
   */
  @NonNull
  private final LiveMainViewsContainer viewsContainer;

  @NonNull
  public final Button btnIntoRedPacket;

  @NonNull
  public final EditText etRedPacketInputBean;

  @NonNull
  public final EditText etRedPacketInputCount;

  @NonNull
  public final ImageView ivSendRedPacketClose;

  @NonNull
  public final ImageView ivSendRedPacketRule;

  @NonNull
  public final ImageView ivTop;

  /**
   * Typed as plain View, so the elements under line_temp1 and line_temp2 may be of any view class,
   * and only their absence can stop binding.
   */
  @NonNull
  public final View lineTemp1;

  @NonNull
  public final View lineTemp2;

  /**
   * Declared as RelativeLayout although its id begins with ll_. The element under ll_bean_count
   * must be a RelativeLayout or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llBeanCount;

  @NonNull
  public final LinearLayout llSendRedPacketHongdouExplain;

  /**
   * Not a child: bind assigns it by casting the root itself, so it is the same object getRoot()
   * returns, and a change made through either is seen through both.
   */
  @NonNull
  public final LiveMainViewsContainer innerViewsContainer;

  /**
   * The element under nsv_red_packet_count must be a ScrollView or a subclass for the assignment
   * in bind to succeed.
   */
  @NonNull
  public final ScrollView nsvRedPacketCount;

  @NonNull
  public final RadioButton rbAfter;

  @NonNull
  public final RadioButton rbImmediately;

  /**
   * bind requires the rc_root element to be an RCRelativeLayout or a subclass of it.
   */
  @NonNull
  public final RCRelativeLayout rcRoot;

  /**
   * rbAfter and rbImmediately are bound separately from this group, so callers can reach either
   * button directly without going through the group.
   */
  @NonNull
  public final RadioGroup rgTimeSelect;

  @NonNull
  public final RelativeLayout rlRedPacketCount;

  @NonNull
  public final RelativeLayout rlRedPacketCountWhite;

  @NonNull
  public final RelativeLayout rlRedPacketTotalBean;

  @NonNull
  public final RelativeLayout rlRedPacketTotalBeanWhite;

  @NonNull
  public final RelativeLayout rlSendRedPacket;

  @NonNull
  public final TextView tvBeanCountBig;

  @NonNull
  public final TextView tvBeanHint;

  @NonNull
  public final TextView tvBeanUnit;

  @NonNull
  public final TextView tvCountUnit;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvPriceExplain;

  @NonNull
  public final TextView tvRedBean;

  @NonNull
  public final TextView tvRedNum;

  @NonNull
  public final TextView tvRedPacketBeanError;

  @NonNull
  public final TextView tvRedPacketBeanTips;

  @NonNull
  public final TextView tvRedPacketCountError;

  @NonNull
  public final TextView tvRedPacketCountTips;

  @NonNull
  public final TextView tvSendRedPacketHandleVip;

  @NonNull
  public final TextView tvSendRedPacketHongdouExplain;

  @NonNull
  public final TextView tvSendRedPacketRule;

  /**
   * Bound to the id tv_send_red_text, not an id matching this field's name; bind is the only place
   * that pairs them.
   */
  @NonNull
  public final TextView tvSendRedPacketText;

  /**
   * Private and reached only from bind. The first parameter is stored as viewsContainer, and
   * innerViewsContainer receives the same root again, so the two fields start out identical.
   */
  private ActivitySendRedPacketBinding(@NonNull LiveMainViewsContainer rootView,
      @NonNull Button btnIntoRedPacket, @NonNull EditText etRedPacketInputBean,
      @NonNull EditText etRedPacketInputCount, @NonNull ImageView ivSendRedPacketClose,
      @NonNull ImageView ivSendRedPacketRule, @NonNull ImageView ivTop, @NonNull View lineTemp1,
      @NonNull View lineTemp2, @NonNull RelativeLayout llBeanCount,
      @NonNull LinearLayout llSendRedPacketHongdouExplain,
      @NonNull LiveMainViewsContainer innerViewsContainer, @NonNull ScrollView nsvRedPacketCount,
      @NonNull RadioButton rbAfter, @NonNull RadioButton rbImmediately,
      @NonNull RCRelativeLayout rcRoot, @NonNull RadioGroup rgTimeSelect,
      @NonNull RelativeLayout rlRedPacketCount, @NonNull RelativeLayout rlRedPacketCountWhite,
      @NonNull RelativeLayout rlRedPacketTotalBean,
      @NonNull RelativeLayout rlRedPacketTotalBeanWhite, @NonNull RelativeLayout rlSendRedPacket,
      @NonNull TextView tvBeanCountBig, @NonNull TextView tvBeanHint, @NonNull TextView tvBeanUnit,
      @NonNull TextView tvCountUnit, @NonNull TextView tvMsg, @NonNull TextView tvPriceExplain,
      @NonNull TextView tvRedBean, @NonNull TextView tvRedNum, @NonNull TextView tvRedPacketBeanError,
      @NonNull TextView tvRedPacketBeanTips, @NonNull TextView tvRedPacketCountError,
      @NonNull TextView tvRedPacketCountTips, @NonNull TextView tvSendRedPacketHandleVip,
      @NonNull TextView tvSendRedPacketHongdouExplain, @NonNull TextView tvSendRedPacketRule,
      @NonNull TextView tvSendRedPacketText) {
    this.viewsContainer = rootView;
    this.btnIntoRedPacket = btnIntoRedPacket;
    this.etRedPacketInputBean = etRedPacketInputBean;
    this.etRedPacketInputCount = etRedPacketInputCount;
    this.ivSendRedPacketClose = ivSendRedPacketClose;
    this.ivSendRedPacketRule = ivSendRedPacketRule;
    this.ivTop = ivTop;
    this.lineTemp1 = lineTemp1;
    this.lineTemp2 = lineTemp2;
    this.llBeanCount = llBeanCount;
    this.llSendRedPacketHongdouExplain = llSendRedPacketHongdouExplain;
    this.innerViewsContainer = innerViewsContainer;
    this.nsvRedPacketCount = nsvRedPacketCount;
    this.rbAfter = rbAfter;
    this.rbImmediately = rbImmediately;
    this.rcRoot = rcRoot;
    this.rgTimeSelect = rgTimeSelect;
    this.rlRedPacketCount = rlRedPacketCount;
    this.rlRedPacketCountWhite = rlRedPacketCountWhite;
    this.rlRedPacketTotalBean = rlRedPacketTotalBean;
    this.rlRedPacketTotalBeanWhite = rlRedPacketTotalBeanWhite;
    this.rlSendRedPacket = rlSendRedPacket;
    this.tvBeanCountBig = tvBeanCountBig;
    this.tvBeanHint = tvBeanHint;
    this.tvBeanUnit = tvBeanUnit;
    this.tvCountUnit = tvCountUnit;
    this.tvMsg = tvMsg;
    this.tvPriceExplain = tvPriceExplain;
    this.tvRedBean = tvRedBean;
    this.tvRedNum = tvRedNum;
    this.tvRedPacketBeanError = tvRedPacketBeanError;
    this.tvRedPacketBeanTips = tvRedPacketBeanTips;
    this.tvRedPacketCountError = tvRedPacketCountError;
    this.tvRedPacketCountTips = tvRedPacketCountTips;
    this.tvSendRedPacketHandleVip = tvSendRedPacketHandleVip;
    this.tvSendRedPacketHongdouExplain = tvSendRedPacketHongdouExplain;
    this.tvSendRedPacketRule = tvSendRedPacketRule;
    this.tvSendRedPacketText = tvSendRedPacketText;
  }

  /**
   * Returns the root typed as LiveMainViewsContainer, so callers can use that class's methods
   * without casting.
   */
  @Override
  @NonNull
  public LiveMainViewsContainer getRoot() {
    return viewsContainer;
  }

  /**
   * Shortcut for inflating with no parent and no attaching. The root's layout_ attributes are then
   * not turned into layout params, because there is no container to create them.
   */
  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the layout root. With true it would
    // return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_send_red_packet, parent, false);
    // Attaching happens only after inflation, through addView, which requires parent to be
    // non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere. Its root must be a LiveMainViewsContainer, because it is
   * cast twice below, and it must contain every id checked in the block.
   */
  @NonNull
  public static ActivitySendRedPacketBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the id of the failed lookup survives the break and can be
    // turned into a resource name for the error.
    int id;
    // Each step assigns id before the lookup and leaves the block on null, so later lookups are
    // skipped and only the first missing view is reported. A view found with the wrong class
    // throws ClassCastException at the assignment instead.
    missingId: {
      id = R.id.btn_into_red_packet;
      Button btnIntoRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (btnIntoRedPacket == null) {
        break missingId;
      }

      id = R.id.et_red_packet_input_bean;
      EditText etRedPacketInputBean = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacketInputBean == null) {
        break missingId;
      }

      id = R.id.et_red_packet_input_count;
      EditText etRedPacketInputCount = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacketInputCount == null) {
        break missingId;
      }

      id = R.id.iv_send_red_packet_close;
      ImageView ivSendRedPacketClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSendRedPacketClose == null) {
        break missingId;
      }

      id = R.id.iv_send_red_packet_rule;
      ImageView ivSendRedPacketRule = ViewBindings.findChildViewById(rootView, id);
      if (ivSendRedPacketRule == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.line_temp1;
      View lineTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (lineTemp1 == null) {
        break missingId;
      }

      id = R.id.line_temp2;
      View lineTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (lineTemp2 == null) {
        break missingId;
      }

      id = R.id.ll_bean_count;
      RelativeLayout llBeanCount = ViewBindings.findChildViewById(rootView, id);
      if (llBeanCount == null) {
        break missingId;
      }

      id = R.id.ll_send_red_packet_hongdou_explain;
      LinearLayout llSendRedPacketHongdouExplain = ViewBindings.findChildViewById(rootView, id);
      if (llSendRedPacketHongdouExplain == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since ViewBindings.findChildViewById examines
      // only the views below the root and would not return the root itself. A root of another
      // class throws ClassCastException here, before the remaining lookups run.
      LiveMainViewsContainer innerViewsContainer = (LiveMainViewsContainer) rootView;

      // Example: if the layout omitted nsv_red_packet_count, the ten earlier lookups and the cast
      // above would succeed, and the block would exit here with id equal to
      // R.id.nsv_red_packet_count.
      id = R.id.nsv_red_packet_count;
      ScrollView nsvRedPacketCount = ViewBindings.findChildViewById(rootView, id);
      if (nsvRedPacketCount == null) {
        break missingId;
      }

      id = R.id.rb_after;
      RadioButton rbAfter = ViewBindings.findChildViewById(rootView, id);
      if (rbAfter == null) {
        break missingId;
      }

      id = R.id.rb_immediately;
      RadioButton rbImmediately = ViewBindings.findChildViewById(rootView, id);
      if (rbImmediately == null) {
        break missingId;
      }

      id = R.id.rc_root;
      RCRelativeLayout rcRoot = ViewBindings.findChildViewById(rootView, id);
      if (rcRoot == null) {
        break missingId;
      }

      id = R.id.rg_time_select;
      RadioGroup rgTimeSelect = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeSelect == null) {
        break missingId;
      }

      id = R.id.rl_red_packet_count;
      RelativeLayout rlRedPacketCount = ViewBindings.findChildViewById(rootView, id);
      if (rlRedPacketCount == null) {
        break missingId;
      }

      id = R.id.rl_red_packet_count_white;
      RelativeLayout rlRedPacketCountWhite = ViewBindings.findChildViewById(rootView, id);
      if (rlRedPacketCountWhite == null) {
        break missingId;
      }

      id = R.id.rl_red_packet_total_bean;
      RelativeLayout rlRedPacketTotalBean = ViewBindings.findChildViewById(rootView, id);
      if (rlRedPacketTotalBean == null) {
        break missingId;
      }

      id = R.id.rl_red_packet_total_bean_white;
      RelativeLayout rlRedPacketTotalBeanWhite = ViewBindings.findChildViewById(rootView, id);
      if (rlRedPacketTotalBeanWhite == null) {
        break missingId;
      }

      id = R.id.rl_send_red_packet;
      RelativeLayout rlSendRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (rlSendRedPacket == null) {
        break missingId;
      }

      id = R.id.tv_bean_count_big;
      TextView tvBeanCountBig = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanCountBig == null) {
        break missingId;
      }

      id = R.id.tv_bean_hint;
      TextView tvBeanHint = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanHint == null) {
        break missingId;
      }

      id = R.id.tv_bean_unit;
      TextView tvBeanUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBeanUnit == null) {
        break missingId;
      }

      id = R.id.tv_count_unit;
      TextView tvCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_price_explain;
      TextView tvPriceExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceExplain == null) {
        break missingId;
      }

      id = R.id.tv_red_bean;
      TextView tvRedBean = ViewBindings.findChildViewById(rootView, id);
      if (tvRedBean == null) {
        break missingId;
      }

      id = R.id.tv_red_num;
      TextView tvRedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRedNum == null) {
        break missingId;
      }

      // The error and tips views for both inputs are required lookups like the rest. Setting them
      // invisible in the layout still lets bind find them, but removing their ids makes it throw.
      id = R.id.tv_red_packet_bean_error;
      TextView tvRedPacketBeanError = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketBeanError == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_bean_tips;
      TextView tvRedPacketBeanTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketBeanTips == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_count_error;
      TextView tvRedPacketCountError = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketCountError == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_count_tips;
      TextView tvRedPacketCountTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketCountTips == null) {
        break missingId;
      }

      id = R.id.tv_send_red_packet_handle_vip;
      TextView tvSendRedPacketHandleVip = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRedPacketHandleVip == null) {
        break missingId;
      }

      id = R.id.tv_send_red_packet_hongdou_explain;
      TextView tvSendRedPacketHongdouExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRedPacketHongdouExplain == null) {
        break missingId;
      }

      id = R.id.tv_send_red_packet_rule;
      TextView tvSendRedPacketRule = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRedPacketRule == null) {
        break missingId;
      }

      // Last lookup. The id is tv_send_red_text while the field is tvSendRedPacketText, so
      // searching the layout for the field name will not find this view.
      id = R.id.tv_send_red_text;
      TextView tvSendRedPacketText = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRedPacketText == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups succeeded. rootView is cast again for the
      // viewsContainer parameter, so it matches innerViewsContainer.
      return new ActivitySendRedPacketBinding((LiveMainViewsContainer) rootView, btnIntoRedPacket,
          etRedPacketInputBean, etRedPacketInputCount, ivSendRedPacketClose, ivSendRedPacketRule,
          ivTop, lineTemp1, lineTemp2, llBeanCount, llSendRedPacketHongdouExplain,
          innerViewsContainer, nsvRedPacketCount, rbAfter, rbImmediately, rcRoot, rgTimeSelect,
          rlRedPacketCount, rlRedPacketCountWhite, rlRedPacketTotalBean, rlRedPacketTotalBeanWhite,
          rlSendRedPacket, tvBeanCountBig, tvBeanHint, tvBeanUnit, tvCountUnit, tvMsg,
          tvPriceExplain, tvRedBean, tvRedNum, tvRedPacketBeanError, tvRedPacketBeanTips,
          tvRedPacketCountError, tvRedPacketCountTips, tvSendRedPacketHandleVip,
          tvSendRedPacketHongdouExplain, tvSendRedPacketRule, tvSendRedPacketText);
    }
    // Example: with tv_red_num absent, id holds R.id.tv_red_num, and the message is the prefix
    // followed by getResourceName's package:id/tv_red_num form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull return true, since no path returns null. The exception type
    // is the same as in ActivityQuestionCreateNewBinding and ActivityRoomAndPlaybackBinding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
