/*
 * Wraps a layout whose root is itself a ScheduleRoomCard, so there are no children to look up and
 * bind only checks for null and casts.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solrino.radio.R;
import com.solrino.radio.recommend.view.ScheduleRoomCard;

public final class LiveScheduleItemBinding implements ViewBinding {
  @NonNull
  private final ScheduleRoomCard rootView;

  /**
   * The same object as rootView, kept as a named field so callers can reach the card without going
   * through getRoot().
   */
  @NonNull
  public final ScheduleRoomCard card;

  private LiveScheduleItemBinding(@NonNull ScheduleRoomCard rootView,
      @NonNull ScheduleRoomCard card) {
    this.rootView = rootView;
    this.card = card;
  }

  @Override
  @NonNull
  public ScheduleRoomCard getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the card gets the parent's layout params; it is attached only
    // on request below.
    View root = inflater.inflate(R.layout.radio_item_live_scheduke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveScheduleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; no id lookup happens.
    ScheduleRoomCard card = (ScheduleRoomCard) rootView;

    return new LiveScheduleItemBinding((ScheduleRoomCard) rootView, card);
  }
}
