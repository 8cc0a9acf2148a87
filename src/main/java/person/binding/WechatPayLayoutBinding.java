/*
 * Gives typed access to a RelativeLayout-rooted layout holding two ImageViews and a TextView found
 * by id. The root itself is exposed again as payRoot. The inflate overloads feed the inflated root
 * to bind, which resolves the children in order and throws a NullPointerException naming the first
 * absent id.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class WechatPayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWechatPayChoose;

  @NonNull
  public final ImageView ivWechatPayIcon;

  /**
   * Always the same object as rootView and getRoot, because bind assigns the root here rather than
   * searching for it.
   */
  @NonNull
  public final RelativeLayout payRoot;

  @NonNull
  public final TextView tvWechatPayText;

  private WechatPayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWechatPayChoose, @NonNull ImageView ivWechatPayIcon,
      @NonNull RelativeLayout payRoot, @NonNull TextView tvWechatPayText) {
    this.rootView = rootView;
    this.ivWechatPayChoose = ivWechatPayChoose;
    this.ivWechatPayIcon = ivWechatPayIcon;
    this.payRoot = payRoot;
    this.tvWechatPayText = tvWechatPayText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies LayoutParams, and addView below attaches
    // the root on request.
    View root = inflater.inflate(R.layout.wechat_pay_layout, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatPayLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_wechat_pay_choose;
      ImageView ivWechatPayChoose = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatPayChoose == null) {
        break missingId;
      }

      id = R.id.iv_wechat_pay_icon;
      ImageView ivWechatPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatPayIcon == null) {
        break missingId;
      }

      // A child lookup never matches the root, so the root is taken directly. This cast runs
      // before the text view lookup, so a root of another type throws ClassCastException first.
      RelativeLayout payRoot = (RelativeLayout) rootView;

      id = R.id.tv_wechat_pay_text;
      TextView tvWechatPayText = ViewBindings.findChildViewById(rootView, id);
      if (tvWechatPayText == null) {
        break missingId;
      }

      return new WechatPayLayoutBinding((RelativeLayout) rootView, ivWechatPayChoose, ivWechatPayIcon,
          payRoot, tvWechatPayText);
    }
    // For example, if only tv_wechat_pay_text is absent, id still holds that id here, and
    // getResourceName turns it into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
