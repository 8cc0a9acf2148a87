/*
 * Holds typed references to the nine child views of the phone-binding layout under a
 * RelativeLayout root, so callers read fields instead of looking views up by id. Both inflate
 * overloads end in bind, and bind can also wrap a view inflated elsewhere. bind looks each id up
 * in a fixed order and builds the holder only when every view is present. The first absent view
 * ends the lookups and raises a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;
import com.solrino.ui.pinentry.PinEntryEditText;
import com.solrino.ui.view.ClearEditText;

public final class ActivityBindPhoneNumberBinding implements ViewBinding {
  /**
   * The view passed to bind, kept private and exposed only through getRoot; bind casts it to
   * RelativeLayout, so a root of any other type throws ClassCastException there.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ClearEditText phoneInput;

  @NonNull
  public final PinEntryEditText smsInput;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bindPhoneIcon;

  @NonNull
  public final LinearLayout cellphoneLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final TextView inputError;

  @NonNull
  public final TextView getSmsButton;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each field holds a live
   * view from the same tree.
   */
  private ActivityBindPhoneNumberBinding(@NonNull RelativeLayout root,
      @NonNull ClearEditText phoneInput, @NonNull PinEntryEditText smsInput,
      @NonNull ImageView backButton, @NonNull ImageView bindPhoneIcon,
      @NonNull LinearLayout cellphoneLayoutView, @NonNull ProgressBar loadingBar,
      @NonNull TextView areaCode, @NonNull TextView inputError, @NonNull TextView getSmsButton) {
    this.root = root;
    this.phoneInput = phoneInput;
    this.smsInput = smsInput;
    this.backButton = backButton;
    this.bindPhoneIcon = bindPhoneIcon;
    this.cellphoneLayout = cellphoneLayoutView;
    this.loadingBar = loadingBar;
    this.areaCode = areaCode;
    this.inputError = inputError;
    this.getSmsButton = getSmsButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
   * layout params for the root. Attaching happens afterwards through addView, which requires a
   * non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each findChildViewById call searches the descendants of rootView for one id and returns null
   * when none matches. Lookups run in field order, so with two absent views the earlier one is
   * reported, for example cet_login_phone before tv_get_sms.
   */
  @NonNull
  public static ActivityBindPhoneNumberBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the id to report.
    int id;
    missingId: {
      id = R.id.cet_login_phone;
      ClearEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.cet_login_sms;
      PinEntryEditText smsInput = ViewBindings.findChildViewById(rootView, id);
      if (smsInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_bind_phone_number;
      ImageView bindPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneIcon == null) {
        break missingId;
      }

      id = R.id.ll_cellphone;
      LinearLayout cellphoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellphoneLayout == null) {
        break missingId;
      }

      id = R.id.pb_get_sms_loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.tv_ems_input_error;
      TextView inputError = ViewBindings.findChildViewById(rootView, id);
      if (inputError == null) {
        break missingId;
      }

      id = R.id.tv_get_sms;
      TextView getSmsButton = ViewBindings.findChildViewById(rootView, id);
      if (getSmsButton == null) {
        break missingId;
      }

      return new ActivityBindPhoneNumberBinding((RelativeLayout) rootView, phoneInput, smsInput,
          backButton, bindPhoneIcon, cellphoneLayout, loadingBar, areaCode, inputError,
          getSmsButton);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so a missing tv_get_sms yields a message ending in that resource's name rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
