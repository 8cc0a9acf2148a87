/*
 * Gives typed access to one recommendation entry from item_person_noble_recommendation_item: a
 * rank background image, a symbol image and an item title. inflateIntoParent inflates the entry
 * into a given parent and binds that parent as the root. bind resolves iv_rank_bg, iv_symbol and
 * tv_item_title in that order, and fails with the first missing id's resource name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class ItemPersonNobleRecommendationItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * rankBackground and symbol share the ShapeableImageView type, so the constructor's argument
   * order alone decides which field holds which image.
   */
  @NonNull
  public final ShapeableImageView rankBackground;

  @NonNull
  public final ShapeableImageView symbol;

  @NonNull
  public final TextView itemTitle;

  private ItemPersonNobleRecommendationItemBinding(@NonNull View rootView,
      @NonNull ShapeableImageView rankBackground, @NonNull ShapeableImageView symbol,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.rankBackground = rankBackground;
    this.symbol = symbol;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonNobleRecommendationItemBinding inflateIntoParent(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_person_noble_recommendation_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemPersonNobleRecommendationItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // The three lookups run in sequence, so a root missing both iv_symbol and tv_item_title
    // reports only iv_symbol. Once iv_symbol is present, a retry then reports tv_item_title.
    missingId: {
      id = R.id.iv_rank_bg;
      ShapeableImageView rankBackground = ViewBindings.findChildViewById(rootView, id);
      if (rankBackground == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      return new ItemPersonNobleRecommendationItemBinding(rootView, rankBackground, symbol,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
