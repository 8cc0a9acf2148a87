/*
 * Wraps a layout whose root is itself a RenewalVipView, so there are no children to look up and
 * bind only casts the root. The same object is exposed both as getRoot() and as vipView.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.play.RenewalVipView;

public final class RenewalVipBinding implements ViewBinding {
  @NonNull
  private final RenewalVipView rootView;

  @NonNull
  public final RenewalVipView vipView;

  private RenewalVipBinding(@NonNull RenewalVipView rootView, @NonNull RenewalVipView vipView) {
    this.rootView = rootView;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public RenewalVipView getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenewalVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.radio_layout_renewal_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalVipBinding bind(@NonNull View rootView) {
    // Nothing is searched, so null is checked directly instead of through a missing-id path. A
    // root of another type fails at the casts below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RenewalVipView vipView = (RenewalVipView) rootView;

    return new RenewalVipBinding((RenewalVipView) rootView, vipView);
  }
}
