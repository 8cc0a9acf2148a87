/*
 * Binds the live_item_view_wish_before layout, whose children are inflated directly into a
 * caller's parent, and exposes its single marquee text view. inflate attaches the layout to parent
 * and then binds parent itself, so getRoot returns that parent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.sharedbox.identify.view.MarqueeTextView;

public final class LiveItemViewWishBeforeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MarqueeTextView tvContent;

  private LiveItemViewWishBeforeBinding(@NonNull View rootView,
      @NonNull MarqueeTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveItemViewWishBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.live_item_view_wish_before, parent);
    // bind runs on parent, not on a new view, so tv_content only has to be somewhere beneath
    // parent. If parent already held another view with that id, the lookup can return that view
    // instead of the one just inflated.
    return bind(parent);
  }

  @NonNull
  public static LiveItemViewWishBeforeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_content;
      MarqueeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new LiveItemViewWishBeforeBinding(rootView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
