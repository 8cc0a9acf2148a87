/*
 * Binds a screen layout under a LinearLayout root: a TitleBar, a PinEntryEditText for the
 * password, and three TextViews for an error message, a manual appeal entry and a real-name entry.
 * inflate produces and optionally attaches the layout, and bind resolves the five views by ID,
 * failing on the first one absent. Because the constructor is private, callers only ever receive a
 * fully resolved instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.ui.pinentry.PinEntryEditText;

public final class YouthVerifyPassword implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved from tv_manual_appeal.
   */
  @NonNull
  public final TextView appealText;

  /**
   * Resolved from tv_ems_input_error.
   */
  @NonNull
  public final TextView errorText;

  /**
   * Resolved from set_password, so the field name and the ID differ.
   */
  @NonNull
  public final PinEntryEditText passwordInput;

  @NonNull
  public final TextView realNameText;

  @NonNull
  public final TitleBar titleBar;

  private YouthVerifyPassword(@NonNull LinearLayout rootView, @NonNull TextView appealText,
      @NonNull TextView errorText, @NonNull PinEntryEditText passwordInput,
      @NonNull TextView realNameText, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.appealText = appealText;
    this.errorText = errorText;
    this.passwordInput = passwordInput;
    this.realNameText = realNameText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YouthVerifyPassword inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YouthVerifyPassword inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_youth_verify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YouthVerifyPassword bind(@NonNull View rootView) {
    int id;
    // Lookups follow ID order (set_password, title_bar, tv_ems_input_error, tv_manual_appeal,
    // tv_real_name); if both the title bar and the error text are absent, the exception names
    // title_bar.
    missingId: {
      id = R.id.set_password;
      PinEntryEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ems_input_error;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tv_manual_appeal;
      TextView appealText = ViewBindings.findChildViewById(rootView, id);
      if (appealText == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView realNameText = ViewBindings.findChildViewById(rootView, id);
      if (realNameText == null) {
        break missingId;
      }

      // The constructor takes appealText before errorText and passwordInput, unlike the lookup
      // order. Arguments are matched only by position, so swapping two TextView arguments would
      // still compile while binding the wrong views.
      return new YouthVerifyPassword((LinearLayout) rootView, appealText, errorText, passwordInput,
          realNameText, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
