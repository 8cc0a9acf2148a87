/*
 * Gives typed access to the renewal VIP views, inflated straight into a caller-supplied parent.
 * inflate adds the layout under parent and binds against parent itself, so getRoot returns the
 * parent passed in rather than a view created by the inflater. bind then looks up five children in
 * a fixed order and throws, naming the first missing ID, if any is absent.
 */
package radio.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.radio.R;

public final class RenewalVipBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView renewalIcon;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private RenewalVipBinding2(@NonNull View rootView, @NonNull ImageView background,
      @NonNull ImageView closeIcon, @NonNull ImageView renewalIcon, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.background = background;
    this.closeIcon = closeIcon;
    this.renewalIcon = renewalIcon;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RenewalVipBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, not optional: the layout is attached to it and it becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, which is why there is no attach flag
    // and no separate addView call.
    inflater.inflate(R.layout.radio_view_renewal_vip, parent);
    return bind(parent);
  }

  @NonNull
  public static RenewalVipBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_renewal;
      ImageView renewalIcon = ViewBindings.findChildViewById(rootView, id);
      if (renewalIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast is needed; when reached through inflate it is
      // the parent.
      return new RenewalVipBinding2(rootView, background, closeIcon, renewalIcon, contentText,
          titleText);
    }
    // If iv_bg is absent, the message names it and the other four are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
