/*
 * Gives final references to the three gift pagers of the regift content layout, for normal,
 * personal and VIP gifts, under a RelativeLayout root. inflate builds the layout and calls bind.
 * bind resolves each pager by id in that order and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.base.gift.ReGiftViewPager;

public final class RegiftContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ReGiftViewPager normalGiftPager;

  @NonNull
  public final ReGiftViewPager personalGiftPager;

  @NonNull
  public final ReGiftViewPager vipGiftPager;

  /**
   * Private, so instances come only from bind, which has found all three pagers.
   */
  private RegiftContentBinding(@NonNull RelativeLayout root, @NonNull ReGiftViewPager normalGiftPager,
      @NonNull ReGiftViewPager personalGiftPager, @NonNull ReGiftViewPager vipGiftPager) {
    this.root = root;
    this.normalGiftPager = normalGiftPager;
    this.personalGiftPager = personalGiftPager;
    this.vipGiftPager = vipGiftPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates detached, with no parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static RegiftContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params to the root without attaching it. The root is added only when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static RegiftContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.regift_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegiftContentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding that pager's resource. Example: if
    // personal_gift_view_pager is absent, normal_gift_view_pager resolves, id becomes the personal
    // id, and the break skips construction.
    missingId: {
      id = R.id.normal_gift_view_pager;
      ReGiftViewPager normalGiftPager = ViewBindings.findChildViewById(rootView, id);
      if (normalGiftPager == null) {
        break missingId;
      }

      id = R.id.personal_gift_view_pager;
      ReGiftViewPager personalGiftPager = ViewBindings.findChildViewById(rootView, id);
      if (personalGiftPager == null) {
        break missingId;
      }

      id = R.id.vip_gift_view_pager;
      ReGiftViewPager vipGiftPager = ViewBindings.findChildViewById(rootView, id);
      if (vipGiftPager == null) {
        break missingId;
      }

      // The cast runs only after all three pagers are found, and it throws ClassCastException if
      // the layout root is not a RelativeLayout.
      return new RegiftContentBinding((RelativeLayout) rootView, normalGiftPager, personalGiftPager,
          vipGiftPager);
    }
    // The message gives the full package:type/entry name of the first missing pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
