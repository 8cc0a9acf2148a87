/*
 * Wraps a lottery-list header whose root is a DetailLotteryHeadView. inflate creates the view, and
 * bind casts the root and returns it both as getRoot and as headView, with no child lookups.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;
import com.solrino.video.publish.lottery.detail.DetailLotteryHeadView;

/**
 * 抽奖详情列表头部视图
 */
public final class ItemDetailLotteryHeadBinding implements ViewBinding {
  @NonNull
  private final DetailLotteryHeadView rootView;

  @NonNull
  public final DetailLotteryHeadView headView;

  private ItemDetailLotteryHeadBinding(@NonNull DetailLotteryHeadView rootView,
      @NonNull DetailLotteryHeadView headView) {
    this.rootView = rootView;
    this.headView = headView;
  }

  @Override
  @NonNull
  public DetailLotteryHeadView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailLotteryHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailLotteryHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_detail_lottery_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailLotteryHeadBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly with the argument name, so a missing root is reported here
    // rather than as a failure during the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // headView and the root are the same instance. Any other root type throws ClassCastException,
    // so bind only accepts views from this header layout.
    DetailLotteryHeadView headView = (DetailLotteryHeadView) rootView;

    return new ItemDetailLotteryHeadBinding((DetailLotteryHeadView) rootView, headView);
  }
}
