/*
 * Binds the layout_quick_login views, a close icon, a customer-service text, a switch-account text
 * and a title, under a ConstraintLayout root. Both inflate overloads inflate the layout without
 * attaching it and then call bind. bind looks up the four children by id in a fixed order and
 * builds the binding only when every one is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class QuickLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final AppCompatTextView tvSwitchAcc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private QuickLoginBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView ivClose,
      @NonNull TextView tvCustomerService, @NonNull AppCompatTextView tvSwitchAcc,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.ivClose = ivClose;
    this.tvCustomerService = tvCustomerService;
    this.tvSwitchAcc = tvSwitchAcc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static QuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params fitted to parent without attaching
    // it. The addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_quick_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. Because id is reassigned before each lookup, it
    // always names the first missing view.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      // This view is looked up as a plain TextView, so the layout may use any TextView subclass
      // here, unlike the AppCompat-typed fields.
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_switch_acc;
      AppCompatTextView tvSwitchAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAcc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new QuickLoginBinding((ConstraintLayout) rootView, ivClose, tvCustomerService, tvSwitchAcc, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
