/*
 * Binds the layout_mic_price_view tree, rooted at a LinearLayout, to final fields for one
 * EditText, two MicSettingItemView children and one RelativeLayout. The inflate overloads build
 * the tree and then delegate to bind, which can also be used on a tree inflated elsewhere. A
 * binding is returned only when all four views are present, so its public fields are never null.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.mic.view.MicSettingItemView;

public final class LayoutMicPriceViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etMicSettingPrice;

  @NonNull
  public final MicSettingItemView itemMicCharge;

  @NonNull
  public final MicSettingItemView itemMicFree;

  @NonNull
  public final RelativeLayout rlMicSettingPrice;

  private LayoutMicPriceViewBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etMicSettingPrice, @NonNull MicSettingItemView itemMicCharge,
      @NonNull MicSettingItemView itemMicFree, @NonNull RelativeLayout rlMicSettingPrice) {
    this.rootView = rootView;
    this.etMicSettingPrice = etMicSettingPrice;
    this.itemMicCharge = itemMicCharge;
    this.itemMicFree = itemMicFree;
    this.rlMicSettingPrice = rlMicSettingPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMicPriceViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMicPriceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the new root without attaching it, and the flag then
    // decides whether addView is called. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.layout_mic_price_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMicPriceViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.et_mic_setting_price;
      EditText etMicSettingPrice = ViewBindings.findChildViewById(rootView, id);
      if (etMicSettingPrice == null) {
        break missingId;
      }

      // itemMicCharge and itemMicFree share the MicSettingItemView type, so only the id decides
      // which field receives which view.
      id = R.id.item_mic_charge;
      MicSettingItemView itemMicCharge = ViewBindings.findChildViewById(rootView, id);
      if (itemMicCharge == null) {
        break missingId;
      }

      id = R.id.item_mic_free;
      MicSettingItemView itemMicFree = ViewBindings.findChildViewById(rootView, id);
      if (itemMicFree == null) {
        break missingId;
      }

      id = R.id.rl_mic_setting_price;
      RelativeLayout rlMicSettingPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlMicSettingPrice == null) {
        break missingId;
      }

      return new LayoutMicPriceViewBinding((LinearLayout) rootView, etMicSettingPrice, itemMicCharge,
          itemMicFree, rlMicSettingPrice);
    }
    // For example, if only item_mic_free is missing, the first two lookups succeed and id is last
    // set to item_mic_free. The message then ends in id/item_mic_free, taken from the resource
    // table.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
