/*
 * Binds the layout_person_noble_periferal layout, which is inflated straight into a
 * caller-supplied parent instead of producing its own root. inflate adds the layout's views to the
 * parent and then binds against the parent itself. getRoot therefore returns that parent, and the
 * five required children are searched for within it.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

import java.util.Objects;

public final class NoblePeriferalBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received. With inflate, that is the
   * parent ViewGroup, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button bottomPayButton;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final HorizontalScrollView productsScroll;

  @NonNull
  public final TextView titleText;

  private NoblePeriferalBinding(@NonNull View rootView, @NonNull Button bottomPayButton,
      @NonNull LinearLayout containerLayout, @NonNull TextView moreText,
      @NonNull HorizontalScrollView productsScroll, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomPayButton = bottomPayButton;
    this.containerLayout = containerLayout;
    this.moreText = moreText;
    this.productsScroll = productsScroll;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NoblePeriferalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent and returns parent. The
    // result is therefore ignored, and parent is bound below.
    inflater.inflate(R.layout.layout_person_noble_periferal, parent);
    return bind(parent);
  }

  @NonNull
  public static NoblePeriferalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_pay;
      Button bottomPayButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomPayButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.products_container;
      HorizontalScrollView productsScroll = ViewBindings.findChildViewById(rootView, id);
      if (productsScroll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is applied to rootView, so any view type works as long as the five ids are found
      // below it. With a shared parent, each lookup matches the first view carrying that id
      // anywhere under it.
      return new NoblePeriferalBinding(rootView, bottomPayButton, containerLayout, moreText,
          productsScroll, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
