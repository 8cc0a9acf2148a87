/*
 * Binds the lottery tab layout, whose root is a DetailLotteryTabView and which has no child
 * lookups. inflate calls inflateAttached with no parent, which inflates the layout and passes the
 * root to bind. bind casts that root, so rootView and tabView end up as the same object.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;
import com.solrino.video.publish.lottery.detail.DetailLotteryTabView;

/**
 * This class contains a view binding of
 *
 * @see R.layout#video_item_detail_lottery_tab
 */
public final class DetailLotteryTabBinding implements ViewBinding {
  @NonNull
  private final DetailLotteryTabView rootView;

  @NonNull
  public final DetailLotteryTabView tabView;

  private DetailLotteryTabBinding(@NonNull DetailLotteryTabView rootView,
      @NonNull DetailLotteryTabView tabView) {
    this.rootView = rootView;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public DetailLotteryTabView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailLotteryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAttached(inflater, null, false);
  }

  @NonNull
  public static DetailLotteryTabBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params; with attach false it returns the new
    // root rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.video_item_detail_lottery_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailLotteryTabBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null argument would yield a binding that
    // holds null views.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DetailLotteryTabView tabView = (DetailLotteryTabView) rootView;

    return new DetailLotteryTabBinding((DetailLotteryTabView) rootView, tabView);
  }
}
