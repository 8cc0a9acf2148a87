/*
 * Binds a small view made of an image and a text view that is inflated straight into a caller's
 * parent, so the parent is the root. bind finds both by id and throws a NullPointerException
 * naming whichever id it fails to find first.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PayChannelMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView moreImage;

  @NonNull
  public final AppCompatTextView moreText;

  private PayChannelMoreBinding(@NonNull View rootView, @NonNull AppCompatImageView moreImage,
      @NonNull AppCompatTextView moreText) {
    this.rootView = rootView;
    this.moreImage = moreImage;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PayChannelMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) { throw new NullPointerException("parent"); }
    // Inflating into parent adds the views there; bind then searches parent, not a separate
    // inflated root.
    inflater.inflate(R.layout.person_view_pay_channel_more, parent);
    return bind(parent);
  }

  @NonNull
  public static PayChannelMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked before the text, so if both ids are missing the message names
      // iv_more.
      id = R.id.iv_more;
      AppCompatImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.tv_more;
      AppCompatTextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      return new PayChannelMoreBinding(rootView, moreImage, moreText);
    }
    // The integer id is turned into its resource name so the failing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
