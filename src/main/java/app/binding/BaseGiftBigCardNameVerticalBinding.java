/*
 * Binds base_gift_big_card_name_vertical_layout, whose views are inflated straight into a parent
 * supplied by the caller rather than under a root of their own. inflate adds the layout's views to
 * that parent and then calls bind on the parent itself, so getRoot returns the parent. bind finds
 * four child views by id and throws if any is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class BaseGiftBigCardNameVerticalBinding implements ViewBinding {
  /**
   * Holds the view that bind was given, which after inflate is the caller's parent; it is typed as
   * plain View and never cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final TextView giftNameText;

  @NonNull
  public final TextView raceNameText;

  @NonNull
  public final LinearLayout containerLayout;

  private BaseGiftBigCardNameVerticalBinding(@NonNull View rootView, @NonNull ImageView medalIcon,
      @NonNull TextView giftNameText, @NonNull TextView raceNameText,
      @NonNull LinearLayout containerLayout) {
    this.rootView = rootView;
    this.medalIcon = medalIcon;
    this.giftNameText = giftNameText;
    this.raceNameText = raceNameText;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseGiftBigCardNameVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null parent at run time, so this check fails early with
    // the argument's name instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind searches parent; there is
    // no overload without a parent because the views need somewhere to be added.
    inflater.inflate(R.layout.base_gift_big_card_name_vertical_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static BaseGiftBigCardNameVerticalBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_medal;
      ImageView medalIcon = ViewBindings.findChildViewById(rootView, id);
      if (medalIcon == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
      if (giftNameText == null) {
        break missingId;
      }

      id = R.id.tv_race_name;
      TextView raceNameText = ViewBindings.findChildViewById(rootView, id);
      if (raceNameText == null) {
        break missingId;
      }

      id = R.id.view_container;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      return new BaseGiftBigCardNameVerticalBinding(rootView, medalIcon, giftNameText, raceNameText,
          containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
