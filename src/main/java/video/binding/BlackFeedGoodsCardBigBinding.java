/*
 * Binds the big goods card of the black feed: it finds the arrow icon, cover image, price text and
 * title text by id and keeps them as final fields beside the root. The card is inflated straight
 * into a parent the caller supplies. That parent then serves as the search root for bind and is
 * the value getRoot returns. There is no inflate that returns a standalone view.
 */
package video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.video.R;

public final class BlackFeedGoodsCardBigBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final ShapeableImageView coverImage;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  private BlackFeedGoodsCardBigBinding(@NonNull View rootView,
      @NonNull AppCompatImageView arrowIcon, @NonNull ShapeableImageView coverImage,
      @NonNull TextView priceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.coverImage = coverImage;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackFeedGoodsCardBigBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent, because both the inflation and the lookups that follow
    // are built on this container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated views to parent. The
    // card's views become children of parent, and the returned view is not used.
    inflater.inflate(R.layout.video_layout_black_feed_goods_card_big, parent);
    // bind receives parent, so the four ids are searched among all of parent's descendants, and
    // parent is stored as rootView.
    return bind(parent);
  }

  @NonNull
  public static BlackFeedGoodsCardBigBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      AppCompatImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // This point is reached only when all four lookups return non-null. No cast is applied, so
      // rootView may be any View.
      return new BlackFeedGoodsCardBigBinding(rootView, arrowIcon, coverImage, priceText,
          titleText);
    }
    // id still holds the last id assigned, which belongs to the lookup that returned null. For
    // example, a missing tv_price gives a message ending in its package:id/tv_price resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
