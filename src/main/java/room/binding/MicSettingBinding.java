/*
 * Binds the activity_mic_setting layout, a ConstraintLayout root holding a TitleBar and four
 * custom setting views for duration, mode, price and user limit. inflate creates the root and
 * delegates to bind, which resolves the five views by id. bind then either returns a binding
 * holding all of them or throws a NullPointerException with the name of the first missing id.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.room.R;
import com.solrino.room.mic.view.MicDurationView;
import com.solrino.room.mic.view.MicModeView;
import com.solrino.room.mic.view.MicPriceView;
import com.solrino.room.mic.view.MicUserLimitView;

public final class MicSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MicDurationView itemMicDuration;

  @NonNull
  public final MicModeView itemMicMode;

  @NonNull
  public final MicPriceView itemMicPrice;

  @NonNull
  public final MicUserLimitView itemMicUserLimit;

  @NonNull
  public final TitleBar tbMicSettingBar;

  private MicSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MicDurationView itemMicDuration, @NonNull MicModeView itemMicMode,
      @NonNull MicPriceView itemMicPrice, @NonNull MicUserLimitView itemMicUserLimit,
      @NonNull TitleBar tbMicSettingBar) {
    this.rootView = rootView;
    this.itemMicDuration = itemMicDuration;
    this.itemMicMode = itemMicMode;
    this.itemMicPrice = itemMicPrice;
    this.itemMicUserLimit = itemMicUserLimit;
    this.tbMicSettingBar = tbMicSettingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied until something
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout root. When attachToParent is
    // true, the root is added to parent afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_mic_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicSettingBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // A failed lookup breaks out with id still set to it. For example, a root without
    // item_mic_price stops after duration and mode, leaving id as R.id.item_mic_price for the
    // error message.
    missingId: {
      id = R.id.item_mic_duration;
      MicDurationView itemMicDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemMicDuration == null) {
        break missingId;
      }

      id = R.id.item_mic_mode;
      MicModeView itemMicMode = ViewBindings.findChildViewById(rootView, id);
      if (itemMicMode == null) {
        break missingId;
      }

      id = R.id.item_mic_price;
      MicPriceView itemMicPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemMicPrice == null) {
        break missingId;
      }

      id = R.id.item_mic_user_limit;
      MicUserLimitView itemMicUserLimit = ViewBindings.findChildViewById(rootView, id);
      if (itemMicUserLimit == null) {
        break missingId;
      }

      id = R.id.tb_mic_setting_bar;
      TitleBar tbMicSettingBar = ViewBindings.findChildViewById(rootView, id);
      if (tbMicSettingBar == null) {
        break missingId;
      }

      return new MicSettingBinding((ConstraintLayout) rootView, itemMicDuration, itemMicMode,
          itemMicPrice, itemMicUserLimit, tbMicSettingBar);
    }
    // Only reached by a break: resolves id to its resource name and reports it in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
