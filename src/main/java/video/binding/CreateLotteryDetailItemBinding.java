/*
 * Wraps a layout whose root is a CreateLotteryDetailView, so no children are looked up. Both
 * inflate paths create that root, optionally attach it to a parent, and pass it to bind. bind
 * casts the root and stores it as both the root and detailView.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.video.R;
import com.solrino.video.publish.lottery.CreateLotteryDetailView;

public final class CreateLotteryDetailItemBinding implements ViewBinding {
  @NonNull
  private final CreateLotteryDetailView rootView;

  /**
   * The same instance as rootView, cast once per field.
   */
  @NonNull
  public final CreateLotteryDetailView detailView;

  private CreateLotteryDetailItemBinding(@NonNull CreateLotteryDetailView rootView,
      @NonNull CreateLotteryDetailView detailView) {
    this.rootView = rootView;
    this.detailView = detailView;
  }

  @Override
  @NonNull
  public CreateLotteryDetailView getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateLotteryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateLotteryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, shapes only the root's layout params; adding it to parent is left to the
    // check below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.video_item_create_lottery_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateLotteryDetailItemBinding bind(@NonNull View rootView) {
    // A null root fails here with "rootView"; a root of the wrong type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CreateLotteryDetailView detailView = (CreateLotteryDetailView) rootView;

    return new CreateLotteryDetailItemBinding((CreateLotteryDetailView) rootView, detailView);
  }
}
