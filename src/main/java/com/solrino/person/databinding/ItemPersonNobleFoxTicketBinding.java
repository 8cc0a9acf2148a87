/*
 * Collects the six views of the item_person_noble_fox_ticket layout: a click-range view, a
 * shapeable background image, a pay button, an amount text, a title and an instructions text.
 * inflateIntoParent inflates the layout into a caller-supplied parent and binds that parent, so
 * the parent acts as the root. bind resolves the six children in the listed order and throws a
 * NullPointerException naming the first one that is absent. A partly filled binding is therefore
 * never returned.
 */
package com.solrino.person.databinding;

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

public final class ItemPersonNobleFoxTicketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * clickRange is typed as a plain View, so any view class carrying R.id.click_range satisfies the
   * lookup.
   */
  @NonNull
  public final View clickRange;

  @NonNull
  public final ShapeableImageView foxBackground;

  @NonNull
  public final Button foxBottomPay;

  @NonNull
  public final TextView foxTicketsAmount;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView instructionsUse;

  private ItemPersonNobleFoxTicketBinding(@NonNull View rootView, @NonNull View clickRange,
      @NonNull ShapeableImageView foxBackground, @NonNull Button foxBottomPay,
      @NonNull TextView foxTicketsAmount, @NonNull TextView title,
      @NonNull TextView instructionsUse) {
    this.rootView = rootView;
    this.clickRange = clickRange;
    this.foxBackground = foxBackground;
    this.foxBottomPay = foxBottomPay;
    this.foxTicketsAmount = foxTicketsAmount;
    this.title = title;
    this.instructionsUse = instructionsUse;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root is parent; the inflated children are looked up inside parent, not
   * inside a separate root view.
   */
  @NonNull
  public static ItemPersonNobleFoxTicketBinding inflateIntoParent(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_person_noble_fox_ticket, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPersonNobleFoxTicketBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.click_range;
      View clickRange = ViewBindings.findChildViewById(rootView, id);
      if (clickRange == null) {
        break missingId;
      }

      id = R.id.fox_background;
      ShapeableImageView foxBackground = ViewBindings.findChildViewById(rootView, id);
      if (foxBackground == null) {
        break missingId;
      }

      id = R.id.fox_bottom_pay;
      Button foxBottomPay = ViewBindings.findChildViewById(rootView, id);
      if (foxBottomPay == null) {
        break missingId;
      }

      id = R.id.fox_tickets_ammount;
      TextView foxTicketsAmount = ViewBindings.findChildViewById(rootView, id);
      if (foxTicketsAmount == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_instructions_use;
      TextView instructionsUse = ViewBindings.findChildViewById(rootView, id);
      if (instructionsUse == null) {
        break missingId;
      }

      // All six lookups succeeded at this point. The constructor arguments must follow the field
      // order: the three TextViews share a type, so swapping two of them would still compile but
      // bind the wrong views.
      return new ItemPersonNobleFoxTicketBinding(rootView, clickRange, foxBackground,
          foxBottomPay, foxTicketsAmount, title, instructionsUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
