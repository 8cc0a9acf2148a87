/*
 * Binds a section made of a title, a more-text label, a horizontal product scroller, a container
 * and a bottom pay button. inflate places the layout inside the given parent and binds the parent.
 * bind checks each child by id in a fixed order and reports the first one missing through a
 * NullPointerException.
 */
package com.solrino.person.databinding;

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

/**
 * 贵族周边LayoutPersonNoblePeriferal
 */
public final class LayoutPersonNoblePeriferalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * 底部按钮
   */
  @NonNull
  public final Button bottomPay;

  /**
   * Bound from the generic id container; if the tree holds more than one view with that id, the
   * first match found under rootView is the one kept here.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * 更多文字
   */
  @NonNull
  public final TextView moreText;

  /**
   * 商品滚动容器
   */
  @NonNull
  public final HorizontalScrollView productsContainer;

  @NonNull
  public final TextView title;

  private LayoutPersonNoblePeriferalBinding(@NonNull View rootView, @NonNull Button bottomPay,
      @NonNull LinearLayout container, @NonNull TextView moreText,
      @NonNull HorizontalScrollView productsContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.bottomPay = bottomPay;
    this.container = container;
    this.moreText = moreText;
    this.productsContainer = productsContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPersonNoblePeriferalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bottom_pay, container, more_text, products_container, title; a break skips the
    // remaining ones, so only the first absent view is reported.
    missingId: {
      id = R.id.bottom_pay;
      Button bottomPay = ViewBindings.findChildViewById(rootView, id);
      if (bottomPay == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.products_container;
      HorizontalScrollView productsContainer = ViewBindings.findChildViewById(rootView, id);
      if (productsContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All five views were found non-null, which is what lets every field carry @NonNull.
      return new LayoutPersonNoblePeriferalBinding(rootView, bottomPay, container, moreText,
          productsContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPersonNoblePeriferalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the parent explicitly, since the layout's views are attached into it and it doubles
    // as the root passed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_person_noble_periferal, parent);
    return bind(parent);
  }
}
