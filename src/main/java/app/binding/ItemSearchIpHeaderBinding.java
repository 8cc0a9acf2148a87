/*
 * Binds an image view and two AppCompatTextViews of the item_search_ip_header layout directly
 * inside a parent given by the caller. inflate attaches the layout's content to parent and then
 * runs bind on parent, so getRoot returns that parent rather than a view created here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class ItemSearchIpHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView imgIpBanner;

  @NonNull
  public final AppCompatTextView tvIpName;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  private ItemSearchIpHeaderBinding(@NonNull View rootView,
      @NonNull AppCompatImageView imgIpBanner, @NonNull AppCompatTextView tvIpName,
      @NonNull AppCompatTextView tvSubscribe) {
    this.rootView = rootView;
    this.imgIpBanner = imgIpBanner;
    this.tvIpName = tvIpName;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchIpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it receives the content and becomes the root; a null parent
    // throws with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate leaves the views inside parent, which is why bind searches parent
    // and ignores inflate's return value.
    inflater.inflate(R.layout.item_search_ip_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemSearchIpHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a miss reports the view that was not found.
    int id;
    // A miss breaks to the exception path; finding all three views returns from inside this block.
    missingId: {
      id = R.id.img_ip_banner;
      AppCompatImageView imgIpBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgIpBanner == null) {
        break missingId;
      }

      id = R.id.tv_ip_name;
      AppCompatTextView tvIpName = ViewBindings.findChildViewById(rootView, id);
      if (tvIpName == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      return new ItemSearchIpHeaderBinding(rootView, imgIpBanner, tvIpName, tvSubscribe);
    }
    // A missing subscribe view gives a message ending in id/tv_subscribe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
