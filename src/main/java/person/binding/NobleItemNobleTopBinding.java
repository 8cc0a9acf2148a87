/*
 * Holds the views of a LinearLayout-rooted item: a Lottie animation view, an image container, a
 * group container and two texts. The inflate methods create the layout and pass its root to bind.
 * bind resolves five ids in a fixed order and throws a NullPointerException with the first missing
 * id's resource name. The finished holder exposes each view through a final field and the root
 * through getRoot.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.basemodule.view.LocalLottieAnimationView;
import com.solrino.person.R;

public final class NobleItemNobleTopBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  /**
   * Found under iv_image even though its type is LocalLottieAnimationView, so the layout must
   * declare that class on that id or the assignment throws ClassCastException.
   */
  @NonNull public final LocalLottieAnimationView lottieImage;

  @NonNull public final LinearLayout groupLayout;

  @NonNull public final RelativeLayout imageLayout;

  @NonNull public final TextView expirationText;

  @NonNull public final TextView nameText;

  private NobleItemNobleTopBinding(@NonNull LinearLayout root,
      @NonNull LocalLottieAnimationView lottieImage, @NonNull LinearLayout groupLayout,
      @NonNull RelativeLayout imageLayout, @NonNull TextView expirationText,
      @NonNull TextView nameText) {
    this.root = root;
    this.lottieImage = lottieImage;
    this.groupLayout = groupLayout;
    this.imageLayout = imageLayout;
    this.expirationText = expirationText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NobleItemNobleTopBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root has no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NobleItemNobleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the root's layout params for parent; with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.noble_item_noble_top_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NobleItemNobleTopBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view is reported by its resource name.
    int id;
    // For example, with rl_image absent, iv_image and ll_group are found, the third check breaks,
    // and the message names rl_image.
    missingId: {
      id = R.id.iv_image;
      LocalLottieAnimationView lottieImage = ViewBindings.findChildViewById(rootView, id);
      if (lottieImage == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayout groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView expirationText = ViewBindings.findChildViewById(rootView, id);
      if (expirationText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is any other type.
      return new NobleItemNobleTopBinding((LinearLayout) rootView, lottieImage, groupLayout,
          imageLayout, expirationText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
