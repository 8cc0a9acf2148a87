/*
 * Exposes a close button and three text views of a ConstraintLayout-rooted layout. Either inflate
 * overload creates the layout and hands its root to bind, and bind can also wrap a view inflated
 * elsewhere. Lookups run in field order and stop at the first absent id, which is turned into its
 * resource name and thrown in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class LayoutBindCurPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatTextView otherPhoneBind;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private so that instances come only from bind, which checks every argument is non-null before
   * calling it.
   */
  private LayoutBindCurPhoneBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView closeButton, @NonNull AppCompatTextView descText,
      @NonNull AppCompatTextView otherPhoneBind, @NonNull AppCompatTextView titleText) {
    this.root = root;
    this.closeButton = closeButton;
    this.descText = descText;
    this.otherPhoneBind = otherPhoneBind;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutBindCurPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBindCurPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView attaches the root afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bind_cur_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search rootView's descendants, so a matching id on rootView itself does not count.
   * With tv_desc missing, iv_close is found, id becomes tv_desc and the remaining two lookups are
   * skipped.
   */
  @NonNull
  public static LayoutBindCurPhoneBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_other_phone_bind;
      AppCompatTextView otherPhoneBind = ViewBindings.findChildViewById(rootView, id);
      if (otherPhoneBind == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four views are found, so a root of
      // another type surfaces as ClassCastException rather than the missing-view error.
      return new LayoutBindCurPhoneBinding((ConstraintLayout) rootView, closeButton, descText,
          otherPhoneBind, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
