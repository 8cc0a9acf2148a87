/*
 * Binds layout_traffic_card_bottom, which is inflated directly into a parent supplied by the
 * caller rather than having a root of its own. Inflate adds the layout's views to that parent and
 * then binds the parent itself. As a result, getRoot returns that parent, and the six fields are
 * looked up among its children.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class TrafficCardBottomBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind, which is the parent
   * container when bind is reached through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnPayment;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final FrameLayout flLeftView;

  @NonNull
  public final ImageView ivDouPlusIcon;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final View viewBg;

  private TrafficCardBottomBinding(@NonNull View rootView, @NonNull TextView btnPayment,
      @NonNull TextView btnRecharge, @NonNull FrameLayout flLeftView,
      @NonNull ImageView ivDouPlusIcon, @NonNull TextView tvBalance, @NonNull View viewBg) {
    this.rootView = rootView;
    this.btnPayment = btnPayment;
    this.btnRecharge = btnRecharge;
    this.flLeftView = flLeftView;
    this.ivDouPlusIcon = ivDouPlusIcon;
    this.tvBalance = tvBalance;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficCardBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check despite @NonNull, because the annotation is not enforced at run time; a
    // null parent fails here with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the contents to parent at once, so there is no
    // attachToParent flag, and calling it twice adds the views twice.
    inflater.inflate(R.layout.layout_traffic_card_bottom, parent);
    // Binds the parent, not the inflated layout root, so the lookups search everything under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static TrafficCardBottomBinding bind(@NonNull View rootView) {
    // Each id is assigned before its lookup, so after a break it names the missing view; bind does
    // not cast rootView, so it accepts any View type.
    int id;
    missingId: {
      id = R.id.btn_payment;
      TextView btnPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.fl_left_view;
      FrameLayout flLeftView = ViewBindings.findChildViewById(rootView, id);
      if (flLeftView == null) {
        break missingId;
      }

      id = R.id.iv_dou_plus_icon;
      ImageView ivDouPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDouPlusIcon == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new TrafficCardBottomBinding(rootView, btnPayment, btnRecharge, flLeftView,
          ivDouPlusIcon, tvBalance, viewBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
