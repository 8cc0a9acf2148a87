/*
 * Binds a layout that is inflated straight into a caller's parent, with an icon, a progress bar
 * and four text views. inflate attaches the layout's children to parent and then binds parent
 * itself, so getRoot returns the container the caller supplied. bind checks six ids in order and
 * throws naming the first one missing. bind can also be called on a parent that already holds
 * these views.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.person.R;

public final class PersonClawExpViewBinding implements ViewBinding {
  /**
   * Typed View because it is the caller's parent, whatever its class.
   */
  @NonNull private final View root;

  @NonNull public final ImageView iconImage;

  @NonNull public final ProgressBar expProgress;

  @NonNull public final TextView contentText;

  @NonNull public final TextView expText;

  @NonNull public final TextView submitText;

  @NonNull public final TextView titleText;

  private PersonClawExpViewBinding(@NonNull View root, @NonNull ImageView iconImage,
      @NonNull ProgressBar expProgress, @NonNull TextView contentText, @NonNull TextView expText,
      @NonNull TextView submitText, @NonNull TextView titleText) {
    this.root = root;
    this.iconImage = iconImage;
    this.expProgress = expProgress;
    this.contentText = contentText;
    this.expText = expText;
    this.submitText = submitText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static PersonClawExpViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop null at run time; this makes a null parent fail at once with
    // the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so calling inflate twice on the same parent adds the children twice.
    inflater.inflate(R.layout.person_claw_exp_view, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonClawExpViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // A view with the pb_exp id that is not a ProgressBar gives ClassCastException here.
      id = R.id.pb_exp;
      ProgressBar expProgress = ViewBindings.findChildViewById(rootView, id);
      if (expProgress == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView expText = ViewBindings.findChildViewById(rootView, id);
      if (expText == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      // tv_title is checked last, so a missing title is reported only when all five earlier views
      // are present.
      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No cast is applied to rootView, matching the View-typed root.
      return new PersonClawExpViewBinding(rootView, iconImage, expProgress, contentText, expText,
          submitText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
