/*
 * Wraps the wish-gift viewer card layout, with a RelativeLayout root, two gift images and four
 * gift text views. inflate creates the tree, optionally attaches it, and passes the root to bind.
 * bind looks up six children by id, throwing on the first one absent, and takes cardContainer from
 * the root itself. Root and cardContainer therefore refer to the same object.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

/**
 * This class holds a reference to the {@code @layout/wish_gift_viewer_card} layout file.
 */
public final class WishGiftViewerCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * The same instance as root; bind obtains it by casting rootView.
   */
  @NonNull
  public final RelativeLayout cardContainer;

  @NonNull
  public final ImageView ivGiftFillStatus;

  @NonNull
  public final ImageView ivGiftIcon;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvGiftNum;

  @NonNull
  public final TextView tvGiftPrice;

  @NonNull
  public final TextView tvGiftSend;

  /**
   * Parameter order differs from field order: it follows bind's sequence, with cardContainer
   * third. The four TextView arguments share a type, so swapping them at the call would compile
   * and bind the wrong views.
   */
  private WishGiftViewerCardBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivGiftFillStatus, @NonNull ImageView ivGiftIcon,
      @NonNull RelativeLayout cardContainer, @NonNull TextView tvGiftName,
      @NonNull TextView tvGiftNum, @NonNull TextView tvGiftPrice, @NonNull TextView tvGiftSend) {
    this.root = root;
    this.cardContainer = cardContainer;
    this.ivGiftFillStatus = ivGiftFillStatus;
    this.ivGiftIcon = ivGiftIcon;
    this.tvGiftName = tvGiftName;
    this.tvGiftNum = tvGiftNum;
    this.tvGiftPrice = tvGiftPrice;
    this.tvGiftSend = tvGiftSend;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WishGiftViewerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishGiftViewerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView does the attaching, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.wish_gift_viewer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishGiftViewerCardBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_gift_fill_status;
      // The generic lookup casts to ImageView at this assignment, so a view of another class under
      // this id throws ClassCastException.
      ImageView ivGiftFillStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftFillStatus == null) {
        break missingId;
      }

      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      // Taken by cast, since findChildViewById only searches below rootView; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout cardContainer = (RelativeLayout) rootView;

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftNum == null) {
        break missingId;
      }

      id = R.id.tv_gift_price;
      TextView tvGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPrice == null) {
        break missingId;
      }

      id = R.id.tv_gift_send;
      TextView tvGiftSend = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftSend == null) {
        break missingId;
      }

      return new WishGiftViewerCardBinding((RelativeLayout) rootView, ivGiftFillStatus,
          ivGiftIcon, cardContainer, tvGiftName, tvGiftNum, tvGiftPrice, tvGiftSend);
    }
    // The int id left by the failed lookup becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
