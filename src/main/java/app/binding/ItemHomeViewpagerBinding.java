/*
 * Binds item_home_viewpager, a FrameLayout root holding an RCImageView banner and a TextView. bind
 * resolves ivBanner and then tv_adv, and throws naming the first absent id, so a returned binding
 * always has both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.round.RCImageView;

public final class ItemHomeViewpagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RCImageView ivBanner;

  @NonNull
  public final TextView tvAdv;

  private ItemHomeViewpagerBinding(@NonNull FrameLayout rootView, @NonNull RCImageView ivBanner,
      @NonNull TextView tvAdv) {
    this.rootView = rootView;
    this.ivBanner = ivBanner;
    this.tvAdv = tvAdv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Overload with no parent, so nothing is attached.
   */
  @NonNull
  public static ItemHomeViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and, when requested, added with addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_home_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is camelCase in the layout, unlike tv_adv, so R.id.ivBanner must be renamed
      // together with the layout.
      id = R.id.ivBanner;
      // The RCImageView type is enforced by the cast on assignment; another view class under this
      // id throws ClassCastException.
      RCImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.tv_adv;
      TextView tvAdv = ViewBindings.findChildViewById(rootView, id);
      if (tvAdv == null) {
        break missingId;
      }

      return new ItemHomeViewpagerBinding((FrameLayout) rootView, ivBanner, tvAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
