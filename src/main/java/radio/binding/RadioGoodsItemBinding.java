/*
 * Binds a goods item whose children are inflated directly into a caller-supplied parent, and that
 * parent then serves as the binding's root. The single inflate overload attaches the children at
 * once and then calls bind on the parent. bind finds the symbol image, price text and title text,
 * or throws naming the first missing ID.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.radio.R;

public final class RadioGoodsItemBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind, so getRoot returns
   * that container and not a separate root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  private RadioGoodsItemBinding(@NonNull View rootView, @NonNull ShapeableImageView symbolImage,
      @NonNull TextView priceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.symbolImage = symbolImage;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at runtime, so a null parent is rejected here with an
    // exception message of just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so its children end up
    // directly under the caller's container.
    inflater.inflate(R.layout.radio_item_activity_goods_item, parent);
    // Binding runs on parent itself, because the children were added there and no separate root
    // view exists.
    return bind(parent);
  }

  @NonNull
  public static RadioGoodsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_symbol;
      ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View; this is reached only after all
      // three lookups succeed.
      return new RadioGoodsItemBinding(rootView, symbolImage, priceText, titleText);
    }
    // Reports the first failing ID by its resource entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
