/*
 * Gives typed access to the views of the drama detail layout. The inflate overloads build the view
 * tree and pass its root to bind. bind looks up each required child in turn and returns a binding,
 * or throws naming the first ID it cannot find. The root is a RadioDetialContainer and also serves
 * as detailContainer, so getRoot and that field return one object.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;
import com.solrino.radio.view.RadioDetialContainer;

public final class DramaDetailBinding implements ViewBinding {
  @NonNull
  private final RadioDetialContainer rootView;

  @NonNull
  public final LinearLayout giftContainer;

  @NonNull
  public final RadioDetialContainer detailContainer;

  @NonNull
  public final FrameLayout bigGiftContainer;

  @NonNull
  public final RelativeLayout smallGiftContainer;

  private DramaDetailBinding(@NonNull RadioDetialContainer rootView,
      @NonNull LinearLayout giftContainer, @NonNull RadioDetialContainer detailContainer,
      @NonNull FrameLayout bigGiftContainer, @NonNull RelativeLayout smallGiftContainer) {
    this.rootView = rootView;
    this.giftContainer = giftContainer;
    this.detailContainer = detailContainer;
    this.bigGiftContainer = bigGiftContainer;
    this.smallGiftContainer = smallGiftContainer;
  }

  @Override
  @NonNull
  public RadioDetialContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static DramaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DramaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent shape the root's layout parameters.
    // When attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.radio_new_activity_drama_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DramaDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.ll_gift_container;
      LinearLayout giftContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftContainer == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because findChildViewById searches only below
      // rootView. A root of another type throws ClassCastException here.
      RadioDetialContainer detailContainer = (RadioDetialContainer) rootView;

      id = R.id.new_fl_big_gift_container;
      FrameLayout bigGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigGiftContainer == null) {
        break missingId;
      }

      id = R.id.rl_gift_container;
      RelativeLayout smallGiftContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallGiftContainer == null) {
        break missingId;
      }

      return new DramaDetailBinding((RadioDetialContainer) rootView, giftContainer, detailContainer,
          bigGiftContainer, smallGiftContainer);
    }
    // Reached only after a failed lookup. If new_fl_big_gift_container is absent, id still holds
    // it, so the message names that ID and rl_gift_container is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
