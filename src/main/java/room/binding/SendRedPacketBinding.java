/*
 * Collects the views of the red-packet sending layout into one holder: three EditText inputs, a
 * RadioGroup and two RadioButtons, a Button, several ImageViews, and many RelativeLayout sections
 * and TextViews. Both inflate overloads end in bind, which looks up each required child by ID in a
 * fixed order and throws a NullPointerException naming the first one absent. The root must be a
 * LiveMainViewsContainer and is exposed twice, through getRoot and as rootContainer. The private
 * constructor takes every view positionally, so bind's argument list must follow its parameter
 * order exactly.
 */
package room.binding;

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

/**
 * Every field is final and assigned once in the constructor; the binding holds strong references
 * to all bound views, so keeping it keeps the inflated hierarchy reachable.
 */
public final class SendRedPacketBinding implements ViewBinding {
  @NonNull
  private final LiveMainViewsContainer rootView;

  @NonNull
  public final Button btnIntoRedPacket;

  /**
   * The three EditText fields are only referenced here; this class sets no listeners, filters or
   * input types on them.
   */
  @NonNull
  public final EditText etRedPacketInputBean;

  @NonNull
  public final EditText etRedPacketInputCount;

  @NonNull
  public final EditText etRedPacketSetFansGroupLevelNum;

  /**
   * Declared as a TextView, so the view under this ID must be a TextView or subclass, and only
   * TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView ivRedPacketConditionSelect;

  @NonNull
  public final ImageView ivRedPacketConditionSelectArrow;

  @NonNull
  public final ImageView ivSendRedPacketClose;

  @NonNull
  public final ImageView ivSendRedPacketRule;

  @NonNull
  public final ImageView ivTop;

  /**
   * Plain View: a view of any class with this ID satisfies the lookup, so only its absence can
   * make bind fail.
   */
  @NonNull
  public final View lineTemp1;

  @NonNull
  public final View lineTemp2;

  /**
   * Typed RelativeLayout, so layout params for children added under it are
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout llBeanCount;

  @NonNull
  public final LinearLayout llSendRedPacketHongdouExplain;

  /**
   * Not looked up by ID: findChildViewById searches only below the root, so bind takes this by
   * casting the root itself.
   */
  @NonNull
  public final LiveMainViewsContainer rootContainer;

  @NonNull
  public final ScrollView nsvRedPacketCount;

  /**
   * The two RadioButtons are separate fields; this class does not track which one is checked, so
   * callers read that from them or from rgTimeSelect.
   */
  @NonNull
  public final RadioButton rbAfter;

  @NonNull
  public final RadioButton rbImmediately;

  /**
   * Found by searching below the root, so it is always a different view from rootView and
   * rootContainer.
   */
  @NonNull
  public final RCRelativeLayout rcRoot;

  /**
   * Found independently of rbAfter and rbImmediately; bind does not check which group either
   * button belongs to.
   */
  @NonNull
  public final RadioGroup rgTimeSelect;

  @NonNull
  public final RelativeLayout rlRedPacketCount;

  @NonNull
  public final RelativeLayout rlRedPacketCountWhite;

  @NonNull
  public final RelativeLayout rlRedPacketGetCondition;

  @NonNull
  public final RelativeLayout rlRedPacketSetFansGroupLevel;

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

  /**
   * Error and tip TextViews are bound whether visible or not, because bind checks only that each
   * ID exists.
   */
  @NonNull
  public final TextView tvRedPacketBeanError;

  @NonNull
  public final TextView tvRedPacketBeanTips;

  @NonNull
  public final TextView tvRedPacketConditionSelected;

  @NonNull
  public final TextView tvRedPacketConditionTitle;

  @NonNull
  public final TextView tvRedPacketCountError;

  @NonNull
  public final TextView tvRedPacketCountTips;

  @NonNull
  public final TextView tvRedPacketSetFansGroupLevelTitle;

  @NonNull
  public final TextView tvSendRedPacketHandleVip;

  @NonNull
  public final TextView tvSendRedPacketHongdouExplain;

  @NonNull
  public final TextView tvSendRedPacketRule;

  @NonNull
  public final TextView tvSendRedText;

