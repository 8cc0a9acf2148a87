/*
 * Binds the member-goods pay fragment layout, whose root is a PersonalCenterNestedScrollView, to
 * typed fields. These cover its icons, containers, pay-channel views, goods RecyclerView and text
 * views. inflate builds the tree and passes it to bind, which looks up twelve children by id in
 * order. bind stops at the first missing child and throws with its resource name. The nested
 * scroll view is not looked up: it is the root itself, so rootView and nestedScrollView refer to
 * the same object.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.personal.view.PersonalCenterNestedScrollView;
import com.solrino.person.recharge.ConfigurablePayChannelView;
import com.solrino.person.recharge.PayChannelMoreView;

public final class MemberGoodsPayBinding implements ViewBinding {
  @NonNull
  private final PersonalCenterNestedScrollView rootView;

  @NonNull
  public final AppCompatImageView memberIcon;

  @NonNull
  public final ImageView vipCheckIcon;

  @NonNull
  public final LinearLayout memberContainer;

  @NonNull
  public final ConstraintLayout rechargeLayout;

  /**
   * Same object as rootView; it gives callers the root under a field name alongside the other
   * bound views.
   */
  @NonNull
  public final PersonalCenterNestedScrollView nestedScrollView;

  @NonNull
  public final PayChannelMoreView payChannelMoreView;

  @NonNull
  public final ConfigurablePayChannelView payChannelView;

  @NonNull
  public final RecyclerView goodsList;

  @NonNull
  public final TextView goodsDescText;

  @NonNull
  public final TextView buyGoodsText;

  @NonNull
  public final TextView protocolText;

  @NonNull
  public final TextView rechargeRemindText;

  @NonNull
  public final TextView topRemindText;

  private MemberGoodsPayBinding(@NonNull PersonalCenterNestedScrollView rootView,
      @NonNull AppCompatImageView memberIcon, @NonNull ImageView vipCheckIcon,
      @NonNull LinearLayout memberContainer, @NonNull ConstraintLayout rechargeLayout,
      @NonNull PersonalCenterNestedScrollView nestedScrollView,
      @NonNull PayChannelMoreView payChannelMoreView,
      @NonNull ConfigurablePayChannelView payChannelView, @NonNull RecyclerView goodsList,
      @NonNull TextView goodsDescText, @NonNull TextView buyGoodsText,
      @NonNull TextView protocolText, @NonNull TextView rechargeRemindText,
      @NonNull TextView topRemindText) {
    this.rootView = rootView;
    this.memberIcon = memberIcon;
    this.vipCheckIcon = vipCheckIcon;
    this.memberContainer = memberContainer;
    this.rechargeLayout = rechargeLayout;
    this.nestedScrollView = nestedScrollView;
    this.payChannelMoreView = payChannelMoreView;
    this.payChannelView = payChannelView;
    this.goodsList = goodsList;
    this.goodsDescText = goodsDescText;
    this.buyGoodsText = buyGoodsText;
    this.protocolText = protocolText;
    this.rechargeRemindText = rechargeRemindText;
    this.topRemindText = topRemindText;
  }

  @Override
  @NonNull
  public PersonalCenterNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberGoodsPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberGoodsPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done by hand afterwards. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_member_goods_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberGoodsPayBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // Twelve lookups run in a fixed order, each assigning id first, so the thrown message always
    // names the earliest missing view in this order.
    missingId: {
      id = R.id.iv_member_icon;
      // The generic result is cast on assignment. A view with this id that is not an
      // AppCompatImageView throws ClassCastException instead of taking the missing-view path, and
      // the same holds for each later lookup.
      AppCompatImageView memberIcon = ViewBindings.findChildViewById(rootView, id);
      if (memberIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_check;
      ImageView vipCheckIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipCheckIcon == null) {
        break missingId;
      }

      id = R.id.ll_member_container;
      LinearLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.member_recharge_layout;
      ConstraintLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      // No lookup or null check happens here; the root is cast directly and throws
      // ClassCastException if it is another type. id still holds member_recharge_layout's id at
      // this point, but nothing can break out before the next assignment.
      PersonalCenterNestedScrollView nestedScrollView = (PersonalCenterNestedScrollView) rootView;

      id = R.id.pay_channel_more_view;
      PayChannelMoreView payChannelMoreView = ViewBindings.findChildViewById(rootView, id);
      if (payChannelMoreView == null) {
        break missingId;
      }

      id = R.id.pay_channel_view;
      ConfigurablePayChannelView payChannelView = ViewBindings.findChildViewById(rootView, id);
      if (payChannelView == null) {
        break missingId;
      }

      id = R.id.rv_member_rights_goods_list;
      RecyclerView goodsList = ViewBindings.findChildViewById(rootView, id);
      if (goodsList == null) {
        break missingId;
      }

      id = R.id.tv_buy_goods_des;
      TextView goodsDescText = ViewBindings.findChildViewById(rootView, id);
      if (goodsDescText == null) {
        break missingId;
      }

      id = R.id.tv_buy_member_goods;
      TextView buyGoodsText = ViewBindings.findChildViewById(rootView, id);
      if (buyGoodsText == null) {
        break missingId;
      }

      id = R.id.tv_member_protocol;
      TextView protocolText = ViewBindings.findChildViewById(rootView, id);
      if (protocolText == null) {
        break missingId;
      }

      id = R.id.tv_member_recharge_remind;
      TextView rechargeRemindText = ViewBindings.findChildViewById(rootView, id);
      if (rechargeRemindText == null) {
        break missingId;
      }

      id = R.id.tv_member_top_remind;
      TextView topRemindText = ViewBindings.findChildViewById(rootView, id);
      if (topRemindText == null) {
        break missingId;
      }

      // Casts the root again for the private field. Both casts see the same object that was stored
      // as nestedScrollView.
      return new MemberGoodsPayBinding((PersonalCenterNestedScrollView) rootView, memberIcon,
          vipCheckIcon, memberContainer, rechargeLayout, nestedScrollView, payChannelMoreView,
          payChannelView, goodsList, goodsDescText, buyGoodsText, protocolText, rechargeRemindText,
          topRemindText);
    }
    // For example, if pay_channel_more_view resolved but pay_channel_view did not, this names
    // pay_channel_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
