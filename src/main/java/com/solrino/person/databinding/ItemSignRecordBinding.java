/*
 * Binds the item_sign_record layout's two background images and two texts, a day label and a
 * status label. inflate builds the ConstraintLayout root unattached, adds it to a parent only on
 * request, and passes it to bind. bind finds the four children in order and throws on the first
 * one that is absent, naming its id. It then constructs the binding with the root cast to
 * ConstraintLayout.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ItemSignRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The views use the AppCompat image and text types, so the lookups below must find views of
   * exactly these types or a subtype.
   */
  @NonNull
  public final AppCompatImageView bgFillSignImage;

  @NonNull
  public final AppCompatImageView bgTodayFillSignImage;

  @NonNull
  public final AppCompatTextView dayFillSignText;

  @NonNull
  public final AppCompatTextView statusFillSignText;

  private ItemSignRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgFillSignImage,
      @NonNull AppCompatImageView bgTodayFillSignImage,
      @NonNull AppCompatTextView dayFillSignText,
      @NonNull AppCompatTextView statusFillSignText) {
    this.rootView = rootView;
    this.bgFillSignImage = bgFillSignImage;
    this.bgTodayFillSignImage = bgTodayFillSignImage;
    this.dayFillSignText = dayFillSignText;
    this.statusFillSignText = statusFillSignText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached. Attachment happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.item_sign_record, parent, false);
    // parent must be non-null when this is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignRecordBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Example: if iv_bg_today_fill_sign is missing, the break leaves id at that value, so the
    // message names it, and neither text view is looked up.
    missingId: {
      id = R.id.iv_bg_fill_sign;
      AppCompatImageView bgFillSignImage = ViewBindings.findChildViewById(rootView, id);
      if (bgFillSignImage == null) {
        break missingId;
      }

      id = R.id.iv_bg_today_fill_sign;
      AppCompatImageView bgTodayFillSignImage = ViewBindings.findChildViewById(rootView, id);
      if (bgTodayFillSignImage == null) {
        break missingId;
      }

      id = R.id.tv_day_fill_sign;
      AppCompatTextView dayFillSignText = ViewBindings.findChildViewById(rootView, id);
      if (dayFillSignText == null) {
        break missingId;
      }

      id = R.id.tv_status_fill_sign;
      AppCompatTextView statusFillSignText = ViewBindings.findChildViewById(rootView, id);
      if (statusFillSignText == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new ItemSignRecordBinding((ConstraintLayout) rootView, bgFillSignImage,
          bgTodayFillSignImage, dayFillSignText, statusFillSignText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
