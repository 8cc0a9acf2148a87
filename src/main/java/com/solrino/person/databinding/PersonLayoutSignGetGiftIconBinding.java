/*
 * Binds the sign get gift icon layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout to that parent and calls
 * bind on it, so the binding's root is the parent. bind finds two image views and two text views
 * by id and throws naming the first one it cannot find.
 */
package com.solrino.person.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonLayoutSignGetGiftIconBinding implements ViewBinding {
  /**
   * The container given to bind, which after inflate is the caller's parent, not a view from the
   * layout resource.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivOneGift;

  @NonNull
  public final AppCompatImageView ivTwoGift;

  @NonNull
  public final AppCompatTextView tvOneGift;

  @NonNull
  public final AppCompatTextView tvTwoGift;

  private PersonLayoutSignGetGiftIconBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivOneGift, @NonNull AppCompatImageView ivTwoGift,
      @NonNull AppCompatTextView tvOneGift, @NonNull AppCompatTextView tvTwoGift) {
    this.rootView = rootView;
    this.ivOneGift = ivOneGift;
    this.ivTwoGift = ivTwoGift;
    this.tvOneGift = tvOneGift;
    this.tvTwoGift = tvTwoGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonLayoutSignGetGiftIconBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the argument name before any inflation, since the annotation does not stop a null
    // at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument overload attaches the views to a non-null parent, which is why bind can
    // then search parent for them.
    inflater.inflate(R.layout.person_layout_sign_get_gift_icon, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonLayoutSignGetGiftIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Checks run iv_one_gift, iv_two_gift, tv_one_gift, tv_two_gift. id always holds the one being
    // checked, so a break reports that id.
    missingId: {
      id = R.id.iv_one_gift;
      AppCompatImageView ivOneGift = ViewBindings.findChildViewById(rootView, id);
      if (ivOneGift == null) {
        break missingId;
      }

      id = R.id.iv_two_gift;
      AppCompatImageView ivTwoGift = ViewBindings.findChildViewById(rootView, id);
      if (ivTwoGift == null) {
        break missingId;
      }

      id = R.id.tv_one_gift;
      AppCompatTextView tvOneGift = ViewBindings.findChildViewById(rootView, id);
      if (tvOneGift == null) {
        break missingId;
      }

      id = R.id.tv_two_gift;
      AppCompatTextView tvTwoGift = ViewBindings.findChildViewById(rootView, id);
      if (tvTwoGift == null) {
        break missingId;
      }

      return new PersonLayoutSignGetGiftIconBinding(rootView, ivOneGift, ivTwoGift, tvOneGift,
          tvTwoGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
