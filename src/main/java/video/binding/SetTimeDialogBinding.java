/*
 * Binds the WheelAllTimePickerLottery picker and the title, cancel and ok text views of the
 * video_dialog_set_time layout, whose root is a ConstraintLayout. The inflate paths end in bind,
 * which resolves time_pick, tv_cancel, tv_ok and tv_title in that order and builds the binding
 * only if all four exist. When one is absent it throws a NullPointerException naming the first
 * missing id, and no partial binding is returned.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.video.R;
import com.solrino.video.publish.lottery.WheelAllTimePickerLottery;

/**
 * @Description: 开奖时间选择弹窗
 */
public final class SetTimeDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the picker class, so a layout that declares some other view under time_pick fails
   * with a ClassCastException in bind instead of producing null.
   */
  @NonNull
  public final WheelAllTimePickerLottery timePicker;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView titleText;

  private SetTimeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull WheelAllTimePickerLottery timePicker, @NonNull TextView cancelText,
      @NonNull TextView okText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.timePicker = timePicker;
    this.cancelText = cancelText;
    this.okText = okText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_dialog_set_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetTimeDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.time_pick;
      WheelAllTimePickerLottery timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SetTimeDialogBinding((ConstraintLayout) rootView, timePicker, cancelText, okText,
          titleText);
    }
    // Reached only via break, with id set to the lookup that failed; for example, a layout missing
    // tv_ok reports tv_ok, and tv_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
