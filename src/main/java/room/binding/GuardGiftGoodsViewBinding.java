/*
 * Holds typed references to the views of one guard gift goods item: a LinearLayout root with an
 * image frame, a tag icon, a magnifier icon and four text views. inflate turns the item layout
 * into views and passes the root to bind. bind looks up each required child in a fixed order and
 * builds the holder only if all of them are found. The first missing id aborts binding with a
 * NullPointerException naming it, so the layout and this class must keep the same ids.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class GuardGiftGoodsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ivGiftImg;

  /**
   * Declared as a ConstraintLayout, so despite its prefix it is a container, not an image view.
   */
  @NonNull
  public final ConstraintLayout ivGiftImgFrame;

  @NonNull
  public final AppCompatImageView ivGiftReceiveTag;

  @NonNull
  public final AppCompatImageView ivMagnifyingGlass;

  /**
   * Refers to the same object as rootView; it is not a separate child.
   */
  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final AppCompatTextView tvGiftInfoName;

  @NonNull
  public final AppCompatTextView tvGiftName;

  @NonNull
  public final AppCompatTextView tvGiftPrice;

  @NonNull
  public final AppCompatTextView tvGiftReceiveValue;

  private GuardGiftGoodsViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ivGiftImg, @NonNull ConstraintLayout ivGiftImgFrame,
      @NonNull AppCompatImageView ivGiftReceiveTag, @NonNull AppCompatImageView ivMagnifyingGlass,
      @NonNull LinearLayout llInfo, @NonNull AppCompatTextView tvGiftInfoName,
      @NonNull AppCompatTextView tvGiftName, @NonNull AppCompatTextView tvGiftPrice,
      @NonNull AppCompatTextView tvGiftReceiveValue) {
    this.rootView = rootView;
    this.ivGiftImg = ivGiftImg;
    this.ivGiftImgFrame = ivGiftImgFrame;
    this.ivGiftReceiveTag = ivGiftReceiveTag;
    this.ivMagnifyingGlass = ivMagnifyingGlass;
    this.llInfo = llInfo;
    this.tvGiftInfoName = tvGiftInfoName;
    this.tvGiftName = tvGiftName;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiftReceiveValue = tvGiftReceiveValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardGiftGoodsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuardGiftGoodsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at this point. The view is added to it afterwards,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_guard_gift_goods_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuardGiftGoodsViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set. Control therefore reaches the
    // throw below only on failure, and a complete pass returns from inside the block.
    missingId: {
      id = R.id.iv_gift_img;
      ImageFilterView ivGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImg == null) {
        break missingId;
      }

      id = R.id.iv_gift_img_frame;
      ConstraintLayout ivGiftImgFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftImgFrame == null) {
        break missingId;
      }

      id = R.id.iv_gift_receive_tag;
      AppCompatImageView ivGiftReceiveTag = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftReceiveTag == null) {
        break missingId;
      }

      id = R.id.iv_magnifying_glass;
      AppCompatImageView ivMagnifyingGlass = ViewBindings.findChildViewById(rootView, id);
      if (ivMagnifyingGlass == null) {
        break missingId;
      }

      // This is a cast of the root placed among the lookups. If the root is not a LinearLayout, it
      // throws ClassCastException, and only after the four earlier lookups have succeeded.
      LinearLayout llInfo = (LinearLayout) rootView;

      id = R.id.tv_gift_info_name;
      AppCompatTextView tvGiftInfoName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftInfoName == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      AppCompatTextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      AppCompatTextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_gift_receive_value;
      AppCompatTextView tvGiftReceiveValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftReceiveValue == null) {
        break missingId;
      }

      // rootView is cast again here, so llInfo and the root field hold the same object.
      return new GuardGiftGoodsViewBinding((LinearLayout) rootView, ivGiftImg, ivGiftImgFrame,
          ivGiftReceiveTag, ivMagnifyingGlass, llInfo, tvGiftInfoName, tvGiftName, tvGiftPrice,
          tvGiftReceiveValue);
    }
    // Example: if the first four views exist but tv_gift_info_name does not, id is still
    // R.id.tv_gift_info_name at the break. getResourceName turns it into a full name of the form
    // package:id/tv_gift_info_name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
