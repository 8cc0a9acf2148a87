/*
 * Gives typed access to the dialog_price_picker layout, including four price slots that are each
 * wrapped in a nested PricePickerBinding. inflate creates the layout and passes its root to bind.
 * bind looks up each required child by id and turns each slot view into its nested binding as soon
 * as it is found. It then hands everything to the private constructor. The first absent view stops
 * construction with an exception naming its resource.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.PricePickerBinding;
import com.solrino.room.R;

public final class DialogPricePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView discountDesc;

  @NonNull
  public final EditText customPriceInput;

  @NonNull
  public final TextView exchangeRateText;

  @NonNull
  public final TextView lowestPriceUnit;

  @NonNull
  public final TextView memberPrice;

  @NonNull
  public final TextView priceText;

  /**
   * Nested binding for one price slot; the views inside a slot are reached through this object,
   * not through fields of this class.
   */
  @NonNull
  public final PricePickerBinding price0;

  @NonNull
  public final PricePickerBinding price1;

  @NonNull
  public final PricePickerBinding price2;

  @NonNull
  public final PricePickerBinding price3;

  @NonNull
  public final TextView realPrice;

  /**
   * Parameter order follows the field declarations, not the lookup order in bind, so arguments
   * must be matched by name when a view is added.
   */
  private DialogPricePickerBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon,
      @NonNull TextView confirmText, @NonNull TextView discountDesc,
      @NonNull EditText customPriceInput, @NonNull TextView exchangeRateText,
      @NonNull TextView lowestPriceUnit, @NonNull TextView memberPrice, @NonNull TextView priceText,
      @NonNull PricePickerBinding price0, @NonNull PricePickerBinding price1,
      @NonNull PricePickerBinding price2, @NonNull PricePickerBinding price3,
      @NonNull TextView realPrice) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.confirmText = confirmText;
    this.discountDesc = discountDesc;
    this.customPriceInput = customPriceInput;
    this.exchangeRateText = exchangeRateText;
    this.lowestPriceUnit = lowestPriceUnit;
    this.memberPrice = memberPrice;
    this.priceText = priceText;
    this.price0 = price0;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.realPrice = realPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPricePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPricePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root pick up layout params for that
    // parent type; attaching is left to addView below.
    View root = inflater.inflate(R.layout.dialog_price_picker, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPricePickerBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Any failed lookup breaks out of this block to the error path; only when all lookups succeed
    // is the return reached.
    missingId: {
      // id is set before each lookup so that after a break it still names the missing view; the
      // lookup order here decides which id is reported when several are absent.
      id = R.id.dialog_price_picker_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.exchange_rate_tv;
      TextView exchangeRateText = ViewBindings.findChildViewById(rootView, id);
      if (exchangeRateText == null) {
        break missingId;
      }

      id = R.id.live_price_common_confirm;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.live_price_custom_price;
      EditText customPriceInput = ViewBindings.findChildViewById(rootView, id);
      if (customPriceInput == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.rl_live_price_price0;
      // Only the slot's root is needed here, so it is found as a plain View;
      // PricePickerBinding.bind then resolves the views inside it.
      View price0 = ViewBindings.findChildViewById(rootView, id);
      if (price0 == null) {
        break missingId;
      }
      // The nested binding is built right after the null check, so whatever
      // PricePickerBinding.bind does with this slot happens before the remaining ids are checked.
      PricePickerBinding bindingPrice0 = PricePickerBinding.bind(price0);

      id = R.id.rl_live_price_price1;
      View price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }
      PricePickerBinding bindingPrice1 = PricePickerBinding.bind(price1);

      id = R.id.rl_live_price_price2;
      View price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }
      PricePickerBinding bindingPrice2 = PricePickerBinding.bind(price2);

      id = R.id.rl_live_price_price3;
      View price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
        break missingId;
      }
      PricePickerBinding bindingPrice3 = PricePickerBinding.bind(price3);

      id = R.id.tv_discount_desc;
      TextView discountDesc = ViewBindings.findChildViewById(rootView, id);
      if (discountDesc == null) {
        break missingId;
      }

      id = R.id.tv_lowest_price_unit;
      TextView lowestPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (lowestPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_member_price;
      TextView memberPrice = ViewBindings.findChildViewById(rootView, id);
      if (memberPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView realPrice = ViewBindings.findChildViewById(rootView, id);
      if (realPrice == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new DialogPricePickerBinding((LinearLayout) rootView, closeIcon, confirmText,
          discountDesc, customPriceInput, exchangeRateText, lowestPriceUnit, memberPrice, priceText,
          bindingPrice0, bindingPrice1, bindingPrice2, bindingPrice3, realPrice);
    }
    // The numeric id is turned into its resource name so the exception message says which view was
    // missing, such as dialog_price_picker_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
