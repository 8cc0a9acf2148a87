/*
 * Binds the item_person_noble_fox_ticket layout by inflating it straight into a parent that the
 * caller supplies, and that parent becomes the binding's root. inflate attaches the layout's views
 * to parent and then calls bind on parent. bind resolves six required views in a fixed order:
 * click area, background image, pay button, amount text, title and instructions. It throws
 * NullPointerException naming the first id that is absent.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class NobleFoxTicketBinding implements ViewBinding {
  @NonNull private final View root;

  /**
   * clickRange is a plain View, so a view of any type carrying click_range satisfies the lookup.
   */
  @NonNull public final View clickRange;

  @NonNull public final ShapeableImageView foxBackground;

  @NonNull public final Button foxPayButton;

  @NonNull public final TextView ticketsAmountText;

  @NonNull public final TextView titleText;

  @NonNull public final TextView instructionsText;

  private NobleFoxTicketBinding(
      @NonNull View root,
      @NonNull View clickRange,
      @NonNull ShapeableImageView foxBackground,
      @NonNull Button foxPayButton,
      @NonNull TextView ticketsAmountText,
      @NonNull TextView titleText,
      @NonNull TextView instructionsText) {
    this.root = root;
    this.clickRange = clickRange;
    this.foxBackground = foxBackground;
    this.foxPayButton = foxPayButton;
    this.ticketsAmountText = ticketsAmountText;
    this.titleText = titleText;
    this.instructionsText = instructionsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static NobleFoxTicketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The null check runs before inflating, so a missing parent is reported under the name
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added under parent, so bind must search parent itself. There is no separate
    // inflated root to bind.
    inflater.inflate(R.layout.item_person_noble_fox_ticket, parent);
    return bind(parent);
  }

  @NonNull
  public static NobleFoxTicketBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its id below.
    int id;
    missingId: {
      // Order decides which id is reported. If fox_background and title are both missing, the
      // exception names fox_background, because break exits at the first null.
      id = R.id.click_range;
      View clickRange = ViewBindings.findChildViewById(rootView, id);
      if (clickRange == null) {
        break missingId;
      }

      id = R.id.fox_background;
      // A view with this id that is not a ShapeableImageView fails at this assignment with
      // ClassCastException.
      ShapeableImageView foxBackground = ViewBindings.findChildViewById(rootView, id);
      if (foxBackground == null) {
        break missingId;
      }

      id = R.id.fox_bottom_pay;
      Button foxPayButton = ViewBindings.findChildViewById(rootView, id);
      if (foxPayButton == null) {
        break missingId;
      }

      id = R.id.fox_tickets_ammount;
      TextView ticketsAmountText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAmountText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_instructions_use;
      TextView instructionsText = ViewBindings.findChildViewById(rootView, id);
      if (instructionsText == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast, so whatever parent was inflated into is
      // accepted as the root.
      return new NobleFoxTicketBinding(rootView, clickRange, foxBackground, foxPayButton,
          ticketsAmountText, titleText, instructionsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