  /**
   * Every argument is positional and many share a type, so swapping two TextViews or
   * RelativeLayouts in bind still compiles but wires fields to the wrong views.
   */
  private SendRedPacketBinding(@NonNull LiveMainViewsContainer rootView,
      @NonNull Button btnIntoRedPacket, @NonNull EditText etRedPacketInputBean,
      @NonNull EditText etRedPacketInputCount, @NonNull EditText etRedPacketSetFansGroupLevelNum,
      @NonNull TextView ivRedPacketConditionSelect, @NonNull ImageView ivRedPacketConditionSelectArrow,
      @NonNull ImageView ivSendRedPacketClose, @NonNull ImageView ivSendRedPacketRule,
      @NonNull ImageView ivTop, @NonNull View lineTemp1, @NonNull View lineTemp2,
      @NonNull RelativeLayout llBeanCount, @NonNull LinearLayout llSendRedPacketHongdouExplain,
      @NonNull LiveMainViewsContainer rootContainer, @NonNull ScrollView nsvRedPacketCount,
      @NonNull RadioButton rbAfter, @NonNull RadioButton rbImmediately,
      @NonNull RCRelativeLayout rcRoot, @NonNull RadioGroup rgTimeSelect,
      @NonNull RelativeLayout rlRedPacketCount, @NonNull RelativeLayout rlRedPacketCountWhite,
      @NonNull RelativeLayout rlRedPacketGetCondition,
      @NonNull RelativeLayout rlRedPacketSetFansGroupLevel,
      @NonNull RelativeLayout rlRedPacketTotalBean,
      @NonNull RelativeLayout rlRedPacketTotalBeanWhite, @NonNull RelativeLayout rlSendRedPacket,
      @NonNull TextView tvBeanCountBig, @NonNull TextView tvBeanHint, @NonNull TextView tvBeanUnit,
      @NonNull TextView tvCountUnit, @NonNull TextView tvMsg, @NonNull TextView tvPriceExplain,
      @NonNull TextView tvRedBean, @NonNull TextView tvRedNum,
      @NonNull TextView tvRedPacketBeanError, @NonNull TextView tvRedPacketBeanTips,
      @NonNull TextView tvRedPacketConditionSelected,
      @NonNull TextView tvRedPacketConditionTitle, @NonNull TextView tvRedPacketCountError,
      @NonNull TextView tvRedPacketCountTips,
      @NonNull TextView tvRedPacketSetFansGroupLevelTitle,
      @NonNull TextView tvSendRedPacketHandleVip,
      @NonNull TextView tvSendRedPacketHongdouExplain, @NonNull TextView tvSendRedPacketRule,
      @NonNull TextView tvSendRedText) {
    // Only stores references; nothing here changes the views or the hierarchy.
    this.rootView = rootView;
    this.btnIntoRedPacket = btnIntoRedPacket;
    this.etRedPacketInputBean = etRedPacketInputBean;
    this.etRedPacketInputCount = etRedPacketInputCount;
    this.etRedPacketSetFansGroupLevelNum = etRedPacketSetFansGroupLevelNum;
    this.ivRedPacketConditionSelect = ivRedPacketConditionSelect;
    this.ivRedPacketConditionSelectArrow = ivRedPacketConditionSelectArrow;
    this.ivSendRedPacketClose = ivSendRedPacketClose;
    this.ivSendRedPacketRule = ivSendRedPacketRule;
    this.ivTop = ivTop;
    this.lineTemp1 = lineTemp1;
    this.lineTemp2 = lineTemp2;
    this.llBeanCount = llBeanCount;
    this.llSendRedPacketHongdouExplain = llSendRedPacketHongdouExplain;
    this.rootContainer = rootContainer;
    this.nsvRedPacketCount = nsvRedPacketCount;
    this.rbAfter = rbAfter;
    this.rbImmediately = rbImmediately;
    this.rcRoot = rcRoot;
    this.rgTimeSelect = rgTimeSelect;
    this.rlRedPacketCount = rlRedPacketCount;
    this.rlRedPacketCountWhite = rlRedPacketCountWhite;
    this.rlRedPacketGetCondition = rlRedPacketGetCondition;
    this.rlRedPacketSetFansGroupLevel = rlRedPacketSetFansGroupLevel;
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
    this.tvRedPacketConditionSelected = tvRedPacketConditionSelected;
    this.tvRedPacketConditionTitle = tvRedPacketConditionTitle;
    this.tvRedPacketCountError = tvRedPacketCountError;
    this.tvRedPacketCountTips = tvRedPacketCountTips;
    this.tvRedPacketSetFansGroupLevelTitle = tvRedPacketSetFansGroupLevelTitle;
    this.tvSendRedPacketHandleVip = tvSendRedPacketHandleVip;
    this.tvSendRedPacketHongdouExplain = tvSendRedPacketHongdouExplain;
    this.tvSendRedPacketRule = tvSendRedPacketRule;
    this.tvSendRedText = tvSendRedText;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to LiveMainViewsContainer, so callers need no cast.
   */
  @Override
  @NonNull
  public LiveMainViewsContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static SendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the XML root's layout params are dropped and the root stays unattached; use
    // the three-argument form when a container exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params; the view is added by hand
    // below.
    View root = inflater.inflate(R.layout.activity_send_red_packet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is absent the exception is thrown with the
    // root already inside parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere, as long as it is a LiveMainViewsContainer whose
   * descendants include every required ID; it inflates nothing itself.
   */
  @NonNull
  public static SendRedPacketBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it names the view that was missing.
    int id;
    // The label and the String declared after the block share the name missingId, which Java
    // allows because labels have their own namespace.
    missingId: {
      id = R.id.btn_into_red_packet;
      // findChildViewById infers its type from this declaration, so a child with this ID but the
      // wrong class throws ClassCastException instead of reaching the missing-ID message.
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

      id = R.id.et_red_packet_set_fans_group_level_num;
      EditText etRedPacketSetFansGroupLevelNum = ViewBindings.findChildViewById(rootView, id);
      if (etRedPacketSetFansGroupLevelNum == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_condition_select;
      TextView ivRedPacketConditionSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketConditionSelect == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_condition_select_arrow;
      ImageView ivRedPacketConditionSelectArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketConditionSelectArrow == null) {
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

      // The cast runs before the remaining lookups, so a root of the wrong type throws
      // ClassCastException here even when every later view exists.
      LiveMainViewsContainer rootContainer = (LiveMainViewsContainer) rootView;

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

      // The plain and White RelativeLayouts are separate lookups and each is required, so a layout
      // that keeps only one of a pair fails bind.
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

      id = R.id.rl_red_packet_get_condition;
      RelativeLayout rlRedPacketGetCondition = ViewBindings.findChildViewById(rootView, id);
      if (rlRedPacketGetCondition == null) {
        break missingId;
      }

      id = R.id.rl_red_packet_set_fans_group_level;
      RelativeLayout rlRedPacketSetFansGroupLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlRedPacketSetFansGroupLevel == null) {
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
      // If tv_msg and tv_send_red_text were both absent, the message would name tv_msg, since the
      // block breaks at the first null and later lookups never run.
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

      id = R.id.tv_red_packet_condition_selected;
      TextView tvRedPacketConditionSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketConditionSelected == null) {
        break missingId;
      }

      id = R.id.tv_red_packet_condition_title;
      TextView tvRedPacketConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketConditionTitle == null) {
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

      id = R.id.tv_red_packet_set_fans_group_level_title;
      TextView tvRedPacketSetFansGroupLevelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketSetFansGroupLevelTitle == null) {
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

      id = R.id.tv_send_red_text;
      // Last lookup; reaching the return below means every required child was found.
      TextView tvSendRedText = ViewBindings.findChildViewById(rootView, id);
      if (tvSendRedText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; the first one casts rootView
      // again, giving the same object already held in rootContainer.
      return new SendRedPacketBinding((LiveMainViewsContainer) rootView, btnIntoRedPacket,
          etRedPacketInputBean, etRedPacketInputCount, etRedPacketSetFansGroupLevelNum,
          ivRedPacketConditionSelect, ivRedPacketConditionSelectArrow,
          ivSendRedPacketClose, ivSendRedPacketRule, ivTop, lineTemp1, lineTemp2, llBeanCount,
          llSendRedPacketHongdouExplain, rootContainer, nsvRedPacketCount, rbAfter, rbImmediately,
          rcRoot, rgTimeSelect, rlRedPacketCount, rlRedPacketCountWhite, rlRedPacketGetCondition,
          rlRedPacketSetFansGroupLevel, rlRedPacketTotalBean, rlRedPacketTotalBeanWhite,
          rlSendRedPacket, tvBeanCountBig, tvBeanHint, tvBeanUnit, tvCountUnit, tvMsg,
          tvPriceExplain, tvRedBean, tvRedNum, tvRedPacketBeanError, tvRedPacketBeanTips,
          tvRedPacketConditionSelected, tvRedPacketConditionTitle, tvRedPacketCountError,
          tvRedPacketCountTips, tvRedPacketSetFansGroupLevelTitle, tvSendRedPacketHandleVip,
          tvSendRedPacketHongdouExplain, tvSendRedPacketRule, tvSendRedText);
    }
    // Reached only through a break; getResourceName turns id into a package:id/name string, so a
    // failed tv_send_red_text lookup yields a name ending in id/tv_send_red_text.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked exception at bind time rather than as a null field
    // used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
