/*
 * Binds a layout whose root is itself a CreateLotteryTimeView: inflate creates it and bind wraps
 * it, with no child lookups. The single public field and getRoot return the same object, so
 * callers can use either.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;
import com.solrino.video.publish.lottery.CreateLotteryTimeView;

public final class CreateLotteryTimeItemBinding implements ViewBinding {
  @NonNull
  private final CreateLotteryTimeView rootView;

  /**
   * Same instance as rootView; there are no inner ids to resolve.
   */
  @NonNull
  public final CreateLotteryTimeView lotteryTimeView;

  private CreateLotteryTimeItemBinding(@NonNull CreateLotteryTimeView rootView,
      @NonNull CreateLotteryTimeView lotteryTimeView) {
    this.rootView = rootView;
    this.lotteryTimeView = lotteryTimeView;
  }

  @Override
  @NonNull
  public CreateLotteryTimeView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateLotteryTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateLotteryTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only supplies layout params; attaching
    // happens below when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_item_create_lottery_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateLotteryTimeItemBinding bind(@NonNull View rootView) {
    // Explicit check because no lookup exists that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is any other view type.
    CreateLotteryTimeView lotteryTimeView = (CreateLotteryTimeView) rootView;

    return new CreateLotteryTimeItemBinding((CreateLotteryTimeView) rootView, lotteryTimeView);
  }
}
