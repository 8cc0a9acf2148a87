/*
 * Binds a LinearLayout settings screen holding a TitleBar and six RelativeLayout rows, and exposes
 * each as a public final field. The inflate overloads feed bind, which looks up the seven children
 * in a fixed order and stops at the first absent one. Otherwise it casts the root and calls the
 * private constructor.
 */
package person.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.base.baseclass.view.TitleBar;
import com.solrino.person.R;

public final class PersonalDataManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from R.id.activity_setting_title; the field and id names differ, so layout edits must
   * keep that id.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final RelativeLayout rlAccountSafeAndAuth;

  @NonNull
  public final RelativeLayout rlCurrentDeviceInformation;

  @NonNull
  public final RelativeLayout rlExportPersonalInformation;

  @NonNull
  public final RelativeLayout rlFanList;

  @NonNull
  public final RelativeLayout rlFocusList;

  @NonNull
  public final RelativeLayout rlPersonalInformation;

  /**
   * The seven children arrive already checked non-null by bind; callers cannot construct this
   * class directly.
   */
  private PersonalDataManagementBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar titleBar, @NonNull RelativeLayout rlAccountSafeAndAuth,
      @NonNull RelativeLayout rlCurrentDeviceInformation,
      @NonNull RelativeLayout rlExportPersonalInformation, @NonNull RelativeLayout rlFanList,
      @NonNull RelativeLayout rlFocusList, @NonNull RelativeLayout rlPersonalInformation) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.rlAccountSafeAndAuth = rlAccountSafeAndAuth;
    this.rlCurrentDeviceInformation = rlCurrentDeviceInformation;
    this.rlExportPersonalInformation = rlExportPersonalInformation;
    this.rlFanList = rlFanList;
    this.rlFocusList = rlFocusList;
    this.rlPersonalInformation = rlPersonalInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDataManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDataManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching and returning the parent. The manual
    // addView below attaches only on request, and the parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_setting_personal_data_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDataManagementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is checked first and rl_personal_information last, so the reported id is the
      // earliest missing one in this order. For example, if both rl_fan_list and rl_focus_list are
      // missing, rl_fan_list is reported.
      id = R.id.activity_setting_title;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rl_account_safe_and_auth;
      RelativeLayout rlAccountSafeAndAuth = ViewBindings.findChildViewById(rootView, id);
      if (rlAccountSafeAndAuth == null) {
        break missingId;
      }

      id = R.id.rl_current_device_information;
      RelativeLayout rlCurrentDeviceInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentDeviceInformation == null) {
        break missingId;
      }

      id = R.id.rl_export_personal_information;
      RelativeLayout rlExportPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlExportPersonalInformation == null) {
        break missingId;
      }

      id = R.id.rl_fan_list;
      RelativeLayout rlFanList = ViewBindings.findChildViewById(rootView, id);
      if (rlFanList == null) {
        break missingId;
      }

      id = R.id.rl_focus_list;
      RelativeLayout rlFocusList = ViewBindings.findChildViewById(rootView, id);
      if (rlFocusList == null) {
        break missingId;
      }

      id = R.id.rl_personal_information;
      RelativeLayout rlPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalInformation == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Because the six RelativeLayout
      // arguments share a type, reordering them would swap fields without any compile error.
      return new PersonalDataManagementBinding((LinearLayout) rootView, titleBar,
          rlAccountSafeAndAuth, rlCurrentDeviceInformation, rlExportPersonalInformation, rlFanList,
          rlFocusList, rlPersonalInformation);
    }
    // Turns the failing int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
