/*
 * Binds a ConstraintLayout-rooted area with one nested included layout and three
 * AppCompatTextViews. bind finds the include's container view and wraps it in
 * WinCrownRankItemBinding, then checks the three text views in order. It throws with the name of
 * the first missing id, so any instance holds only non-null parts.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * View binding for the include_win_crown_bottom_send_area layout.
 */
public final class WinCrownBottomSendAreaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding whose root is the view found under cl_my_holding_info, not a plain view.
   */
  @NonNull
  public final WinCrownRankItemBinding holdingInfo;

  @NonNull
  public final AppCompatTextView winCrownButton;

  @NonNull
  public final AppCompatTextView guestHintText;

  @NonNull
  public final AppCompatTextView hostDescText;

  private WinCrownBottomSendAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull WinCrownRankItemBinding holdingInfo, @NonNull AppCompatTextView winCrownButton,
      @NonNull AppCompatTextView guestHintText, @NonNull AppCompatTextView hostDescText) {
    this.rootView = rootView;
    this.holdingInfo = holdingInfo;
    this.winCrownButton = winCrownButton;
    this.guestHintText = guestHintText;
    this.hostDescText = hostDescText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WinCrownBottomSendAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinCrownBottomSendAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached by hand below so that bind
    // gets the layout root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.include_win_crown_bottom_send_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinCrownBottomSendAreaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is checked first, so a layout missing both it and the button reports
      // cl_my_holding_info.
      id = R.id.cl_my_holding_info;
      View holdingInfo = ViewBindings.findChildViewById(rootView, id);
      if (holdingInfo == null) {
        break missingId;
      }
      // The include's view is handed to the nested binding's bind, and the text views are looked
      // up only after that call returns.
      WinCrownRankItemBinding binding_holdingInfo = WinCrownRankItemBinding.bind(holdingInfo);

      id = R.id.tv_win_crown_btn;
      AppCompatTextView winCrownButton = ViewBindings.findChildViewById(rootView, id);
      if (winCrownButton == null) {
        break missingId;
      }

      id = R.id.tv_win_crown_guest_hint_des;
      AppCompatTextView guestHintText = ViewBindings.findChildViewById(rootView, id);
      if (guestHintText == null) {
        break missingId;
      }

      id = R.id.tv_win_crown_host_des;
      AppCompatTextView hostDescText = ViewBindings.findChildViewById(rootView, id);
      if (hostDescText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new WinCrownBottomSendAreaBinding((ConstraintLayout) rootView, binding_holdingInfo,
          winCrownButton, guestHintText, hostDescText);
    }
    // id holds whichever of the four ids broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
