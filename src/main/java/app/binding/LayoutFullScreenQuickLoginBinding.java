/*
 * Binds the layout_full_screen_quick_login layout: a ConstraintLayout root holding one close image
 * and three text views, each found by id. inflate builds the tree, can add it to a parent, and
 * always hands the root to bind. bind returns a binding only when all four ids resolve; otherwise
 * it throws a NullPointerException carrying the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class LayoutFullScreenQuickLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvCustomerService;

  @NonNull
  public final AppCompatTextView tvSwitchAcc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private LayoutFullScreenQuickLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvCustomerService,
      @NonNull AppCompatTextView tvSwitchAcc, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCustomerService = tvCustomerService;
    this.tvSwitchAcc = tvSwitchAcc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFullScreenQuickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFullScreenQuickLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own root, which bind later casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_full_screen_quick_login, parent, false);
    // A true attachToParent with a null parent throws on addView, before any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFullScreenQuickLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // Lookups run in field order, and the first absent id ends the block. For example, a layout
      // missing only tv_switch_acc passes iv_close and tv_customer_service, then reports
      // tv_switch_acc.
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      AppCompatTextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast last, so a non-ConstraintLayout root is detected only after all four
      // child views have been found.
      return new LayoutFullScreenQuickLoginBinding((ConstraintLayout) rootView, ivClose,
          tvCustomerService, tvSwitchAcc, tvTitle);
    }
    // id still holds the lookup that failed; its full resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
