/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so that parent, not a
 * new view, becomes the binding's root. inflate adds the layout's content to the parent and hands
 * the parent to bind. bind looks up six required descendants by id and stores them in public final
 * fields for callers to use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AdButtonFingerBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind, so its type is not fixed by this
   * layout and getRoot returns a plain View.
   */
  @NonNull
  private final View root;

  @NonNull
  public final ImageView adFinger;

  @NonNull
  public final ConstraintLayout adGoButtonContent;

  @NonNull
  public final TextView adGoButtonTitle;

  @NonNull
  public final View adGoCircleBorder;

  @NonNull
  public final View adGoCircleSolid;

  @NonNull
  public final View animationBg;

  private AdButtonFingerBinding(@NonNull View root, @NonNull ImageView adFinger,
      @NonNull ConstraintLayout adGoButtonContent, @NonNull TextView adGoButtonTitle,
      @NonNull View adGoCircleBorder, @NonNull View adGoCircleSolid, @NonNull View animationBg) {
    this.root = root;
    this.adFinger = adFinger;
    this.adGoButtonContent = adGoButtonContent;
    this.adGoButtonTitle = adGoButtonTitle;
    this.adGoCircleBorder = adGoCircleBorder;
    this.adGoCircleSolid = adGoCircleSolid;
    this.animationBg = animationBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static AdButtonFingerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front, before any inflation, with a NullPointerException naming
    // the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so bind then searches parent
    // itself, including any views it already held.
    inflater.inflate(R.layout.ad_button_finger_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static AdButtonFingerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.ad_finger;
      ImageView adFinger = ViewBindings.findChildViewById(rootView, id);
      if (adFinger == null) {
        break missingId;
      }

      id = R.id.ad_go_button_content;
      ConstraintLayout adGoButtonContent = ViewBindings.findChildViewById(rootView, id);
      if (adGoButtonContent == null) {
        break missingId;
      }

      id = R.id.ad_go_button_title;
      TextView adGoButtonTitle = ViewBindings.findChildViewById(rootView, id);
      if (adGoButtonTitle == null) {
        break missingId;
      }

      id = R.id.ad_go_circle_border;
      View adGoCircleBorder = ViewBindings.findChildViewById(rootView, id);
      if (adGoCircleBorder == null) {
        break missingId;
      }

      id = R.id.ad_go_circle_solid;
      View adGoCircleSolid = ViewBindings.findChildViewById(rootView, id);
      if (adGoCircleSolid == null) {
        break missingId;
      }

      id = R.id.animation_bg;
      View animationBg = ViewBindings.findChildViewById(rootView, id);
      if (animationBg == null) {
        break missingId;
      }

      return new AdButtonFingerBinding(rootView, adFinger, adGoButtonContent, adGoButtonTitle,
          adGoCircleBorder, adGoCircleSolid, animationBg);
    }
    // Reached only through a break, where id still holds the lookup that returned null. If
    // ad_go_button_title is absent, ad_finger and ad_go_button_content were found first and the
    // message names the title's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
