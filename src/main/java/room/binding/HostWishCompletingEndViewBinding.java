/*
 * Binds the layout_host_wish_completing_end_view layout to seven typed view fields, among them
 * custom wish views and a LinearLayout for the gift list. inflate produces the root and passes it
 * to bind, which resolves each child by id and builds the binding. If bind cannot find an id, it
 * throws a NullPointerException carrying the resource name of the first missing one. The root is
 * kept privately and exposed through getRoot.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.room.R;
import com.solrino.room.wish.view.WishDonatorView;
import com.solrino.room.wish.view.WishRedBeanView;
import com.solrino.room.wish.view.WishTopTileView;

public final class HostWishCompletingEndViewBinding implements ViewBinding {
  /**
   * Layout root, obtained by casting the view given to bind, so a root of any other type fails
   * when the binding is constructed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView bgWish;

  @NonNull
  public final WishTopTileView completingWishTitle;

  @NonNull
  public final TextView liveWishCloseWish;

  @NonNull
  public final WishDonatorView liveWishDonator;

  @NonNull
  public final WishRedBeanView liveWishRedBean;

  @NonNull
  public final TextView liveWishRestartWish;

  @NonNull
  public final LinearLayout llWishGiftList;

  private HostWishCompletingEndViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView bgWish, @NonNull WishTopTileView completingWishTitle,
      @NonNull TextView liveWishCloseWish, @NonNull WishDonatorView liveWishDonator,
      @NonNull WishRedBeanView liveWishRedBean, @NonNull TextView liveWishRestartWish,
      @NonNull LinearLayout llWishGiftList) {
    this.rootView = rootView;
    this.bgWish = bgWish;
    this.completingWishTitle = completingWishTitle;
    this.liveWishCloseWish = liveWishCloseWish;
    this.liveWishDonator = liveWishDonator;
    this.liveWishRedBean = liveWishRedBean;
    this.liveWishRestartWish = liveWishRestartWish;
    this.llWishGiftList = llWishGiftList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostWishCompletingEndViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostWishCompletingEndViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so the inflater returns the
    // layout root rather than the parent. The addView below attaches it afterwards, which throws
    // if parent is null.
    View root = inflater.inflate(R.layout.layout_host_wish_completing_end_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostWishCompletingEndViewBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id.
    int id;
    // Lookups run in field order, and each one sets id first, so the first null result skips the
    // return and goes to the error path. If only live_wish_red_bean were absent, id would hold
    // R.id.live_wish_red_bean and the last two lookups would not run.
    missingId: {
      id = R.id.bg_wish;
      ShapeableImageView bgWish = ViewBindings.findChildViewById(rootView, id);
      if (bgWish == null) {
        break missingId;
      }

      id = R.id.completing_wish_title;
      WishTopTileView completingWishTitle = ViewBindings.findChildViewById(rootView, id);
      if (completingWishTitle == null) {
        break missingId;
      }

      id = R.id.live_wish_close_wish;
      TextView liveWishCloseWish = ViewBindings.findChildViewById(rootView, id);
      if (liveWishCloseWish == null) {
        break missingId;
      }

      id = R.id.live_wish_donator;
      WishDonatorView liveWishDonator = ViewBindings.findChildViewById(rootView, id);
      if (liveWishDonator == null) {
        break missingId;
      }

      id = R.id.live_wish_red_bean;
      WishRedBeanView liveWishRedBean = ViewBindings.findChildViewById(rootView, id);
      if (liveWishRedBean == null) {
        break missingId;
      }

      id = R.id.live_wish_restart_wish;
      TextView liveWishRestartWish = ViewBindings.findChildViewById(rootView, id);
      if (liveWishRestartWish == null) {
        break missingId;
      }

      id = R.id.ll_wish_gift_list;
      LinearLayout llWishGiftList = ViewBindings.findChildViewById(rootView, id);
      if (llWishGiftList == null) {
        break missingId;
      }

      return new HostWishCompletingEndViewBinding((ConstraintLayout) rootView, bgWish,
          completingWishTitle, liveWishCloseWish, liveWishDonator, liveWishRedBean,
          liveWishRestartWish, llWishGiftList);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // message identifies which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
