/*
 * Holds the views of the person_activity_pay_list_footer layout: a LinearLayout root, two custom
 * pay-channel views and five text views. Callers get it through inflate, which creates the tree,
 * or bind, which checks an existing one. Both end in the same id lookups, so a binding exists only
 * when all seven children were found. The fields are final, and the root is reachable only through
 * getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.person.recharge.PayChannelMoreView;
import com.solrino.person.recharge.PayChannelView;

public final class PayListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both pay-channel fields use custom view types. findChildViewById is generic, so the assignment
   * in bind casts at that line, and another view class under the id fails there with
   * ClassCastException.
   */
  @NonNull
  public final PayChannelMoreView payChannelMoreView;

  @NonNull
  public final PayChannelView pcvChoosePayChannels;

  @NonNull
  public final TextView tvChoosePayChannel;

  /**
   * bind looks up the three notice fields in the order one, three, two. That order only affects
   * which missing id is reported first.
   */
  @NonNull
  public final TextView tvNoticeOne;

  @NonNull
  public final TextView tvNoticeThree;

  @NonNull
  public final TextView tvNoticeTwo;

  @NonNull
  public final TextView tvRechargeTitle;

  private PayListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull PayChannelMoreView payChannelMoreView, @NonNull PayChannelView pcvChoosePayChannels,
      @NonNull TextView tvChoosePayChannel, @NonNull TextView tvNoticeOne,
      @NonNull TextView tvNoticeThree, @NonNull TextView tvNoticeTwo,
      @NonNull TextView tvRechargeTitle) {
    this.rootView = rootView;
    this.payChannelMoreView = payChannelMoreView;
    this.pcvChoosePayChannels = pcvChoosePayChannels;
    this.tvChoosePayChannel = tvChoosePayChannel;
    this.tvNoticeOne = tvNoticeOne;
    this.tvNoticeThree = tvNoticeThree;
    this.tvNoticeTwo = tvNoticeTwo;
    this.tvRechargeTitle = tvRechargeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given, but attaching waits for
    // attachToParent. Passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.person_activity_pay_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayListFooterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing id is reported below.
    int id;
    // Lookups stop at the first null. For example, if both pcv_choose_pay_channels and
    // tv_recharge_title are absent, the exception names only pcv_choose_pay_channels, because it
    // is checked second and tv_recharge_title last.
    missingId: {
      id = R.id.pay_channel_more_view;
      PayChannelMoreView payChannelMoreView = ViewBindings.findChildViewById(rootView, id);
      if (payChannelMoreView == null) {
        break missingId;
      }

      id = R.id.pcv_choose_pay_channels;
      PayChannelView pcvChoosePayChannels = ViewBindings.findChildViewById(rootView, id);
      if (pcvChoosePayChannels == null) {
        break missingId;
      }

      id = R.id.tv_choose_pay_channel;
      TextView tvChoosePayChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChoosePayChannel == null) {
        break missingId;
      }

      id = R.id.tv_notice_one;
      TextView tvNoticeOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeOne == null) {
        break missingId;
      }

      id = R.id.tv_notice_three;
      TextView tvNoticeThree = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeThree == null) {
        break missingId;
      }

      id = R.id.tv_notice_two;
      TextView tvNoticeTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTwo == null) {
        break missingId;
      }

      id = R.id.tv_recharge_title;
      TextView tvRechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeTitle == null) {
        break missingId;
      }

      return new PayListFooterBinding((LinearLayout) rootView, payChannelMoreView, pcvChoosePayChannels, tvChoosePayChannel, tvNoticeOne, tvNoticeThree, tvNoticeTwo, tvRechargeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
