/*
 * Binds a reusable item layout whose root is a ConstraintLayout and exposes thirteen child views,
 * including a nested sub-title layout, several images, two shapeable images and five text views.
 * Callers either inflate the layout, optionally attaching it to a parent, or hand an existing tree
 * to bind, which resolves every child by id in a fixed order. Binding fails with a
 * NullPointerException naming the first absent id, so a binding exists only when all children were
 * found.
 */
package person.binding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.person.R;

public final class MyCommonItemBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; its ConstraintLayout type relies on the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up among the root's children, so this is a nested layout separate from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout subTitleLayout;

  @NonNull
  public final ImageView chooseImage;

  @NonNull
  public final ImageView coverIconImage;

  @NonNull
  public final ImageView moreImage;

  @NonNull
  public final ImageView subArrowImage;

  @NonNull
  public final ShapeableImageView symbolImage;

  @NonNull
  public final ShapeableImageView workCoverImage;

  @NonNull
  public final LinearLayout audioSymbolLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView goldCountText;

  @NonNull
  public final TextView returnBeanText;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  private MyCommonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout subTitleLayout, @NonNull ImageView chooseImage,
      @NonNull ImageView coverIconImage, @NonNull ImageView moreImage,
      @NonNull ImageView subArrowImage, @NonNull ShapeableImageView symbolImage,
      @NonNull ShapeableImageView workCoverImage, @NonNull LinearLayout audioSymbolLayout,
      @NonNull TextView descText, @NonNull TextView goldCountText,
      @NonNull TextView returnBeanText, @NonNull TextView subTitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.subTitleLayout = subTitleLayout;
    this.chooseImage = chooseImage;
    this.coverIconImage = coverIconImage;
    this.moreImage = moreImage;
    this.subArrowImage = subArrowImage;
    this.symbolImage = symbolImage;
    this.workCoverImage = workCoverImage;
    this.audioSymbolLayout = audioSymbolLayout;
    this.descText = descText;
    this.goldCountText = goldCountText;
    this.returnBeanText = returnBeanText;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout attributes are not turned into layout
    // params and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is handled by addView below, so the inflater
    // returns the inflated root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.person_item_my_common, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCommonItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the id before looking it up, so breaking out of the block leaves id on
      // the view that was missing. If only tv_title is absent, twelve lookups succeed and the
      // message names tv_title.
      id = R.id.cl_sub_title;
      ConstraintLayout subTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLayout == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      ImageView chooseImage = ViewBindings.findChildViewById(rootView, id);
      if (chooseImage == null) {
        break missingId;
      }

      id = R.id.iv_cover_icon;
      ImageView coverIconImage = ViewBindings.findChildViewById(rootView, id);
      if (coverIconImage == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.iv_sub_arrow;
      ImageView subArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (subArrowImage == null) {
        break missingId;
      }

      id = R.id.iv_symbol;
      ShapeableImageView symbolImage = ViewBindings.findChildViewById(rootView, id);
      if (symbolImage == null) {
        break missingId;
      }

      id = R.id.iv_work_cover;
      ShapeableImageView workCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (workCoverImage == null) {
        break missingId;
      }

      id = R.id.ll_audio_symbol;
      LinearLayout audioSymbolLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioSymbolLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_gold_count;
      TextView goldCountText = ViewBindings.findChildViewById(rootView, id);
      if (goldCountText == null) {
        break missingId;
      }

      id = R.id.tv_return_bean;
      TextView returnBeanText = ViewBindings.findChildViewById(rootView, id);
      if (returnBeanText == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout, even if all thirteen children were found.
      return new MyCommonItemBinding((ConstraintLayout) rootView, subTitleLayout, chooseImage,
          coverIconImage, moreImage, subArrowImage, symbolImage, workCoverImage, audioSymbolLayout,
          descText, goldCountText, returnBeanText, subTitleText, titleText);
    }
    // Builds the message from the resource name of the id left by the failed lookup, not from its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
