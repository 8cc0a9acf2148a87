/*
 * Binds a layout whose views are merged directly into a caller-supplied parent, exposing a
 * container LinearLayout, a medal ImageView and two TextViewVertical labels. inflate adds the
 * layout's content to the parent and then binds that same parent. As a result, getRoot returns the
 * caller's ViewGroup rather than a view created by this layout. bind checks four IDs in turn and
 * throws on the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.view.TextViewVertical;

public final class GiftBigCardNameHorizontal implements ViewBinding {
  /**
   * Typed as View rather than a concrete layout class because it is whichever parent the views
   * were merged into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextViewVertical giftNameText;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextViewVertical raceNameText;

  private GiftBigCardNameHorizontal(@NonNull View rootView, @NonNull LinearLayout containerLayout,
      @NonNull TextViewVertical giftNameText, @NonNull ImageView medalIcon,
      @NonNull TextViewVertical raceNameText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.giftNameText = giftNameText;
    this.medalIcon = medalIcon;
    this.raceNameText = raceNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftBigCardNameHorizontal inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null parent fails here with the message "parent" rather than inside the inflater; unlike
    // the other bindings, this class has no overload that works without a parent.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // root, so the lookups in bind run against the parent itself.
    inflater.inflate(R.layout.base_gift_big_card_name_horizontal_layout, root);
    return bind(root);
  }

  @NonNull
  public static GiftBigCardNameHorizontal bind(@NonNull View rootView) {
    int id;
    // The lookup order is medal, gift name, race name, then container, and it decides which ID is
    // reported when several views are missing.
    missingId: {
      id = R.id.iv_medal;
      ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextViewVertical giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.tv_race_name;
      TextViewVertical raceNameText = ViewBindings.findChildViewById(rootView, id);
      if (raceNameText == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // rootView is stored uncast because it is the caller's parent, not a view this layout
      // declares.
      return new GiftBigCardNameHorizontal(rootView, containerLayout, giftNameText, medalIcon,
          raceNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
