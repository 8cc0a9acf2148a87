/*
 * Binds a mic question state view: a mic icon and label plus a price icon and label, inflated into
 * a caller's container instead of under a root of their own. inflateInto adds
 * R.layout.view_mic_question_state to the container and binds the container, so getRoot returns
 * the caller's view. bind checks mic_iv, mic_tv, price_iv and price_tv in that order.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;

public final class ViewMicQuestionStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final TextView micText;

  @NonNull
  public final ImageView priceIcon;

  @NonNull
  public final TextView priceText;

  private ViewMicQuestionStateBinding(@NonNull View rootView, @NonNull ImageView micIcon,
      @NonNull TextView micText, @NonNull ImageView priceIcon, @NonNull TextView priceText) {
    this.rootView = rootView;
    this.micIcon = micIcon;
    this.micText = micText;
    this.priceIcon = priceIcon;
    this.priceText = priceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMicQuestionStateBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mic_iv;
      ImageView micIcon = ViewBindings.findChildViewById(rootView, id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.mic_tv;
      TextView micText = ViewBindings.findChildViewById(rootView, id);
      if (micText == null) {
        break missingId;
      }

      id = R.id.price_iv;
      ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
      if (priceIcon == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      return new ViewMicQuestionStateBinding(rootView, micIcon, micText, priceIcon, priceText);
    }
    // A tree holding only the mic pair fails at price_iv, so the message names price_iv even
    // though price_tv is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewMicQuestionStateBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup container) {
    // Rejects a null container before inflating, since @NonNull alone is not checked at runtime;
    // the message is parent.
    if (container == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to container, which is why bind is given
    // container rather than a returned root.
    inflater.inflate(R.layout.view_mic_question_state, container);
    return bind(container);
  }
}
