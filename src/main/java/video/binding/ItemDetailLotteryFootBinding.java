/*
 * Wraps a lottery-list footer layout whose root is a single TextView. bind does no searching: it
 * casts the root and exposes it both as getRoot and as footText.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;

/**
 * 抽奖详情列表项尾部视图
 */
public final class ItemDetailLotteryFootBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView footText;

  private ItemDetailLotteryFootBinding(@NonNull TextView rootView,
      @NonNull TextView footText) {
    this.rootView = rootView;
    this.footText = footText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailLotteryFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailLotteryFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item_detail_lottery_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailLotteryFootBinding bind(@NonNull View rootView) {
    // Null is rejected with a message naming the argument before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // footText is the root itself, so setting its text changes the whole footer. A non-TextView
    // root throws ClassCastException here.
    TextView footText = (TextView) rootView;

    return new ItemDetailLotteryFootBinding((TextView) rootView, footText);
  }
}
