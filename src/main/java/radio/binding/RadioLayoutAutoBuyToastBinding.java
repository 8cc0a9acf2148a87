/*
 * Binds the auto-buy toast layout, whose views are inflated straight into a caller-supplied
 * parent, so that parent becomes the binding's root. Only a two-argument inflate is offered, and
 * it needs a non-null parent. bind then requires the timer text, the cancel text and the divider
 * to exist below the root, in that order, or it throws a NullPointerException naming the first
 * missing id.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RadioLayoutAutoBuyToastBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView tvAutoBuyTimer;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final View divider;

  private RadioLayoutAutoBuyToastBinding(@NonNull View rootView,
      @NonNull AppCompatTextView tvAutoBuyTimer, @NonNull AppCompatTextView tvCancel,
      @NonNull View divider) {
    this.rootView = rootView;
    this.tvAutoBuyTimer = tvAutoBuyTimer;
    this.tvCancel = tvCancel;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioLayoutAutoBuyToastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null at run time; this check fails first, with the
    // message parent, before any inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent adds the inflated views to parent, so bind
    // must search parent.
    inflater.inflate(R.layout.radio_layout_auto_buy_toast, parent);
    return bind(parent);
  }

  @NonNull
  public static RadioLayoutAutoBuyToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_auto_buy_timer;
      AppCompatTextView tvAutoBuyTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoBuyTimer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Typed as plain View, so this lookup accepts a view of any class that carries the divider
      // id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new RadioLayoutAutoBuyToastBinding(rootView, tvAutoBuyTimer, tvCancel, divider);
    }
    // If tv_cancel is absent, id holds tv_cancel at the break and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
