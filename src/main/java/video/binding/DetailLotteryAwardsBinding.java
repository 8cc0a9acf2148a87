/*
 * Binds the video_item_detail_lottery_awards layout, whose root is itself a DetailLotteryView, so
 * the holder exposes one view under two names. Both inflate overloads funnel into bind, which only
 * checks and casts the root.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;
import com.solrino.video.publish.lottery.detail.DetailLotteryView;

public final class DetailLotteryAwardsBinding implements ViewBinding {
  @NonNull
  private final DetailLotteryView rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final DetailLotteryView lotteryView;

  private DetailLotteryAwardsBinding(@NonNull DetailLotteryView rootView,
      @NonNull DetailLotteryView lotteryView) {
    this.rootView = rootView;
    this.lotteryView = lotteryView;
  }

  @Override
  @NonNull
  public DetailLotteryView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailLotteryAwardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailLotteryAwardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_detail_lottery_awards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailLotteryAwardsBinding bind(@NonNull View rootView) {
    // Explicit guard despite the annotation. A null argument is reported as a NullPointerException
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root of the given tree is not a DetailLotteryView. No child
    // lookup happens.
    DetailLotteryView lotteryView = (DetailLotteryView) rootView;

    return new DetailLotteryAwardsBinding((DetailLotteryView) rootView, lotteryView);
  }
}
