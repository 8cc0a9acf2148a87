/*
 * Binds the layout_live_wish_red_bean_count layout, whose ConstraintLayout root must contain a
 * TextView with id live_wish_gift_red_bean_value. The inflate overloads build the view tree, and
 * bind resolves that single child, throwing with its resource name if it is absent.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class LiveWishRedBeanCountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView liveWishGiftRedBeanValue;

  private LiveWishRedBeanCountBinding(@NonNull ConstraintLayout root,
      @NonNull TextView liveWishGiftRedBeanValue) {
    this.root = root;
    this.liveWishGiftRedBeanValue = liveWishGiftRedBeanValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveWishRedBeanCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveWishRedBeanCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root is attached separately when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_wish_red_bean_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveWishRedBeanCountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With a single lookup, the only id the failure path can report is
    // live_wish_gift_red_bean_value.
    missingId: {
      id = R.id.live_wish_gift_red_bean_value;
      TextView liveWishGiftRedBeanValue = ViewBindings.findChildViewById(rootView, id);
      if (liveWishGiftRedBeanValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails here.
      return new LiveWishRedBeanCountBinding((ConstraintLayout) rootView, liveWishGiftRedBeanValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
