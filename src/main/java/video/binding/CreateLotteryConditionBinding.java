/*
 * Wraps a layout whose root is itself a CreateLotteryConditionView, so binding needs no child
 * lookups. Both inflate paths build that root, add it to a parent only when asked, and pass it to
 * bind. bind casts the root and exposes it both as the root and as conditionView.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;
import com.solrino.video.publish.lottery.CreateLotteryConditionView;

public final class CreateLotteryConditionBinding implements ViewBinding {
  @NonNull
  private final CreateLotteryConditionView rootView;

  /**
   * Same object as rootView; there is no separate child view.
   */
  @NonNull
  public final CreateLotteryConditionView conditionView;

  private CreateLotteryConditionBinding(@NonNull CreateLotteryConditionView rootView,
      @NonNull CreateLotteryConditionView conditionView) {
    this.rootView = rootView;
    this.conditionView = conditionView;
  }

  @Override
  @NonNull
  public CreateLotteryConditionView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateLotteryConditionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateLotteryConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.video_item_create_lottery_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateLotteryConditionBinding bind(@NonNull View rootView) {
    // Null is rejected here with the message "rootView". A root of any other type fails at the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CreateLotteryConditionView conditionView = (CreateLotteryConditionView) rootView;

    return new CreateLotteryConditionBinding((CreateLotteryConditionView) rootView, conditionView);
  }
}
