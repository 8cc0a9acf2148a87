/*
 * Binds the nine child views of R.layout.layout_viewer_wish_view under a ConstraintLayout root,
 * mixing stock widgets with WishDonatorView and WishTopTileView. Either inflate overload produces
 * the root and delegates to bind, which resolves ids in a fixed order and constructs the binding
 * only when every one is present. The binding only holds references and sets no content on the
 * views it finds.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.wish.view.WishDonatorView;
import com.solrino.room.wish.view.WishTopTileView;

public final class ViewerWishViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgWish is an image view, while bgView further down is a plain View; the two are distinct
   * children.
   */
  @NonNull
  public final ShapeableImageView bgWish;

  @NonNull
  public final RelativeLayout redBeanLayout;

  @NonNull
  public final WishDonatorView donatorView;

  /**
   * Looked up by its own id across the whole root, not inside redBeanLayout, so it is found
   * wherever it sits under the root.
   */
  @NonNull
  public final TextView redBeanValue;

  @NonNull
  public final LinearLayout giftListLayout;

  @NonNull
  public final TextView viewerTips;

  /**
   * bgView and lineView are plain View fields, so only base View calls apply to them without a
   * cast.
   */
  @NonNull
  public final View bgView;

  @NonNull
  public final View lineView;

  @NonNull
  public final WishTopTileView titleView;

  /**
   * bgView and lineView share the View type, so swapping them in the call from bind would still
   * compile and would bind each field to the wrong view.
   */
  private ViewerWishViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgWish, @NonNull RelativeLayout redBeanLayout,
      @NonNull WishDonatorView donatorView, @NonNull TextView redBeanValue,
      @NonNull LinearLayout giftListLayout, @NonNull TextView viewerTips, @NonNull View bgView,
      @NonNull View lineView, @NonNull WishTopTileView titleView) {
    this.rootView = rootView;
    this.bgWish = bgWish;
    this.redBeanLayout = redBeanLayout;
    this.donatorView = donatorView;
    this.redBeanValue = redBeanValue;
    this.giftListLayout = giftListLayout;
    this.viewerTips = viewerTips;
    this.bgView = bgView;
    this.lineView = lineView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewerWishViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewerWishViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout params only; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_viewer_wish_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewerWishViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bg_wish;
      ShapeableImageView bgWish = ViewBindings.findChildViewById(rootView, id);
      if (bgWish == null) {
        break missingId;
      }

      // If this id is absent, the break fires with id equal to
      // R.id.layout_gift_wish_viewer_top1_redbean_num, and the later lookups, from
      // live_wish_donator on, are never tried.
      id = R.id.layout_gift_wish_viewer_top1_redbean_num;
      RelativeLayout redBeanLayout = ViewBindings.findChildViewById(rootView, id);
      if (redBeanLayout == null) {
        break missingId;
      }

      id = R.id.live_wish_donator;
      WishDonatorView donatorView = ViewBindings.findChildViewById(rootView, id);
      if (donatorView == null) {
        break missingId;
      }

      id = R.id.live_wish_gift_viewer_red_bean_value;
      TextView redBeanValue = ViewBindings.findChildViewById(rootView, id);
      if (redBeanValue == null) {
        break missingId;
      }

      id = R.id.ll_wish_gift_list;
      LinearLayout giftListLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftListLayout == null) {
        break missingId;
      }

      id = R.id.tv_wish_viewer_tips;
      TextView viewerTips = ViewBindings.findChildViewById(rootView, id);
      if (viewerTips == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.view_line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.viewer_wish_title;
      WishTopTileView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewerWishViewBinding((ConstraintLayout) rootView, bgWish, redBeanLayout,
          donatorView, redBeanValue, giftListLayout, viewerTips, bgView, lineView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
