/*
 * Binds the person_claw_task_view layout by inflating its views straight into a parent that the
 * caller supplies, and that parent then becomes the binding's root. inflate adds the layout's
 * contents to parent and passes parent to bind. bind looks up four required views by id and throws
 * NullPointerException if any one is absent. The resulting binding only holds references to the
 * views it found.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class ClawTaskViewBinding implements ViewBinding {
  @NonNull private final View root;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView contentText;

  @NonNull public final TextView submitText;

  @NonNull public final TextView titleText;

  private ClawTaskViewBinding(
      @NonNull View root,
      @NonNull ImageView iconImage,
      @NonNull TextView contentText,
      @NonNull TextView submitText,
      @NonNull TextView titleText) {
    this.root = root;
    this.iconImage = iconImage;
    this.contentText = contentText;
    this.submitText = submitText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ClawTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent. The inflated views therefore land
    // under parent, which is why bind searches parent rather than a separately returned view.
    inflater.inflate(R.layout.person_claw_task_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ClawTaskViewBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported by its id below.
    int id;
    missingId: {
      // Lookups run in a fixed order and break leaves the block at the first null. If both
      // tv_content and tv_submit are missing, only tv_content is named in the exception.
      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any parent type is accepted as the
      // root.
      return new ClawTaskViewBinding(rootView, iconImage, contentText, submitText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
