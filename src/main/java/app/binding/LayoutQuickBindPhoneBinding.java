/*
 * Binds the layout_quick_bind_phone layout: a ConstraintLayout root with two image views and one
 * text view, each found by id. The inflate overloads pass the inflated root to bind. bind returns
 * a binding only when all three lookups succeed; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class LayoutQuickBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogi;

  @NonNull
  public final TextView tvSwitchAcc;

  private LayoutQuickBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivLogi, @NonNull TextView tvSwitchAcc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivLogi = ivLogi;
    this.tvSwitchAcc = tvSwitchAcc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_quick_bind_phone, parent, false);
    // A true attachToParent needs a non-null parent; the add happens before binding, so a failed
    // lookup leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickBindPhoneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      // Order matters for the message: with iv_logi and tv_switch_acc both missing, id ends as
      // R.id.iv_logi and only that name is reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_logi;
      ImageView ivLogi = ViewBindings.findChildViewById(rootView, id);
      if (ivLogi == null) {
        break missingId;
      }

      id = R.id.tv_switch_acc;
      TextView tvSwitchAcc = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitchAcc == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws a
      // ClassCastException only after every child has been found.
      return new LayoutQuickBindPhoneBinding((ConstraintLayout) rootView, ivClose, ivLogi,
          tvSwitchAcc);
    }
    // id still holds the lookup that failed; its full resource name is put into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
