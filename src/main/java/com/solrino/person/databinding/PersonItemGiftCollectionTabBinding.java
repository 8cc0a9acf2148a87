/*
 * Inflates or wraps the person_item_gift_collection_tab layout and holds its root ConstraintLayout
 * and six children. These are a LinearLayout under fl_number, ImageViews under img_bg and
 * img_icon, a TextViewVertical under tv_gift_collect_num, and TextViews under tv_status and
 * tv_title. Both inflate overloads pass the tree to bind, which checks the ids in that order. bind
 * builds the holder only when all are found, and otherwise throws NullPointerException with the
 * first absent id's name.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;
import com.solrino.ui.view.TextViewVertical;

public final class PersonItemGiftCollectionTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout numberLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewVertical giftCollectNum;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView title;

  private PersonItemGiftCollectionTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout numberLayout, @NonNull ImageView background, @NonNull ImageView icon,
      @NonNull TextViewVertical giftCollectNum, @NonNull TextView status,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.numberLayout = numberLayout;
    this.background = background;
    this.icon = icon;
    this.giftCollectNum = giftCollectNum;
    this.status = status;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemGiftCollectionTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemGiftCollectionTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root itself for bind; the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.person_item_gift_collection_tab, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemGiftCollectionTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fl_number;
      // The view under fl_number is read as a LinearLayout; a view of another type under that id
      // fails this assignment with ClassCastException.
      LinearLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_gift_collect_num;
      // The same type rule holds for TextViewVertical: any other view class under this id throws
      // ClassCastException instead of the missing-view error.
      TextViewVertical giftCollectNum = ViewBindings.findChildViewById(rootView, id);
      if (giftCollectNum == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast fails with ClassCastException
      // for any root that is not a ConstraintLayout.
      return new PersonItemGiftCollectionTabBinding((ConstraintLayout) rootView, numberLayout,
          background, icon, giftCollectNum, status, title);
    }
    // Example: with img_icon absent, id holds R.id.img_icon, and the checks for
    // tv_gift_collect_num, tv_status and tv_title never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
