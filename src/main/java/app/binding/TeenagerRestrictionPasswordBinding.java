/*
 * Binds activity_teenager_restriction_password, a LinearLayout screen with a TitleBar, a top icon,
 * a PinEntryEditText and several text views. Either inflate overload creates the tree and passes
 * it to bind, and bind can also wrap a tree inflated elsewhere. bind checks nine ids in a fixed
 * order and builds the binding only when all resolve, so every public field is non-null
 * afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.collect.R;
import com.solrino.ui.pinentry.PinEntryEditText;

public final class TeenagerRestrictionPasswordBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout; getRoot narrows the ViewBinding return type to match.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTopIcon;

  /**
   * Typed as PinEntryEditText, so the lookup in bind throws ClassCastException if set_password
   * belongs to a different view class.
   */
  @NonNull
  public final PinEntryEditText setPassword;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvEmsInputError;

  @NonNull
  public final AppCompatTextView tvExplain;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvManualAppeal;

  @NonNull
  public final AppCompatTextView tvRealName;

  @NonNull
  public final AppCompatTextView tvTypeTitle;

  /**
   * Parameter order mirrors the call in bind. The four AppCompatTextView parameters share one
   * type, so swapping any two compiles without complaint and wires the wrong view.
   */
  private TeenagerRestrictionPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTopIcon, @NonNull PinEntryEditText setPassword,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvEmsInputError,
      @NonNull AppCompatTextView tvExplain, @NonNull TextView tvForgotPassword,
      @NonNull TextView tvManualAppeal, @NonNull AppCompatTextView tvRealName,
      @NonNull AppCompatTextView tvTypeTitle) {
    this.rootView = rootView;
    this.ivTopIcon = ivTopIcon;
    this.setPassword = setPassword;
    this.titleBar = titleBar;
    this.tvEmsInputError = tvEmsInputError;
    this.tvExplain = tvExplain;
    this.tvForgotPassword = tvForgotPassword;
    this.tvManualAppeal = tvManualAppeal;
    this.tvRealName = tvRealName;
    this.tvTypeTitle = tvTypeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerRestrictionPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerRestrictionPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the LinearLayout itself is returned. addView attaches it afterwards
    // only when asked, and parent must then not be null.
    View root = inflater.inflate(R.layout.activity_teenager_restriction_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerRestrictionPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a break reports the view that failed. For example, if
    // tv_manual_appeal (the seventh) is missing, six views were found, tv_real_name and
    // tv_type_title are skipped, and the message names tv_manual_appeal.
    missingId: {
      id = R.id.iv_top_icon;
      AppCompatImageView ivTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTopIcon == null) {
        break missingId;
      }

      id = R.id.set_password;
      PinEntryEditText setPassword = ViewBindings.findChildViewById(rootView, id);
      if (setPassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_ems_input_error;
      AppCompatTextView tvEmsInputError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmsInputError == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      AppCompatTextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tv_manual_appeal;
      TextView tvManualAppeal = ViewBindings.findChildViewById(rootView, id);
      if (tvManualAppeal == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      AppCompatTextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_type_title;
      AppCompatTextView tvTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; the nine checked views are passed in constructor
      // order.
      return new TeenagerRestrictionPasswordBinding((LinearLayout) rootView, ivTopIcon, setPassword,
          titleBar, tvEmsInputError, tvExplain, tvForgotPassword, tvManualAppeal, tvRealName,
          tvTypeTitle);
    }
    // Only the break path reaches here. The NullPointerException text carries the full resource
    // name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
